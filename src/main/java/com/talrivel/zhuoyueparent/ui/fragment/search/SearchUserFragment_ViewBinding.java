/*
 * Connects SearchUserFragment's four view fields to the views with matching ids under the given
 * root, and clears them again on unbind.
 */
package com.talrivel.zhuoyueparent.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class SearchUserFragment_ViewBinding<T extends SearchUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all four.
    target.txClassNull = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'txClassNull'", TextView.class);
    target.rvFragmentOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.rv_fragment_one_day_one_say, "field 'rvFragmentOneDayOneSay'", RecyclerView.class);
    target.rfFragmentOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.rf_fragment_one_day_one_say, "field 'rfFragmentOneDayOneSay'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txClassNull = null;
    target.rvFragmentOneDayOneSay = null;
    target.rfFragmentOneDayOneSay = null;
    target.rlEmpty = null;

    // Dropping the target marks the binding as cleared for the check above.
    this.target = null;
  }
}
