/*
 * Connects the fragment's view fields to views in its inflated layout and clears them again on
 * unbind. The constructor looks up each id under source and casts the view to its field's type.
 * unbind nulls every field and drops the target, so the fragment holds no views after that, and a
 * second call fails.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class OnLineCourseFragment_ViewBinding<T extends OnLineCourseFragment> implements Unbinder {
    protected T target;

    /**
     * It must run on the main thread, since it reads the view tree.
     */
    @UiThread
    public OnLineCourseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is missing from
        // source or the view has a different type.
        target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bgClassNull = Utils.findRequiredViewAsType(source, R.id.bg_class_null, "field 'bgClassNull'", ImageView.class);
        target.txClassNull = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'txClassNull'", TextView.class);
        target.txRefresh = Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'txRefresh'", TextView.class);
        target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", LinearLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    /**
     * A subclass that overrides unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so calling unbind twice throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field keeps the fragment from holding references to views of a layout that
        // has been torn down.
        target.pbCard = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.bgClassNull = null;
        target.txClassNull = null;
        target.txRefresh = null;
        target.classFansLayout = null;
        target.rlEmpty = null;

        // Dropping target marks the bindings as cleared for the guard above.
        this.target = null;
    }
}
