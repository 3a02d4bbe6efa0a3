/*
 * Binds DrawDetailActivity's title bar and seven text views to views found by id in a source view,
 * and clears them again on unbind. There are no click listeners, so unbind only nulls those fields
 * and the held target, and calling it twice throws IllegalStateException.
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

public class DrawDetailActivity_ViewBinding<T extends DrawDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DrawDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type. A layout without one
    // of these ids therefore fails when binding, before initView reads the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.text1_2 = Utils.findRequiredViewAsType(source, R.id.text1_2, "field 'text1_2'", TextView.class);
    target.text2_2 = Utils.findRequiredViewAsType(source, R.id.text2_2, "field 'text2_2'", TextView.class);
    target.text3_2 = Utils.findRequiredViewAsType(source, R.id.text3_2, "field 'text3_2'", TextView.class);
    target.text4_2 = Utils.findRequiredViewAsType(source, R.id.text4_2, "field 'text4_2'", TextView.class);
    target.text5_2 = Utils.findRequiredViewAsType(source, R.id.text5_2, "field 'text5_2'", TextView.class);
    target.text6_2 = Utils.findRequiredViewAsType(source, R.id.text6_2, "field 'text6_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.num = null;
    target.text1_2 = null;
    target.text2_2 = null;
    target.text3_2 = null;
    target.text4_2 = null;
    target.text5_2 = null;
    target.text6_2 = null;

    this.target = null;
  }
}
