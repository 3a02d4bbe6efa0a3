/*
 * Binds the single TextView of a WelfareIntroduceFragment, found under the id introduce, and
 * clears it in unbind.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for WelfareIntroduceFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class WelfareIntroduceFragment_ViewBinding<T extends WelfareIntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareIntroduceFragment_ViewBinding(T target, View source) {
    // Kept only for unbind.
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or the view is not a
    // TextView.
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.introduce = null;

    this.target = null;
  }
}
