/*
 * Binds FamousTeacherActivity's title bar, refresh layout and list view by id into its fields and
 * releases them in unbind; the constructor is marked for the UI thread because it reads the view
 * hierarchy.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for FamousTeacherActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class FamousTeacherActivity_ViewBinding<T extends FamousTeacherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FamousTeacherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted field name if the id is
    // absent or the view is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.refreshLayout = null;
    target.listView = null;

    this.target = null;
  }
}
