/*
 * Binds the five views of UpParentActivity's layout into its public fields and clears them again.
 * The constructor looks up each one by id in source and casts it to the field's type, throwing if
 * one is missing. unbind nulls the fields and then the target, so a second call throws
 * IllegalStateException. No listeners are attached here, because the activity sets its own in
 * initView.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class UpParentActivity_ViewBinding<T extends UpParentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpParentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
    target.address_select = Utils.findRequiredViewAsType(source, R.id.address_select, "field 'address_select'", TextView.class);
    target.partner_select = Utils.findRequiredViewAsType(source, R.id.partner_select, "field 'partner_select'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editname = null;
    target.address_select = null;
    target.partner_select = null;
    target.commit = null;
    target.titlebar = null;

    // Cleared last so that any later unbind call reaches the guard above.
    this.target = null;
  }
}
