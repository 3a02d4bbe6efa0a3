/*
 * Binds eight views of AboutMeActivity's layout into the activity's public fields and clears them
 * again in unbind. No listeners are attached here, because AboutMeActivity sets its own click
 * handlers.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class AboutMeActivity_ViewBinding<T extends AboutMeActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException if its id is missing
   * from source, so the layout needs all eight ids.
   */
  @UiThread
  public AboutMeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_aboutme_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_aboutme_phone, "field 'tvPhone'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.callus = Utils.findRequiredViewAsType(source, R.id.callus, "field 'callus'", LinearLayout.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", LinearLayout.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", LinearLayout.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.text = null;
    target.callus = null;
    target.mail = null;
    target.agreement = null;
    target.privacy = null;

    // Nulling target last marks the bindings as cleared for the check above.
    this.target = null;
  }
}
