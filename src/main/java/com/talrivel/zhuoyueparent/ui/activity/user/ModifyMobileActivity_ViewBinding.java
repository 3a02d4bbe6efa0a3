/*
 * Binds seven views of the mobile-change screen into the public fields of a ModifyMobileActivity,
 * and nulls them again on unbind. The constructor finds each view by id inside the given source
 * view and casts it to the field's type. The fields set here and the fields cleared in unbind must
 * stay in step with the activity's fields and the layout ids.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class ModifyMobileActivity_ViewBinding<T extends ModifyMobileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyMobileActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has a different type, and
    // the quoted field description goes into the error message. A layout that lacks any of these
    // ids therefore fails right here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.old_phone = Utils.findRequiredViewAsType(source, R.id.text_old_phone, "field 'old_phone'", TextView.class);
    target.tv_getcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_next = Utils.findRequiredViewAsType(source, R.id.et_next, "field 'et_next'", EditText.class);
    target.et_new_phone1 = Utils.findRequiredViewAsType(source, R.id.et_new_phone1, "field 'et_new_phone1'", EditText.class);
    target.et_new_phone2 = Utils.findRequiredViewAsType(source, R.id.et_new_phone2, "field 'et_new_phone2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.old_phone = null;
    target.tv_getcode = null;
    target.et_code = null;
    target.et_next = null;
    target.et_new_phone1 = null;
    target.et_new_phone2 = null;

    this.target = null;
  }
}
