/*
 * Connects MyDynamicActivity's title bar and frame layout fields to views found by id under the
 * source view. Each lookup is required, so a missing or wrongly typed view fails in the
 * constructor rather than later on first use.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for MyDynamicActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class MyDynamicActivity_ViewBinding<T extends MyDynamicActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects that it already
   * ran.
   */
  protected T target;

  @UiThread
  public MyDynamicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_mydynamic, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.frameLayout = null;

    this.target = null;
  }
}
