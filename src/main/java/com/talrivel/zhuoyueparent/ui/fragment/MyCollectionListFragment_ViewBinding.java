/*
 * Connects MyCollectionListFragment's three view fields to an inflated layout and releases them
 * again, as a ButterKnife Unbinder. The constructor looks up each view by id and casts it;
 * findRequiredViewAsType throws if a view is missing or has another type. unbind sets the fields
 * back to null and can succeed only once.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

public class MyCollectionListFragment_ViewBinding<T extends MyCollectionListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyCollectionListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewForEmpty.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null after the first unbind, so a second call throws here instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refreshLayout = null;
        target.rlEmpty = null;

        this.target = null;
    }
}
