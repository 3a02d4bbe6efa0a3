/*
 * Copies FirstHomeFragment's four views into its fields by id when constructed, and nulls them in
 * unbind. No listeners are attached, so unbind only clears fields and target. A second unbind
 * throws.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class FirstHomeFragment_ViewBinding<T extends FirstHomeFragment> implements Unbinder {

    protected T target;

    @UiThread
    public FirstHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is missing from source or
        // the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionText'", TextView.class);
        target.tagImg = Utils.findRequiredViewAsType(source, R.id.tagImg, "field 'tagImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy plus the null check turn a repeated unbind into an exception.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.refreshLayout = null;
        target.recyclerView = null;
        target.descriptionText = null;
        target.tagImg = null;

        // Clearing target last marks the binding as released for the check above.
        this.target = null;
    }
}
