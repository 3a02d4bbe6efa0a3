/*
 * Wires the second step of the forgotten-password flow: the confirm text, password input and title
 * go into activity fields, and clicks on the confirm text and the exit icon go to the activity's
 * onClick. The two clickable views are also kept here so unbind can clear their listeners. unbind
 * then nulls the target, so a repeat unbind throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for ForgetPwdSecondActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class ForgetPwdSecondActivity_ViewBinding<T extends ForgetPwdSecondActivity> implements Unbinder {
  protected T target;

  private View etRegistConfirmView;
  private View ivExitView;

  @UiThread
  public ForgetPwdSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The confirm id is both a field and a click source, so it is found once, cast to TextView,
    // and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.et_regist_confirm, "field 'et_regist_confirm' and method 'onClick'");
    target.et_regist_confirm = Utils.castView(view, R.id.et_regist_confirm, "field 'et_regist_confirm'", TextView.class);
    etRegistConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_regist_inputpwd, "field 'etPwd'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_regist_title, "field 'tvTitle'", TextView.class);
    // The exit icon has no activity field, so ivExitView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    ivExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_regist_confirm = null;
    target.etPwd = null;
    target.tvTitle = null;

    etRegistConfirmView.setOnClickListener(null);
    etRegistConfirmView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;

    this.target = null;
  }
}
