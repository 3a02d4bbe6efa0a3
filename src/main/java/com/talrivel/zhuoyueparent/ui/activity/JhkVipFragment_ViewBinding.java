/*
 * Connects one inflated layout to the target object: the constructor looks up each required view
 * by resource id, casts it to the declared widget type, stores it in a field of the target and,
 * for 21 views, installs a click listener that calls one of the target's handler methods. Binding
 * and teardown are paired: the constructor must finish before `unbind` is used, and `unbind` may
 * run only once. It nulls every field it assigned, detaches every listener it installed, and then
 * clears its own reference to the target. Click views are kept in private fields so they can still
 * be reached after the target's fields are nulled.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.imgview.BossImgView;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.NewVipMainTitle;

/**
 * Generic over T so the same binder serves JhkVipFragment and any subclass of it. The type
 * argument only fixes which fields and handler methods are reachable. Holds the target from
 * construction until `unbind`.
 */
public class JhkVipFragment_ViewBinding<T extends JhkVipFragment> implements Unbinder {
  /**
   * Non-null from the constructor's first step until the end of `unbind`; `unbind` treats null as
   * "already cleared" and throws.
   */
  protected T target;

  /**
   * Each of these 21 fields holds the same view object as the matching clickable field on the
   * target. They are kept separately because `unbind` nulls the target's fields before it detaches
   * listeners, and it needs these references to do so.
   */
  private View rlJhkVipClick;

  private View llJhkVipLastelyClick;

  private View llXjfClick;

  private View ll360Click;

  private View rlJhkVip2Click;

  private View tvHotLearnSeeAllClick;

  private View clJhkVipLastelyTitleClick;

  /**
   * The view in this field and the one in `llShareClick` both route to `onShareViewClicked` rather
   * than the general click handler.
   */
  private View flClick;

  private View llShareClick;

  /**
   * Holds the one view whose listener calls the no-argument `onViewClicked()`, so the clicked view
   * is not passed on.
   */
  private View tvTestClick;

  private View tvToAwardClick;

  private View tvToXjfClick;

  private View tvTo360Click;

  private View tvToRightsClick;

  private View ivRosePlanClick;

  private View llNewReplyClick;

  private View tvClockinTipClick;

  private View clToCourseClick;

  private View clToCourseTodayClick;

  /**
   * Routes to `onSumViewClicked()`, which receives no view argument.
   */
  private View llClockinSumClick;

  /**
   * Routes to `onNeWorkViewClicked()`, which receives no view argument.
   */
  private View rlNoNetworkClick;

  /**
   * `source` is the root of the inflated layout, and every id is looked up beneath it. Each
   * required lookup throws `IllegalStateException` when the id is absent, and a cast throws when
   * the view has a different class. If either happens partway through, the fields assigned and
   * listeners attached before that point stay in place and no `unbind` handle is returned.
   */
  @UiThread
  public JhkVipFragment_ViewBinding(final T target, View source) {
    // Stored before any lookup so that `unbind` has a non-null target to check.
    this.target = target;

    // Lookup and cast in one call; the quoted description appears only in the exception message if
    // the id is missing or the type does not match.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", FrameLayout.class);
    target.ivJhkVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_jhk_vip_icon, "field 'ivJhkVipIcon'", ImageView.class);
    target.tvJhkVipDes = Utils.findRequiredViewAsType(source, R.id.tv_jhk_vip_des, "field 'tvJhkVipDes'", TextView.class);
    // Reused for every clickable view below; it holds the untyped result long enough to cast it,
    // save it for `unbind` and attach a listener.
    View view;
    // Clickable views use a separate find and cast, because the untyped view is also needed for
    // the listener and for the saved click field.
    view = Utils.findRequiredView(source, R.id.rl_jhk_vip, "field 'rlJhkVip' and method 'onViewClicked'");
    target.rlJhkVip = Utils.castView(view, R.id.rl_jhk_vip, "field 'rlJhkVip'", RelativeLayout.class);
    // Saved so `unbind` can remove this listener even after `target.rlJhkVip` has been nulled.
    rlJhkVipClick = view;
    // Butter Knife's debouncing listener shares one static enabled flag across every instance.
    // After any click it ignores all further debounced clicks until a posted runnable re-enables
    // them on the next main-loop pass. For example, tapping this view and then `llXjf` in the same
    // frame runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the single handler can branch on its id. The
        // anonymous class captures `target`, so the view keeps the target reachable until this
        // listener is removed.
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as this one get no listener and therefore no saved click view.
    target.tvJhkVipLastelyLearnTitle = Utils.findRequiredViewAsType(source, R.id.tv_jhk_vip_lastely_learn_title, "field 'tvJhkVipLastelyLearnTitle'", TextView.class);
    // Second of seven views that share `onViewClicked(View)`; the handler must tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_jhk_vip_lastely, "field 'llJhkVipLastely' and method 'onViewClicked'");
    target.llJhkVipLastely = Utils.castView(view, R.id.ll_jhk_vip_lastely, "field 'llJhkVipLastely'", LinearLayout.class);
    llJhkVipLastelyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the rounded-image library type, so the layout must declare that class or a subclass,
    // or the cast throws.
    target.ivJhkVipLastey = Utils.findRequiredViewAsType(source, R.id.iv_jhk_vip_lastey, "field 'ivJhkVipLastey'", RoundedImageView.class);
    target.tvJhkVipLastelyTitle = Utils.findRequiredViewAsType(source, R.id.tv_jhk_vip_lastely_title, "field 'tvJhkVipLastelyTitle'", TextView.class);
    target.tvJhkVipLastelyTeacher = Utils.findRequiredViewAsType(source, R.id.tv_jhk_vip_lastely_teacher, "field 'tvJhkVipLastelyTeacher'", TextView.class);
    target.tvJhkVipLastelyNum = Utils.findRequiredViewAsType(source, R.id.tv_jhk_vip_lastely_num, "field 'tvJhkVipLastelyNum'", TextView.class);
    target.rlJhkVipLastelyPlay = Utils.findRequiredViewAsType(source, R.id.rl_jhk_vip_lastely_play, "field 'rlJhkVipLastelyPlay'", FrameLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", ConstraintLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    // Like the views above, this one keeps a typed field on the target and an untyped copy in
    // `llXjfClick` for teardown.
    view = Utils.findRequiredView(source, R.id.ll_xjf, "field 'llXjf' and method 'onViewClicked'");
    target.llXjf = Utils.castView(view, R.id.ll_xjf, "field 'llXjf'", LinearLayout.class);
    llXjfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_360, "field 'll360' and method 'onViewClicked'");
    target.ll360 = Utils.castView(view, R.id.ll_360, "field 'll360'", LinearLayout.class);
    ll360Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second icon/description pair; it is bound independently of `ivJhkVipIcon` and `tvJhkVipDes`,
    // with its own ids.
    target.ivJhkVipIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_jhk_vip_icon2, "field 'ivJhkVipIcon2'", ImageView.class);
    target.tvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'tvVipDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jhk_vip2, "field 'rlJhkVip2' and method 'onViewClicked'");
    target.rlJhkVip2 = Utils.castView(view, R.id.rl_jhk_vip2, "field 'rlJhkVip2'", RelativeLayout.class);
    rlJhkVip2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable container views bound only so the target can read or change them.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CoordinatorLayout.class);
    // Custom title view; the cast fails if the layout uses any other class at this id.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", NewVipMainTitle.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.tvXjfTitle = Utils.findRequiredViewAsType(source, R.id.tv_xjf_title, "field 'tvXjfTitle'", TextView.class);
    target.tvXjfName = Utils.findRequiredViewAsType(source, R.id.tv_xjf_name, "field 'tvXjfName'", TextView.class);
    target.tvHotLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_learn_num, "field 'tvHotLearnNum'", TextView.class);
    target.rvHotLearn = Utils.findRequiredViewAsType(source, R.id.rv_hot_learn, "field 'rvHotLearn'", RecyclerView.class);
    // Seventh and last view routed to `onViewClicked(View)` before the different handler groups
    // begin.
    view = Utils.findRequiredView(source, R.id.tv_hot_learn_see_all, "field 'tvHotLearnSeeAll' and method 'onViewClicked'");
    target.tvHotLearnSeeAll = Utils.castView(view, R.id.tv_hot_learn_see_all, "field 'tvHotLearnSeeAll'", TextView.class);
    tvHotLearnSeeAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.rv360Title = Utils.findRequiredViewAsType(source, R.id.rv_360_title, "field 'rv360Title'", RecyclerView.class);
    target.rv360Vip = Utils.findRequiredViewAsType(source, R.id.rv_360_vip, "field 'rv360Vip'", RecyclerView.class);
    target.rvXjfList = Utils.findRequiredViewAsType(source, R.id.rv_xjf_list, "field 'rvXjfList'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
    // Id and field keep the spelling `rvjhkVipFold` as written; renaming either side breaks the
    // lookup or the assignment.
    target.rvjhkVipFold = Utils.findRequiredViewAsType(source, R.id.rvjhk_vip_fold, "field 'rvjhkVipFold'", RecyclerView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.tvXjfBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_xjf_bottom_title, "field 'tvXjfBottomTitle'", TextView.class);
    target.tvXjfBottomDes = Utils.findRequiredViewAsType(source, R.id.tv_xjf_bottom_des, "field 'tvXjfBottomDes'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", ConstraintLayout.class);
    target.rvXjfBottom = Utils.findRequiredViewAsType(source, R.id.rv_xjf_bottom, "field 'rvXjfBottom'", RecyclerView.class);
    target.pbVip = Utils.findRequiredViewAsType(source, R.id.pb_vip, "field 'pbVip'", ProgressBar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Refresh container from the SmartRefreshLayout library; cast the same way as the platform
    // widgets.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvXjfDes = Utils.findRequiredViewAsType(source, R.id.tv_xjf_des, "field 'tvXjfDes'", TextView.class);
    target.tv360Des = Utils.findRequiredViewAsType(source, R.id.tv_360_des, "field 'tv360Des'", TextView.class);
    target.ivIconLearnLastely = Utils.findRequiredViewAsType(source, R.id.iv_icon_learn_lastely, "field 'ivIconLearnLastely'", ImageView.class);
    // Also routed to `onViewClicked(View)`, so that handler's id checks must cover this view too.
    view = Utils.findRequiredView(source, R.id.cl_jhk_vip_lastely_title, "field 'clJhkVipLastelyTitle' and method 'onViewClicked'");
    target.clJhkVipLastelyTitle = Utils.castView(view, R.id.cl_jhk_vip_lastely_title, "field 'clJhkVipLastelyTitle'", ConstraintLayout.class);
    clJhkVipLastelyTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Project-specific image view type; the layout must declare it at this id.
    target.ivXjfIconHead = Utils.findRequiredViewAsType(source, R.id.iv_xjf_icon_head, "field 'ivXjfIconHead'", BossImgView.class);
    target.llCheckVip = Utils.findRequiredViewAsType(source, R.id.ll_check_vip, "field 'llCheckVip'", LinearLayout.class);
    target.tvXjfDesDetails = Utils.findRequiredViewAsType(source, R.id.tv_xjf_des_details, "field 'tvXjfDesDetails'", TextView.class);
    target.tv360DesDetails = Utils.findRequiredViewAsType(source, R.id.tv_360_des_details, "field 'tv360DesDetails'", TextView.class);
    // First of two views routed to `onShareViewClicked`; the target distinguishes `fl` from
    // `llShare` by the view passed in.
    view = Utils.findRequiredView(source, R.id.fl, "field 'fl' and method 'onShareViewClicked'");
    target.fl = Utils.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
    flClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the share handler with the clicked view, the same way the other view-passing
        // handlers are called.
        target.onShareViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Bound as a plain `View` with no cast, so any view class at this id is accepted.
    target.viewLast = Utils.findRequiredView(source, R.id.view_last, "field 'viewLast'");
    // Second view sharing `onShareViewClicked` with `fl`.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onShareViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClicked(p0);
      }
    });
    // The description names `onViewClicked`, but the listener below calls the no-argument
    // overload, not the one taking a view.
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tvTest' and method 'onViewClicked'");
    target.tvTest = Utils.castView(view, R.id.tv_test, "field 'tvTest'", TextView.class);
    tvTestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so this call cannot be told apart from other callers by id.
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // First of nine views routed to `onVIPViewClicked(View)`. Adding or removing one here requires
    // a matching branch in that handler, a click field, and a teardown pair in `unbind`.
    view = Utils.findRequiredView(source, R.id.tv_to_award, "field 'tvToAward' and method 'onVIPViewClicked'");
    target.tvToAward = Utils.castView(view, R.id.tv_to_award, "field 'tvToAward'", TextView.class);
    tvToAwardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_xjf, "field 'tvToXjf' and method 'onVIPViewClicked'");
    target.tvToXjf = Utils.castView(view, R.id.tv_to_xjf, "field 'tvToXjf'", TextView.class);
    tvToXjfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    // The id and field names contain digits as written; they are used exactly as declared in R.
    view = Utils.findRequiredView(source, R.id.tv_to_360, "field 'tvTo360' and method 'onVIPViewClicked'");
    target.tvTo360 = Utils.castView(view, R.id.tv_to_360, "field 'tvTo360'", TextView.class);
    tvTo360Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_rights, "field 'tvToRights' and method 'onVIPViewClicked'");
    target.tvToRights = Utils.castView(view, R.id.tv_to_rights, "field 'tvToRights'", TextView.class);
    tvToRightsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    // A clickable image view; cast to the rounded-image type before its listener is installed.
    view = Utils.findRequiredView(source, R.id.iv_rose_plan, "field 'ivRosePlan' and method 'onVIPViewClicked'");
    target.ivRosePlan = Utils.castView(view, R.id.iv_rose_plan, "field 'ivRosePlan'", RoundedImageView.class);
    ivRosePlanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    // Avatar uses the project's circular image view type.
    target.ivNewReplyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_new_reply_avatar, "field 'ivNewReplyAvatar'", CircleImageView.class);
    target.tvNewReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_new_reply_count, "field 'tvNewReplyCount'", TextView.class);
    // Sixth view in the `onVIPViewClicked` group.
    view = Utils.findRequiredView(source, R.id.ll_new_reply, "field 'llNewReply' and method 'onVIPViewClicked'");
    target.llNewReply = Utils.castView(view, R.id.ll_new_reply, "field 'llNewReply'", LinearLayout.class);
    llNewReplyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    target.rvClockinUserAvatar = Utils.findRequiredViewAsType(source, R.id.rv_clockin_user_avatar, "field 'rvClockinUserAvatar'", RecyclerView.class);
    target.tvPushClockinNum = Utils.findRequiredViewAsType(source, R.id.tv_push_clockin_num, "field 'tvPushClockinNum'", TextView.class);
    // A text view that is also clickable and shares the VIP handler group.
    view = Utils.findRequiredView(source, R.id.tv_clockin_tip, "field 'tvClockinTip' and method 'onVIPViewClicked'");
    target.tvClockinTip = Utils.castView(view, R.id.tv_clockin_tip, "field 'tvClockinTip'", TextView.class);
    tvClockinTipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    // Field and id keep the spellings `Roase` and `Coures` as written, and they must match the
    // layout exactly.
    target.tvRoaseTodayCouresWeek = Utils.findRequiredViewAsType(source, R.id.tv_roase_today_coures_week, "field 'tvRoaseTodayCouresWeek'", TextView.class);
    target.tvRoaseTodayCouresDate = Utils.findRequiredViewAsType(source, R.id.tv_roase_today_coures_date, "field 'tvRoaseTodayCouresDate'", TextView.class);
    target.tvCourseKpName = Utils.findRequiredViewAsType(source, R.id.tv_course_kp_name, "field 'tvCourseKpName'", TextView.class);
    target.rvLastDayAvatar = Utils.findRequiredViewAsType(source, R.id.rv_last_day_avatar, "field 'rvLastDayAvatar'", RecyclerView.class);
    target.tvLastDayNum = Utils.findRequiredViewAsType(source, R.id.tv_last_day_num, "field 'tvLastDayNum'", TextView.class);
    // The course card for the earlier day; it shares `onVIPViewClicked` with the card for today
    // bound below.
    view = Utils.findRequiredView(source, R.id.cl_to_course, "field 'clToCourse' and method 'onVIPViewClicked'");
    target.clToCourse = Utils.castView(view, R.id.cl_to_course, "field 'clToCourse'", ConstraintLayout.class);
    clToCourseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    target.tvTodayWeek = Utils.findRequiredViewAsType(source, R.id.tv_today_week, "field 'tvTodayWeek'", TextView.class);
    target.tvTodayDate = Utils.findRequiredViewAsType(source, R.id.tv_today_date, "field 'tvTodayDate'", TextView.class);
    target.tvTodayCourseName = Utils.findRequiredViewAsType(source, R.id.tv_today_course_name, "field 'tvTodayCourseName'", TextView.class);
    target.rvTodayAvatar = Utils.findRequiredViewAsType(source, R.id.rv_today_avatar, "field 'rvTodayAvatar'", RecyclerView.class);
    target.tvTodayClockinNum = Utils.findRequiredViewAsType(source, R.id.tv_today_clockin_num, "field 'tvTodayClockinNum'", TextView.class);
    // Bound without a listener even though a sibling container is clickable; clicks on it reach a
    // handler only if they propagate to a clickable parent.
    target.tvToClockIn = Utils.findRequiredViewAsType(source, R.id.tv_to_clock_in, "field 'tvToClockIn'", TextView.class);
    // Ninth and last view in the `onVIPViewClicked` group.
    view = Utils.findRequiredView(source, R.id.cl_to_course_today, "field 'clToCourseToday' and method 'onVIPViewClicked'");
    target.clToCourseToday = Utils.castView(view, R.id.cl_to_course_today, "field 'clToCourseToday'", ConstraintLayout.class);
    clToCourseTodayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIPViewClicked(p0);
      }
    });
    // Routed to a handler that takes no argument.
    view = Utils.findRequiredView(source, R.id.ll_clockin_sum, "field 'llClockinSum' and method 'onSumViewClicked'");
    target.llClockinSum = Utils.castView(view, R.id.ll_clockin_sum, "field 'llClockinSum'", LinearLayout.class);
    llClockinSumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed; the handler is tied to this one view only.
        target.onSumViewClicked();
      }
    });
    target.llRose = Utils.findRequiredViewAsType(source, R.id.ll_rose, "field 'llRose'", LinearLayout.class);
    // Bound last; its handler also takes no argument.
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onNeWorkViewClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    rlNoNetworkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target's handler for this view with no view argument.
        target.onNeWorkViewClicked();
      }
    });
  }

  /**
   * Subclasses overriding this must call it, because it alone clears these fields and listeners.
   * Must run on the same thread that touches the views, since it calls `setOnClickListener`.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the field writes use one value.
    T target = this.target;
    // A second call finds `this.target` already null and throws. For example, calling `unbind`
    // twice in a row throws on the second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 84 fields assigned in the constructor, so the target no longer references views of
    // a layout that may be discarded.
    target.titleLayout = null;
    target.ivJhkVipIcon = null;
    target.tvJhkVipDes = null;
    target.rlJhkVip = null;
    target.tvJhkVipLastelyLearnTitle = null;
    target.llJhkVipLastely = null;
    target.ivJhkVipLastey = null;
    target.tvJhkVipLastelyTitle = null;
    target.tvJhkVipLastelyTeacher = null;
    target.tvJhkVipLastelyNum = null;
    target.rlJhkVipLastelyPlay = null;
    target.scrollLayout = null;
    target.collapseToolbar = null;
    target.llXjf = null;
    target.ll360 = null;
    target.ivJhkVipIcon2 = null;
    target.tvVipDes = null;
    target.rlJhkVip2 = null;
    target.appbarLayout = null;
    target.cl = null;
    target.mainTitle = null;
    target.cv = null;
    target.tvXjfTitle = null;
    target.tvXjfName = null;
    target.tvHotLearnNum = null;
    target.rvHotLearn = null;
    target.tvHotLearnSeeAll = null;
    target.llHot = null;
    target.rv360Title = null;
    target.rv360Vip = null;
    target.rvXjfList = null;
    target.ll = null;
    target.scollview = null;
    target.rvjhkVipFold = null;
    target.rvTop = null;
    target.tvXjfBottomTitle = null;
    target.tvXjfBottomDes = null;
    target.llTop = null;
    target.rvXjfBottom = null;
    target.pbVip = null;
    target.tv = null;
    target.refreshLayout = null;
    target.tvXjfDes = null;
    target.tv360Des = null;
    target.ivIconLearnLastely = null;
    target.clJhkVipLastelyTitle = null;
    target.ivXjfIconHead = null;
    target.llCheckVip = null;
    target.tvXjfDesDetails = null;
    target.tv360DesDetails = null;
    target.fl = null;
    target.ivShare = null;
    target.tvSearch = null;
    // Cleared like the typed fields even though it was bound without a cast.
    target.viewLast = null;
    target.llShare = null;
    target.tvTest = null;
    target.rlTitle = null;
    target.tvToAward = null;
    target.tvToXjf = null;
    target.tvTo360 = null;
    target.tvToRights = null;
    target.ivRosePlan = null;
    target.ivNewReplyAvatar = null;
    target.tvNewReplyCount = null;
    target.llNewReply = null;
    target.rvClockinUserAvatar = null;
    target.tvPushClockinNum = null;
    target.tvClockinTip = null;
    target.tvRoaseTodayCouresWeek = null;
    target.tvRoaseTodayCouresDate = null;
    target.tvCourseKpName = null;
    target.rvLastDayAvatar = null;
    target.tvLastDayNum = null;
    target.clToCourse = null;
    target.tvTodayWeek = null;
    target.tvTodayDate = null;
    target.tvTodayCourseName = null;
    target.rvTodayAvatar = null;
    target.tvTodayClockinNum = null;
    target.tvToClockIn = null;
    target.clToCourseToday = null;
    target.llClockinSum = null;
    target.llRose = null;
    // All target fields are null from here on, including the clickable ones, so the listeners
    // below can only be reached through the saved click fields.
    target.rlNoNetwork = null;

    // Each listener captures `target`, so removing it breaks the link from the view back to the
    // target. Each click field is then nulled so this binder stops holding the view.
    rlJhkVipClick.setOnClickListener(null);
    rlJhkVipClick = null;
    llJhkVipLastelyClick.setOnClickListener(null);
    llJhkVipLastelyClick = null;
    llXjfClick.setOnClickListener(null);
    llXjfClick = null;
    ll360Click.setOnClickListener(null);
    ll360Click = null;
    rlJhkVip2Click.setOnClickListener(null);
    rlJhkVip2Click = null;
    tvHotLearnSeeAllClick.setOnClickListener(null);
    tvHotLearnSeeAllClick = null;
    clJhkVipLastelyTitleClick.setOnClickListener(null);
    clJhkVipLastelyTitleClick = null;
    flClick.setOnClickListener(null);
    flClick = null;
    llShareClick.setOnClickListener(null);
    llShareClick = null;
    // Detaches the listener that called the no-argument `onViewClicked()`.
    tvTestClick.setOnClickListener(null);
    tvTestClick = null;
    tvToAwardClick.setOnClickListener(null);
    tvToAwardClick = null;
    tvToXjfClick.setOnClickListener(null);
    tvToXjfClick = null;
    tvTo360Click.setOnClickListener(null);
    tvTo360Click = null;
    tvToRightsClick.setOnClickListener(null);
    tvToRightsClick = null;
    ivRosePlanClick.setOnClickListener(null);
    ivRosePlanClick = null;
    llNewReplyClick.setOnClickListener(null);
    llNewReplyClick = null;
    tvClockinTipClick.setOnClickListener(null);
    tvClockinTipClick = null;
    clToCourseClick.setOnClickListener(null);
    clToCourseClick = null;
    clToCourseTodayClick.setOnClickListener(null);
    clToCourseTodayClick = null;
    // The two no-argument handlers' views are detached the same way as the view-passing ones.
    llClockinSumClick.setOnClickListener(null);
    llClockinSumClick = null;
    rlNoNetworkClick.setOnClickListener(null);
    rlNoNetworkClick = null;

    // Cleared last so that the guard at the top makes any later call throw.
    this.target = null;
  }
}
