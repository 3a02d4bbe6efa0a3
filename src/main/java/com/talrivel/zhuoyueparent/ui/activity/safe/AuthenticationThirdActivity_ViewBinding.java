/*
 * Binds the six view fields of the result activity (titleBar, text1, text2, ok, no and icon) to
 * the views with the matching ids when it is constructed, and nulls them in unbind. A missing id
 * or a view of another type makes findRequiredViewAsType throw, naming the field. The activity
 * must not touch these fields after unbind.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class AuthenticationThirdActivity_ViewBinding<T extends AuthenticationThirdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthenticationThirdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so calling it twice throws here instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    ((T)target).titleBar = null;
    ((T)target).text1 = null;
    ((T)target).text2 = null;
    ((T)target).ok = null;
    ((T)target).no = null;
    ((T)target).icon = null;

    this.target = null;
  }
}
