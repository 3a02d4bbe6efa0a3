/*
 * Binds the grid, refresh layout and title bar of the WorldSuccessorActivity layout into its
 * fields and clears them again on unbind. Each lookup is required, so a missing id or a view of
 * the wrong type fails as soon as the binding is built. A second unbind throws because the target
 * is already null.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class WorldSuccessorActivity_ViewBinding<T extends WorldSuccessorActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WorldSuccessorActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gridView = null;
        target.refreshLayout = null;
        target.titlebar = null;

        // Clearing target marks this binding as spent for the null check above.
        this.target = null;
    }
}
