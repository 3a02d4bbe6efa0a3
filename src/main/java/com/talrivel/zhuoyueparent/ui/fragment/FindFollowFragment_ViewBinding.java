/*
 * Binds the FrameLayout at R.id.fragmentLayout into the fragment's fragmentLayout field. unbind
 * clears it and the stored target, after which another unbind throws.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for FindFollowFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class FindFollowFragment_ViewBinding<T extends FindFollowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFollowFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming 'fragmentLayout', if the id is missing or is not a
    // FrameLayout.
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentLayout, "field 'fragmentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentLayout = null;

    // Cleared last, so the null check above catches a second call.
    this.target = null;
  }
}
