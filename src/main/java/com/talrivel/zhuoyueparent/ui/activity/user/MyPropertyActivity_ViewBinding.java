/*
 * Wires MyPropertyActivity's title bar, two balance text views, pager and tab indicator, then
 * routes clicks on the draw and recharge rows to the activity's single onClick, which has to tell
 * them apart by the clicked view. The two row views are kept in private fields because the
 * activity holds no reference to them, and unbind needs them to drop the listeners. unbind runs
 * once, after the constructor; a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binder for MyPropertyActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class MyPropertyActivity_ViewBinding<T extends MyPropertyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this row's listener; the activity has no field for it.
   */
  private View llMypropertyDrawView;
  private View llMypropertyRechargeView;

  @UiThread
  public MyPropertyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tvMybalance = Utils.findRequiredViewAsType(source, R.id.tv_myproperty_mybalance, "field 'tvMybalance'", TextView.class);
    target.tvMyearning = Utils.findRequiredViewAsType(source, R.id.tv_myproperty_myearning, "field 'tvMyearning'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.ll_myproperty_draw, "method 'onClick'");
    llMypropertyDrawView = view;
    // The debouncing listener sets a shared flag on a click and re-enables it with a post to the
    // main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myproperty_recharge, "method 'onClick'");
    llMypropertyRechargeView = view;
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
    target.tvMybalance = null;
    target.tvMyearning = null;
    target.viewPager = null;
    target.magicIndicator = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable from the view.
    llMypropertyDrawView.setOnClickListener(null);
    llMypropertyDrawView = null;
    llMypropertyRechargeView.setOnClickListener(null);
    llMypropertyRechargeView = null;

    this.target = null;
  }
}
