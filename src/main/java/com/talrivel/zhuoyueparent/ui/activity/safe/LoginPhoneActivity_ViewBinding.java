/*
 * Attaches LoginPhoneActivity's ten public view fields to the inflated layout and later releases
 * them. The constructor finds each view by id under the source view, requiring it to exist and
 * match the declared type, and assigns it into the target. unbind drops the target reference first
 * and then nulls every field, so a second call throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class LoginPhoneActivity_ViewBinding<T extends LoginPhoneActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the binding as already released.
   */
  protected T target;

  @UiThread
  public LoginPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist under source with the stated type, or the lookup throws with the quoted
    // field name in its message.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.pwdLogin, "field 'pwdLogin'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.pwd_delete = Utils.findRequiredViewAsType(source, R.id.pwd_delete, "field 'pwd_delete'", ImageView.class);
    target.ground = Utils.findRequiredViewAsType(source, R.id.ground, "field 'ground'", ImageView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a view added to one list must be added
    // to the other.
    target.code = null;
    target.phone = null;
    target.text = null;
    target.pwdLogin = null;
    target.title = null;
    target.notice = null;
    target.back = null;
    target.pwd_delete = null;
    target.ground = null;
    target.editLayout = null;
  }
}
