/*
 * Binds WorldAccepterActivity's title bar, grid and pull-to-refresh layout by id from the source
 * view. Every lookup is required, so a layout that lacks any of the three ids, or holds a view of
 * another type there, throws in the constructor with the field name in the message. unbind nulls
 * the three fields and then the target, so it works once.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for WorldAccepterActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class WorldAccepterActivity_ViewBinding<T extends WorldAccepterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorldAccepterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.gridView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
