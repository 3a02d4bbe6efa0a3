/*
 * Binds the first-step screen's seven view fields from a root view and clears them again. The
 * constructor finds each id under source, casts it to the field's type and stores it on the
 * target. unbind nulls each field and then the target, so a second unbind call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class AuthenticationFirstActivity_ViewBinding<T extends AuthenticationFirstActivity> implements Unbinder {
  /**
   * Holds the screen from construction until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public AuthenticationFirstActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    // realName and number are bound as EditText because the screen reads typed text from them.
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    // Each lookup fails with an error naming its field if the id is missing or the view type does
    // not match.
    target.input_wrong = Utils.findRequiredViewAsType(source, R.id.input_wrong, "field 'input_wrong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.realName = null;
    target.sex = null;
    target.number = null;
    target.next = null;
    target.notice = null;
    target.input_wrong = null;

    // Cleared last, after the fields, so this object no longer keeps the activity alive.
    this.target = null;
  }
}
