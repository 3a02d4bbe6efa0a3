/*
 * Assigns LoginCodeActivity's eight view fields by id from a source view and clears them again on
 * unbind. It attaches no click listeners, because the activity wires its own in initView.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.MyEditText;

public class LoginCodeActivity_ViewBinding<T extends LoginCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class; R.id.code must be
    // a MyEditText, for example.
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.pwdLogin, "field 'pwdLogin'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", MyEditText.class);
    target.ground = Utils.findRequiredViewAsType(source, R.id.ground, "field 'ground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.send = null;
    target.commit = null;
    target.pwdLogin = null;
    target.title = null;
    target.notice = null;
    target.back = null;
    target.code = null;
    target.ground = null;

    // Clearing target marks this binding as used up, so a repeated unbind fails at the check
    // above.
    this.target = null;
  }
}
