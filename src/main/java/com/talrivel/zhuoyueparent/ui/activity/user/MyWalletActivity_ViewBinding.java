/*
 * Connects MyWalletActivity's annotated view fields to views in the inflated layout, and
 * disconnects them again. The constructor looks up each id in source and casts the view to the
 * field's type. unbind nulls every field and then drops the target, so a second unbind throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails at bind time, and the
    // message names the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.coinNum = Utils.findRequiredViewAsType(source, R.id.coinNum, "field 'coinNum'", TextView.class);
    target.coinNum2 = Utils.findRequiredViewAsType(source, R.id.coinNum2, "field 'coinNum2'", TextView.class);
    target.drawNum = Utils.findRequiredViewAsType(source, R.id.drawNum, "field 'drawNum'", TextView.class);
    target.recharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", TextView.class);
    target.draw = Utils.findRequiredViewAsType(source, R.id.draw, "field 'draw'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.coinNum = null;
    target.coinNum2 = null;
    target.drawNum = null;
    target.recharge = null;
    target.draw = null;
    target.listView = null;

    this.target = null;
  }
}
