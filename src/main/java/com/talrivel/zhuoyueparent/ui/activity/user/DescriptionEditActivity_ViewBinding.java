/*
 * Fills the title bar and description input of the description edit screen from the inflated
 * layout, and nulls both in unbind. A missing id or a wrong view type throws while binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for DescriptionEditActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class DescriptionEditActivity_ViewBinding<T extends DescriptionEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DescriptionEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    // The input's id is et_desedit_des; the field name only appears in error messages.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_desedit_des, "field 'etDes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etDes = null;

    this.target = null;
  }
}
