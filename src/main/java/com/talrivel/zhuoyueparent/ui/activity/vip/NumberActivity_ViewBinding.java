/*
 * Binds the views of a NumberActivity layout to its fields, wires three click handlers, and later
 * undoes both. The constructor looks up each view by resource id inside source and casts it to the
 * field's type; Utils throws if a required id is absent. The three clickable views are also kept
 * in private fields so that unbind can detach their listeners. unbind clears every target field,
 * removes those listeners and drops the target, so a second call throws IllegalStateException. The
 * constructor must run on the UI thread before any bound field of the activity is read.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.VerticalBannerView;

/**
 * The bound type is T rather than NumberActivity, so the same binder fills the fields of
 * NumberActivity or of any subclass of it.
 */
public class NumberActivity_ViewBinding<T extends NumberActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is the state unbind checks for.
   */
  protected T target;

  /**
   * Keeps the iv_kf view so unbind can remove the listener set on it in the constructor.
   */
  private View view2131297042;

  /**
   * Keeps the btn_buy_vip_top view for the same listener removal in unbind.
   */
  private View view2131296441;

  /**
   * Keeps the btn_vip_rule view for the same listener removal in unbind.
   */
  private View view2131296451;

  @UiThread
  public NumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw view is found once, cast into the target field,
    // stored in a private field and given a listener.
    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.vip_head = Utils.findRequiredViewAsType(source, R.id.vip_head, "field 'vip_head'", ImageView.class);
    target.vip_head_logo = Utils.findRequiredViewAsType(source, R.id.vip_head_logo, "field 'vip_head_logo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.use_activation = Utils.findRequiredViewAsType(source, R.id.use_activation, "field 'use_activation'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.buy_vip = Utils.findRequiredViewAsType(source, R.id.buy_vip, "field 'buy_vip'", TextView.class);
    target.card_title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'card_title'", TextView.class);
    target.card_time = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'card_time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.vip_card = Utils.findRequiredViewAsType(source, R.id.vip_card, "field 'vip_card'", LinearLayout.class);
    target.more_gift = Utils.findRequiredViewAsType(source, R.id.more_gift, "field 'more_gift'", TextView.class);
    target.give_layout = Utils.findRequiredViewAsType(source, R.id.give_layout, "field 'give_layout'", LinearLayout.class);
    // The field listView is filled from the give_list id, so the field name and the id differ.
    target.listView = Utils.findRequiredViewAsType(source, R.id.give_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_kf, "field 'ivKf' and method 'onViewClicked'");
    target.ivKf = Utils.castView(view, R.id.iv_kf, "field 'ivKf'", ImageView.class);
    view2131297042 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // iv_kf calls the no-argument onViewClicked, while the two buttons below call
        // onViewClicked(View) with the clicked view.
        target.onViewClicked();
      }
    });
    target.rlVipTop = Utils.findRequiredViewAsType(source, R.id.rl_vip_top, "field 'rlVipTop'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_vip_top, "field 'btnBuyVipTop' and method 'onViewClicked'");
    target.btnBuyVipTop = Utils.castView(view, R.id.btn_buy_vip_top, "field 'btnBuyVipTop'", TextView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btn_buy_vip_top and btn_vip_rule share this onViewClicked(View) method, which receives
        // the clicked view as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip_rule, "field 'btnVipRule' and method 'onViewClicked'");
    target.btnVipRule = Utils.castView(view, R.id.btn_vip_rule, "field 'btnVipRule'", TextView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
    target.verticalPhoneBanner = Utils.findRequiredViewAsType(source, R.id.vertical_phone_banner, "field 'verticalPhoneBanner'", VerticalBannerView.class);
    target.tvOriginalCost = Utils.findRequiredViewAsType(source, R.id.tv_original_cost, "field 'tvOriginalCost'", TextView.class);
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
    target.flPhone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'flPhone'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard makes a second unbind fail loudly instead of with a NullPointerException on the
    // field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLayout = null;
    target.back = null;
    target.vip_head = null;
    target.vip_head_logo = null;
    target.recyclerView = null;
    target.use_activation = null;
    target.layout = null;
    target.buy_vip = null;
    target.card_title = null;
    target.card_time = null;
    target.name = null;
    target.number = null;
    target.vip_card = null;
    target.more_gift = null;
    target.give_layout = null;
    target.listView = null;
    target.ivKf = null;
    target.rlVipTop = null;
    target.tv = null;
    target.tvDes = null;
    target.fl = null;
    target.btnBuyVipTop = null;
    target.btnVipRule = null;
    target.view = null;
    target.scollview = null;
    target.verticalPhoneBanner = null;
    target.tvOriginalCost = null;
    target.flWeb = null;
    target.flPhone = null;

    // The anonymous listeners capture target, so removing them here stops the views from keeping
    // the activity reachable.
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;

    // Cleared last so that any later unbind call reaches the guard above.
    this.target = null;
  }
}
