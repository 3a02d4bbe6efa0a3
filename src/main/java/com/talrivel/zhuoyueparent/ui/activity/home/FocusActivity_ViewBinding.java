/*
 * Binds FocusActivity's title bar, refresh layout and two recycler views, and routes clicks on the
 * ll_focus_focusmore view to target.onClick. That view has no field in the activity, so the binder
 * keeps it in llFocusFocusmoreView solely to remove the listener in unbind.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Binder for FocusActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class FocusActivity_ViewBinding<T extends FocusActivity> implements Unbinder {
  protected T target;

  private View llFocusFocusmoreView;

  @UiThread
  public FocusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewPerson = Utils.findRequiredViewAsType(source, R.id.recyclerView_focuspersons, "field 'recyclerViewPerson'", RecyclerView.class);
    // Looked up with findRequiredView only, without a cast, since it serves just as a click
    // source; a missing id still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll_focus_focusmore, "method 'onClick'");
    llFocusFocusmoreView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished
    // handling the previous one.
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

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.recyclerViewPerson = null;

    // Detaching the listener drops its hold on target, after which the stored view reference is
    // cleared too.
    llFocusFocusmoreView.setOnClickListener(null);
    llFocusFocusmoreView = null;

    this.target = null;
  }
}
