/*
 * Runs the daily clock-in screen of a weekly activity. It shows a week strip and a month calendar
 * for picking a day, that day's course in three web views, a paged list of clock-in notes, the
 * weekly reward pool with countdowns to when grabbing opens and closes, and a floating mini-player
 * bound to PlayerService. getHeadData is the hub: it loads the week's configuration, then chains
 * getClockinCourse, builds the calendars on first load through initCalendar and getCalendar, and
 * starts the countdown timers. The chosen day lives in date, while mToday stays on today, or on
 * this week's Friday at weekends. clockInClick turns isToday, isClockIn and courseData into the
 * clock-in button's state, and EventBus events from other screens trigger reloads.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.Event.roseplay.ActivityStartCountDownRefresh;
import com.talrivel.zhuoyueparent.Event.roseplay.CommentRefreshEvent;
import com.talrivel.zhuoyueparent.Event.roseplay.GrapStopEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.RoseClockinAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.ClockInAvatarAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.HlCalendarAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.RosePlanWeekShowAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.CandendarBean;
import com.talrivel.zhuoyueparent.bean.ClockInStutaBean;
import com.talrivel.zhuoyueparent.bean.ClockinWeekNumBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.bean.NoteDetailsBean;
import com.talrivel.zhuoyueparent.bean.RoaseClockinBean;
import com.talrivel.zhuoyueparent.bean.RosePlanClockinCourseBean;
import com.talrivel.zhuoyueparent.bean.RosePlanHeadBean;
import com.talrivel.zhuoyueparent.bean.RosePlayPraiseBean;
import com.talrivel.zhuoyueparent.bean.WeekMoneyBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.mvp.activity.SearchClockinNotesActivity;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPushCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AnimationUtil;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormat;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.TipDialogUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.WeekFormatUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.widget.CustomNestedScrollWebView;
import com.talrivel.zhuoyueparent.widget.GrapCountDownTimerView;
import com.talrivel.zhuoyueparent.widget.SnapUpCountDownTimerView;
import com.zyyoona7.popup.EasyPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HlSignActivity extends BaseActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, each from the matching id
     * in R.layout.activity_hl_sign.
     */
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.iv_rose_wallet)
    ImageView ivRoseWallet;
    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.tv_expand_calendar)
    TextView tvExpandCalendar;
    @BindView(R.id.tv_calendar_date)
    TextView tvCalendarDate;
    @BindView(R.id.rv_calendar_pick_up)
    RecyclerView rvCalendarPickUp;
    @BindView(R.id.view_marge)
    View viewMarge;
    @BindView(R.id.tv_calendar_last)
    TextView tvCalendarLast;
    @BindView(R.id.tv_calendar_next)
    TextView tvCalendarNext;
    @BindView(R.id.rv_calendar_expand)
    RecyclerView rvCalendarExpand;
    @BindView(R.id.cl_clockin)
    LinearLayout clClockin;
    @BindView(R.id.iv_week)
    ImageView ivWeek;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.tv_push_clockin_num)
    TextView tvPushClockinNum;
    @BindView(R.id.tv_notes_search)
    TextView tvNotesSearch;
    @BindView(R.id.rf_roase_clockin)
    SmartRefreshLayout rfRoaseClockin;
    @BindView(R.id.fl_float)
    FloatPlayerView flFloat;
    @BindView(R.id.tv_clockin)
    TextView tvClockin;
    @BindView(R.id.cl_raper)
    ConstraintLayout clRaper;
    @BindView(R.id.cl_to_course)
    ConstraintLayout clToCourse;
    @BindView(R.id.ll_course_learn)
    LinearLayout llCourseLearn;
    @BindView(R.id.tv_course_kp_name)
    TextView tvCourseKpName;
    @BindView(R.id.tv_rose_plan_list_time)
    TextView tvRosePlanListTime;
    @BindView(R.id.tv_rose_plan_list_hot)
    TextView tvRosePlanListHot;
    @BindView(R.id.tv_thme_title)
    TextView tvThmeTitle;
    @BindView(R.id.webview_learn_content)
    CustomNestedScrollWebView webviewLearnContent;
    @BindView(R.id.webview_learn_theme)
    CustomNestedScrollWebView webviewLearnTheme;
    @BindView(R.id.webview_learn_import)
    CustomNestedScrollWebView webviewLearnImport;
    @BindView(R.id.rv_clockin_user_avatar)
    RecyclerView rvClockinUserAvatar;
    @BindView(R.id.iv_share)
    TextView ivShare;
    @BindView(R.id.rv_roase_clockin)
    RecyclerView rvRoaseClockin;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.tv_roase_plan_wallet)
    TextView tvRoasePlanWallet;
    @BindView(R.id.tv_roase_rank)
    TextView tvRoaseRank;
    @BindView(R.id.tv_roase_plan_adv_des)
    TextView tvRoasePlanAdvDes;
    @BindView(R.id.tv_repair_num)
    TextView tvRepairNum;
    @BindView(R.id.tv_roase_plan_last_week_finish)
    TextView tvRoasePlanLastWeekFinish;
    @BindView(R.id.tv_roase_plan_money_num)
    TextView tvRoasePlanMoneyNum;
    @BindView(R.id.tv_roase_today_coures_week)
    TextView tvRoaseTodayCouresWeek;
    @BindView(R.id.tv_roase_today_coures_date)
    TextView tvRoaseTodayCouresDate;
    @BindView(R.id.tv_rose_plan_time)
    TextView tvRosePlanTime;
    @BindView(R.id.tv_week_theme)
    TextView tvWeekTheme;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_roase_continuity_sign)
    TextView tvRoaseContinuitySign;
    /**
     * Bound to tv_user despite its name. It shows either the day grabbing starts or, while
     * grabbing runs, the label for the end countdown.
     */
    @BindView(R.id.tv_user)
    TextView tvDay;
    @BindView(R.id.tv_ten_time)
    TextView tvTenTime;
    /**
     * Counts down to the next grab start. It and scGrapMoneyCountTimer are toggled so that only
     * one of the two is visible at a time.
     */
    @BindView(R.id.sc_count_timer)
    SnapUpCountDownTimerView scCountTimer;
    @BindView(R.id.tv_close_raper)
    ImageView tvCloseRaper;
    @BindView(R.id.tv_stuta)
    TextView tvStuta;
    /**
     * Counts down to the end of the current grab window. It is shown only while grabbing is
     * running.
     */
    @BindView(R.id.sc_grap_money_count_timer)
    GrapCountDownTimerView scGrapMoneyCountTimer;

    /**
     * Last parsed course response. It is passed whole as an extra to PushNotesActivity and
     * HlPlayActivity.
     */
    private RosePlanClockinCourseBean bean;
    /**
     * Null when the selected day has no course. clockInClick, the share handler and
     * onToCourseViewClicked all branch on or read it.
     */
    private RosePlanClockinCourseBean.DataBean courseData;
    /**
     * One-based page of the notes list. Load more increments it before the request, and
     * restorePage steps it back if that request fails.
     */
    private int page = 1;
    /**
     * Sent unchanged to the notes request: "1" orders by time, "2" orders by popularity.
     */
    private String sort = "1";
    private RoseClockinAdapter mAdapter;
    /**
     * Backing list of mAdapter. BaseQuickAdapter keeps the list it is built with, so
     * mDatas.clear() and mAdapter.addData act on this same list.
     */
    private List<RoaseClockinBean.DataBean> mDatas = new ArrayList<>();
    private Gson mGson;
    /**
     * Reused for weekday checks. onClockInViewClicked reassigns it.
     */
    private Calendar cal;
    /**
     * Parses month ("yyyy-MM") in nextOrLast so it can be shifted by one month.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Day whose notes and course are shown, as a Dateutils.getDataToDay string. It starts equal to
     * mToday and changes on calendar taps and ClockInStutaEvent.
     */
    private String date;
    private HlCalendarAdapter mWeekAdapter;
    /**
     * Week-strip adapter, built on mCalendarWeekDatas. Clearing that list and calling addData both
     * change what this adapter shows.
     */
    private HlCalendarAdapter mMonthAdapter;
    /**
     * Month-grid adapter, built on mCalendarMonthDatas. getCalendar rebuilds it with clear()
     * followed by addData.
     */
    private List<CandendarBean.DataBean> mCalendarWeekDatas = new ArrayList<>();
    private List<CandendarBean.DataBean> mCalendarMonthDatas = new ArrayList<>();
    /**
     * Month currently loaded into the month grid, in the Dateutils.getMonth format. nextOrLast
     * shifts it and getCalendar fetches it.
     */
    private String month;
    private Drawable drawablePickUp;
    private Drawable drawableExpand;
    /**
     * True while the month grid is shown instead of the week strip. The last and next buttons read
     * it to decide whether to step a month or a week.
     */
    private boolean isExpand = false;
    private int todayIndex = -1;

    /**
     * startTime is the activity's first day as a day string, set in initCalendar; earlier days
     * cannot be picked. mActivityConfigId comes from the head data and is sent with course
     * requests. mToday is the anchor day used for reloads.
     */
    private String startTime, mActivityConfigId, mToday;
    /**
     * Moment the screen was created. Calendar taps on days after it are ignored.
     */
    private Date dateToday;
    /**
     * isClockIn and isToday are copied from the calendar entry of the selected day. clockInClick
     * and onClockInViewClicked branch on them.
     */
    private boolean isClockIn = false;
    private boolean isToday = true;
    /**
     * Cursor sent with each notes request: the id of the last loaded note, or Constant.DEFAULT_ID
     * for a first page.
     */
    private String lastId = Constant.DEFAULT_ID;
    /**
     * Set once playback is stopped from this screen. Afterwards the swipe handler no longer shows
     * or hides the float.
     */
    private boolean isFinish = false;
    /**
     * True from onServiceConnected until this screen unbinds. It guards every unbindService call.
     */
    private boolean isBind = false;
    /**
     * Weekly clock-in counts. It stays null until getWeekClockinNum succeeds, and the clock-in
     * button does nothing while it is null.
     */
    private ClockinWeekNumBean beanNum;
    /**
     * Filled asynchronously by getUserId_2 and put into the share links as both userId and
     * joinTraderId.
     */
    private String mUserId;
    private List<String> mWeekShows = new ArrayList<>();
    private RosePlanHeadBean.DataBean headData;
    /**
     * Background timer that polls the remaining pool through getSurplusMoney. It is cancelled and
     * cleared in onDestroy.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Id of the week's head configuration. It is sent as weeklyConfigId when polling the remaining
     * pool.
     */
    private String mConfigId;
    /**
     * Code written by clockInClick and passed to HlPlayActivity. Its values are 0 (can clock in
     * today), 1 (cannot make up, or weekend), 2 (past day already clocked in), 4 (weekday today
     * already clocked in) and 5 (no course on a weekday today).
     */
    private int clockInStuta = 0;
    public PlayerService playerService;
    /**
     * Generation of the floating player progress loop. A loop runs only while its generation is
     * current, so starting a new loop or destroying the screen ends the old one.
     */
    private volatile int progressGen = 0;
    /**
     * Binding callback for PlayerService. A connection stores the service and shows the float
     * through setPlayer.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            // Recorded so later unbind calls happen only while a binding exists.
            isBind = true;
            setPlayer(playerService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared here; isBind keeps its value, so a later unbindService
            // still runs against this connection.
            playerService = null;
        }
    };


    //下一首歌播放了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent event) {
        // Does nothing until the service is bound.
        if (playerService == null) {
            return;
        }
        String img = playerService.getImg();
        String name = playerService.getName();
        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        // Bumping progressGen ends any loop started by setPlayer or by an earlier track, so only
        // this loop keeps ticking.
        final int gen = ++progressGen;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each pass posts one progress update to the UI thread and sleeps one second. The
                // posted runnable re-reads playerService because a disconnect may have cleared it
                // between passes.
                while (gen == progressGen) {
                    try {
                        //这部分是处理读秒的逻辑
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (playerService != null && playerService.getVideoPlayer() != null) {
                                    if (playerService.getVideoPlayer().isPlaying()) {
                                        flFloat.setProgress(playerService.getVideoPlayer());
                                    }
                                }
                            }
                        });
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Shows the float only when the service's player is already playing; otherwise the float stays
     * hidden. It calls getVideoPlayer without a null check, so a bound service is expected to have
     * a player here.
     */
    private void setPlayer(PlayerService service) {
        if (service.getVideoPlayer().isPlaying()) {
            flFloat.setService(service);
            Log.e("HlSign", "onServiceConnected: " + service.getVideoPlayer().getDuration());
            flFloat.setVisibility(View.VISIBLE);
            String img = service.getImg();
            String name = service.getName();
            flFloat.setImgAndName(name, img);
            flFloat.setProgress(service.getVideoPlayer());

            // Uses the same generation scheme as the PlayNextEvent handler. This loop reads the
            // captured service rather than the field, so it keeps updating from that instance
            // until the generation changes.
            final int gen = ++progressGen;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (gen == progressGen) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (service.getVideoPlayer() != null) {
                                        if (service.getVideoPlayer().isPlaying()) {
                                            flFloat.setProgress(service.getVideoPlayer());
                                        }
                                    }
                                }
                            });
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } else {
            flFloat.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_hl_sign;
    }

    @Override
    public void initView() {
        // Stays disabled until clockInClick knows the selected day's state.
        tvClockin.setEnabled(false);
        // The timer starts with no work. The task built here is first scheduled through
        // scheduleSurplusTask, which cancels it and replaces it with a fresh one.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                getSurplusMoney();
            }
        };

        // The user id arrives later; share links built before it arrives use whatever mUserId
        // holds at that moment.
        getUserId_2();
        Drawable iconLoveSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        Drawable iconLove = getResources().getDrawable(R.mipmap.icon_love_normal);
        EventBus.getDefault().register(this);
        dateToday = new Date();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        tvCalendarDate.setText(Dateutils.getDateFormatMonth(new Date()));
        mToday = Dateutils.getDataToDay(new Date().getTime());
        date = Dateutils.getDataToDay(new Date().getTime());
        cal = Calendar.getInstance();
        // In java.util.Calendar, DAY_OF_WEEK 7 is SATURDAY and 1 is SUNDAY. On a weekend both
        // mToday and date move back to this week's Friday, so the screen opens on the last weekday
        // that has a course.
        cal.setTime(Dateutils.getDayDate(mToday));
        if (cal.get(Calendar.DAY_OF_WEEK) == 7 || cal.get(Calendar.DAY_OF_WEEK) == 1) {
            mToday = getWeekFriday();
            date = getWeekFriday();
        }
        month = Dateutils.getMonth(new Date().getTime());
        Glide.with(this).asGif().load(R.drawable.icon_rose_wallet).into(ivRoseWallet);
        // The screen width is handed to the adapter for laying out note items.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mGson = new Gson();
        // The adapter shares mDatas; see the field.
        mAdapter = new RoseClockinAdapter(R.layout.item_roase_clockin, mDatas, screenWidth, iconLoveSelect, iconLove);
        initClick(mAdapter);
        rvRoaseClockin.setLayoutManager(new LinearLayoutManager(this));
        rvRoaseClockin.setAdapter(mAdapter);
        // With nested scrolling off, the list scrolls with the outer NestedScrollView and the
        // refresh layout's load-more gesture drives paging.
        rvRoaseClockin.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rvRoaseClockin.getItemAnimator()).setSupportsChangeAnimations(false);
        //获取打卡列表
        getClockInDatas(page, date, sort);
        // Pull-down refresh is off. Only load more reaches getRefresh from the gesture.
        rfRoaseClockin.setEnableRefresh(false);
        rfRoaseClockin.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });
        // Monday-first weekday headers, matching the seven-column grids of the week strip and the
        // month grid.
        mWeekShows.add("一");
        mWeekShows.add("二");
        mWeekShows.add("三");
        mWeekShows.add("四");
        mWeekShows.add("五");
        mWeekShows.add("六");
        mWeekShows.add("日");
        RosePlanWeekShowAdapter adapter = new RosePlanWeekShowAdapter(R.layout.item_rose_week_show, mWeekShows);
        rvWeek.setLayoutManager(new GridLayoutManager(this, 7));
        rvWeek.setAdapter(adapter);
        // These four requests are independent of one another. getHeadData goes on to chain the
        // course, the calendars and the timers.
        getWeekClockinNum();//本周
        isVip();
        getHeadData(mToday, false, false);
        getGrapStuta(mToday, false);
        Glide.with(this).asGif().load(R.drawable.icon_clockin_wallet).into(ivWallet);

        Log.e("HlSign", "initView: 获取本周周五的时间" + getWeekFriday());
        // Starts the service first if it is not running, so the bind attaches to a running
        // instance. bindService is asynchronous.
        if (Constant.IS_PLYING) {
            Log.e("HlSign", "onRestart: 没在播");
            Intent bindIntent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {//没有在运行就开启服务
                LogUtil.e("startService-------------------------------------success");
                this.startService(bindIntent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            this.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Because binding is asynchronous, playerService is non-null here only if an earlier
            // binding already set it. Otherwise setPlayer runs from onServiceConnected.
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
        // Float buttons. exitClick calls playerService directly, so it relies on the service
        // having connected.
        flFloat.setClick(new FloatPlayerView.ClickBut() {
            @Override
            public void exitClick() {
                playerService.stopSelf();
                unbindService(serviceConnection);
                flFloat.setVisibility(View.GONE);
                // Marks playback as ended for this screen so later swipes do not bring the float
                // back.
                isFinish = true;
                isBind = false;
            }

            @Override
            public void comeClick() {
                // Opens the screen that the service reports as its own and sets a global flag for
                // that arrival.
                playerService.jumpActivity(playerService.getServiceActivity());
                Connects.IS_FLOAT_COME = true;
            }
        });
        initDetector();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        if (event != null) {
            flFloat.setPlayStuta(event.isPlaying());
        }
    }

    /**
     * Unbinding a connection that is not bound throws IllegalArgumentException, hence the isBind
     * check before unbindService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopServiceEvent event) {
        if (isBind) {
            unbindService(serviceConnection);
        }
        isBind = false;
        if (playerService != null) {
            playerService.stopSelf();
        }
        flFloat.setVisibility(View.GONE);
        isFinish = true;
    }

    GestureDetector detector;

    private ArrayList<MainActivity.MyTouchListener> myTouchListeners = new ArrayList<MainActivity.MyTouchListener>();

    /**
     * Every registered listener sees each touch before the view hierarchy does, so swipes over the
     * list still reach the gesture detector. The listeners do not change the value this method
     * returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MainActivity.MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a detector that only acts in onScroll, and registers it so dispatchTouchEvent feeds
     * it every touch.
     */
    private void initDetector() {
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            // e1 is the down event and e2 the current one. For example, a drag from y=800 to y=650
            // with x moving 30 is vertical (150 > 30 and 150 > 100) and upward, so the float
            // hides. A drag moving x by 120 and y by 50 counts as horizontal and is ignored.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v1) {
                float startX = e1.getX();
                float startY = e1.getY();
                float endX = e2.getX();
                float endY = e2.getY();

                if (Math.abs(endX - startX) > Math.abs(endY - startY) && Math.abs(endX - startX) > 100) {
                    //水平滑动不处理
                } else if (Math.abs(endY - startY) > 100) {
                    if (endY - startY < 0) {
                        //向上
                        if (playerService != null) {
                            if (playerService.getVideoPlayer() != null) {
                                if (!isFinish) {
                                    // The visibility check keeps the hide animation from
                                    // restarting on every scroll callback of the same drag.
                                    if (flFloat.getVisibility() == View.VISIBLE) {
                                        flFloat.setVisibility(View.GONE);
                                        flFloat.setAnimation(AnimationUtil.moveToViewBottom());
                                    }
                                }
                            }
                        }
                    } else {
                        if (playerService != null) {
                            if (playerService.getVideoPlayer() != null) {
                                if (!isFinish) {
                                    if (flFloat.getVisibility() == View.GONE) {
                                        //向下
                                        flFloat.setVisibility(View.VISIBLE);
                                        flFloat.setAnimation(AnimationUtil.moveToViewLocation());
                                    }
                                }
                            }
                        }
                    }
                }
                // Returns false so the scroll is not consumed here.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {
                return false;
            }
        });
        registerMyTouchListener(new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                detector.onTouchEvent(event);
            }
        });
    }

    public void registerMyTouchListener(MainActivity.MyTouchListener myTouchListener) {
        myTouchListeners.add(myTouchListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(ClockInStutaEvent refreshEvent) {
        // Resets the screen to mToday: it clears the footer, re-enables load more, restarts paging
        // and reloads the notes, the head data (and through it the course) and the task status.
        if (refreshEvent != null) {
            //重置打卡部分
            date = mToday;
            mAdapter.removeAllFooterView();
            rfRoaseClockin.setEnableLoadMore(true);
            isToday = true;
            lastId = Constant.DEFAULT_ID;
            page = 1;
            getClockInDatas(page, date, sort);
            getHeadData(mToday, false, false);
            getGrapStuta(mToday, false);

            // Scrolls past the header, activity-time line, clock-in section and course section,
            // plus 100 px, so the notes list sits near the top.
            scollview.scrollTo(0, clHead.getHeight() + tvActivityTime.getHeight() + clClockin.getHeight() + llCourseLearn.getHeight() + 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCommentRefresh(CommentRefreshEvent commentRefreshEventEvent) {
        if (commentRefreshEventEvent != null) {
            // Refetches the note at Constant.COMMENT_POSTION, which the comment click stored
            // before opening the comment screen.
            OkGo.<String>get(Connects.GET_NOTE_DETAILS + "?id=" + mDatas.get(Constant.COMMENT_POSTION).getId()).execute(new NomalTokenCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    NoteDetailsBean noteDetailsBean = new Gson().fromJson(response.body(), NoteDetailsBean.class);
                    if (noteDetailsBean.getStatus() == 200) {
                        NoteDetailsBean.DataBean data = noteDetailsBean.getData();
                        mDatas.get(Constant.COMMENT_POSTION).setComments(data.getComments());
                        // The comment count is raised by one locally instead of being read from
                        // the response.
                        mDatas.get(Constant.COMMENT_POSTION).setCommentCount(mDatas.get(Constant.COMMENT_POSTION).getCommentCount() + 1);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(HlSignActivity.this, "获取失败");
                    }
                }
            });
        }
    }

    /**
     * Returns the Friday of the current Monday-first week. With the first day set to MONDAY (2), 2
     * + 4 = 6, which is FRIDAY. A Wednesday yields the Friday two days later, and a Saturday or
     * Sunday yields the Friday just before it.
     */
    public String getWeekFriday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = new GregorianCalendar();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 4);
        String day = sdf.format(c.getTime());
        return day;
    }

    private void initClick(RoseClockinAdapter mAdapter) {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //头像点击
                    case R.id.iv_hl_comment_avatar:
                        // Both the avatar and the name open the same user page.
                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                    case R.id.tv_hl_comment_name:
                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                    case R.id.tv_comment:
                        //评论
                        Intent intent = new Intent(HlSignActivity.this, HlPushCommentActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("commetId", mDatas.get(position).getId());
                        intent.putExtra("userName", mDatas.get(position).getNickname());
                        startActivity(intent);
                        // The position is stored after the comment screen is started.
                        // EventCommentRefresh reads it back when a CommentRefreshEvent arrives.
                        Constant.COMMENT_POSTION = position;
                        break;
                    case R.id.tv_share:
                        String imageUrl;
                        // The first image of the note is normalized with CheckImgUtils.checkImg; a
                        // note without images uses a fixed default picture.
                        if (mDatas.get(position).getImagesUrl().size() > 0) {
                            imageUrl = mDatas.get(position).getImagesUrl().get(0);
                            imageUrl = CheckImgUtils.checkImg(imageUrl);
                        } else {
                            imageUrl = "http://oss.app.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1";
                        }
                        // Reads courseData.getKpointId, so sharing needs a loaded course for the
                        // selected day.
                        String url = Connects.baseH5Url + "explain/note/" + mDatas.get(position).getId() + "?" + "userId=" + mUserId + "&joinTraderId=" + mUserId + "&chapterId=" + courseData.getKpointId();
                        CommentView commentView = new CommentView(HlSignActivity.this);
                        ShareUtils.shareOneSayWeb(HlSignActivity.this, "@我在家慧库APP《红兰解读》栏目参与打卡，瓜分现金奖学金", "参与家慧库VIP·《红兰解读》，瓜分百万现金奖学金", imageUrl, url, commentView, mDatas.get(position).getId());
                        break;

                }
            }
        });
    }

    /**
     * 获取用户id
     */
    private void getUserId_2() {
        // Asks for the user info with type=APP. An unparsable reply leaves mUserId unchanged, and
        // failures are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                User user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    mUserId = user.getId();
                }

            }

            @Override
            public void failure(int requestCode, String result) {

            }
        });
    }

    /**
     * On success it marks the note liked and adds one to its count locally rather than reloading
     * the list.
     */
    private void praise(int position) {
        OkGo.<String>get(Connects.PRAISE_ROSE_PLAN + mDatas.get(position).getId()).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                RosePlayPraiseBean praiseBean = mGson.fromJson(response.body(), RosePlayPraiseBean.class);
                if (praiseBean.getStatus() == 200) {
                    mDatas.get(position).setZan(true);
                    mDatas.get(position).setZanCount(mDatas.get(position).getZanCount() + 1);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(ActivityStartCountDownRefresh event) {
        // Grabbing has opened: the start countdown is swapped for a countdown to the grab end. The
        // status is reloaded with isFromEvent true, so getGrapStuta ignores isOpen.
        if (event != null) {
            getGrapStuta(mToday, true);
            scCountTimer.setVisibility(View.GONE);
            scGrapMoneyCountTimer.setVisibility(View.VISIBLE);
            Date currentDate = new Date();
            long currentTime = currentDate.getTime();
            // Reads headData, so getHeadData must have succeeded once before this event arrives.
            Date endDate = Dateutils.getDate(headData.getGrabEndTime());
            long endTime = endDate.getTime();
            long finishedTime = endTime - currentTime;
            // The remaining milliseconds split into hours, minutes and seconds. For example,
            // 5,430,000 ms gives hour = 1, minute = 1,830,000 / 60,000 = 30 and sec = 30,000 /
            // 1000 = 30.
            int hour = (int) finishedTime / (1000 * 60 * 60);
            int minute = (int) (finishedTime % (1000 * 60 * 60)) / (1000 * 60);
            long longSec = finishedTime % (1000 * 60);
            int sec = (int) longSec / 1000;
            scGrapMoneyCountTimer.setTime(hour, minute, sec);
            scGrapMoneyCountTimer.start();
            tvDay.setText("距抢红包结束");
            tvTenTime.setText("剩余时间");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-arms the list footer and load more when the screen becomes visible again.
        mAdapter.removeAllFooterView();
        rfRoaseClockin.setEnableLoadMore(true);
        // Reloads the head data for the selected day with isReStart true, which skips initCalendar
        // so the calendars and their selection stay as they were.
        getHeadData(date, false, true);
        getWeekClockinNum();
        // Re-binds the player when playback is flagged as active. The float is hidden until a
        // bound service shows it.
        if (Constant.IS_PLYING) {
            Log.e("HlSign", "onRestart: 没在播");
            Intent bindIntent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {//没有在运行就开启服务
                LogUtil.e("startService-------------------------------------success");
                this.startService(bindIntent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            this.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);

            } else {
                flFloat.setVisibility(View.GONE);
            }
        }
        // A successful clock-in elsewhere sets this global to 1. The screen scrolls to the bottom
        // once, and resetting it to -1 stops the scroll from repeating on later restarts.
        if (Constant.CLOCK_IN_SUCCESS_STUTA == 1) {
            scollview.scrollTo(0, getWindow().getDecorView().getHeight());
            Constant.CLOCK_IN_SUCCESS_STUTA = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(GrapStopEvent event) {
        // Grabbing has ended: the start countdown returns. getHeadData with isFromEvent true
        // counts straight to the next grab start, and the pool is polled after 1.5 s, then every
        // 0.5 s.
        if (event != null) {
            getGrapStuta(mToday, true);
            scCountTimer.setVisibility(View.VISIBLE);
            scGrapMoneyCountTimer.setVisibility(View.GONE);
            getHeadData(mToday, true, false);
            scheduleSurplusTask(1500, 500);

        }
    }

    /**
     * 重新安排刷新剩余金额的任务（同一个TimerTask不能被安排两次）
     */
    private void scheduleSurplusTask(long delay, long period) {
        // Cancelling the previous task leaves a single task polling. timer is dereferenced without
        // a check, so this must only run between initView and onDestroy.
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                getSurplusMoney();
            }
        };
        timer.schedule(task, delay, period);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The arrow drawables load only on API 21 and up. Below that they stay null, and the
        // expand toggle then sets no end icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawablePickUp = getDrawable(R.mipmap.shouqi);
            drawableExpand = getDrawable(R.mipmap.zhankai);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        // Clears global draft state used by the note-publishing flow.
        Constant.PUSH_NOTE_PIC.clear();
        Constant.PUSH_NOTE_CONTENT = "";
        Constant.HL_COMMENT = "";
        // Ends any floating player progress loop.
        progressGen++;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // Unbinds only if still bound; see the StopServiceEvent handler.
        if (isBind) {
            unbindService(serviceConnection);
        }

    }

    /**
     * Loads the week's task status for a day and styles tvStuta. clRaper, the red-packet entry,
     * becomes clickable only when the week is completed. Outside event calls it must also be open;
     * calls from events skip the isOpen check.
     */
    private void getGrapStuta(String mToday, boolean isFromEvent) {
        OkGo.<String>get(Connects.GET_CLOCKIN_STUTA).params("activityType", 1).params("date", mToday).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ClockInStutaBean bean = mGson.fromJson(response.body(), ClockInStutaBean.class);
                if (bean.getStatus() == 200) {
                    ClockInStutaBean.DataBean data = bean.getData();
                    if (isFromEvent) {
                        if (data.isCompleted()) {
                            tvStuta.setBackgroundResource(R.drawable.bg_17a_r8);
                            tvStuta.setText("本周任务已完成");
                            tvStuta.setTextColor(Color.WHITE);
                            Glide.with(HlSignActivity.this).load(R.drawable.icon_hl_money_check).into(tvCloseRaper);
                            clRaper.setClickable(true);
                        } else {
                            tvStuta.setBackgroundResource(R.drawable.bg_a5e_r8);
                            tvStuta.setText("本周任务未完成");
                            tvStuta.setTextColor(Color.WHITE);
                            clRaper.setClickable(false);
                        }
                    } else {
                        // Four cases: completed and open shows the done style and icon and is
                        // clickable; completed but closed shows done but is not clickable; not
                        // completed, open or closed, is not clickable and only the text differs.
                        if (data.isCompleted()) {
                            if (data.isOpen()) {
                                tvStuta.setBackgroundResource(R.drawable.bg_17a_r8);
                                tvStuta.setText("本周任务已完成");
                                tvStuta.setTextColor(Color.WHITE);
                                Glide.with(HlSignActivity.this).load(R.drawable.icon_hl_money_check).into(tvCloseRaper);
                                clRaper.setClickable(true);
                            } else {
                                tvStuta.setBackgroundResource(R.drawable.bg_17a_r8);
                                tvStuta.setText("任务已完成");
                                clRaper.setClickable(false);
                            }

                        } else {
                            if (data.isOpen()) {
                                tvStuta.setBackgroundResource(R.drawable.bg_a5e_r8);
                                tvStuta.setText("本周任务未完成");
                                tvStuta.setTextColor(Color.WHITE);
                                clRaper.setClickable(false);
                            } else {
                                tvStuta.setBackgroundResource(R.drawable.bg_a5e_r8);
                                tvStuta.setText("任务未完成");
                                tvStuta.setTextColor(Color.WHITE);
                                clRaper.setClickable(false);
                            }

                        }
                    }
                } else {
                    // A non-200 status shows a toast and locks the entry. A transport error below
                    // only locks it.
                    ToastUtils.showLong(HlSignActivity.this, "获取失败");
                    clRaper.setClickable(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                clRaper.setClickable(false);
            }
        });
    }

    /**
     * Posting with zero delay runs the reload on the UI thread after the current gesture callback
     * returns. finishRefresh and finishLoadMore are called right after the request starts, not
     * when it returns.
     */
    private void getRefresh(RefreshLayout refreshLayout, boolean isRefresh) {
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isRefresh) {
                    // A refresh clears the cursor and page and re-enables load more, which an
                    // earlier empty page may have turned off.
                    lastId = Constant.DEFAULT_ID;
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getClockInDatas(page, date, sort);
                    refreshLayout.finishRefresh();
                } else {
                    page++;
                    // The cursor for the next page is the id of the last loaded note, so this
                    // relies on mDatas holding at least one note.
                    lastId = mDatas.get(mDatas.size() - 1).getId();
                    getClockInDatas(page, date, sort);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }

    /**
     * Loads the course for a day under the week's configuration. It is called from getHeadData
     * after mActivityConfigId is known, and from calendar taps.
     */
    private void getClockinCourse(String date, String activityConfigId) {
        OkGo.<String>get(Connects.GET_ROASE_CLOCKIN_COURSE).params("date", date).params("activityConfigId", activityConfigId).execute(new NomalTokenCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("HlSign", "onSuccess:打卡课程 " + response.body());
                // Stored in bean so the clock-in and course screens receive the whole response.
                bean = mGson.fromJson(response.body(), RosePlanClockinCourseBean.class);
                if (bean.getStatus() == 200) {
                    courseData = bean.getData();
                    if (courseData != null) {
                        llCourseLearn.setVisibility(View.VISIBLE);
                        clToCourse.setVisibility(View.VISIBLE);
                        webviewLearnTheme.setVisibility(View.VISIBLE);
                        webviewLearnContent.setVisibility(View.VISIBLE);
                        webviewLearnImport.setVisibility(View.VISIBLE);

                        initWebContent(bean.getData());
                        tvRoaseTodayCouresWeek.setText(WeekFormatUtils.getWeek(courseData.getWeekDay()));
                        tvWeekTheme.setText(courseData.getWeekTheme());
                        tvRoaseTodayCouresDate.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(courseData.getClockinDate())));
                        tvCourseKpName.setText(courseData.getTitle());
                        tvPushClockinNum.setText(Html.fromHtml("<font color='#FF8100'>" + courseData.getClockinBaseCnt() + "</font>" + "人发布打卡笔记"));
                        ClockInAvatarAdapter avatarAdapter = new ClockInAvatarAdapter(R.layout.item_clockin_avatar, courseData.getUserAvatars());
                        rvClockinUserAvatar.setLayoutManager(new LinearLayoutManager(HlSignActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        rvClockinUserAvatar.setAdapter(avatarAdapter);
                    } else {
                        tvClockin.setEnabled(false);//未打卡
                        tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                        llCourseLearn.setVisibility(View.GONE);
                        webviewLearnTheme.setVisibility(View.GONE);
                        webviewLearnContent.setVisibility(View.GONE);
                        webviewLearnImport.setVisibility(View.GONE);
                        clToCourse.setVisibility(View.GONE);
                        TipDialogUtils.popTip(HlSignActivity.this, "亲爱的，暂无打卡课程哦");
                        tvThmeTitle.setVisibility(View.GONE);
                    }
                    // For today the button depends on courseData, which is only known now. Other
                    // days get their button state from the calendar tap handlers.
                    if (isToday) {
                        clockInClick();
                    }

                } else {
                    ToastUtils.showShort(HlSignActivity.this, "获取打卡课程失败");
                }
            }
        });
    }

    /**
     * ExtField1 goes to the theme view, ExtField2 to the import view and ExtField3 to the content
     * view. A null field leaves that view's previous page in place.
     */
    private void initWebContent(RosePlanClockinCourseBean.DataBean data) {
        if (data.getExtField1() != null) {
            String s = initContent(data.getExtField1());
            setContentWeb(s, webviewLearnTheme);
        }
        if (data.getExtField2() != null) {
            String s = initContent(data.getExtField2());
            setContentWeb(s, webviewLearnImport);
        }
        if (data.getExtField3() != null) {
            String s = initContent(data.getExtField3());
            setContentWeb(s, webviewLearnContent);
        }

    }


    /**
     * webview加载文本
     */
    private String initContent(String content) {
        StringBuilder new_content = new StringBuilder();
        new_content.append("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\"><style>html,body,div,img{margin:0;padding:0;display: block;max-width:100%;}</style></head><body>")
                .append("<script>function showimg(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].addEventListener(\"click\",function(log){window.location.href=log.toElement.src})}}window.onload=showimg;</script>")
                .append(content)
                .append("</body></html>");
        return new_content.toString();
    }


    /**
     * JavaScript is enabled here for the image-click script that initContent adds.
     */
    private void setContentWeb(String content, CustomNestedScrollWebView webview) {
        //在webview中显示图片的时候，需要调用websettings的LoadsImagesAutomatically属性
        // 设置为true，让页面自动加载图片，否则不显示图片。
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources whenever they exist, even if stale.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);                                               // 启用或禁止WebView访问文件数据 true
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);                         // 设置js可以直接打开窗口, true

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // The page is loaded from a string with a null base URL, so relative links in the content
        // have no base.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Both overloads always return true, so the web view never navigates. A URL containing
        // "png" or "jpg" anywhere, such as one ending in a.jpg, opens the image viewer instead.
        // Overriding both keeps the same rule whichever overload the platform calls.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("png") || url.contains("jpg")) {
                    intiPic(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String jumpUrl = request.getUrl().toString();
                    LogUtil.e("JumpUrl----------" + jumpUrl);
                    if (jumpUrl.contains("png") || jumpUrl.contains("jpg")) {
                        intiPic(jumpUrl);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Opens a dimmed popup the size of the window with a zoomable PhotoView; tapping the image
     * closes it.
     */
    private void intiPic(String imgUrl) {
        EasyPopup mCirclePop = new EasyPopup(HlSignActivity.this)
                .setContentView(R.layout.layout_hl_pic, getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight())
                .setAnimationStyle(R.style.DialogStyle)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //允许背景变暗
                .setBackgroundDimEnable(true)
                //变暗的透明度(0-1)，0为完全透明
                .setDimValue(0.6f)
                .apply();
        View rootView = mCirclePop.getContentView();
        PhotoView iv = rootView.findViewById(R.id.iv);
        Glide.with(this).load(imgUrl).into(iv);
        iv.setOnClickListener(v -> {
            mCirclePop.dismiss();
        });
        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /**
     * Fetches the week's head data for a day. isFromEvent makes the start countdown target the
     * next grab start, and isReStart skips rebuilding the calendars. A status of 200 also starts
     * the course request.
     */
    private void getHeadData(String mToday, boolean isFromEvent, boolean isReStart) {
        OkGo.<String>get(Connects.GET_ROSE_PLAN_HEAD).params("date", mToday).params("type", 1).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RosePlanHeadBean bean = mGson.fromJson(response.body(), RosePlanHeadBean.class);
                if (bean.getStatus() == 200) {
                    // Kept in headData so the grab events can read the grab times later.
                    headData = bean.getData();
                    // A zero award is shown as "0.00"; any other value goes through
                    // NumberFormat.toEastNumFormat.
                    if (bean.getData().getWeeklyAward() == 0) {
                        tvRoasePlanMoneyNum.setText("0.00");
                    } else {
                        tvRoasePlanMoneyNum.setText(NumberFormat.toEastNumFormat(bean.getData().getWeeklyAward()));
                    }
                    tvRosePlanTime.setText(bean.getData().getWeekName());
                    tvRoasePlanLastWeekFinish.setText("本周已参与抢红包人数： " + bean.getData().getAwardUserCnt() + "人");
                    // Both ids must be set before the course request and the pool polling use
                    // them.
                    mActivityConfigId = bean.getData().getActivityConfigId();
                    mConfigId = bean.getData().getId();
                    getClockinCourse(mToday, bean.getData().getActivityConfigId());
                    tvActivityTime.setText("打卡期限： " + Dateutils.getDataDianToDay(Dateutils.getDayDate(bean.getData().getStartTime()).getTime()) + "-" + Dateutils.getDataDianToDay(Dateutils.getDayDate(bean.getData().getEndTime()).getTime()));
                    // The calendars are built once; restarts keep the existing adapters and
                    // selection.
                    if (!isReStart) {
                        initCalendar(bean.getData());
                    }
                    if (isFromEvent) {
                        Date currentDate = new Date();
                        long currentTime = currentDate.getTime();
                        Date endDate = Dateutils.getDate(headData.getNextGrabStartTime());//下次开抢时间
                        long startTime = endDate.getTime();

                        long finishedTime = startTime - currentTime;

                        // For example, 9,045,000 ms until the next start gives 2 h (7,200,000),
                        // then 1,845,000 / 60,000 = 30 min, then 45,000 / 1000 = 45 s.
                        int hour = (int) finishedTime / (1000 * 60 * 60);
                        int minute = (int) (finishedTime % (1000 * 60 * 60)) / (1000 * 60);
                        long longSec = finishedTime % (1000 * 60);
                        int sec = (int) longSec / 1000;
                        scCountTimer.setTime(hour, minute, sec);
                        scCountTimer.start();
                    } else {
                        // Outside events, initTimer decides between the start countdown and the
                        // end countdown.
                        initTimer(bean.getData());
                    }

                    // This runs after the timer setup, so these two labels are the last text
                    // written. If the grab end has passed they show the next grab start; otherwise
                    // they show the current grab start.
                    Date currentDate = new Date();
                    long currentTime = currentDate.getTime();
                    Date endDate = Dateutils.getDate(headData.getGrabEndTime());
                    long endTime = endDate.getTime();
                    if (endTime < currentTime) {
                        tvDay.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(headData.getNextGrabStartTime())));
                        tvTenTime.setText(Dateutils.getDateFormatHours(Dateutils.getDate(headData.getNextGrabStartTime())) + "开抢");
                    } else {
                        String grabStartTime = bean.getData().getGrabStartTime();
                        tvDay.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(grabStartTime)));
                        tvTenTime.setText(Dateutils.getDateFormatHours(Dateutils.getDate(grabStartTime)) + "开抢");
                    }

                } else {
                    ToastUtils.showShort(HlSignActivity.this, "获取失败");
                }
            }
        });
    }

    /**
     * Picks the countdown from the current time. If the grab end has passed, the target is the
     * next grab start; otherwise it is the current grab start. A future target runs the start
     * countdown. A target already reached means grabbing is live, so the end countdown runs and
     * the pool is polled every 5 s after a 1 s delay.
     */
    private void initTimer(RosePlanHeadBean.DataBean data) {

        Date currentDate = new Date();
        long currentTime = currentDate.getTime();
        Date endDate = Dateutils.getDate(data.getGrabEndTime());
        long endTime = endDate.getTime();
        long startTime;
        // For example, with the grab end an hour ago, startTime becomes the next grab start. With
        // the grab end still ahead, it is this window's start, which may already have passed.
        if (endTime < currentTime) {
            startTime = Dateutils.getDate(data.getNextGrabStartTime()).getTime();
        } else {
            startTime = Dateutils.getDate(data.getGrabStartTime()).getTime();
        }

        try {
            if (startTime > currentTime) {
                scCountTimer.setVisibility(View.VISIBLE);
                scGrapMoneyCountTimer.setVisibility(View.GONE);
                String grabStartTime = data.getGrabStartTime();
                tvDay.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(grabStartTime)));
                tvTenTime.setText(Dateutils.getDateFormatHours(Dateutils.getDate(grabStartTime)) + "开抢");
                Log.e("HlSign", "initTimer: 活动没开始");
                long finishedTime = startTime - currentTime;

                int startHour = (int) finishedTime / (1000 * 60 * 60);
                int startMin = (int) (finishedTime % (1000 * 60 * 60)) / (1000 * 60);
                long startSec = finishedTime % (1000 * 60);
                startSec = startSec / 1000;
                Log.e("HlSign", "initTimer: " + startHour);
                Log.e("HlSign", "startMin: " + startMin);
                Log.e("HlSign", "startSec: " + startSec);
                scCountTimer.setTime(startHour, startMin, (int) startSec);
                scCountTimer.start();
            } else {
                scCountTimer.setVisibility(View.GONE);
                scGrapMoneyCountTimer.setVisibility(View.VISIBLE);
                endDate = Dateutils.getDate(data.getGrabEndTime());
                endTime = endDate.getTime();
                long finishedTime = endTime - currentTime;
                int hour = (int) finishedTime / (1000 * 60 * 60);
                int minute = (int) (finishedTime % (1000 * 60 * 60)) / (1000 * 60);
                long longSec = finishedTime % (1000 * 60);
                int sec = (int) longSec / 1000;
                scGrapMoneyCountTimer.setTime(hour, minute, sec);
                scGrapMoneyCountTimer.start();
                tvDay.setText("距抢红包结束");
                tvTenTime.setText("剩余时间");
                scheduleSurplusTask(1000, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs from the TimerTask on the Timer's background thread and asks for the remaining pool of
     * this week's configuration.
     */
    private void getSurplusMoney() {

        OkGo.<String>get(Connects.GET_SURPLUS).params("weeklyConfigId", mConfigId).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WeekMoneyBean bean = mGson.fromJson(response.body(), WeekMoneyBean.class);
                Log.e("HlSign", "onSuccess: 重置剩余钱包" + response.body());
                if (bean.getStatus() == 200) {
                    // This text is replaced at once: the final text is "0.00" for zero and
                    // NumberFormat.toEastNumFormat otherwise.
                    tvRoasePlanMoneyNum.setText(NumberFormat.toEastNumFormat1(bean.getData()));
                    if (bean.getData() == 0) {
                        tvRoasePlanMoneyNum.setText("0.00");
                    } else {
                        tvRoasePlanMoneyNum.setText(NumberFormat.toEastNumFormat(bean.getData()));
                    }
                } else {
                    ToastUtils.showShort(HlSignActivity.this, "获取失败");
                }
            }
        });
    }

    private void initCalendar(RosePlanHeadBean.DataBean data) {
        // The activity start is reduced to a day string so later comparisons go through
        // Dateutils.getDayDate at day precision.
        startTime = Dateutils.getDataToDay(Dateutils.getDayDate(data.getStartTime()).getTime());
        mWeekAdapter = new HlCalendarAdapter(R.layout.item_rose_plan_calendar, mCalendarWeekDatas, dateToday, startTime);
        rvCalendarPickUp.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendarPickUp.setAdapter(mWeekAdapter);
        // A week-strip tap is ignored for days before the activity start or after the screen's
        // creation, and a weekend tap only shows a tip. Otherwise the day becomes date, both grids
        // mark it, and the notes and course reload.
        mWeekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Date startDate = Dateutils.getDayDate(mCalendarWeekDatas.get(position).getDate());

                if (startDate.getTime() < Dateutils.getDayDate(startTime).getTime()) {
                    return;
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(Dateutils.getDayDate(mCalendarWeekDatas.get(position).getDate()));
                if (cal.get(Calendar.DAY_OF_WEEK) == 7 || cal.get(Calendar.DAY_OF_WEEK) == 1) {
                    TipDialogUtils.popTip(HlSignActivity.this, "亲爱的，休息日无打卡课程哦");
                    return;
                }
                Date endDate = Dateutils.getDayDate(mCalendarWeekDatas.get(position).getDate());
                if (endDate.getTime() > dateToday.getTime()) {
                    return;
                }
                rfRoaseClockin.setEnableLoadMore(true);
                // Every week cell is unchecked, and the month grid checks only the cell with the
                // same date, so both views agree on one selected day.
                for (int i = 0; i < mCalendarWeekDatas.size(); i++) {
                    mCalendarWeekDatas.get(i).setCheck(false);
                }
                for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                    mCalendarMonthDatas.get(i).setCheck(false);
                    if (mCalendarMonthDatas.get(i).getDate().equals(mCalendarWeekDatas.get(position).getDate())) {
                        mCalendarMonthDatas.get(i).setCheck(true);
                    }
                }
                mMonthAdapter.notifyDataSetChanged();
                mCalendarWeekDatas.get(position).setCheck(true);
                mWeekAdapter.notifyDataSetChanged();
                lastId = Constant.DEFAULT_ID;
                page = 1;
                HlSignActivity.this.date = mCalendarWeekDatas.get(position).getDate();
                mAdapter.removeAllFooterView();
                getClockInDatas(page, date, sort);
                // Copies the entry's flags before the course request, whose callback calls
                // clockInClick for today.
                HlSignActivity.this.isClockIn = mCalendarWeekDatas.get(position).isFlag();
                HlSignActivity.this.isToday = mCalendarWeekDatas.get(position).isToday();
                getClockinCourse(date, mActivityConfigId);
                // A day in the current week gets its button from clockInClick. An earlier week
                // always shows a disabled grey button.
                if (mCalendarWeekDatas.get(position).isThisWeek()) {
                    clockInClick();
                } else {
                    tvClockin.setText("立即打卡 瓜分奖学金");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                }
            }
        });
        mMonthAdapter = new HlCalendarAdapter(R.layout.item_rose_plan_calendar, mCalendarMonthDatas, dateToday, startTime);
        rvCalendarExpand.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendarExpand.setAdapter(mMonthAdapter);
        // Same filters as the week strip, checked in a different order. A month tap also rebuilds
        // the week strip from the tapped cell's row.
        mMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(Dateutils.getDayDate(mCalendarMonthDatas.get(position).getDate()));
                if (cal.get(Calendar.DAY_OF_WEEK) == 7 || cal.get(Calendar.DAY_OF_WEEK) == 1) {
                    TipDialogUtils.popTip(HlSignActivity.this, "亲爱的，休息日无打卡课程哦");
                    return;
                }
                Date startDate = Dateutils.getDayDate(mCalendarMonthDatas.get(position).getDate());
                if (startDate.getTime() < Dateutils.getDayDate(startTime).getTime()) {
                    return;
                }
                Date endDate = Dateutils.getDayDate(mCalendarMonthDatas.get(position).getDate());
                if (endDate.getTime() > dateToday.getTime()) {
                    return;
                }
                for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                    mCalendarMonthDatas.get(i).setCheck(false);
                }
                mCalendarWeekDatas.clear();
                // The row is the seven cells around the tapped position. For example, position 17
                // gives index 14, so cells 14 to 20 become the week and cell 17 % 7 = 3 is
                // checked.
                if (position < 7) {
                    mCalendarWeekDatas.addAll(mCalendarMonthDatas.subList(0, 7));
                    mCalendarWeekDatas.get(position).setCheck(true);
                } else {
                    int index = position / 7 * 7;
                    mCalendarWeekDatas.addAll(mCalendarMonthDatas.subList(index, index + 7));
                    mCalendarWeekDatas.get(position % 7).setCheck(true);
                }
                mWeekAdapter.notifyDataSetChanged();
                mCalendarMonthDatas.get(position).setCheck(true);
                mMonthAdapter.notifyDataSetChanged();
                lastId = Constant.DEFAULT_ID;
                page = 1;
                HlSignActivity.this.date = mCalendarMonthDatas.get(position).getDate();
                mAdapter.removeAllFooterView();
                rfRoaseClockin.setEnableLoadMore(true);
                getClockInDatas(page, date, sort);
                HlSignActivity.this.isClockIn = mCalendarMonthDatas.get(position).isFlag();
                HlSignActivity.this.isToday = mCalendarMonthDatas.get(position).isToday();
                getClockinCourse(date, mActivityConfigId);
                if (mCalendarMonthDatas.get(position).isThisWeek()) {
                    clockInClick();
                } else {
                    // For an earlier week, the disabled button still tells whether that day was
                    // clocked in.
                    if (isClockIn) {
                        tvClockin.setText("已打卡");
                    } else {
                        tvClockin.setText("立即打卡 瓜分奖学金");
                    }
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                }
            }
        });
        // Type 0 fills both grids and then sets the button state for mToday.
        getCalendar(month, 0);
    }

    /**
     * Sets the clock-in button and clockInStuta from isToday, isClockIn and courseData; see the
     * clockInStuta field for the codes. The weekend checks use the real current date, not date.
     */
    private void clockInClick() {
        if (isToday) {
            //今天
            Log.e("今天", "clockInClick: 今天");
            Calendar cal = Calendar.getInstance();
            cal.setTime(Dateutils.getDayDate(date));
            // No course: a weekday shows the no-course text with code 5; a weekend keeps the
            // previous code.
            if (courseData == null) {
                Log.e("HlSign", "clockInClick: 今日无打卡课程");
                String today = Dateutils.getDataToDay(new Date().getTime());
                Calendar cala = Calendar.getInstance();
                cala.setTime(Dateutils.getDayDate(today));
                if (cala.get(Calendar.DAY_OF_WEEK) == 7 || cala.get(Calendar.DAY_OF_WEEK) == 1) {
                    tvClockin.setText("无打卡课程");
                } else {
                    tvClockin.setText("今日无打卡课程");
                    clockInStuta = 5;
                }
                tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockin.setEnabled(false);
                return;
            }
            // Already clocked in today: code 1 on a weekend, code 4 on a weekday, and the button
            // is disabled in both cases.
            if (isClockIn) {
                String today = Dateutils.getDataToDay(new Date().getTime());
                Calendar cala = Calendar.getInstance();
                cala.setTime(Dateutils.getDayDate(today));
                if (cala.get(Calendar.DAY_OF_WEEK) == 7 || cala.get(Calendar.DAY_OF_WEEK) == 1) {
                    tvClockin.setText("已打卡");
                    clockInStuta = 1;
                } else {
                    tvClockin.setText("今日已打卡");
                    clockInStuta = 4;
                }
                tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockin.setEnabled(false);

            } else {
                Log.e("今天", "clockInClick: 未打卡");
                String today = Dateutils.getDataToDay(new Date().getTime());
                Calendar cala = Calendar.getInstance();
                cala.setTime(Dateutils.getDayDate(today));
                // Not clocked in: on a weekend a make-up is refused in the button text; on a
                // weekday the button turns active with code 0.
                if (cala.get(Calendar.DAY_OF_WEEK) == 7 || cala.get(Calendar.DAY_OF_WEEK) == 1) {
                    tvClockin.setText("不能补卡");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    clockInStuta = 1;
                    tvClockin.setEnabled(false);
                    Log.e("今天", "clockInClick: 补卡");
                } else {
                    Log.e("今天", "clockInClick: 打卡");

                    clockInStuta = 0;
                    tvClockin.setText("立即打卡  瓜分奖学金");
                    tvClockin.setBackgroundResource(R.drawable.bg_35e_to_030_23);
                    tvClockin.setEnabled(true);//打卡
                }

            }

        } else {

            //不是今天
            if (isClockIn) {
                //已打卡
                Log.e("HlSign", "clockInClick:不是今天 已打卡");
                clockInStuta = 2;
                tvClockin.setText("已打卡");
                tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockin.setEnabled(false);
            } else {
                clockInStuta = 1;
                //未打卡
                tvClockin.setEnabled(false);
                tvClockin.setText("不能补卡");
                tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
            }
        }
    }

    private boolean isVip;

    private void isVip() {
        OkGo.<String>get(Connects.USER_IS_VIP).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("是否是vip", "onSuccess: " + response.body());
                IsVipBean isVipBean = new Gson().fromJson(response.body(), IsVipBean.class);
                if (isVipBean.getStatus() == 200) {
                    isVip = isVipBean.isData();
                }
            }
        });
    }


    private void intiPopNoVip() {


    }

    /**
     * 获取日历,
     *
     * @param mothDate     日期。格式YYYY-MM
     * @param calendarType 0:更新全部。1：更新月历。3::周历向左 4::周历向右
     */
    private void getCalendar(String mothDate, int calendarType) {
        OkGo.<String>get(Connects.GET_CALENDAR).params("date", mothDate).params("type", 1).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CandendarBean candendarBean = mGson.fromJson(response.body(), CandendarBean.class);

                if (candendarBean.getStatus() == 200) {
                    List<CandendarBean.DataBean> candendarDates = candendarBean.getData();
                    switch (calendarType) {
                        case 0:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            for (int i = 0; i < candendarDates.size(); i++) {

                                // The cell equal to mToday is checked and marked as today, and its
                                // flags become isClockIn and isToday.
                                if (candendarDates.get(i).getDate().equals(mToday)) {
                                    candendarDates.get(i).setCheck(true);
                                    candendarDates.get(i).setToday(true);
                                    HlSignActivity.this.isClockIn = candendarDates.get(i).isFlag();
                                    HlSignActivity.this.isToday = candendarDates.get(i).isToday();
                                }
                                // The week strip gets exactly the entries the server flags as this
                                // week.
                                if (candendarDates.get(i).isThisWeek()) {
                                    mCalendarWeekDatas.add(candendarDates.get(i));

                                }

                            }
                            mWeekAdapter.notifyDataSetChanged();
                            // The grids are filled through addData after clearing, since the
                            // adapters own these same lists.
                            mMonthAdapter.addData(candendarDates);
                            clockInClick();
                            break;
                        case 1:
                            for (int i = 0; i < candendarDates.size(); i++) {
                                if (candendarDates.get(i).getDate().equals(mToday)) {
                                    candendarDates.get(i).setCheck(true);
                                    candendarDates.get(i).setToday(true);
                                    HlSignActivity.this.isClockIn = candendarDates.get(i).isFlag();
                                    HlSignActivity.this.isToday = candendarDates.get(i).isToday();
                                }
                            }
                            mCalendarMonthDatas.clear();
                            mMonthAdapter.addData(candendarDates);
                            clockInClick();
                            break;
                        case 3:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            // Assumes the month data holds at least seven entries, the final row
                            // being the week just before the previously shown one.
                            mWeekAdapter.addData(candendarDates.subList(candendarDates.size() - 7, candendarDates.size()));
                            mMonthAdapter.addData(candendarDates);
                            break;
                        case 4:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            mWeekAdapter.addData(candendarDates.subList(0, 7));
                            mMonthAdapter.addData(candendarDates);
                            break;
                    }

                } else {
                    startActivity(LoginActivity.class);
                    finish();
                }
            }

        });
    }

    //获取打卡频率
    private void getWeekClockinNum() {
        // The weekly counts are shown here. beanNum is kept because onClockInViewClicked checks
        // the remaining make-up count, which arrives as a string.
        OkGo.<String>get(Connects.GET_WEEK_ClOCK_IN_NUM + "1").execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                beanNum = mGson.fromJson(response.body(), ClockinWeekNumBean.class);
                if (beanNum.getStatus() == 200) {
                    Log.e("HlSign", "onSuccess: 本周打卡" + response.body());
                    tvRoaseContinuitySign.setText(Html.fromHtml("本周打卡<font color='#F66529'>" + beanNum.getData().getWeekCount() + "</font>天"));
                    tvRepairNum.setText(Html.fromHtml("本周剩余补卡次数: <font color='#F66529'>" + beanNum.getData().getRepairCount() + "</font>"));
                } else {
                    ToastUtils.showShort(HlSignActivity.this, "获取失败");
                }
            }
        });
    }

    /**
     * 获取打卡笔记
     *
     * @param page
     * @param clockinDate
     * @param sort        1：按时间。2：按热度
     */
    private void getClockInDatas(int page, String clockinDate, String sort) {
        OkGo.<String>get(Connects.GET_ROASE_PLAN_CLOCKIN_V2).params("page", page).params("lastId", lastId).params("date", clockinDate).params("sort", sort).params("limit", 10).params("type", 1).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RoaseClockinBean clockinBean = mGson.fromJson(response.body(), RoaseClockinBean.class);
                Log.e("HlSign", "onSuccess:笔记列表 " + response.body());
                if (clockinBean.getStatus() == 200) {
                    // An empty first page hides the list and its header and shows the spacer view.
                    // An empty later page adds an end footer. In both cases load more is turned
                    // off until a reset turns it on again.
                    if (clockinBean.getData().size() == 0) {
                        if (page == 1) {
                            rvRoaseClockin.setVisibility(View.GONE);
                            llNote.setVisibility(View.GONE);
                            viewMarge.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.addFooterView(LayoutInflater.from(HlSignActivity.this).inflate(R.layout.layout_normal_foot, null));
                        }
                        rfRoaseClockin.setEnableLoadMore(false);
                    } else {
                        viewMarge.setVisibility(View.GONE);
                        llNote.setVisibility(View.VISIBLE);
                        rvRoaseClockin.setVisibility(View.VISIBLE);
                        // A first page replaces the list; later pages append to it. Both act on
                        // mDatas through the adapter.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mAdapter.addData(clockinBean.getData());
                    }

                } else {
                    ToastUtils.showShort(HlSignActivity.this, "获取笔记失败");
                    // A failed status or error steps the page back so the next load more asks for
                    // the same page again.
                    restorePage(page);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                restorePage(page);
            }
        });
    }

    /**
     * Only rolls back when no reset happened in between. For example, load more moves page from 2
     * to 3 and the request fails, so page goes back to 2; if a refresh had already set page to 1,
     * it is left alone.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    /**
     * Toggles between the week strip and the month grid and relabels the last and next buttons as
     * weeks or months.
     */
    @OnClick(R.id.tv_expand_calendar)
    public void onViewClicked() {
        if (isExpand) {
            rvCalendarExpand.setVisibility(View.GONE);
            rvCalendarPickUp.setVisibility(View.VISIBLE);
            tvExpandCalendar.setText("点击展开日历");
            tvCalendarLast.setText("上一周");
            tvCalendarNext.setText("下一周");
            tvExpandCalendar.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableExpand, null);
        } else {
            rvCalendarPickUp.setVisibility(View.GONE);
            rvCalendarExpand.setVisibility(View.VISIBLE);
            tvExpandCalendar.setText("点击收起日历");
            tvCalendarLast.setText("上个月");
            tvCalendarNext.setText("下个月");
            tvExpandCalendar.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawablePickUp, null);
        }
        isExpand = !isExpand;
    }

    @OnClick({R.id.tv_notes_search, R.id.tv_calendar_last, R.id.tv_calendar_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notes_search:
                // The search screen receives the selected day.
                SearchClockinNotesActivity.enter(this, date, 1, false);

                break;
            case R.id.tv_calendar_last:
                if (isExpand) {
                    // In month view, paging back is refused once the grid's first cell is before
                    // the activity start.
                    Date endDate = Dateutils.getDayDate(mCalendarMonthDatas.get(0).getDate());
                    if (endDate.getTime() < Dateutils.getDayDate(startTime).getTime()) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                        return;
                    }
                    nextOrLast(true, 1);
                } else {
                    Date endDate = Dateutils.getDayDate(mCalendarWeekDatas.get(0).getDate());
                    if (endDate.getTime() < Dateutils.getDayDate(startTime).getTime()) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                        return;
                    }
                    // Finds the week's first day in the month grid. For example, a match at i = 14
                    // shows cells 7 to 13. A match in the first row loads the previous month with
                    // type 3 instead.
                    for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                        if (mCalendarWeekDatas.get(0).getDate().equals(mCalendarMonthDatas.get(i).getDate())) {
                            if (i > 6) {
                                mCalendarWeekDatas.clear();
                                mWeekAdapter.addData(mCalendarMonthDatas.subList(i - 7, i));
                            } else {
                                nextOrLast(true, 3);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_calendar_next:
                if (isExpand) {
                    // In month view, paging forward stops at the current month, compared through
                    // the header text.
                    if (tvCalendarDate.getText().toString().trim().equals(Dateutils.getDateFormatMonth(new Date()))) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                        return;
                    }
                    nextOrLast(false, 1);
                } else {
                    // In week view, paging forward stops when the shown week already ends after
                    // today.
                    Date endDate = Dateutils.getDayDate(mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate());
                    String today = Dateutils.getDataToDay(new Date().getTime());
                    if (endDate.getTime() > Dateutils.getDayDate(today).getTime()) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                        return;
                    }
                    for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                        Log.e("HlSign", "onViewClicked: " + mCalendarWeekDatas.size());
                        if (mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate().equals(mCalendarMonthDatas.get(i).getDate())) {
                            Log.e("HlSign", "onViewClicked: 下个月" + mCalendarMonthDatas.size() + "iii:" + i + "sj" + mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate());
                            // For example, with 35 cells and the week ending at i = 27, 35 - 27 =
                            // 8 > 7, so cells 28 to 34 become the week. With fewer than seven
                            // cells left, the next month loads with type 4.
                            if (mCalendarMonthDatas.size() - i > 7) {
                                mCalendarWeekDatas.clear();
                                mWeekAdapter.addData(mCalendarMonthDatas.subList(i + 1, i + 8));
                                return;
                            } else {
                                nextOrLast(false, 4);
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * 查找上下个月
     *
     * @param calendarType 日历类型：1：月历。3：周历上一个月 4：周历下一个月
     */
    private void nextOrLast(boolean isLast, int calendarType) {
        // Shifts month by one. Calendar is lenient by default, so January minus one becomes
        // December of the previous year. The header, month and the chosen grid are then reloaded.
        try {
            Date date = simpleDateFormat.parse(month);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (isLast) {
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            } else {
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
            }
            Date date1 = calendar.getTime();
            tvCalendarDate.setText(Dateutils.getDateFormatMonth(date1));
            month = Dateutils.getMonth(date1.getTime());
            getCalendar(month, calendarType);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_clockin)
    public void onClockInViewClicked() {
        Intent intent = new Intent(HlSignActivity.this, PushNotesActivity.class);
        // On a weekend, or for any other day, the screen opens as a make-up clock-in (type 2) with
        // the chosen date. It is gated by the remaining make-up count, which arrives as the string
        // "0" when used up, and is ignored until getWeekClockinNum has loaded beanNum. A weekday
        // today opens as a normal clock-in (type 1) with no date.
        if (isToday) {
            //当天
            String today = Dateutils.getDataToDay(new Date().getTime());
            // Whether today is a weekend is judged from the real current date, not from date.
            cal = Calendar.getInstance();
            cal.setTime(Dateutils.getDayDate(today));
            if (cal.get(Calendar.DAY_OF_WEEK) == 7 || cal.get(Calendar.DAY_OF_WEEK) == 1) {
                //周末
                if (beanNum == null || beanNum.getData() == null) {
                    return;
                }
                if (beanNum.getData().getRepairCount().equals("0")) {
                    ToastUtils.showLong(HlSignActivity.this, "补卡次数已用完");
                } else {
                    intent.putExtra("date", date);
                    intent.putExtra("type", 2);
                    intent.putExtra("activityType", 1);
                    // The make-up intent carries the selected day, so PushNotesActivity knows
                    // which day it is for.
                    intent.putExtra("data", bean);
                    startActivity(intent);
                }
            } else {
                intent.putExtra("type", 1);
                intent.putExtra("activityType", 1);
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        } else {
            if (beanNum == null || beanNum.getData() == null) {
                return;
            }
            if (beanNum.getData().getRepairCount().equals("0")) {
                ToastUtils.showLong(HlSignActivity.this, "补卡次数已用完");
            } else {
                intent.putExtra("date", date);
                intent.putExtra("type", 2);
                intent.putExtra("activityType", 1);
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onFinishViewClicked() {
        finish();
    }

    /**
     * Switching the sort resets the footer, cursor, page and load more, marks the active tab in
     * darker text and reloads the first page.
     */
    @OnClick({R.id.tv_rose_plan_list_time, R.id.tv_rose_plan_list_hot})
    public void onListTypeViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rose_plan_list_time:
                //按时间
                mAdapter.removeAllFooterView();

                sort = "1";
                lastId = Constant.DEFAULT_ID;
                page = 1;
                rfRoaseClockin.setEnableLoadMore(true);
                tvRosePlanListHot.setTextColor(Color.parseColor("#999999"));
                tvRosePlanListTime.setTextColor(Color.parseColor("#333333"));
                getClockInDatas(page, date, sort);
                break;
            case R.id.tv_rose_plan_list_hot:
                //按热度

                mAdapter.removeAllFooterView();
                sort = "2";
                lastId = Constant.DEFAULT_ID;
                page = 1;
                rfRoaseClockin.setEnableLoadMore(true);
                tvRosePlanListHot.setTextColor(Color.parseColor("#333333"));
                tvRosePlanListTime.setTextColor(Color.parseColor("#999999"));
                getClockInDatas(page, date, sort);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cl_to_course)
    public void onToCourseViewClicked() {
        // Without a course for the selected day, the tap does nothing.
        if (courseData != null) {
            Intent intent = new Intent(this, HlPlayActivity.class);
            intent.putExtra("id", courseData.getCourseId());
            intent.putExtra("type", 3);
            intent.putExtra("name", courseData.getCourseName());
            intent.putExtra("kpId", courseData.getKpointId());
            intent.putExtra("pos", courseData.getKpointPosition());
            intent.putExtra("isSignCome", true);
            // The course screen receives the clock-in code, the course response and the selected
            // day. The kpoint position and id are also written to shared Constant fields.
            intent.putExtra("clockinStuta", clockInStuta);
            intent.putExtra("bean", bean);
            intent.putExtra("date", date);
            Constant.KP_POS = courseData.getKpointPosition();
            Constant.KP_ID = courseData.getKpointId();
            startActivity(intent);
        }
    }

    /**
     * The wallet opens a screen; the ranking and rules pages open as web pages under
     * Connects.baseH5Url.
     */
    @OnClick({R.id.tv_roase_plan_wallet, R.id.tv_roase_rank, R.id.tv_roase_plan_adv_des})
    public void onWalletViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_roase_plan_wallet:
                startActivity(MyClockinWalletActivity.class);
                break;
            case R.id.tv_roase_rank:

                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "ranking/1");//我的排名
                break;
            case R.id.tv_roase_plan_adv_des:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "column/activity/honlanRule");//抢红包规则
                break;
        }

    }

    @OnClick(R.id.iv_share)
    public void onShareViewClicked() {
        // Shares the activity page with the user id taken from mUserId.
        ShareUtils.shareOneSayWeb(this, "红兰解读，打卡游戏", "点击查看详情", "http://oss.app.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1", Connects.baseH5Url + "explain/index?userId=" + mUserId + "&joinTraderId=" + mUserId, new CommentView(this), null);

    }


    @OnClick(R.id.cl_raper)
    public void onClViewClicked() {
        // Opens the red-packet page. getGrapStuta makes this layout clickable only when the week's
        // task is completed.
        RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "explain/redBag");//我的红包

    }

    @OnClick(R.id.ll_wallet)
    public void onLlWalletViewClicked() {
        // Opens the same wallet screen as the wallet text link.
        startActivity(MyClockinWalletActivity.class);
    }
}
