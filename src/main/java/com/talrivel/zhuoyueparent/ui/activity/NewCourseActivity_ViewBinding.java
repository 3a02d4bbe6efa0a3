/*
 * Binds NewCourseActivity's title bar and recycler view from the inflated layout. Both lookups are
 * required, so a missing id or a mismatched view type throws when the binder is built.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for NewCourseActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class NewCourseActivity_ViewBinding<T extends NewCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: the null target marks a cleared binder, and a second call throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.recyclerview = null;

    this.target = null;
  }
}
