/*
 * Binds RelatedSmallcourseActivity's MagicIndicator and ViewPager under source, using the same ids
 * as RelatedCourseActivity's binder, and sends back-button clicks to the activity's onClick. A
 * missing id or wrong view type throws during construction. unbind clears the two fields, removes
 * the back-button listener and nulls the target, and it throws if called again.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binder for RelatedSmallcourseActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class RelatedSmallcourseActivity_ViewBinding<T extends RelatedSmallcourseActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public RelatedSmallcourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so
    // quick double taps reach onClick once.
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

    target.magicIndicator = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
