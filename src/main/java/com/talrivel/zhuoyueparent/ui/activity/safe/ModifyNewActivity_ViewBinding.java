/*
 * Binds and unbinds the four view fields of ModifyNewActivity. The constructor fills each field by
 * id with a type check, and unbind sets them to null and clears target. Because target is cleared,
 * unbind can run only once.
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

public class ModifyNewActivity_ViewBinding<T extends ModifyNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately with the quoted field name if the layout lacks the id or the
    // view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.new_phone = Utils.findRequiredViewAsType(source, R.id.text_new_phone, "field 'new_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_submit = Utils.findRequiredViewAsType(source, R.id.et_submit, "field 'et_submit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.new_phone = null;
    target.et_code = null;
    target.et_submit = null;

    // With target cleared, this binding keeps no reference to the activity.
    this.target = null;
  }
}
