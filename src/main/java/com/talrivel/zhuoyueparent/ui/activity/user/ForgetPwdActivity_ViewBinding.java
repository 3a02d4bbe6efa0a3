/*
 * Wires the forgotten-password screen: the phone and code inputs and the get-code text go into
 * activity fields. Clicks on four views (the get-code text, the exit icon, the submit view and the
 * login-code row) all go to the activity's single onClick. Each clicked view is kept in a private
 * field here, because this binder alone holds the exit, submit and row views, and unbind needs
 * them to remove the listeners before it nulls everything.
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
 * Binder for ForgetPwdActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View tvForgetpwdGetcodeView;
  private View ivForgetpwdExitView;
  private View etForgetpwdSubmitView;
  private View llLoginCodeView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_code, "field 'etCode'", EditText.class);
    // Looked up untyped because the same view is both the etGetcode field and a click source;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd_getcode, "field 'etGetcode' and method 'onClick'");
    target.etGetcode = Utils.castView(view, R.id.tv_forgetpwd_getcode, "field 'etGetcode'", TextView.class);
    tvForgetpwdGetcodeView = view;
    // Each listener forwards to the same onClick, so the activity must branch on the clicked
    // view's id. The debouncing base swallows a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forgetpwd_exit, "method 'onClick'");
    ivForgetpwdExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forgetpwd_submit, "method 'onClick'");
    etForgetpwdSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_code, "method 'onClick'");
    llLoginCodeView = view;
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

    target.etPhone = null;
    target.etCode = null;
    target.etGetcode = null;

    // Removing each listener stops clicks from reaching the activity after it has let go of its
    // views.
    tvForgetpwdGetcodeView.setOnClickListener(null);
    tvForgetpwdGetcodeView = null;
    ivForgetpwdExitView.setOnClickListener(null);
    ivForgetpwdExitView = null;
    etForgetpwdSubmitView.setOnClickListener(null);
    etForgetpwdSubmitView = null;
    llLoginCodeView.setOnClickListener(null);
    llLoginCodeView = null;

    this.target = null;
  }
}
