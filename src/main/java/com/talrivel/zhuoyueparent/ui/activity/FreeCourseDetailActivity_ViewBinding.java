/*
 * Wires a FreeCourseDetailActivity's view fields to views found under a source root, and routes
 * taps on eight of those views to the activity's handler methods. The constructor looks up each
 * view by id, casts it to the field's type, stores it on the target and attaches debounced click
 * listeners. It also keeps its own reference to each clickable view. unbind later clears the
 * target's view fields, detaches those listeners and drops the target, so it must run after
 * construction and only once.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FreeCourseDetailActivity_ViewBinding<T extends FreeCourseDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, and unbind uses a
   * null value here to detect a second call.
   */
  protected T target;

  /**
   * Holds one clickable view so unbind can remove its listener without looking it up again; each
   * of the eight such fields is set once in the constructor and nulled in unbind.
   */
  private View view2131296803;

  private View view2131297217;

  private View view2131297708;

  private View view2131297280;

  private View view2131297126;

  private View view2131296732;

  private View view2131296741;

  private View view2131297546;

  /**
   * Every lookup uses the required form, so if source lacks any listed id, or a view has an
   * incompatible type, construction fails with an exception whose message names the field. Partial
   * binding is never left in place.
   */
  @UiThread
  public FreeCourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a click listener: it is
    // looked up once, cast into the field, saved for unbind, and then given its listener.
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
    // Bound without a type cast because the field takes the plain View returned by the lookup.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_coursedetail_divider, "field 'viewDivider'");
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_coursedetail_info, "field 'llInfo'", LinearLayout.class);
    target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_coursedetail, "field 'authorInfoView'", AuthorInfoView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.gift_to_friends2 = Utils.findRequiredViewAsType(source, R.id.gift_to_friends2, "field 'gift_to_friends2'", TextView.class);
    // The description passed here names both the field and onClick, so a failed lookup reports
    // both bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.gift_to_friends, "field 'gift_to_friends' and method 'onClick'");
    target.gift_to_friends = Utils.castView(view, R.id.gift_to_friends, "field 'gift_to_friends'", TextView.class);
    // Saved because unbind needs the same view instance to clear its listener, even after the
    // target's field has been nulled.
    view2131296803 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so the handler
    // runs once per burst rather than once per tap.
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
    // Several views share onViewClicked and pass the tapped view, so the activity must tell them
    // apart from that argument, for example by its id.
    view = Utils.findRequiredView(source, R.id.ll_course_feel, "field 'llCourseFeel' and method 'onViewClicked'");
    target.llCourseFeel = Utils.castView(view, R.id.ll_course_feel, "field 'llCourseFeel'", LinearLayout.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_vip, "field 'rlBuyVip' and method 'onViewClicked'");
    target.rlBuyVip = Utils.castView(view, R.id.rl_buy_vip, "field 'rlBuyVip'", RelativeLayout.class);
    view2131297708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSpecail = Utils.findRequiredViewAsType(source, R.id.ll_specail, "field 'llSpecail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel' and method 'onViewClicked'");
    target.llNormalCourseFeel = Utils.castView(view, R.id.ll_normal_course_feel, "field 'llNormalCourseFeel'", LinearLayout.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other onViewClicked bindings, this one calls the no-argument overload, so the
        // tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.llNormalCourse = Utils.findRequiredViewAsType(source, R.id.ll_normal_course, "field 'llNormalCourse'", LinearLayout.class);
    // The field named tv is bound to the view with id tv1; the names differ, so searching for one
    // will not find the other.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onTotopViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotopViewClicked();
      }
    });
    // Taps on flBuy go to onBbyViewClicked, a no-argument handler reached only from this view.
    view = Utils.findRequiredView(source, R.id.fl_buy, "field 'flBuy' and method 'onBbyViewClicked'");
    target.flBuy = Utils.castView(view, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBbyViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_free_lear, "field 'flFreeLear' and method 'onViewClicked'");
    target.flFreeLear = Utils.castView(view, R.id.fl_free_lear, "field 'flFreeLear'", FrameLayout.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    // play is the last clickable view; after it, only plain typed fields are filled.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'vipView'", AdvertiseVIPView.class);
  }

  /**
   * CallSuper obliges any overriding subclass to call this method so that these fields and
   * listeners are also released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields below can be cleared through it before this.target itself is
    // nulled at the end.
    T target = this.target;
    // A second unbind call finds target null and fails here instead of dereferencing null fields
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the 38 fields set in the constructor is reset to null, so the activity holds no view
    // references after unbinding. Code that touches these fields afterwards will see null.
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
    target.flContent = null;
    target.rlPlay = null;
    target.vipView = null;

    // Clearing each listener removes the anonymous listener's reference to target from a view that
    // may outlive the activity; each saved view is then released too.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297708.setOnClickListener(null);
    view2131297708 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;

    // Done last so that the guard above sees null only once every field and listener has already
    // been cleared.
    this.target = null;
  }
}
