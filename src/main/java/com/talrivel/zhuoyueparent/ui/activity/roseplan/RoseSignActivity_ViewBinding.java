/*
 * Looks up the views of a RoseSignActivity layout, stores them in that activity's fields, and
 * routes clicks on fifteen of them to the activity's handler methods through Butter Knife helpers.
 * Several views share one handler. tvCalendarLast, tvCalendarNext, tvClockin and tvNotesSearch
 * call onViewClicked(View), the two list tabs call onListTypeViewClicked, and three text views
 * call onWalletViewClicked. Those handlers must tell views apart by the View they receive. The
 * constructor does all the binding at once, and unbind reverses it: it nulls every field, detaches
 * each listener and then drops the target.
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

/**
 * Holds the activity only between construction and unbind; implementing Unbinder lets the activity
 * release all its bound views through that one call.
 */
public class RoseSignActivity_ViewBinding<T extends RoseSignActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run; unbind uses this as its already-cleared check.
   */
  protected T target;

  /**
   * Each of these fifteen fields holds one view that received a click listener, so unbind can
   * detach it later; views bound without a listener are not kept here.
   */
  private View view2131298184;

  private View view2131298089;

  private View view2131298090;

  private View view2131298124;

  private View view2131296920;

  private View view2131296530;

  private View view2131298490;

  private View view2131298491;

  private View view2131298482;

  private View view2131298486;

  private View view2131298487;

  private View view2131297306;

  private View view2131296528;

  private View view2131297327;

  private View view2131298433;

  /**
   * Must be called on the UI thread with the activity and a root view that contains every id
   * below. A missing id or a view of the wrong class makes the lookup throw at once, and fields
   * assigned before that point stay set.
   */
  @UiThread
  public RoseSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain lookups cast the found view to the field's declared type; the description string is
    // used only in the error message when a lookup fails.
    target.rvRoaseClockin = Utils.findRequiredViewAsType(source, R.id.rv_roase_clockin, "field 'rvRoaseClockin'", RecyclerView.class);
    target.ivRoseWallet = Utils.findRequiredViewAsType(source, R.id.iv_rose_wallet, "field 'ivRoseWallet'", ImageView.class);
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.rvCalendarPickUp = Utils.findRequiredViewAsType(source, R.id.rv_calendar_pick_up, "field 'rvCalendarPickUp'", RecyclerView.class);
    target.rvCalendarExpand = Utils.findRequiredViewAsType(source, R.id.rv_calendar_expand, "field 'rvCalendarExpand'", RecyclerView.class);
    target.tvRoasePlanSignNum = Utils.findRequiredViewAsType(source, R.id.tv_roase_plan_sign_num, "field 'tvRoasePlanSignNum'", TextView.class);
    target.tvRoaseContinuitySign = Utils.findRequiredViewAsType(source, R.id.tv_roase_continuity_sign, "field 'tvRoaseContinuitySign'", TextView.class);
    // Unlike the other onViewClicked bindings, this one calls the no-argument overload, so that
    // handler does not receive the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_expand_calendar, "field 'tvExpandCalendar' and method 'onViewClicked'");
    target.tvExpandCalendar = Utils.castView(view, R.id.tv_expand_calendar, "field 'tvExpandCalendar'", TextView.class);
    view2131298184 = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Previous and next both call onViewClicked(View) with the clicked view, and that view is how
    // the handler tells the two directions apart.
    view = Utils.findRequiredView(source, R.id.tv_calendar_last, "field 'tvCalendarLast' and method 'onViewClicked'");
    target.tvCalendarLast = Utils.castView(view, R.id.tv_calendar_last, "field 'tvCalendarLast'", TextView.class);
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calendar_next, "field 'tvCalendarNext' and method 'onViewClicked'");
    target.tvCalendarNext = Utils.castView(view, R.id.tv_calendar_next, "field 'tvCalendarNext'", TextView.class);
    view2131298090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCalendarDate = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tvCalendarDate'", TextView.class);
    // The id and the field name differ here; if the lookup fails, the description string reports
    // the field name tvClockin.
    view = Utils.findRequiredView(source, R.id.tv_clockin_rose, "field 'tvClockin' and method 'onViewClicked'");
    target.tvClockin = Utils.castView(view, R.id.tv_clockin_rose, "field 'tvClockin'", TextView.class);
    view2131298124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has its own handler, onFinishViewClicked, which takes no argument.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onFinishViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishViewClicked();
      }
    });
    target.tvRosePlanTime = Utils.findRequiredViewAsType(source, R.id.tv_rose_plan_time, "field 'tvRosePlanTime'", TextView.class);
    target.tvRoasePlanMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_roase_plan_money_num, "field 'tvRoasePlanMoneyNum'", TextView.class);
    target.tvRoasePlanLastWeekFinish = Utils.findRequiredViewAsType(source, R.id.tv_roase_plan_last_week_finish, "field 'tvRoasePlanLastWeekFinish'", TextView.class);
    target.tvRoaseTodayCouresWeek = Utils.findRequiredViewAsType(source, R.id.tv_roase_today_coures_week, "field 'tvRoaseTodayCouresWeek'", TextView.class);
    target.tvRoaseTodayCouresDate = Utils.findRequiredViewAsType(source, R.id.tv_roase_today_coures_date, "field 'tvRoaseTodayCouresDate'", TextView.class);
    target.tvCourseKpName = Utils.findRequiredViewAsType(source, R.id.tv_course_kp_name, "field 'tvCourseKpName'", TextView.class);
    target.tvPushClockinNum = Utils.findRequiredViewAsType(source, R.id.tv_push_clockin_num, "field 'tvPushClockinNum'", TextView.class);
    // A whole ConstraintLayout is the click target here, so a tap anywhere inside it calls
    // onToCourseViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_to_course, "field 'clToCourse' and method 'onToCourseViewClicked'");
    target.clToCourse = Utils.castView(view, R.id.cl_to_course, "field 'clToCourse'", ConstraintLayout.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToCourseViewClicked();
      }
    });
    // The hot and time list tabs share onListTypeViewClicked, which receives the tapped tab to
    // decide which one was picked.
    view = Utils.findRequiredView(source, R.id.tv_rose_plan_list_hot, "field 'tvRosePlanListHot' and method 'onListTypeViewClicked'");
    target.tvRosePlanListHot = Utils.castView(view, R.id.tv_rose_plan_list_hot, "field 'tvRosePlanListHot'", TextView.class);
    view2131298490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListTypeViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rose_plan_list_time, "field 'tvRosePlanListTime' and method 'onListTypeViewClicked'");
    target.tvRosePlanListTime = Utils.castView(view, R.id.tv_rose_plan_list_time, "field 'tvRosePlanListTime'", TextView.class);
    view2131298491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListTypeViewClicked(p0);
      }
    });
    // This refresh layout comes from the SmartRefreshLayout library and is only stored here, with
    // no listener attached.
    target.rfRoaseClockin = Utils.findRequiredViewAsType(source, R.id.rf_roase_clockin, "field 'rfRoaseClockin'", SmartRefreshLayout.class);
    // tvRoasePlanAdvDes, tvRoasePlanWallet and tvRoaseRank all route to onWalletViewClicked, with
    // the tapped view as the argument.
    view = Utils.findRequiredView(source, R.id.tv_roase_plan_adv_des, "field 'tvRoasePlanAdvDes' and method 'onWalletViewClicked'");
    target.tvRoasePlanAdvDes = Utils.castView(view, R.id.tv_roase_plan_adv_des, "field 'tvRoasePlanAdvDes'", TextView.class);
    view2131298482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roase_plan_wallet, "field 'tvRoasePlanWallet' and method 'onWalletViewClicked'");
    target.tvRoasePlanWallet = Utils.castView(view, R.id.tv_roase_plan_wallet, "field 'tvRoasePlanWallet'", TextView.class);
    view2131298486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletViewClicked(p0);
      }
    });
    // Despite its tv prefix, this field is cast to ImageView, so the layout must hold an ImageView
    // or a subclass of it under this id.
    target.tvCloseRaper = Utils.findRequiredViewAsType(source, R.id.tv_close_raper, "field 'tvCloseRaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_roase_rank, "field 'tvRoaseRank' and method 'onWalletViewClicked'");
    target.tvRoaseRank = Utils.castView(view, R.id.tv_roase_rank, "field 'tvRoaseRank'", TextView.class);
    view2131298487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletViewClicked(p0);
      }
    });
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.rvClockinUserAvatar = Utils.findRequiredViewAsType(source, R.id.rv_clockin_user_avatar, "field 'rvClockinUserAvatar'", RecyclerView.class);
    target.tvRepairNum = Utils.findRequiredViewAsType(source, R.id.tv_repair_num, "field 'tvRepairNum'", TextView.class);
    target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
    // The share row is a LinearLayout whose click calls onShareViewClicked without passing the
    // view.
    view = Utils.findRequiredView(source, R.id.ll_share_course, "field 'llShareCourse' and method 'onShareViewClicked'");
    target.llShareCourse = Utils.castView(view, R.id.ll_share_course, "field 'llShareCourse'", LinearLayout.class);
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClicked();
      }
    });
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies this lookup.
    target.viewTodayCourse = Utils.findRequiredView(source, R.id.view_today_course, "field 'viewTodayCourse'");
    view = Utils.findRequiredView(source, R.id.cl_take_money, "field 'clTakeMoney' and method 'onTakeMoneyViewClicked'");
    target.clTakeMoney = Utils.castView(view, R.id.cl_take_money, "field 'clTakeMoney'", ConstraintLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeMoneyViewClicked();
      }
    });
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    // llWallet calls onLlWalletViewClicked, a separate handler from the onWalletViewClicked shared
    // by the three text views above.
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onLlWalletViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWalletViewClicked();
      }
    });
    // FloatPlayerView is a project view class; the cast fails if the layout uses another type
    // under this id.
    target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
    target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    target.clClockin = Utils.findRequiredViewAsType(source, R.id.cl_clockin, "field 'clClockin'", ConstraintLayout.class);
    // The notes search text joins tvCalendarLast, tvCalendarNext and tvClockin on
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.tv_notes_search, "field 'tvNotesSearch' and method 'onViewClicked'");
    target.tvNotesSearch = Utils.castView(view, R.id.tv_notes_search, "field 'tvNotesSearch'", TextView.class);
    view2131298433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeekTheme = Utils.findRequiredViewAsType(source, R.id.tv_week_theme, "field 'tvWeekTheme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException before any field is
    // touched, so it never reaches the already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each of the 45 fields stops the activity from holding views after it is unbound;
    // code that reads them afterward gets null.
    target.rvRoaseClockin = null;
    target.ivRoseWallet = null;
    target.rvWeek = null;
    target.rvCalendarPickUp = null;
    target.rvCalendarExpand = null;
    target.tvRoasePlanSignNum = null;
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
    target.tvActivityTime = null;
    target.rvClockinUserAvatar = null;
    target.tvRepairNum = null;
    target.classFansLayout = null;
    target.llShareCourse = null;
    target.llNote = null;
    target.viewTodayCourse = null;
    target.clTakeMoney = null;
    target.ivWallet = null;
    target.llWallet = null;
    target.flFloat = null;
    target.tvPlanTitle = null;
    target.scollview = null;
    target.clHead = null;
    target.clClockin = null;
    target.tvNotesSearch = null;
    target.tvWeekTheme = null;

    // Each listener is an anonymous class that captured the final target, so clearing it breaks
    // the link from the view back to the activity; nulling the field then lets this binding drop
    // the view too.
    view2131298184.setOnClickListener(null);
    view2131298184 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
    view2131298090.setOnClickListener(null);
    view2131298090 = null;
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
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
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131298433.setOnClickListener(null);
    view2131298433 = null;

    // Because target is cleared last, a repeated unbind call fails the guard above.
    this.target = null;
  }
}
