/*
 * Fills and clears EarningsListFragment's three bound view fields. The constructor looks each id
 * up under source and casts it to the field's type; ButterKnife's findRequiredViewAsType throws if
 * a view is absent. unbind nulls the fields and drops the target.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class EarningsListFragment_ViewBinding<T extends EarningsListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EarningsListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.refreshLayout = null;
        target.rlEmpty = null;

        // Releasing the target lets the fragment be collected and marks the binding as spent.
        this.target = null;
    }
}
