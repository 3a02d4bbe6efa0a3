/*
 * Connects RegistSecondActivity's two password inputs and message text, then routes clicks on the
 * confirm and exit views to the activity's onClick. Only those two clickable views are stored
 * here, because the activity has no fields for them. unbind uses them to remove the listeners,
 * clears the three activity fields, and refuses a second call.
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
 * Binder for RegistSecondActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class RegistSecondActivity_ViewBinding<T extends RegistSecondActivity> implements Unbinder {
  protected T target;

  private View etRegistConfirmView;
  private View ivExitView;

  @UiThread
  public RegistSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_regist_inputpwd, "field 'etPwd'", EditText.class);
    target.again = Utils.findRequiredViewAsType(source, R.id.et_regist_inputagain, "field 'again'", EditText.class);
    target.massage = Utils.findRequiredViewAsType(source, R.id.massage, "field 'massage'", TextView.class);
    // Required lookup: if the layout lacks this id the constructor throws with method 'onClick' in
    // the message, before the exit view is reached.
    view = Utils.findRequiredView(source, R.id.et_regist_confirm, "method 'onClick'");
    etRegistConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

    target.etPwd = null;
    target.again = null;
    target.massage = null;

    // Detaching here drops the listener's hold on the activity, which the view would otherwise
    // keep.
    etRegistConfirmView.setOnClickListener(null);
    etRegistConfirmView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;

    this.target = null;
  }
}
