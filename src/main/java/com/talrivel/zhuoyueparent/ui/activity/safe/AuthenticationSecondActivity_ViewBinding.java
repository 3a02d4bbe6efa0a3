/*
 * Binds the activity's five view fields to the layout views with the ids titlebar, commit, notice,
 * idcard1 and idcard2 when it is constructed, and nulls them in unbind. findRequiredViewAsType
 * throws when an id is missing or its view has another type, with the field name in the message.
 * The activity must not touch these fields after unbind.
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

public class AuthenticationSecondActivity_ViewBinding<T extends AuthenticationSecondActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthenticationSecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.idcard1 = Utils.findRequiredViewAsType(source, R.id.idcard1, "field 'idcard1'", ImageView.class);
    target.idcard2 = Utils.findRequiredViewAsType(source, R.id.idcard2, "field 'idcard2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    ((T)target).titleBar = null;
    ((T)target).commit = null;
    ((T)target).notice = null;
    ((T)target).idcard1 = null;
    ((T)target).idcard2 = null;

    this.target = null;
  }
}
