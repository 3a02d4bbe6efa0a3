/*
 * Connects the views of AuthenticationSecondActivity to its public fields. The constructor looks
 * up each required id in source and assigns the view, cast to its type, to the matching field of
 * target. unbind nulls those fields, and it may run only once per binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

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

    // findRequiredViewAsType fails if the id is absent from source or the view has another type;
    // the quoted string names the field in that error.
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
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.commit = null;
    target.notice = null;
    target.idcard1 = null;
    target.idcard2 = null;

    // Clearing target drops the reference to the activity and marks this binding as already
    // unbound.
    this.target = null;
  }
}
