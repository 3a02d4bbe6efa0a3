/*
 * Binds GiveFriendSuccess's title bar and a TextView field, both looked up by id and required.
 * This binder sets no listeners, so unbind only nulls the two fields and the target, and it throws
 * on a repeat call.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for GiveFriendSuccess. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class GiveFriendSuccess_ViewBinding<T extends GiveFriendSuccess> implements Unbinder {
  protected T target;

  @UiThread
  public GiveFriendSuccess_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ok = null;

    this.target = null;
  }
}
