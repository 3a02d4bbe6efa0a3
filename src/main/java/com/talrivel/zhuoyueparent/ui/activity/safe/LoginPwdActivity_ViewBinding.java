/*
 * Attaches LoginPwdActivity's seven public view fields to the layout by id and type, and clears
 * them again on unbind.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class LoginPwdActivity_ViewBinding<T extends LoginPwdActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it before clearing the fields, so a second unbind
   * throws IllegalStateException instead of touching the activity.
   */
  protected T target;

  @UiThread
  public LoginPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or one of another type makes the lookup throw, naming the quoted field.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.codeLogin = Utils.findRequiredViewAsType(source, R.id.codeLogin, "field 'codeLogin'", TextView.class);
    target.ground = Utils.findRequiredViewAsType(source, R.id.ground, "field 'ground'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.forget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'forget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field; a view bound there must also be cleared here.
    target.phone = null;
    target.pwd = null;
    target.commit = null;
    target.codeLogin = null;
    target.ground = null;
    target.back = null;
    target.forget = null;
  }
}
