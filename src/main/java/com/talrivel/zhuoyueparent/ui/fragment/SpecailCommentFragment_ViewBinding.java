/*
 * Binds the three views of SpecailCommentFragment's layout by id onto the fragment's fields, and
 * clears them again on unbind.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

public class SpecailCommentFragment_ViewBinding<T extends SpecailCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpecailCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of the wrong type fails here with a
    // message naming the field.
    target.rvSpecailComment = Utils.findRequiredViewAsType(source, R.id.rv_specail_comment, "field 'rvSpecailComment'", RecyclerView.class);
    target.rfSpecailComment = Utils.findRequiredViewAsType(source, R.id.rf_specail_comment, "field 'rfSpecailComment'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSpecailComment = null;
    target.rfSpecailComment = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
