/*
 * Links TaskMyClassFragment's classList and refreshLayout fields to required views in its layout.
 * unbind nulls both fields so the fragment drops its view references, and calling unbind a second
 * time throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class TaskMyClassFragment_ViewBinding<T extends TaskMyClassFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TaskMyClassFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required and type-checked, against ListView and BGARefreshLayout
        // respectively.
        target.classList = Utils.findRequiredViewAsType(source, R.id.classList, "field 'classList'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classList = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
