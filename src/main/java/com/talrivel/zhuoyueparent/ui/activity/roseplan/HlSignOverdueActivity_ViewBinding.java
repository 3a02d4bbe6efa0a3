/*
 * Connects an HlSignOverdueActivity to the views of its inflated layout and later releases them.
 * The constructor looks up each view by id under the given root view and assigns it to the
 * matching field of the target. For the clickable views it also keeps the view in a private field
 * and attaches a debouncing listener that forwards the click to one of the target's handler
 * methods. unbind reverses this: it clears the target's fields, detaches each listener it
 * attached, drops its own view references and finally forgets the target. The two calls must be
 * paired, constructor first, and unbind may run at most once.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.widget.CustomNestedScrollWebView;
import com.talrivel.zhuoyueparent.widget.GrapCountDownTimerView;
import com.talrivel.zhuoyueparent.widget.SnapUpCountDownTimerView;

/**
 * T lets a subclass of HlSignOverdueActivity be bound too, but only fields and handlers declared
 * on HlSignOverdueActivity are reached.
 */
public class HlSignOverdueActivity_ViewBinding<T extends HlSignOverdueActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Each of these private View fields holds one clickable view found in the constructor. It is
   * kept only so unbind can remove the listener attached to it, and it is non-null from a
   * completed constructor until unbind.
   */
  private View view2131298184;

  private View view2131298089;

  private View view2131298090;

  private View view2131298121;

  private View view2131296920;

  private View view2131296530;

  private View view2131298490;

  private View view2131298491;

  private View view2131298482;

  private View view2131298486;

  private View view2131298487;

  private View view2131297106;

  private View view2131296527;

  private View view2131297327;

  private View view2131298433;

  /**
   * Must run on the main thread after the layout has been inflated under view, because every
   * lookup is required. Utils.findRequiredView and findRequiredViewAsType throw if the id is
   * absent, and the cast variants also throw if the view is not of the requested class; the quoted
   * field text is used in the error message.
   */
  @UiThread
  public HlSignOverdueActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // Plain fields get only a typed lookup with no listener; the RecyclerViews here are bound but
    // not configured.
    target.rvRoaseClockin = Utils.findRequiredViewAsType(view, R.id.rv_roase_clockin, "field 'rvRoaseClockin'", RecyclerView.class);
    target.ivRoseWallet = Utils.findRequiredViewAsType(view, R.id.iv_rose_wallet, "field 'ivRoseWallet'", ImageView.class);
    target.rvWeek = Utils.findRequiredViewAsType(view, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.rvCalendarPickUp = Utils.findRequiredViewAsType(view, R.id.rv_calendar_pick_up, "field 'rvCalendarPickUp'", RecyclerView.class);
    target.rvCalendarExpand = Utils.findRequiredViewAsType(view, R.id.rv_calendar_expand, "field 'rvCalendarExpand'", RecyclerView.class);
    target.tvRoaseContinuitySign = Utils.findRequiredViewAsType(view, R.id.tv_roase_continuity_sign, "field 'tvRoaseContinuitySign'", TextView.class);
    // Clickable views follow one pattern: find the view untyped, cast it for the target field,
    // keep it for unbind, then attach a listener. tvExpandCalendar calls the no-argument
    // onViewClicked, unlike the calendar arrows, so the target needs both overloads.
    View clickView = Utils.findRequiredView(view, R.id.tv_expand_calendar, "field 'tvExpandCalendar' and method 'onViewClicked'");
    target.tvExpandCalendar = Utils.castView(clickView, R.id.tv_expand_calendar, "field 'tvExpandCalendar'", TextView.class);
    view2131298184 = clickView;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its next queued message, so a fast double tap reaches the handler once. The
    // anonymous class captures target, which is why unbind must detach it.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // tvCalendarLast and tvCalendarNext share onViewClicked(View) and pass the tapped view, so one
    // handler can serve both.
    clickView = Utils.findRequiredView(view, R.id.tv_calendar_last, "field 'tvCalendarLast' and method 'onViewClicked'");
    target.tvCalendarLast = Utils.castView(clickView, R.id.tv_calendar_last, "field 'tvCalendarLast'", TextView.class);
    view2131298089 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.tv_calendar_next, "field 'tvCalendarNext' and method 'onViewClicked'");
    target.tvCalendarNext = Utils.castView(clickView, R.id.tv_calendar_next, "field 'tvCalendarNext'", TextView.class);
    view2131298090 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCalendarDate = Utils.findRequiredViewAsType(view, R.id.tv_calendar_date, "field 'tvCalendarDate'", TextView.class);
    // tvClockin, ivBack, clToCourse, ivShare, clRaper and llWallet each call their own no-argument
    // handler on the target.
    clickView = Utils.findRequiredView(view, R.id.tv_clockin, "field 'tvClockin' and method 'onClockInViewClicked'");
    target.tvClockin = Utils.castView(clickView, R.id.tv_clockin, "field 'tvClockin'", TextView.class);
    view2131298121 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClockInViewClicked();
      }
    });
    // ivBack is cast to TextView, so the layout element with id iv_back must be a TextView or a
    // subclass; any other class there makes castView throw.
    clickView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onFinishViewClicked'");
    target.ivBack = Utils.castView(clickView, R.id.iv_back, "field 'ivBack'", TextView.class);
    view2131296920 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishViewClicked();
      }
    });
    target.tvRosePlanTime = Utils.findRequiredViewAsType(view, R.id.tv_rose_plan_time, "field 'tvRosePlanTime'", TextView.class);
    target.tvRoasePlanMoneyNum = Utils.findRequiredViewAsType(view, R.id.tv_roase_plan_money_num, "field 'tvRoasePlanMoneyNum'", TextView.class);
    target.tvRoasePlanLastWeekFinish = Utils.findRequiredViewAsType(view, R.id.tv_roase_plan_last_week_finish, "field 'tvRoasePlanLastWeekFinish'", TextView.class);
    target.tvRoaseTodayCouresWeek = Utils.findRequiredViewAsType(view, R.id.tv_roase_today_coures_week, "field 'tvRoaseTodayCouresWeek'", TextView.class);
    target.tvRoaseTodayCouresDate = Utils.findRequiredViewAsType(view, R.id.tv_roase_today_coures_date, "field 'tvRoaseTodayCouresDate'", TextView.class);
    target.tvCourseKpName = Utils.findRequiredViewAsType(view, R.id.tv_course_kp_name, "field 'tvCourseKpName'", TextView.class);
    target.tvPushClockinNum = Utils.findRequiredViewAsType(view, R.id.tv_push_clockin_num, "field 'tvPushClockinNum'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.cl_to_course, "field 'clToCourse' and method 'onToCourseViewClicked'");
    target.clToCourse = Utils.castView(clickView, R.id.cl_to_course, "field 'clToCourse'", ConstraintLayout.class);
    view2131296530 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToCourseViewClicked();
      }
    });
    // The hot and time list toggles both go to onListTypeViewClicked(View), receiving the tapped
    // view.
    clickView = Utils.findRequiredView(view, R.id.tv_rose_plan_list_hot, "field 'tvRosePlanListHot' and method 'onListTypeViewClicked'");
    target.tvRosePlanListHot = Utils.castView(clickView, R.id.tv_rose_plan_list_hot, "field 'tvRosePlanListHot'", TextView.class);
    view2131298490 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListTypeViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.tv_rose_plan_list_time, "field 'tvRosePlanListTime' and method 'onListTypeViewClicked'");
    target.tvRosePlanListTime = Utils.castView(clickView, R.id.tv_rose_plan_list_time, "field 'tvRosePlanListTime'", TextView.class);
    view2131298491 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListTypeViewClicked(v);
      }
    });
    // rfRoaseClockin is a SmartRefreshLayout; only the field is bound here, with no refresh
    // listener attached.
    target.rfRoaseClockin = Utils.findRequiredViewAsType(view, R.id.rf_roase_clockin, "field 'rfRoaseClockin'", SmartRefreshLayout.class);
    // tvRoasePlanAdvDes, tvRoasePlanWallet and tvRoaseRank all route to onWalletViewClicked(View),
    // so the three share one handler, which receives the tapped view.
    clickView = Utils.findRequiredView(view, R.id.tv_roase_plan_adv_des, "field 'tvRoasePlanAdvDes' and method 'onWalletViewClicked'");
    target.tvRoasePlanAdvDes = Utils.castView(clickView, R.id.tv_roase_plan_adv_des, "field 'tvRoasePlanAdvDes'", TextView.class);
    view2131298482 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWalletViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.tv_roase_plan_wallet, "field 'tvRoasePlanWallet' and method 'onWalletViewClicked'");
    target.tvRoasePlanWallet = Utils.castView(clickView, R.id.tv_roase_plan_wallet, "field 'tvRoasePlanWallet'", TextView.class);
    view2131298486 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWalletViewClicked(v);
      }
    });
    // tvCloseRaper is bound as an ImageView and gets no listener here.
    target.tvCloseRaper = Utils.findRequiredViewAsType(view, R.id.tv_close_raper, "field 'tvCloseRaper'", ImageView.class);
    clickView = Utils.findRequiredView(view, R.id.tv_roase_rank, "field 'tvRoaseRank' and method 'onWalletViewClicked'");
    target.tvRoaseRank = Utils.castView(clickView, R.id.tv_roase_rank, "field 'tvRoaseRank'", TextView.class);
    view2131298487 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWalletViewClicked(v);
      }
    });
    target.tvRepairNum = Utils.findRequiredViewAsType(view, R.id.tv_repair_num, "field 'tvRepairNum'", TextView.class);
    // The two countdown views and three web views are custom widgets; they are only bound here,
    // with no setup.
    target.scCountTimer = Utils.findRequiredViewAsType(view, R.id.sc_count_timer, "field 'scCountTimer'", SnapUpCountDownTimerView.class);
    target.webviewLearnTheme = Utils.findRequiredViewAsType(view, R.id.webview_learn_theme, "field 'webviewLearnTheme'", CustomNestedScrollWebView.class);
    target.webviewLearnImport = Utils.findRequiredViewAsType(view, R.id.webview_learn_import, "field 'webviewLearnImport'", CustomNestedScrollWebView.class);
    target.webviewLearnContent = Utils.findRequiredViewAsType(view, R.id.webview_learn_content, "field 'webviewLearnContent'", CustomNestedScrollWebView.class);
    target.scGrapMoneyCountTimer = Utils.findRequiredViewAsType(view, R.id.sc_grap_money_count_timer, "field 'scGrapMoneyCountTimer'", GrapCountDownTimerView.class);
    // tvDay is read from the tv_user id, so renaming either that id or the field's expected id
    // breaks the lookup at construction.
    target.tvDay = Utils.findRequiredViewAsType(view, R.id.tv_user, "field 'tvDay'", TextView.class);
    target.tvTenTime = Utils.findRequiredViewAsType(view, R.id.tv_ten_time, "field 'tvTenTime'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(view, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.rvClockinUserAvatar = Utils.findRequiredViewAsType(view, R.id.rv_clockin_user_avatar, "field 'rvClockinUserAvatar'", RecyclerView.class);
    target.tvStuta = Utils.findRequiredViewAsType(view, R.id.tv_stuta, "field 'tvStuta'", TextView.class);
    // ivShare, like ivBack, must be a TextView in the layout for the cast to succeed.
    clickView = Utils.findRequiredView(view, R.id.iv_share, "field 'ivShare' and method 'onShareViewClicked'");
    target.ivShare = Utils.castView(clickView, R.id.iv_share, "field 'ivShare'", TextView.class);
    view2131297106 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareViewClicked();
      }
    });
    target.classFansLayout = Utils.findRequiredViewAsType(view, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
    target.llNote = Utils.findRequiredViewAsType(view, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    clickView = Utils.findRequiredView(view, R.id.cl_raper, "field 'clRaper' and method 'onClViewClicked'");
    target.clRaper = Utils.castView(clickView, R.id.cl_raper, "field 'clRaper'", ConstraintLayout.class);
    view2131296527 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClViewClicked();
      }
    });
    // viewMarge uses the untyped lookup, so any View subclass is accepted for view_marge.
    target.viewMarge = Utils.findRequiredView(view, R.id.view_marge, "field 'viewMarge'");
    target.llCourseLearn = Utils.findRequiredViewAsType(view, R.id.ll_course_learn, "field 'llCourseLearn'", LinearLayout.class);
    clickView = Utils.findRequiredView(view, R.id.ll_wallet, "field 'llWallet' and method 'onLlWalletViewClicked'");
    target.llWallet = Utils.castView(clickView, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    view2131297327 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlWalletViewClicked();
      }
    });
    target.ivWallet = Utils.findRequiredViewAsType(view, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    target.flFloat = Utils.findRequiredViewAsType(view, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
    target.tvWeekTheme = Utils.findRequiredViewAsType(view, R.id.tv_week_theme, "field 'tvWeekTheme'", TextView.class);
    target.scollview = Utils.findRequiredViewAsType(view, R.id.scollview, "field 'scollview'", NestedScrollView.class);
    target.ivWeek = Utils.findRequiredViewAsType(view, R.id.iv_week, "field 'ivWeek'", ImageView.class);
    target.clHead = Utils.findRequiredViewAsType(view, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    target.clClockin = Utils.findRequiredViewAsType(view, R.id.cl_clockin, "field 'clClockin'", LinearLayout.class);
    target.tvThmeTitle = Utils.findRequiredViewAsType(view, R.id.tv_thme_title, "field 'tvThmeTitle'", TextView.class);
    // tvNotesSearch also uses onViewClicked(View), sharing that handler with the calendar arrows.
    clickView = Utils.findRequiredView(view, R.id.tv_notes_search, "field 'tvNotesSearch' and method 'onViewClicked'");
    target.tvNotesSearch = Utils.castView(clickView, R.id.tv_notes_search, "field 'tvNotesSearch'", TextView.class);
    view2131298433 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup. If any earlier required lookup threw, the constructor ends early and leaves the
    // target partly bound, with some listeners already attached.
    target.tvClockinOverdueDate = Utils.findRequiredViewAsType(view, R.id.tv_clockin_overdue_date, "field 'tvClockinOverdueDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments any use of the target's view fields sees null, so the target's code
    // must not touch them once unbind has run.
    target.rvRoaseClockin = null;
    target.ivRoseWallet = null;
    target.rvWeek = null;
    target.rvCalendarPickUp = null;
    target.rvCalendarExpand = null;
    target.tvRoaseContinuitySign = null;
    target.tvExpandCalendar = null;
    target.tvCalendarLast = null;
    target.tvCalendarNext = null;
    target.tvCalendarDate = null;
    target.tvClockin = null;
    target.ivBack = null;
    target.tvRosePlanTime = null;
    target.tvRoasePlanMoneyNum = null;
    target.tvRoasePlanLastWeekFinish = null;
    target.tvRoaseTodayCouresWeek = null;
    target.tvRoaseTodayCouresDate = null;
    target.tvCourseKpName = null;
    target.tvPushClockinNum = null;
    target.clToCourse = null;
    target.tvRosePlanListHot = null;
    target.tvRosePlanListTime = null;
    target.rfRoaseClockin = null;
    target.tvRoasePlanAdvDes = null;
    target.tvRoasePlanWallet = null;
    target.tvCloseRaper = null;
    target.tvRoaseRank = null;
    target.tvRepairNum = null;
    target.scCountTimer = null;
    target.webviewLearnTheme = null;
    target.webviewLearnImport = null;
    target.webviewLearnContent = null;
    target.scGrapMoneyCountTimer = null;
    target.tvDay = null;
    target.tvTenTime = null;
    target.tvActivityTime = null;
    target.rvClockinUserAvatar = null;
    target.tvStuta = null;
    target.ivShare = null;
    target.classFansLayout = null;
    target.llNote = null;
    target.clRaper = null;
    target.viewMarge = null;
    target.llCourseLearn = null;
    target.llWallet = null;
    target.ivWallet = null;
    target.flFloat = null;
    target.tvWeekTheme = null;
    target.scollview = null;
    target.ivWeek = null;
    target.clHead = null;
    target.clClockin = null;
    target.tvThmeTitle = null;
    target.tvNotesSearch = null;
    target.tvClockinOverdueDate = null;

    // Each listener is removed before its stored view is dropped, because the listener holds
    // target and the view would otherwise keep the activity reachable. These lines expect a
    // completed constructor, since a stored view left null would throw here.
    view2131298184.setOnClickListener(null);
    view2131298184 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
    view2131298090.setOnClickListener(null);
    view2131298090 = null;
    view2131298121.setOnClickListener(null);
    view2131298121 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131298490.setOnClickListener(null);
    view2131298490 = null;
    view2131298491.setOnClickListener(null);
    view2131298491 = null;
    view2131298482.setOnClickListener(null);
    view2131298482 = null;
    view2131298486.setOnClickListener(null);
    view2131298486 = null;
    view2131298487.setOnClickListener(null);
    view2131298487 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131298433.setOnClickListener(null);
    view2131298433 = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
