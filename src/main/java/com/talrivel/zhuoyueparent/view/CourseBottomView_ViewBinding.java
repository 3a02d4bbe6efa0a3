/*
 * Connects a CourseBottomView to its layout. The constructor finds each required view by id,
 * stores the typed ones in the target's fields, and gives the three clickable layouts listeners
 * that forward to target.onClick. It keeps those three views so unbind can remove their listeners.
 * unbind clears the fields, the listeners and then target, so a second unbind throws.
 */
package com.talrivel.zhuoyueparent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Binder for CourseBottomView. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class CourseBottomView_ViewBinding<T extends CourseBottomView> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  protected T target;

  /**
   * These three are kept only so unbind can detach their listeners.
   */
  private View llCoursedetailMemberView;
  private View llCoursedetailBuyorwatchView;
  private View llCoursedetailShareView;

  @UiThread
  public CourseBottomView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_price, "field 'tvPrice'", TextView.class);
    target.tvDiscountprice = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_discountprice, "field 'tvDiscountprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coursedetail_member, "field 'llMember' and method 'onClick'");
    target.llMember = Utils.castView(view, R.id.ll_coursedetail_member, "field 'llMember'", LinearLayout.class);
    llCoursedetailMemberView = view;
    // All three layouts forward to the same target.onClick, so the target must tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coursedetail_buyorwatch, "field 'llBuyorwatch' and method 'onClick'");
    target.llBuyorwatch = Utils.castView(view, R.id.ll_coursedetail_buyorwatch, "field 'llBuyorwatch'", LinearLayout.class);
    llCoursedetailBuyorwatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share layout has no field on the target, only the click.
    view = Utils.findRequiredView(source, R.id.ll_coursedetail_share, "method 'onClick'");
    llCoursedetailShareView = view;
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
    // A second unbind fails here instead of running into the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.tvDiscountprice = null;
    target.llMember = null;
    target.llBuyorwatch = null;

    // Removes the listeners, which hold target, so the views no longer point to it.
    llCoursedetailMemberView.setOnClickListener(null);
    llCoursedetailMemberView = null;
    llCoursedetailBuyorwatchView.setOnClickListener(null);
    llCoursedetailBuyorwatchView = null;
    llCoursedetailShareView.setOnClickListener(null);
    llCoursedetailShareView = null;

    this.target = null;
  }
}
