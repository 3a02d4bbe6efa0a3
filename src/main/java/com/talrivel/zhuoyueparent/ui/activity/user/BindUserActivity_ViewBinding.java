/*
 * Wires the phone-binding screen: the phone and code inputs and the get-code text go into activity
 * fields, and clicks on three views go to the activity's single onClick, which must tell them
 * apart by the clicked view's id. Each clicked view is also kept in a private field so unbind can
 * detach its listener before nulling everything.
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
 * Binder for BindUserActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class BindUserActivity_ViewBinding<T extends BindUserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the target field etGetCode holds the same view.
   */
  private View tvBinduserGetcodeView;
  private View etBinduserBindView;
  private View ivBinduserExitView;

  @UiThread
  public BindUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_binduser_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_binduser_code, "field 'etCode'", EditText.class);
    // This id is both a field and a click source, so it is looked up once untyped, then cast, and
    // that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_binduser_getcode, "field 'etGetCode' and method 'onClick'");
    target.etGetCode = Utils.castView(view, R.id.tv_binduser_getcode, "field 'etGetCode'", TextView.class);
    tvBinduserGetcodeView = view;
    // The debouncing base drops clicks that arrive before it has re-armed after the previous one,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_binduser_bind, "method 'onClick'");
    etBinduserBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_binduser_exit, "method 'onClick'");
    ivBinduserExitView = view;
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
    target.etGetCode = null;

    tvBinduserGetcodeView.setOnClickListener(null);
    tvBinduserGetcodeView = null;
    etBinduserBindView.setOnClickListener(null);
    etBinduserBindView = null;
    ivBinduserExitView.setOnClickListener(null);
    ivBinduserExitView = null;

    this.target = null;
  }
}
