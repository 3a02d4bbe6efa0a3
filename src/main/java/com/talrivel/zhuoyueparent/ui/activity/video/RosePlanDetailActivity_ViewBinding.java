/*
 * Binds the views of a RosePlanDetailActivity layout to the activity's fields and routes twelve
 * clickable views to the activity's handlers, then undoes both in unbind. The constructor finds
 * each view by id under source, casts it, and assigns it to target. For clickable views it also
 * stores the view in a private field and attaches a debouncing listener. Different views reach
 * different handlers: onClick, onViewClicked with or without the view, onTotopViewClicked,
 * onBbyViewClicked, onViewKfClicked and onClockInViewClicked. unbind nulls every field, detaches
 * those twelve listeners, and clears target, so it can succeed once.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Declared with T so the same binding fills a RosePlanDetailActivity or any subclass through the
 * fields it inherits.
 */
public class RosePlanDetailActivity_ViewBinding<T extends RosePlanDetailActivity> implements Unbinder {
  /**
   * Reference to the bound activity. It is null after unbind, and the guard in unbind uses that to
   * reject a repeated call.
   */
  protected T target;

  /**
   * The twelve view fields here hold the clickable views independently of the activity's fields,
   * so unbind can remove listeners after those fields are nulled.
   */
  private View giftToFriendsClickView;

  private View llCourseFeelClickView;

  private View rlBuyVipClickView;

  private View llNormalCourseFeelClickView;

  private View ivToTopClickView;

  private View flBuyClickView;

  private View flFreeLearClickView;

  private View playClickView;

  private View ivKfClickView;

  private View ivVipBuyClickView;

  private View rlNoNetworkClickView;

  private View tvClockinRoseClickView;

  @UiThread
  public RosePlanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for every clickable view: fetched untyped, cast into the target field,
    // kept privately, then given its listener.
    View view;
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
    target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
    target.tvTopname = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_topname, "field 'tvTopname'", TextView.class);
    target.tvWatchcount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_watchcount, "field 'tvWatchcount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_count, "field 'tvCount'", TextView.class);
    target.join_vip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'join_vip'", LinearLayout.class);
    target.join_vip2 = Utils.findRequiredViewAsType(source, R.id.join_vip2, "field 'join_vip2'", TextView.class);
    target.priceNum = Utils.findRequiredViewAsType(source, R.id.priceNum, "field 'priceNum'", TextView.class);
    // Bound as a plain View, so no cast or type check is applied.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_coursedetail_divider, "field 'viewDivider'");
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_coursedetail_info, "field 'llInfo'", LinearLayout.class);
    target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_coursedetail, "field 'authorInfoView'", AuthorInfoView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    // gift_to_friends2 is only bound, while gift_to_friends just below also receives clicks.
    target.gift_to_friends2 = Utils.findRequiredViewAsType(source, R.id.gift_to_friends2, "field 'gift_to_friends2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_to_friends, "field 'gift_to_friends' and method 'onClick'");
    target.gift_to_friends = Utils.castView(view, R.id.gift_to_friends, "field 'gift_to_friends'", TextView.class);
    giftToFriendsClickView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap invokes onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdvertiseVIPView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
    target.vip_go = Utils.findRequiredViewAsType(source, R.id.vip_go, "field 'vip_go'", TextView.class);
    // Course feel, buy VIP, free learn, play, VIP buy and no-network all call onViewClicked with
    // the tapped view, so that handler has to distinguish them by the view.
    view = Utils.findRequiredView(source, R.id.ll_course_feel, "field 'llCourseFeel' and method 'onViewClicked'");
    target.llCourseFeel = Utils.castView(view, R.id.ll_course_feel, "field 'llCourseFeel'", LinearLayout.class);
    llCourseFeelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_vip, "field 'rlBuyVip' and method 'onViewClicked'");
    target.rlBuyVip = Utils.castView(view, R.id.rl_buy_vip, "field 'rlBuyVip'", RelativeLayout.class);
    rlBuyVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSpecail = Utils.findRequiredViewAsType(source, R.id.ll_specail, "field 'llSpecail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel' and method 'onViewClicked'");
    target.llNormalCourseFeel = Utils.castView(view, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel'", LinearLayout.class);
    llNormalCourseFeelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the neighbouring views, this one calls the no-argument onViewClicked overload, so
        // the handler never sees which view was tapped.
        target.onViewClicked();
      }
    });
    target.llNormalCourse = Utils.findRequiredViewAsType(source, R.id.ll_normal_course, "field 'llNormalCourse'", LinearLayout.class);
    // The field tv is bound from the id tv1, so the names of field and id differ here.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onTotopViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    ivToTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Scroll-to-top is routed to its own no-argument handler instead of the shared
        // onViewClicked.
        target.onTotopViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_buy, "field 'flBuy' and method 'onBbyViewClicked'");
    target.flBuy = Utils.castView(view, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
    flBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The buy frame has a dedicated no-argument handler, separate from the VIP buy image
        // below, which goes through onViewClicked.
        target.onBbyViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_free_lear, "field 'flFreeLear' and method 'onViewClicked'");
    target.flFreeLear = Utils.castView(view, R.id.fl_free_lear, "field 'flFreeLear'", FrameLayout.class);
    flFreeLearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    // Here play goes through the shared onViewClicked with the view, whereas the HlDetailsActivity
    // binding sends play to a dedicated handler.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // The customer-service icon uses its own no-argument handler.
    view = Utils.findRequiredView(source, R.id.iv_kf, "field 'ivKf' and method 'onViewKfClicked'");
    target.ivKf = Utils.castView(view, R.id.iv_kf, "field 'ivKf'", ImageView.class);
    ivKfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewKfClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_buy, "field 'ivVipBuy' and method 'onViewClicked'");
    target.ivVipBuy = Utils.castView(view, R.id.iv_vip_buy, "field 'ivVipBuy'", ImageView.class);
    ivVipBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
    // The no-network layout is clickable and shares onViewClicked with the purchase views, so its
    // tap is told apart by view in that handler.
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    rlNoNetworkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clockin_rose, "field 'tvClockinRose' and method 'onClockInViewClicked'");
    target.tvClockinRose = Utils.castView(view, R.id.tv_clockin_rose, "field 'tvClockinRose'", TextView.class);
    tvClockinRoseClickView = view;
    // The clock-in view ends the click wiring. Like the other no-argument handlers,
    // onClockInViewClicked gets no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClockInViewClicked();
      }
    });
    // The scroll view is looked up after all click wiring and needs no listener. Its order among
    // the lookups does not matter, since each one is independent.
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sign = null;
    target.playerMagicIndicator = null;
    target.playerPager = null;
    target.coverImg = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvTopname = null;
    target.tvWatchcount = null;
    target.tvCount = null;
    target.join_vip = null;
    target.join_vip2 = null;
    target.priceNum = null;
    target.viewDivider = null;
    target.llInfo = null;
    target.authorInfoView = null;
    target.appBarLayout = null;
    target.bottomLayout = null;
    target.commentLayout = null;
    target.gift_to_friends2 = null;
    target.gift_to_friends = null;
    target.titleBar = null;
    target.adView = null;
    target.courseLayout = null;
    target.vip_go = null;
    target.llCourseFeel = null;
    target.rlBuyVip = null;
    target.llSpecail = null;
    target.llNormalCourseFeel = null;
    target.llNormalCourse = null;
    target.tv = null;
    target.ivToTop = null;
    target.flBuy = null;
    target.flFreeLear = null;
    target.tvVipPrice = null;
    target.play = null;
    target.iv = null;
    target.smartRefresh = null;
    target.collapseToolbar = null;
    target.llHead = null;
    target.ivKf = null;
    target.ivVipBuy = null;
    target.llPlay = null;
    target.rlContent = null;
    target.pbCourse = null;
    target.rlNoNetwork = null;
    target.tvClockinRose = null;
    target.scollview = null;

    // Listeners are detached through the private references, since the activity fields pointing at
    // the same views were nulled just above.
    giftToFriendsClickView.setOnClickListener(null);
    giftToFriendsClickView = null;
    llCourseFeelClickView.setOnClickListener(null);
    llCourseFeelClickView = null;
    rlBuyVipClickView.setOnClickListener(null);
    rlBuyVipClickView = null;
    llNormalCourseFeelClickView.setOnClickListener(null);
    llNormalCourseFeelClickView = null;
    ivToTopClickView.setOnClickListener(null);
    ivToTopClickView = null;
    flBuyClickView.setOnClickListener(null);
    flBuyClickView = null;
    flFreeLearClickView.setOnClickListener(null);
    flFreeLearClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    ivKfClickView.setOnClickListener(null);
    ivKfClickView = null;
    ivVipBuyClickView.setOnClickListener(null);
    ivVipBuyClickView = null;
    rlNoNetworkClickView.setOnClickListener(null);
    rlNoNetworkClickView = null;
    tvClockinRoseClickView.setOnClickListener(null);
    tvClockinRoseClickView = null;

    // Cleared only after every field and listener is released, so a failure before this point
    // still leaves target set.
    this.target = null;
  }
}
