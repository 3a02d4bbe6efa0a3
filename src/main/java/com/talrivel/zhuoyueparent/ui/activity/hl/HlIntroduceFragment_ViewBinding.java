/*
 * Binds HlIntroduceFragment's single recycler view from the fragment's inflated root; unbind
 * clears it so the fragment no longer references the old view tree.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for HlIntroduceFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class HlIntroduceFragment_ViewBinding<T extends HlIntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HlIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvIntroduce = Utils.findRequiredViewAsType(source, R.id.rv_introduce, "field 'rvIntroduce'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target marks the binding as live; once unbind has run, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvIntroduce = null;

    this.target = null;
  }
}
