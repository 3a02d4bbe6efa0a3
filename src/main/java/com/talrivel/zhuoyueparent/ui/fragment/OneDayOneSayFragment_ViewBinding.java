/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the given root view and
 * assigns them to its fields, failing if either is missing or of the wrong type. unbind clears
 * both fields.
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

public class OneDayOneSayFragment_ViewBinding<T extends OneDayOneSayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OneDayOneSayFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFragmentOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.rv_fragment_one_day_one_say, "field 'rvFragmentOneDayOneSay'", RecyclerView.class);
    target.rfFragmentOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.rf_fragment_one_day_one_say, "field 'rfFragmentOneDayOneSay'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.rvFragmentOneDayOneSay = null;
    target.rfFragmentOneDayOneSay = null;
  }
}
