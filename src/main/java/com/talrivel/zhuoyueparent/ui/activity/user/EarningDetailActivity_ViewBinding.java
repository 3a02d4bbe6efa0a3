/*
 * Connects the views of an EarningDetailActivity to its fields. The constructor looks up each view
 * by id inside the source view and assigns it to the target. unbind nulls those fields and drops
 * the target.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class EarningDetailActivity_ViewBinding<T extends EarningDetailActivity> implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
   * description goes into the error message.
   */
  @UiThread
  public EarningDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.text1_2 = Utils.findRequiredViewAsType(source, R.id.text1_2, "field 'text1_2'", TextView.class);
    target.text2_2 = Utils.findRequiredViewAsType(source, R.id.text2_2, "field 'text2_2'", TextView.class);
    target.text3_2 = Utils.findRequiredViewAsType(source, R.id.text3_2, "field 'text3_2'", TextView.class);
    target.text4_2 = Utils.findRequiredViewAsType(source, R.id.text4_2, "field 'text4_2'", TextView.class);
    target.text5_2 = Utils.findRequiredViewAsType(source, R.id.text5_2, "field 'text5_2'", TextView.class);
    target.text6_2 = Utils.findRequiredViewAsType(source, R.id.text6_2, "field 'text6_2'", TextView.class);
    target.text7_2 = Utils.findRequiredViewAsType(source, R.id.text7_2, "field 'text7_2'", TextView.class);
    target.text8_2 = Utils.findRequiredViewAsType(source, R.id.text8_2, "field 'text8_2'", TextView.class);
    target.text9_2 = Utils.findRequiredViewAsType(source, R.id.text9_2, "field 'text9_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.num = null;
    target.text1_2 = null;
    target.text2_2 = null;
    target.text3_2 = null;
    target.text4_2 = null;
    target.text5_2 = null;
    target.text6_2 = null;
    target.text7_2 = null;
    target.text8_2 = null;
    target.text9_2 = null;

    // Nulling the target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
