/*
 * Wires ActiveVipActivity's annotated fields to views. The constructor looks up each id in the
 * given root view and assigns it, and unbind sets every field back to null.
 * Utils.findRequiredViewAsType fails when an id is missing or of the wrong type, naming the field
 * in the message. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class ActiveVipActivity_ViewBinding<T extends ActiveVipActivity> implements Unbinder {
  /**
   * The activity whose fields are set. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ActiveVipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field description and the expected class, so a layout mismatch
    // reports which field failed.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.active = Utils.findRequiredViewAsType(source, R.id.active, "field 'active'", TextView.class);
    target.first_title = Utils.findRequiredViewAsType(source, R.id.first_title, "field 'first_title'", TextView.class);
    target.first_description = Utils.findRequiredViewAsType(source, R.id.first_description, "field 'first_description'", TextView.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", LinearLayout.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", LinearLayout.class);
    target.third = Utils.findRequiredViewAsType(source, R.id.third, "field 'third'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.titlebar = null;
    target.et_code = null;
    target.active = null;
    target.first_title = null;
    target.first_description = null;
    target.first = null;
    target.second = null;
    target.third = null;

    this.target = null;
  }
}
