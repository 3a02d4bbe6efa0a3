/*
 * Binds and unbinds the seven view fields of SetPwdActivity. The constructor finds each id under
 * source, checks its type and assigns the public field. unbind sets every field to null and clears
 * target, so it can run only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class SetPwdActivity_ViewBinding<T extends SetPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type.
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.pwd1, "field 'pwd1'", EditText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // back is requested as ImageView, matching its declared type in the activity, while the other
    // clickable views are TextViews.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard refuses a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pwd1 = null;
    target.pwd2 = null;
    target.commit = null;
    target.title = null;
    target.message = null;
    target.back = null;
    target.pass = null;

    // Clearing target drops the reference to the activity and arms the guard above.
    this.target = null;
  }
}
