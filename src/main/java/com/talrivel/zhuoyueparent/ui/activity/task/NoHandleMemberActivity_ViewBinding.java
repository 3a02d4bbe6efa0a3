/*
 * Looks up NoHandleMemberActivity's title bar, list and refresh layout under source; the list uses
 * the id listview. Any missing id or mismatched view type throws during construction, with the
 * field name in the message, so the content view must be set first. unbind clears the three
 * fields, and no listeners are bound.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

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
 * Binder for NoHandleMemberActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class NoHandleMemberActivity_ViewBinding<T extends NoHandleMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoHandleMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled last, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
