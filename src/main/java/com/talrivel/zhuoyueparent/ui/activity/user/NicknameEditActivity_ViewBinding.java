/*
 * Binds NicknameEditActivity's title bar and nickname input from a root view and clears them
 * again. Each lookup uses findRequiredViewAsType, which fails on a missing or mistyped view.
 * unbind nulls both fields and the target, and a second call throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class NicknameEditActivity_ViewBinding<T extends NicknameEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NicknameEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.etNameEdit = Utils.findRequiredViewAsType(source, R.id.et_nicknameetit, "field 'etNameEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etNameEdit = null;

    this.target = null;
  }
}
