/*
 * Links PraiseUserListActivity's three view fields to the views in its layout and later releases
 * them. The constructor finds each view by id in the source view with a required lookup typed to
 * the field's class. unbind sets the same fields and the target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class PraiseUserListActivity_ViewBinding<T extends PraiseUserListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PraiseUserListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tileBar = Utils.findRequiredViewAsType(source, R.id.tile_bar, "field 'tileBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tileBar = null;

    this.target = null;
  }
}
