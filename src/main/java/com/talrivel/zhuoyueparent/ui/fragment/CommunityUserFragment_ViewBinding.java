/*
 * Looks up CommunityUserFragment's list, refresh layout, amount text and messageLayout by id in
 * the root view and assigns them to its fields. It also routes clicks on the admin view to the
 * fragment's onClick. unbind clears the fields and the listener together. It may be called once
 * only.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.zhuoyueparent.R;

/**
 * Binder for CommunityUserFragment. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class CommunityUserFragment_ViewBinding<T extends CommunityUserFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it sets; the fragment has no field for this view.
   */
  private View adminView;

  @UiThread
  public CommunityUserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    // findRequiredView checks only that the id exists, not its type, since just a click listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.admin, "method 'onClick'");
    adminView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's onClick receives the admin view itself as p0.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.amount = null;
    target.messageLayout = null;

    // Removing the listener frees the reference to target that the anonymous listener holds.
    adminView.setOnClickListener(null);
    adminView = null;

    // Cleared last, after the fields and listener, so a second unbind throws on the null check.
    this.target = null;
  }
}
