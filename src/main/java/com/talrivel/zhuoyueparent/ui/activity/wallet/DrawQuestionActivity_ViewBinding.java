/*
 * Binds DrawQuestionActivity's one title bar field by id, throwing from the constructor when the
 * view is absent or not a TitleBar. unbind clears that field and the target and may be called
 * once; a second call throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for DrawQuestionActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class DrawQuestionActivity_ViewBinding<T extends DrawQuestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DrawQuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;

    this.target = null;
  }
}
