/*
 * Wires PayPreActivity to its inflated layout. It looks up views by id and stores them in the
 * activity's fields, and it sends clicks on seven views to the activity's Onclick method. The
 * constructor must receive a view hierarchy that already holds every id, because each lookup is a
 * required one. The seven clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners. unbind then nulls the activity's fields, and a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class PayPreActivity_ViewBinding<T extends PayPreActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null here as its "already cleared"
   * test.
   */
  protected T target;

  /**
   * The seven View fields exist only so unbind can reach the clicked views and remove their
   * listeners. Four of those views have no field on the activity, so these fields are their only
   * references.
   */
  private View view2131230959;

  private View view2131231643;

  private View view2131230774;

  private View view2131232437;

  private View view2131232477;

  private View view2131230820;

  private View view2131230901;

  @UiThread
  public PayPreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a temporary for each click-bound lookup before it is stored in its own field.
    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the field in the
    // message, if the id is absent or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.course_ic = Utils.findRequiredViewAsType(source, R.id.course_ic, "field 'course_ic'", ImageView.class);
    target.micro_ic = Utils.findRequiredViewAsType(source, R.id.micro_ic, "field 'micro_ic'", ImageView.class);
    target.paypre_coursename = Utils.findRequiredViewAsType(source, R.id.paypre_coursename, "field 'paypre_coursename'", TextView.class);
    target.paypre_description = Utils.findRequiredViewAsType(source, R.id.paypre_description, "field 'paypre_description'", TextView.class);
    target.paypre_author = Utils.findRequiredViewAsType(source, R.id.paypre_author, "field 'paypre_author'", TextView.class);
    target.paypre_number = Utils.findRequiredViewAsType(source, R.id.paypre_number, "field 'paypre_number'", TextView.class);
    target.coupon_Name = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'coupon_Name'", TextView.class);
    target.paypre_wechat = Utils.findRequiredViewAsType(source, R.id.paypre_wechat, "field 'paypre_wechat'", ImageView.class);
    target.paypre_zfb = Utils.findRequiredViewAsType(source, R.id.paypre_zfb, "field 'paypre_zfb'", ImageView.class);
    target.paypre_balance = Utils.findRequiredViewAsType(source, R.id.paypre_balance, "field 'paypre_balance'", ImageView.class);
    target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", TextView.class);
    target.balancePayA = Utils.findRequiredViewAsType(source, R.id.balancePayA, "field 'balancePayA'", TextView.class);
    target.balanceNum = Utils.findRequiredViewAsType(source, R.id.balanceNum, "field 'balanceNum'", TextView.class);
    target.balanceNumA = Utils.findRequiredViewAsType(source, R.id.balanceNumA, "field 'balanceNumA'", TextView.class);
    // commit is both a field and a click target, so it is fetched once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'Onclick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131230959 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread handles its
    // next queued message. A quick double tap on commit therefore reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same Onclick and pass the clicked view as its only
        // argument.
        target.Onclick(p0);
      }
    });
    // The field name differs from the layout id here: id price fills priceText.
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceText'", TextView.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.addText, "field 'addText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_detail, "field 'pay_detail' and method 'Onclick'");
    // pay_detail and add_balance each fill a LinearLayout field as well as acting as click
    // targets.
    target.pay_detail = Utils.castView(view, R.id.pay_detail, "field 'pay_detail'", LinearLayout.class);
    view2131231643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_balance, "field 'add_balance' and method 'Onclick'");
    target.add_balance = Utils.castView(view, R.id.add_balance, "field 'add_balance'", LinearLayout.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // wechatLayout, zfbLayout, balanceLayout and choose_count get click handling only, with no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.wechatLayout, "method 'Onclick'");
    view2131232437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfbLayout, "method 'Onclick'");
    view2131232477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceLayout, "method 'Onclick'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_count, "method 'Onclick'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops each view reference the constructor placed on the activity so it no longer holds the
    // layout.
    target.titleBar = null;
    target.course_ic = null;
    target.micro_ic = null;
    target.paypre_coursename = null;
    target.paypre_description = null;
    target.paypre_author = null;
    target.paypre_number = null;
    target.coupon_Name = null;
    target.paypre_wechat = null;
    target.paypre_zfb = null;
    target.paypre_balance = null;
    target.pay_number = null;
    target.balancePayA = null;
    target.balanceNum = null;
    target.balanceNumA = null;
    target.commit = null;
    target.priceText = null;
    target.addText = null;
    target.pay_detail = null;
    target.add_balance = null;

    // Each listener is removed before its reference is nulled, because after nulling the view can
    // no longer be reached to detach it.
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131231643.setOnClickListener(null);
    view2131231643 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131232437.setOnClickListener(null);
    view2131232437 = null;
    view2131232477.setOnClickListener(null);
    view2131232477 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
