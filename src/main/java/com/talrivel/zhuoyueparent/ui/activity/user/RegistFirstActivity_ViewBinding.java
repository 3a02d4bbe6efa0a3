/*
 * Wires RegistFirstActivity's phone and code inputs and seven clickable views, all routed to one
 * onClick that must tell them apart by the clicked view. Three of the clickable views, tvGetCode,
 * agreement and privacy, are also exposed to the activity as TextView fields, so each is looked up
 * once and then both cast into its field and given the listener; the other four are stored only
 * here. unbind clears the five activity fields, detaches all seven listeners and then the target,
 * and throws if called again.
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
 * Binder for RegistFirstActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class RegistFirstActivity_ViewBinding<T extends RegistFirstActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views kept only for unbind; each of these seven carries a listener that must be detached
   * there.
   */
  private View tvRegistGetcodeView;
  private View tvRegistAgreementView;
  private View tvRegistPrivacyView;
  private View etRegistBeginView;
  private View ivRegistExitView;
  private View llRegistForgetView;
  private View llRegistLoginpwdView;

  @UiThread
  public RegistFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the listener: castView only checks the type of the view
    // already found, so the field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.tv_regist_getcode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_regist_getcode, "field 'tvGetCode'", TextView.class);
    tvRegistGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.tv_regist_agreement, "field 'agreement'", TextView.class);
    tvRegistAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.tv_regist_privacy, "field 'privacy'", TextView.class);
    tvRegistPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a listener; the activity holds no field for it, so the reference stored
    // here is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.et_regist_begin, "method 'onClick'");
    etRegistBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regist_exit, "method 'onClick'");
    ivRegistExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regist_forget, "method 'onClick'");
    llRegistForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regist_loginpwd, "method 'onClick'");
    llRegistLoginpwdView = view;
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
    target.tvGetCode = null;
    target.agreement = null;
    target.privacy = null;

    // Each listener is cleared before its reference is dropped; once nulled, the view could no
    // longer be reached to detach a listener that still points at the activity.
    tvRegistGetcodeView.setOnClickListener(null);
    tvRegistGetcodeView = null;
    tvRegistAgreementView.setOnClickListener(null);
    tvRegistAgreementView = null;
    tvRegistPrivacyView.setOnClickListener(null);
    tvRegistPrivacyView = null;
    etRegistBeginView.setOnClickListener(null);
    etRegistBeginView = null;
    ivRegistExitView.setOnClickListener(null);
    ivRegistExitView = null;
    llRegistForgetView.setOnClickListener(null);
    llRegistForgetView = null;
    llRegistLoginpwdView.setOnClickListener(null);
    llRegistLoginpwdView = null;

    // Clearing the target last makes a repeated unbind hit the null check and throw.
    this.target = null;
  }
}
