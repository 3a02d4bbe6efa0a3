/*
 * Wires the views of an HlSignSignActivity layout into the activity's fields and routes their
 * clicks to the activity's handler methods, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by id under a given root view and casts it to the field's
 * declared type. For each clickable view it also attaches a debouncing listener that calls back
 * into the target, and keeps the raw view in a private field. unbind() reverses this: it nulls
 * every target field the constructor set, detaches each listener it attached and drops the target,
 * so it can run only once per binding.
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
 * Typed on a subtype of HlSignSignActivity so a subclass of the activity can reuse these bindings.
 * The instance holds its target from construction until unbind() clears it.
 */
public class HlSignSignActivity_ViewBinding<T extends HlSignSignActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here as its marker that bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Raw references to each view that got a click listener, one field per listener and fourteen
     * in all. They are kept only so unbind() can detach those listeners.
     */
    private View view2131298146;
    private View view2131298061;
    private View view2131298062;
    private View view2131298086;
    private View view2131296910;
    private View view2131296527;
    private View view2131298439;
    private View view2131298440;
    private View view2131298431;
    private View view2131298435;
    private View view2131298436;
    private View view2131297094;
    private View view2131296524;
    private View view2131297310;

    /**
     * Must run on the UI thread since it reads views and sets listeners on them; every id below is
     * looked up under source.
     */
    @UiThread
    public HlSignSignActivity_ViewBinding(final T target, View source) {
        // Stored first so unbind() can later reach the same target whose fields are filled here.
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
        // absent under source or the found view is not of the given class. Assignments run in
        // order, so a failure partway leaves earlier fields set and their listeners attached.
        target.rvRoaseClockin = Utils.findRequiredViewAsType(source, R.id.rv_roase_clockin, "field 'rvRoaseClockin'", RecyclerView.class);
        target.ivRoseWallet = Utils.findRequiredViewAsType(source, R.id.iv_rose_wallet, "field 'ivRoseWallet'", ImageView.class);
        target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
        target.rvCalendarPickUp = Utils.findRequiredViewAsType(source, R.id.rv_calendar_pick_up, "field 'rvCalendarPickUp'", RecyclerView.class);
        target.rvCalendarExpand = Utils.findRequiredViewAsType(source, R.id.rv_calendar_expand, "field 'rvCalendarExpand'", RecyclerView.class);
        target.tvRoaseContinuitySign = Utils.findRequiredViewAsType(source, R.id.tv_roase_continuity_sign, "field 'tvRoaseContinuitySign'", TextView.class);
        // Clickable views take two steps. The untyped lookup yields the View that gets the
        // listener and is saved for unbind(), then castView checks and narrows it for the field.
        // The local view is reused for every clickable view below.
        View view = Utils.findRequiredView(source, R.id.tv_expand_calendar, "field 'tvExpandCalendar' and method 'onViewClicked'");
        target.tvExpandCalendar = Utils.castView(view, R.id.tv_expand_calendar, "field 'tvExpandCalendar'", TextView.class);
        // The saved reference is kept apart from the target's field, so unbind() clears the
        // listener on the exact View it was set on even if the activity reassigns
        // tvExpandCalendar.
        view2131298146 = view;
        // ButterKnife's debouncing listener drops a click that arrives before clicks are
        // re-enabled after the previous one. That guard is shared by all such listeners, so a
        // quick double tap runs a handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked, unlike the two calendar arrows below, which
                // pass the clicked view.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calendar_last, "field 'tvCalendarLast' and method 'onViewClicked'");
        target.tvCalendarLast = Utils.castView(view, R.id.tv_calendar_last, "field 'tvCalendarLast'", TextView.class);
        view2131298061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The previous and next arrows share onViewClicked(View). The view passed in is
                // the only thing telling the two apart, so both listeners forward v rather than a
                // fixed value.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calendar_next, "field 'tvCalendarNext' and method 'onViewClicked'");
        target.tvCalendarNext = Utils.castView(view, R.id.tv_calendar_next, "field 'tvCalendarNext'", TextView.class);
        view2131298062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCalendarDate = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tvCalendarDate'", TextView.class);
        // Clock-in, back, course entry, share and the two container layouts further down each get
        // a handler of their own that takes no view, since in this binding each of those handlers
        // serves a single view.
        view = Utils.findRequiredView(source, R.id.tv_clockin, "field 'tvClockin' and method 'onClockInViewClicked'");
        target.tvClockin = Utils.castView(view, R.id.tv_clockin, "field 'tvClockin'", TextView.class);
        view2131298086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClockInViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onFinishViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
        view2131296910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFinishViewClicked();
            }
        });

        // Display-only views get a single typed lookup and no saved raw reference, because
        // unbind() has no listener to detach from them.
        target.tvRosePlanTime = Utils.findRequiredViewAsType(source, R.id.tv_rose_plan_time, "field 'tvRosePlanTime'", TextView.class);
        target.tvRoasePlanMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_roase_plan_money_num, "field 'tvRoasePlanMoneyNum'", TextView.class);
        target.tvRoasePlanLastWeekFinish = Utils.findRequiredViewAsType(source, R.id.tv_roase_plan_last_week_finish, "field 'tvRoasePlanLastWeekFinish'", TextView.class);
        target.tvRoaseTodayCouresWeek = Utils.findRequiredViewAsType(source, R.id.tv_roase_today_coures_week, "field 'tvRoaseTodayCouresWeek'", TextView.class);
        target.tvRoaseTodayCouresDate = Utils.findRequiredViewAsType(source, R.id.tv_roase_today_coures_date, "field 'tvRoaseTodayCouresDate'", TextView.class);
        target.tvCourseKpName = Utils.findRequiredViewAsType(source, R.id.tv_course_kp_name, "field 'tvCourseKpName'", TextView.class);
        target.tvPushClockinNum = Utils.findRequiredViewAsType(source, R.id.tv_push_clockin_num, "field 'tvPushClockinNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_to_course, "field 'clToCourse' and method 'onToCourseViewClicked'");
        target.clToCourse = Utils.castView(view, R.id.cl_to_course, "field 'clToCourse'", ConstraintLayout.class);
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToCourseViewClicked();
            }
        });
        // The hot and time list views share onListTypeViewClicked(View), and v is how that handler
        // sees which of the two fired.
        view = Utils.findRequiredView(source, R.id.tv_rose_plan_list_hot, "field 'tvRosePlanListHot' and method 'onListTypeViewClicked'");
        target.tvRosePlanListHot = Utils.castView(view, R.id.tv_rose_plan_list_hot, "field 'tvRosePlanListHot'", TextView.class);
        view2131298439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListTypeViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rose_plan_list_time, "field 'tvRosePlanListTime' and method 'onListTypeViewClicked'");
        target.tvRosePlanListTime = Utils.castView(view, R.id.tv_rose_plan_list_time, "field 'tvRosePlanListTime'", TextView.class);
        view2131298440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListTypeViewClicked(v);
            }
        });
        target.rfRoaseClockin = Utils.findRequiredViewAsType(source, R.id.rf_roase_clockin, "field 'rfRoaseClockin'", SmartRefreshLayout.class);
        // This text, the wallet text and the rank text all forward to onWalletViewClicked(View),
        // so the view passed is the only thing that distinguishes the three clicks.
        view = Utils.findRequiredView(source, R.id.tv_roase_plan_adv_des, "field 'tvRoasePlanAdvDes' and method 'onWalletViewClicked'");
        target.tvRoasePlanAdvDes = Utils.castView(view, R.id.tv_roase_plan_adv_des, "field 'tvRoasePlanAdvDes'", TextView.class);
        view2131298431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWalletViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_roase_plan_wallet, "field 'tvRoasePlanWallet' and method 'onWalletViewClicked'");
        target.tvRoasePlanWallet = Utils.castView(view, R.id.tv_roase_plan_wallet, "field 'tvRoasePlanWallet'", TextView.class);
        view2131298435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWalletViewClicked(v);
            }
        });
        // Bound for display only; no listener is attached to it in this binding, while clRaper
        // below is the clickable one.
        target.tvCloseRaper = Utils.findRequiredViewAsType(source, R.id.tv_close_raper, "field 'tvCloseRaper'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_roase_rank, "field 'tvRoaseRank' and method 'onWalletViewClicked'");
        target.tvRoaseRank = Utils.castView(view, R.id.tv_roase_rank, "field 'tvRoaseRank'", TextView.class);
        view2131298436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWalletViewClicked(v);
            }
        });
        target.tvRepairNum = Utils.findRequiredViewAsType(source, R.id.tv_repair_num, "field 'tvRepairNum'", TextView.class);
        // Custom widgets, such as the countdown timers, the three web views and the float player,
        // are looked up the same way. The class given must match the view class in the layout, or
        // the cast check throws.
        target.scCountTimer = Utils.findRequiredViewAsType(source, R.id.sc_count_timer, "field 'scCountTimer'", SnapUpCountDownTimerView.class);
        target.webviewLearnTheme = Utils.findRequiredViewAsType(source, R.id.webview_learn_theme, "field 'webviewLearnTheme'", CustomNestedScrollWebView.class);
        target.webviewLearnImport = Utils.findRequiredViewAsType(source, R.id.webview_learn_import, "field 'webviewLearnImport'", CustomNestedScrollWebView.class);
        target.webviewLearnContent = Utils.findRequiredViewAsType(source, R.id.webview_learn_content, "field 'webviewLearnContent'", CustomNestedScrollWebView.class);
        target.scGrapMoneyCountTimer = Utils.findRequiredViewAsType(source, R.id.sc_grap_money_count_timer, "field 'scGrapMoneyCountTimer'", GrapCountDownTimerView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvDay'", TextView.class);
        target.tvTenTime = Utils.findRequiredViewAsType(source, R.id.tv_ten_time, "field 'tvTenTime'", TextView.class);
        target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
        target.rvClockinUserAvatar = Utils.findRequiredViewAsType(source, R.id.rv_clockin_user_avatar, "field 'rvClockinUserAvatar'", RecyclerView.class);
        target.tvStuta = Utils.findRequiredViewAsType(source, R.id.tv_stuta, "field 'tvStuta'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", TextView.class);
        view2131297094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareViewClicked();
            }
        });
        target.classFansLayout = Utils.findRequiredViewAsType(source, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
        target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
        // clRaper's click goes to onClViewClicked with no argument.
        view = Utils.findRequiredView(source, R.id.cl_raper, "field 'clRaper' and method 'onClViewClicked'");
        target.clRaper = Utils.castView(view, R.id.cl_raper, "field 'clRaper'", ConstraintLayout.class);
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClViewClicked();
            }
        });
        // Uses the untyped lookup with no class check, so the field takes whatever View carries
        // that id.
        target.viewMarge = Utils.findRequiredView(source, R.id.view_marge, "field 'viewMarge'");
        target.llCourseLearn = Utils.findRequiredViewAsType(source, R.id.ll_course_learn, "field 'llCourseLearn'", LinearLayout.class);
        // llWallet's click goes to onLlWalletViewClicked, a separate handler from the
        // onWalletViewClicked shared by the three wallet-related texts above.
        view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onLlWalletViewClicked'");
        target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
        view2131297310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlWalletViewClicked();
            }
        });
        target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
        target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
        target.tvWeekTheme = Utils.findRequiredViewAsType(source, R.id.tv_week_theme, "field 'tvWeekTheme'", TextView.class);
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
        target.ivWeek = Utils.findRequiredViewAsType(source, R.id.iv_week, "field 'ivWeek'", ImageView.class);
        target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
        target.clClockin = Utils.findRequiredViewAsType(source, R.id.cl_clockin, "field 'clClockin'", LinearLayout.class);
        // The last lookup. Once it returns, every field this binding sets is non-null and all
        // fourteen listeners are attached, which unbind() relies on.
        target.tvThmeTitle = Utils.findRequiredViewAsType(source, R.id.tv_thme_title, "field 'tvThmeTitle'", TextView.class);
    }

    /**
     * Marked CallSuper so a subclass binding that overrides unbind() still has these fields and
     * listeners cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the check and all the nulling below use one reference, leaving
        // this.target to be cleared last.
        T target = this.target;
        // A second call finds the target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view field releases the activity's references into the view tree. The order
        // matches the constructor's assignment order, field for field.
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
        // Each listener is an anonymous class that captures target, so removing it from its view
        // breaks the view-to-activity reference; the saved field is then nulled too. Each saved
        // view must be non-null here, which holds once the constructor has completed.
        view2131298146.setOnClickListener(null);
        view2131298146 = null;
        view2131298061.setOnClickListener(null);
        view2131298061 = null;
        view2131298062.setOnClickListener(null);
        view2131298062 = null;
        view2131298086.setOnClickListener(null);
        view2131298086 = null;
        view2131296910.setOnClickListener(null);
        view2131296910 = null;
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
        view2131298439.setOnClickListener(null);
        view2131298439 = null;
        view2131298440.setOnClickListener(null);
        view2131298440 = null;
        view2131298431.setOnClickListener(null);
        view2131298431 = null;
        view2131298435.setOnClickListener(null);
        view2131298435 = null;
        view2131298436.setOnClickListener(null);
        view2131298436 = null;
        view2131297094.setOnClickListener(null);
        view2131297094 = null;
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
        view2131297310.setOnClickListener(null);
        view2131297310 = null;

        // Cleared last, after every field is released, so any later unbind() call trips the check
        // above.
        this.target = null;
    }
}
