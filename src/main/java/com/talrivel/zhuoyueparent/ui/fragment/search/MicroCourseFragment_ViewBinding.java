/*
 * Connects a MicroCourseFragment to its layout. The constructor looks up four required views by id
 * in the source view and stores them in the fragment's fields. unbind sets those fields back to
 * null and drops the fragment reference.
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

public class MicroCourseFragment_ViewBinding<T extends MicroCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MicroCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.txClassNull = Utils.findRequiredViewAsType(source, R.id.tx_class_null, "field 'txClassNull'", TextView.class);
    target.rvFragmentOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.rv_fragment_one_day_one_say, "field 'rvFragmentOneDayOneSay'", RecyclerView.class);
    target.rfFragmentOneDayOneSay = Utils.findRequiredViewAsType(source, R.id.rf_fragment_one_day_one_say, "field 'rfFragmentOneDayOneSay'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txClassNull = null;
    target.rvFragmentOneDayOneSay = null;
    target.rfFragmentOneDayOneSay = null;
    target.rlEmpty = null;

    this.target = null;
  }
}
