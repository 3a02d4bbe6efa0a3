/*
 * Puts the eight views MeIntroduceActivity uses into its fields and clears them again. The
 * constructor finds each view by id inside the source view; any missing id or view of another type
 * throws at bind time. unbind nulls every field, then drops the target so the binding no longer
 * holds the activity.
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

public class MeIntroduceActivity_ViewBinding<T extends MeIntroduceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
    target.tx_introduce = Utils.findRequiredViewAsType(source, R.id.tx_introduce, "field 'tx_introduce'", TextView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", LinearLayout.class);
    // The field keeps the spelling et_introudce while the layout id is et_introduce; renaming
    // either one requires changing this line to match.
    target.et_introudce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introudce'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.finish = null;
    target.tx_introduce = null;
    target.tx_name = null;
    target.introduce = null;
    target.name = null;
    target.et_introudce = null;
    target.et_name = null;

    // Cleared last, after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
