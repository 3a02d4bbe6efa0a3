/*
 * Wires PayPreActivity's twenty view fields, twelve text views, five image views, two linear
 * layouts and the title bar, and routes clicks on seven views to the activity's single Onclick.
 * Three of the clickable views, commit, pay_detail and add_balance, are also stored on the
 * activity, so each is found once and both cast into its field and given the listener. The other
 * four, choose_count and the three layouts after it, live only in this binder. unbind clears the
 * twenty fields, removes all seven listeners and then drops the target; it may run once.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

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

/**
 * Binder for PayPreActivity. It fills the view fields from the inflated layout, sets the click
 * listeners, and clears both again in unbind.
 */
public class PayPreActivity_ViewBinding<T extends PayPreActivity> implements Unbinder {
  protected T target;

  /**
   * The seven click targets; unbind reads every one, so the constructor must have set them all
   * before unbind runs.
   */
  private View commitView;
  private View payDetailView;
  private View addBalanceView;
  private View chooseCountView;
  private View wechatLayoutView;
  private View zfbLayoutView;
  private View balanceLayoutView;

  @UiThread
  public PayPreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.paypre_coursename = Utils.findRequiredViewAsType(source, R.id.paypre_coursename, "field 'paypre_coursename'", TextView.class);
    target.course_ic = Utils.findRequiredViewAsType(source, R.id.course_ic, "field 'course_ic'", ImageView.class);
    target.micro_ic = Utils.findRequiredViewAsType(source, R.id.micro_ic, "field 'micro_ic'", ImageView.class);
    target.paypre_author = Utils.findRequiredViewAsType(source, R.id.paypre_author, "field 'paypre_author'", TextView.class);
    target.paypre_number = Utils.findRequiredViewAsType(source, R.id.paypre_number, "field 'paypre_number'", TextView.class);
    target.balanceNum = Utils.findRequiredViewAsType(source, R.id.balanceNum, "field 'balanceNum'", TextView.class);
    target.balanceNumA = Utils.findRequiredViewAsType(source, R.id.balanceNumA, "field 'balanceNumA'", TextView.class);
    target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", TextView.class);
    target.balancePayA = Utils.findRequiredViewAsType(source, R.id.balancePayA, "field 'balancePayA'", TextView.class);
    // The field name differs from the id here (priceText for price); the message names the field,
    // so a missing view is reported by its field name.
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceText'", TextView.class);
    // commit needs both a field and a listener, so one required lookup feeds both castView and
    // setOnClickListener, keeping the two on the same view.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'Onclick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler is Onclick with a capital O; renaming it in the activity means changing
        // every call in this constructor.
        target.Onclick(p0);
      }
    });
    target.paypre_wechat = Utils.findRequiredViewAsType(source, R.id.paypre_wechat, "field 'paypre_wechat'", ImageView.class);
    target.paypre_zfb = Utils.findRequiredViewAsType(source, R.id.paypre_zfb, "field 'paypre_zfb'", ImageView.class);
    target.paypre_balance = Utils.findRequiredViewAsType(source, R.id.paypre_balance, "field 'paypre_balance'", ImageView.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.addText, "field 'addText'", TextView.class);
    // The field type is LinearLayout; castView throws if the layout puts any other view type under
    // pay_detail.
    view = Utils.findRequiredView(source, R.id.pay_detail, "field 'pay_detail' and method 'Onclick'");
    target.pay_detail = Utils.castView(view, R.id.pay_detail, "field 'pay_detail'", LinearLayout.class);
    payDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_balance, "field 'add_balance' and method 'Onclick'");
    target.add_balance = Utils.castView(view, R.id.add_balance, "field 'add_balance'", LinearLayout.class);
    addBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Field coupon_Name is bound from id couponName; the two spellings differ, so a search for one
    // will not find the other.
    target.coupon_Name = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'coupon_Name'", TextView.class);
    // choose_count and the three layouts after it are click targets only; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.choose_count, "method 'Onclick'");
    chooseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatLayout, "method 'Onclick'");
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfbLayout, "method 'Onclick'");
    zfbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceLayout, "method 'Onclick'");
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The twenty fields are nulled first; after unbind the activity reads null from each of them.
    target.titleBar = null;
    target.paypre_coursename = null;
    target.course_ic = null;
    target.micro_ic = null;
    target.paypre_author = null;
    target.paypre_number = null;
    target.balanceNum = null;
    target.balanceNumA = null;
    target.pay_number = null;
    target.balancePayA = null;
    target.priceText = null;
    target.commit = null;
    target.paypre_wechat = null;
    target.paypre_zfb = null;
    target.paypre_balance = null;
    target.addText = null;
    target.pay_detail = null;
    target.tvDes = null;
    target.add_balance = null;
    target.coupon_Name = null;

    // Each listener captures the activity, so it is detached before the stored view is dropped;
    // skipping one would leave that view holding the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    payDetailView.setOnClickListener(null);
    payDetailView = null;
    addBalanceView.setOnClickListener(null);
    addBalanceView = null;
    chooseCountView.setOnClickListener(null);
    chooseCountView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    zfbLayoutView.setOnClickListener(null);
    zfbLayoutView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;

    // Nulling the target last arms the null check, so a second unbind throws instead of calling
    // setOnClickListener on the already-nulled view fields.
    this.target = null;
  }
}
