/*
 * Binds the views of an inflated layout to the fields of a HlSignActivity and sends their clicks
 * to its handler methods, then undoes both in unbind. The constructor finds each view by id under
 * the source view, casts it to the field's type and stores it on the target. For clickable views
 * it also keeps the view in a private field and installs a debouncing listener that calls the
 * matching target method. unbind reverses this and may run only once after construction: it nulls
 * every target field, detaches every stored listener and clears target, so a second call throws.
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
 * T is bounded by HlSignActivity so the same binding can serve a subclass, with every field and
 * handler reached through the declared type.
 */
public class HlSignActivity_ViewBinding<T extends HlSignActivity> implements Unbinder {
    /**
     * The constructor sets this, unbind reads it and then resets it to null, and null is the
     * marker that bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these fifteen fields holds one clickable view, paired with exactly one listener
     * installed in the constructor. They are kept apart from the target's fields so unbind can
     * still reach each view to remove its listener after the target's own references are nulled.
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
     * Must run on the main thread, as the annotation declares. Every id looked up here has to
     * exist under source and match the requested type, otherwise the library's lookup or cast
     * throws, using the quoted field description in its message. So a layout lacking any of these
     * views fails at bind time rather than later.
     */
    @UiThread
    public HlSignActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A scratch reference reused for each clickable lookup, so the uncast view can be stored
        // and given a listener before moving on.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step. It is used for views
        // that only need a field, not a click handler.
        target.rvRoaseClockin = Utils.findRequiredViewAsType(source, R.id.rv_roase_clockin, "field 'rvRoaseClockin'", RecyclerView.class);
        target.ivRoseWallet = Utils.findRequiredViewAsType(source, R.id.iv_rose_wallet, "field 'ivRoseWallet'", ImageView.class);
        target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
        target.rvCalendarPickUp = Utils.findRequiredViewAsType(source, R.id.rv_calendar_pick_up, "field 'rvCalendarPickUp'", RecyclerView.class);
        target.rvCalendarExpand = Utils.findRequiredViewAsType(source, R.id.rv_calendar_expand, "field 'rvCalendarExpand'", RecyclerView.class);
        target.tvRoaseContinuitySign = Utils.findRequiredViewAsType(source, R.id.tv_roase_continuity_sign, "field 'tvRoaseContinuitySign'", TextView.class);
        // Clickable views are looked up with findRequiredView and then cast with castView, because
        // the plain View is also needed for the private field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_expand_calendar, "field 'tvExpandCalendar' and method 'onViewClicked'");
        target.tvExpandCalendar = Utils.castView(view, R.id.tv_expand_calendar, "field 'tvExpandCalendar'", TextView.class);
        view2131298184 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap normally
        // reaches the handler once. doClick runs in place of onClick. The anonymous class captures
        // the final target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This view calls the no-argument onViewClicked overload, while the calendar
                // arrows and tvNotesSearch call onViewClicked(View). The two overloads are
                // distinct methods on the target.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calendar_last, "field 'tvCalendarLast' and method 'onViewClicked'");
        target.tvCalendarLast = Utils.castView(view, R.id.tv_calendar_last, "field 'tvCalendarLast'", TextView.class);
        view2131298089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets one handler tell tvCalendarLast, tvCalendarNext and tvNotesSearch
                // apart. All three share this overload, so a change to it affects all three.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calendar_next, "field 'tvCalendarNext' and method 'onViewClicked'");
        target.tvCalendarNext = Utils.castView(view, R.id.tv_calendar_next, "field 'tvCalendarNext'", TextView.class);
        view2131298090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCalendarDate = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tvCalendarDate'", TextView.class);
        // The clock-in button has its own no-argument handler, so it never shares the calendar's
        // view-dispatching logic.
        view = Utils.findRequiredView(source, R.id.tv_clockin, "field 'tvClockin' and method 'onClockInViewClicked'");
        target.tvClockin = Utils.castView(view, R.id.tv_clockin, "field 'tvClockin'", TextView.class);
        view2131298121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClockInViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onFinishViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
        view2131296920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        // Only the container's click is wired here. Taps on any child that does not consume the
        // touch fall through to this listener and reach onToCourseViewClicked.
        view = Utils.findRequiredView(source, R.id.cl_to_course, "field 'clToCourse' and method 'onToCourseViewClicked'");
        target.clToCourse = Utils.castView(view, R.id.cl_to_course, "field 'clToCourse'", ConstraintLayout.class);
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToCourseViewClicked();
            }
        });
        // The hot and time list buttons share onListTypeViewClicked(v), which must branch on the
        // passed view to know which list type was chosen.
        view = Utils.findRequiredView(source, R.id.tv_rose_plan_list_hot, "field 'tvRosePlanListHot' and method 'onListTypeViewClicked'");
        target.tvRosePlanListHot = Utils.castView(view, R.id.tv_rose_plan_list_hot, "field 'tvRosePlanListHot'", TextView.class);
        view2131298490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListTypeViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rose_plan_list_time, "field 'tvRosePlanListTime' and method 'onListTypeViewClicked'");
        target.tvRosePlanListTime = Utils.castView(view, R.id.tv_rose_plan_list_time, "field 'tvRosePlanListTime'", TextView.class);
        view2131298491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListTypeViewClicked(v);
            }
        });
        target.rfRoaseClockin = Utils.findRequiredViewAsType(source, R.id.rf_roase_clockin, "field 'rfRoaseClockin'", SmartRefreshLayout.class);
        // tvRoasePlanAdvDes, tvRoasePlanWallet and tvRoaseRank all route to
        // onWalletViewClicked(v). llWallet further down uses the separate no-argument
        // onLlWalletViewClicked, so the two wallet paths are independent.
        view = Utils.findRequiredView(source, R.id.tv_roase_plan_adv_des, "field 'tvRoasePlanAdvDes' and method 'onWalletViewClicked'");
        target.tvRoasePlanAdvDes = Utils.castView(view, R.id.tv_roase_plan_adv_des, "field 'tvRoasePlanAdvDes'", TextView.class);
        view2131298482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWalletViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_roase_plan_wallet, "field 'tvRoasePlanWallet' and method 'onWalletViewClicked'");
        target.tvRoasePlanWallet = Utils.castView(view, R.id.tv_roase_plan_wallet, "field 'tvRoasePlanWallet'", TextView.class);
        view2131298486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWalletViewClicked(v);
            }
        });
        // tvCloseRaper is bound only as an ImageView with no listener of its own. The click for
        // that area is attached to the clRaper container below.
        target.tvCloseRaper = Utils.findRequiredViewAsType(source, R.id.tv_close_raper, "field 'tvCloseRaper'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_roase_rank, "field 'tvRoaseRank' and method 'onWalletViewClicked'");
        target.tvRoaseRank = Utils.castView(view, R.id.tv_roase_rank, "field 'tvRoaseRank'", TextView.class);
        view2131298487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWalletViewClicked(v);
            }
        });
        target.tvRepairNum = Utils.findRequiredViewAsType(source, R.id.tv_repair_num, "field 'tvRepairNum'", TextView.class);
        target.scCountTimer = Utils.findRequiredViewAsType(source, R.id.sc_count_timer, "field 'scCountTimer'", SnapUpCountDownTimerView.class);
        target.webviewLearnTheme = Utils.findRequiredViewAsType(source, R.id.webview_learn_theme, "field 'webviewLearnTheme'", CustomNestedScrollWebView.class);
        target.webviewLearnImport = Utils.findRequiredViewAsType(source, R.id.webview_learn_import, "field 'webviewLearnImport'", CustomNestedScrollWebView.class);
        target.webviewLearnContent = Utils.findRequiredViewAsType(source, R.id.webview_learn_content, "field 'webviewLearnContent'", CustomNestedScrollWebView.class);
        target.scGrapMoneyCountTimer = Utils.findRequiredViewAsType(source, R.id.sc_grap_money_count_timer, "field 'scGrapMoneyCountTimer'", GrapCountDownTimerView.class);
        // The field tvDay is filled from the view with id tv_user, so the field name and id
        // differ. Layout edits must keep tv_user present as a TextView.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvDay'", TextView.class);
        target.tvTenTime = Utils.findRequiredViewAsType(source, R.id.tv_ten_time, "field 'tvTenTime'", TextView.class);
        target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
        target.rvClockinUserAvatar = Utils.findRequiredViewAsType(source, R.id.rv_clockin_user_avatar, "field 'rvClockinUserAvatar'", RecyclerView.class);
        target.tvStuta = Utils.findRequiredViewAsType(source, R.id.tv_stuta, "field 'tvStuta'", TextView.class);
        // ivShare's click is forwarded with no argument, so onShareViewClicked receives no view
        // and cannot tell its caller apart.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", TextView.class);
        view2131297106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareViewClicked();
            }
        });
        target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
        target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
        // The clRaper container carries the click and calls onClViewClicked with no argument.
        view = Utils.findRequiredView(source, R.id.cl_raper, "field 'clRaper' and method 'onClViewClicked'");
        target.clRaper = Utils.castView(view, R.id.cl_raper, "field 'clRaper'", ConstraintLayout.class);
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClViewClicked();
            }
        });
        // viewMarge is a plain View field, so no cast is needed and findRequiredView is used
        // directly.
        target.viewMarge = Utils.findRequiredView(source, R.id.view_marge, "field 'viewMarge'");
        target.llCourseLearn = Utils.findRequiredViewAsType(source, R.id.ll_course_learn, "field 'llCourseLearn'", LinearLayout.class);
        // Although it shares the wallet theme, llWallet calls its own no-argument handler rather
        // than onWalletViewClicked(v).
        view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onLlWalletViewClicked'");
        target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
        view2131297327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlWalletViewClicked();
            }
        });
        target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
        target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
        target.tvWeekTheme = Utils.findRequiredViewAsType(source, R.id.tv_week_theme, "field 'tvWeekTheme'", TextView.class);
        // The scroll container is bound like any other field. It gets no listener here, so
        // anything reacting to scrolling has to be attached by the activity itself.
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
        target.ivWeek = Utils.findRequiredViewAsType(source, R.id.iv_week, "field 'ivWeek'", ImageView.class);
        target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
        target.clClockin = Utils.findRequiredViewAsType(source, R.id.cl_clockin, "field 'clClockin'", LinearLayout.class);
        target.tvThmeTitle = Utils.findRequiredViewAsType(source, R.id.tv_thme_title, "field 'tvThmeTitle'", TextView.class);
        // tvNotesSearch is the last binding and reuses onViewClicked(v), the same overload as the
        // calendar arrows, so that handler must recognise this view too.
        view = Utils.findRequiredView(source, R.id.tv_notes_search, "field 'tvNotesSearch' and method 'onViewClicked'");
        target.tvNotesSearch = Utils.castView(view, R.id.tv_notes_search, "field 'tvNotesSearch'", TextView.class);
        view2131298433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local keeps the checks and writes below on one reference, and
        // this.target can then be cleared at the end.
        T target = this.target;
        // A second call finds target already null and fails here, before touching any view field,
        // since those were nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the views be collected with the layout even while the
        // activity object lives on. Code that reads these fields after unbind will see null.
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

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // holds the target and would otherwise keep the activity reachable from the view. These
        // fields are non-null here, since the constructor set all fifteen and only this method
        // clears them.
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

        // Clearing target comes last, after all other cleanup has completed, and it is what arms
        // the guard for any later call.
        this.target = null;
    }
}
