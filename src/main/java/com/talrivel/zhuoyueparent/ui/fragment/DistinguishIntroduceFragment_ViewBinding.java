/*
 * Binds one LinearLayout from the fragment's layout into textLayout. unbind clears that field and
 * then the stored target, after which any further unbind throws.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for DistinguishIntroduceFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class DistinguishIntroduceFragment_ViewBinding<T extends DistinguishIntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DistinguishIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming 'textLayout' when the id is absent or the view there
    // is not a LinearLayout.
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLayout = null;

    // Nulling target last makes the check above reject a repeat call.
    this.target = null;
  }
}
