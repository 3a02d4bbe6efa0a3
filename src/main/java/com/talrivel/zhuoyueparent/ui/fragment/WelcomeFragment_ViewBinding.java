/*
 * Connects a WelcomeFragment to its image and skip views by id, failing if either is missing or of
 * the wrong type. unbind() clears both fields and the fragment reference, and throws if it is
 * called twice.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivWelcome1 = Utils.findRequiredViewAsType(source, R.id.iv_welcome1, "field 'ivWelcome1'", ImageView.class);
    target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWelcome1 = null;
    target.jump = null;

    // Clearing the reference is what marks this binding as released.
    this.target = null;
  }
}
