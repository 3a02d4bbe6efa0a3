/*
 * Binds the grid RecyclerView and its refresh layout by id into the fragment, and nulls both again
 * in unbind. The constructor must run on the main thread and fails if either id is missing from
 * source. A second unbind throws IllegalStateException because target is already cleared.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class OneDayOneReadFragment_ViewBinding<T extends OneDayOneReadFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OneDayOneReadFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFragmentOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.rv_fragment_one_day_one_say, "field 'rvFragmentOneDayOneSay'", RecyclerView.class);
    target.rfFragmentOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.rf_fragment_one_day_one_say, "field 'rfFragmentOneDayOneSay'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFragmentOneDayOneSay = null;
    target.rfFragmentOneDayOneSay = null;

    this.target = null;
  }
}
