/*
 * Connects FindSomethingFragment's annotated fields to views found under a given root view and
 * sends taps on the no-network panel to onViewClicked. The constructor does every lookup at once,
 * so the fields are usable as soon as it returns. unbind reverses this by nulling every field and
 * detaching the click listener, and it may run only once.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.MainTitle;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindSomethingFragment_ViewBinding<T extends FindSomethingFragment> implements Unbinder {
  protected T target;

  private View rlNoNetworkView;

  @UiThread
  public FindSomethingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, so a layout
    // mismatch shows up at bind time instead of later as a null field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_shortvideo, "field 'viewPager'", ViewPager.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", MainTitle.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    // Kept so that unbind can remove the listener from this same view.
    rlNoNetworkView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.mainTitle = null;
    target.clContent = null;
    target.rlNoNetwork = null;

    rlNoNetworkView.setOnClickListener(null);
    rlNoNetworkView = null;

    this.target = null;
  }
}
