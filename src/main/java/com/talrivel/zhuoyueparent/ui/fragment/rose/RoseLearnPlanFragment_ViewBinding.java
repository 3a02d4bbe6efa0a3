/*
 * Binds the one RecyclerView of a RoseLearnPlanFragment, found under the id rv_rose_learn_plan,
 * and clears it along with the target in unbind.
 */
package com.talrivel.zhuoyueparent.ui.fragment.rose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for RoseLearnPlanFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class RoseLearnPlanFragment_ViewBinding<T extends RoseLearnPlanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RoseLearnPlanFragment_ViewBinding(T target, View source) {
    // Kept for unbind.
    this.target = target;

    // An absent id, or a view that is not a RecyclerView, makes this throw with the field named.
    target.rvRoseLearnPlan = Utils.findRequiredViewAsType(source, R.id.rv_rose_learn_plan, "field 'rvRoseLearnPlan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRoseLearnPlan = null;

    this.target = null;
  }
}
