/*
 * Wires the membership screen: nine views, from the recycler view and purchase layout to the
 * avatar, name, tag and the two price texts, go into activity fields. Clicks on the exit icon and
 * the buy-member text go to the activity's onClick. The two clickable views are kept only in this
 * binder, which needs them to detach the listeners in unbind before nulling the fields and the
 * target.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;

/**
 * Binder for MemberActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  protected T target;

  /**
   * Neither view has a field in the activity; these references exist so unbind can remove their
   * listeners.
   */
  private View ivMemberExitView;
  private View tvMemberBuymemberView;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The recycler view's id is recyclerView_member, not recyclerView; the layout must provide
    // these exact ids or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_member, "field 'recyclerView'", RecyclerView.class);
    target.llMemberbuy = Utils.findRequiredViewAsType(source, R.id.ll_member_buy, "field 'llMemberbuy'", LinearLayout.class);
    target.tvMemberDescrip = Utils.findRequiredViewAsType(source, R.id.tv_member_descrip, "field 'tvMemberDescrip'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civ_member_avar, "field 'civAvar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvName'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_member_tag, "field 'ivTag'", ImageView.class);
    target.tvDiscountprice = Utils.findRequiredViewAsType(source, R.id.tv_member_discountprice, "field 'tvDiscountprice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_member_exit, "method 'onClick'");
    ivMemberExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_buymember, "method 'onClick'");
    tvMemberBuymemberView = view;
    // Both listeners call the same onClick, so the activity tells exit from purchase by the
    // clicked view. The debouncing base drops a quick second tap on the buy text.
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
    target.llMemberbuy = null;
    target.tvMemberDescrip = null;
    target.flContent = null;
    target.civAvar = null;
    target.tvName = null;
    target.ivTag = null;
    target.tvDiscountprice = null;
    target.tvPrice = null;

    // Listeners are cleared before the references go, so a click after unbind reaches nothing.
    ivMemberExitView.setOnClickListener(null);
    ivMemberExitView = null;
    tvMemberBuymemberView.setOnClickListener(null);
    tvMemberBuymemberView = null;

    this.target = null;
  }
}
