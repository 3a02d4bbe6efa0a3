/*
 * A ButterKnife binder for UpParentActivity: the constructor finds the five views in source and
 * assigns them to the activity's public fields. findRequiredViewAsType throws if a view is missing
 * or has another type. unbind clears the fields again.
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
    // target is nulled at the end of the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editname = null;
    target.address_select = null;
    target.partner_select = null;
    target.commit = null;
    target.titlebar = null;

    this.target = null;
  }
}
