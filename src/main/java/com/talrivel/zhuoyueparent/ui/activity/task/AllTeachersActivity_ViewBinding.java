/*
 * Finds AllTeachersActivity's title bar and grid under source. A missing id or another view type
 * throws during construction, so the activity's content view must already be set. unbind clears
 * both fields and has no listeners to detach.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for AllTeachersActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class AllTeachersActivity_ViewBinding<T extends AllTeachersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllTeachersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled below, so a second unbind throws here rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.gridView = null;

    this.target = null;
  }
}
