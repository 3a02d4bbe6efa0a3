/*
 * Binds the fragment's recyclerView field and wires three views to its onClick(View) through
 * debounced listeners. Those three views get no fields on the fragment. The binder keeps them
 * privately so unbind can detach their listeners, then it nulls the recycler field and the stored
 * target.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for Home1Fragment. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class Home1Fragment_ViewBinding<T extends Home1Fragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can reach each clicked view and remove its listener.
   */
  private View llSearchView;
  private View etSearchView;
  private View ivHomeMessageView;

  @UiThread
  public Home1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // Found as a plain View because only its click is bound. The quoted description appears in the
    // IllegalStateException if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    // After a debounced click, clicks on any DebouncingOnClickListener are ignored until a posted
    // task re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three sources call the same handler, which gets the tapped view as the only argument
        // that tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_message, "method 'onClick'");
    ivHomeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

    // Each listener captures target, so removing it drops the view's path back to the fragment.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivHomeMessageView.setOnClickListener(null);
    ivHomeMessageView = null;

    this.target = null;
  }
}
