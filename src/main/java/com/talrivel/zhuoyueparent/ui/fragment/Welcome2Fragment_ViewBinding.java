/*
 * Connects Welcome2Fragment's two view fields to the inflated layout and clears them again. The
 * constructor looks up each required view by id and expected type and stores the target. unbind
 * nulls both fields and the target, so a second call throws IllegalStateException.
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

public class Welcome2Fragment_ViewBinding<T extends Welcome2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Welcome2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name is used in that error.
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

    // Clearing the target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
