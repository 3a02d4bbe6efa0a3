/*
 * Runs the clock-in home screen of a plan: a header with the award and period, a week row or month
 * grid of days, the course card and clock-in button for the chosen day, and a paged list of notes
 * for that day. initView starts several requests in parallel; the header reply stores the config
 * id, chains the course request and, when asked, builds both calendars and loads the current
 * month. Every day selection, sort change or post-clock-in event resets page and lastId, reloads
 * the notes and course, and the course reply lets clockInClick set the button from courseData and
 * the isToday, isThisWeek and isClockIn flags. While Constant.IS_PLYING is set the activity binds
 * PlayerService to show a floating player, refreshed once a second by a worker thread and hidden
 * or shown by vertical drags seen through dispatchTouchEvent. EventBus events, delivered on the
 * main thread, refresh a commented note, reload after a clock-in and mirror the play state.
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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.Event.roseplay.CommentRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.RoseClockinAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.ClockInAvatarAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.RosePlanCalendarAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.RosePlanWeekShowAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.CandendarBean;
import com.talrivel.zhuoyueparent.bean.ClockInStutaBean;
import com.talrivel.zhuoyueparent.bean.ClockinNumBean;
import com.talrivel.zhuoyueparent.bean.ClockinWeekNumBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.bean.NoteDetailsBean;
import com.talrivel.zhuoyueparent.bean.RoaseClockinBean;
import com.talrivel.zhuoyueparent.bean.RosePlanClockinCourseBean;
import com.talrivel.zhuoyueparent.bean.RosePlanHeadBean;
import com.talrivel.zhuoyueparent.bean.RosePlayPraiseBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.mvp.activity.SearchClockinNotesActivity;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPushCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.RosePlanDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.utils.AnimationUtil;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormat;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.TextColorSizeHelper;
import com.talrivel.zhuoyueparent.utils.TipDialogUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.WeekFormatUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.zyyoona7.popup.EasyPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打卡首页
 */
public class RoseSignActivity extends BaseActivity {
    /**
     * Built in initDetector; it sees every touch of the window because dispatchTouchEvent hands
     * each MotionEvent to myTouchListeners, one of which feeds this detector.
     */
    GestureDetector detector;
    /**
     * 1-based page number of the note list. Every change of date or sort, and a refresh, resets it
     * to 1; load more adds 1 before its request, and restorePage steps it back if that request
     * fails.
     */
    private int page = 1;
    @BindView(R.id.tv_expand_calendar)
    TextView tvExpandCalendar;
    @BindView(R.id.tv_roase_plan_wallet)
    TextView tvRoasePlanWallet;
    @BindView(R.id.view_today_course)
    View viewTodayCourse;
    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;
    @BindView(R.id.tv_calendar_date)
    TextView tvCalendarDate;
    @BindView(R.id.tv_calendar_last)
    TextView tvCalendarLast;
    @BindView(R.id.tv_calendar_next)
    TextView tvCalendarNext;
    @BindView(R.id.cl_take_money)
    ConstraintLayout clTakeMoney;
    @BindView(R.id.cl_clockin)
    ConstraintLayout clClockin;
    @BindView(R.id.cl_to_course)
    ConstraintLayout clToCourse;
    @BindView(R.id.tv_course_kp_name)
    TextView tvCourseKpName;
    @BindView(R.id.rf_roase_clockin)
    SmartRefreshLayout rfRoaseClockin;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.iv_rose_wallet)
    ImageView ivRoseWallet;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.tv_roase_today_coures_week)
    TextView tvRoaseTodayCouresWeek;
    @BindView(R.id.tv_roase_today_coures_date)
    TextView tvRoaseTodayCouresDate;
    @BindView(R.id.tv_rose_plan_time)
    TextView tvRosePlanTime;
    @BindView(R.id.tv_roase_plan_money_num)
    TextView tvRoasePlanMoneyNum;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.rv_calendar_pick_up)
    RecyclerView rvCalendarPickUp;
    @BindView(R.id.rv_calendar_expand)
    RecyclerView rvCalendarExpand;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.rv_roase_clockin)
    RecyclerView rvRoaseClockin;
    @BindView(R.id.ll_share_course)
    LinearLayout llShareCourse;
    @BindView(R.id.tv_clockin_rose)
    TextView tvClockin;
    @BindView(R.id.tv_repair_num)
    TextView tvRepairNum;
    @BindView(R.id.tv_roase_plan_last_week_finish)
    TextView tvRoasePlanLastWeekFinish;
    @BindView(R.id.tv_roase_plan_adv_des)
    TextView tvRoasePlanAdvDes;
    @BindView(R.id.tv_roase_plan_sign_num)
    TextView tvRoasePlanSignNum;
    @BindView(R.id.tv_roase_continuity_sign)
    TextView tvRoaseContinuitySign;
    @BindView(R.id.tv_roase_rank)
    TextView tvRoaseRank;
    @BindView(R.id.tv_close_raper)
    ImageView tvCloseRaper;
    @BindView(R.id.tv_push_clockin_num)
    TextView tvPushClockinNum;
    @BindView(R.id.rv_clockin_user_avatar)
    RecyclerView rvClockinUserAvatar;
    @BindView(R.id.tv_notes_search)
    TextView tvNotesSearch;
    @BindView(R.id.tv_rose_plan_list_hot)
    TextView tvRosePlanListHot;
    @BindView(R.id.tv_rose_plan_list_time)
    TextView tvRosePlanListTime;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.tv_week_theme)
    TextView tvWeekTheme;
    @BindView(R.id.fl_float)
    FloatPlayerView flFloat;
    private RoseClockinAdapter mAdapter;
    /**
     * Backing list of mAdapter: page 1 results clear it and later pages append through addData.
     * Its indexes are the adapter positions used by the click handlers and stored in
     * Constant.COMMENT_POSTION.
     */
    private List<RoaseClockinBean.DataBean> mDatas = new ArrayList<>();
    /**
     * The seven cells of the week row. getCalendar and the calendar click handlers clear this list
     * and refill it from mCalendarMonthDatas, so both lists usually hold the same cell objects and
     * a setCheck on a cell shows in both grids once each adapter is notified.
     */
    private List<CandendarBean.DataBean> mCalendarWeekDatas = new ArrayList<>();
    /**
     * Cells of the month grid, laid out seven per row by a 7-column GridLayoutManager; slicing the
     * week row by position / 7 relies on that layout.
     */
    private List<CandendarBean.DataBean> mCalendarMonthDatas = new ArrayList<>();
    private List<String> mWeekShows = new ArrayList<>();
    private RosePlanCalendarAdapter mWeekAdapter;
    private RosePlanCalendarAdapter mMonthAdapter;
    private SimpleDateFormat simpleDateFormat;
    /**
     * false shows the week row and makes the last/next buttons step by week; true shows the month
     * grid and makes them step by month.
     */
    private boolean isExpand = false;
    /**
     * month is the shown month and must parse with the "yyyy-MM" pattern of simpleDateFormat, or
     * nextOrLast cannot step; mToday is today's day string, matched against cell dates to find the
     * today cell.
     */
    private String month, mToday;
    /**
     * Day whose notes and course are shown; it is sent with the notes, course, search and share
     * requests and changed by every calendar selection.
     */
    private String date;
    private Gson mGson;
    private Drawable drawablePickUp, drawableExpand;
    private String mUserId;
    private User user;
    private int todayIndex = -1;
    /**
     * These three flags describe the selected day and are copied from its calendar cell;
     * clockInClick reads them to pick the button text, enabled state and clockInStuta.
     */
    private boolean isClockIn = false;
    private boolean isToday = true;
    private boolean isThisWeek = true;
    /**
     * Cursor sent with every notes request next to page: Constant.DEFAULT_ID for a first page, the
     * id of the last loaded note for load more.
     */
    private String lastId = Constant.DEFAULT_ID;
    /**
     * Whole reply of the last course request; it is handed as an extra to PushNotesActivity and
     * RosePlanDetailActivity.
     */
    private RosePlanClockinCourseBean mBean;
    /**
     * Both config id fields get the same header value; the calendar handlers and the intent-day
     * path read mActivityConfigId.
     */
    private String activityConfigId;
    private String mActivityConfigId;
    /**
     * Order of the note list: the time tab sends "1" and the hot tab sends "2".
     */
    private String sort = "1";
    /**
     * Day string from the "data" extra when the intent's "type" is 0; after the current month
     * loads, getCalendar selects this day instead of today.
     */
    private String yesteroday;
    /**
     * Moment initView ran; calendar taps on cells dated later than this are ignored.
     */
    private Date dateToday;
    /**
     * Set once the floating player is closed with its exit button, so the swipe gesture no longer
     * brings it back.
     */
    private boolean isFinish = false;
    /**
     * true from onServiceConnected until the exit button unbinds; onDestroy unbinds only when it
     * is set.
     */
    private boolean isBind = false;
    /**
     * Code handed to RosePlanDetailActivity, set by clockInClick: 0 today not done, 4 today done,
     * 1 earlier day this week not done, 2 earlier day done, 7 earlier week not done. It keeps its
     * previous value when the selected day has no course.
     */
    private int clockInStuta = 0;


    /**
     * Service instance taken from the binder; null until onServiceConnected and again after
     * onServiceDisconnected.
     */
    public PlayerService playerService;
    //服务连接
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            isBind = true;
            // bindService returns before the connection exists, so the floating player is set up
            // here once the binder arrives.
            setPlayer(playerService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };
    /**
     * Server VIP flag; it stays false until isVip gets a 200 reply, so until then the clock-in
     * check falls back to the user's validateStatus.
     */
    private boolean isVip = false;
    /**
     * Progress poller for the floating player; stopProgressThread runs before each new thread
     * starts, so this activity keeps at most one poller running.
     */
    private Thread progressThread;

    /**
     * When the player moves to another item, the floating player's name, image and progress are
     * refreshed and the progress poller is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent event) {
        // Nothing to update while the service is not bound.
        if (playerService == null) {
            return;
        }
        String img = playerService.getImg();
        String name = playerService.getName();
        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        stopProgressThread();
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop stops once the thread is interrupted: an interrupt during sleep throws
                // InterruptedException and returns, while any other exception is printed and
                // polling goes on.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        if (playerService.getVideoPlayer() != null) {
                            if (playerService.getVideoPlayer().isPlaying()) {
                                flFloat.setProgress(playerService.getVideoPlayer());
                            }
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        progressThread.start();
    }

    /**
     * Interrupting wakes the poller out of Thread.sleep, which ends its run method; clearing the
     * field lets the next call start a fresh thread.
     */
    private void stopProgressThread() {
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
    }

    /**
     * Shows the floating player only while the service's player is playing, and then starts a
     * poller that refreshes its progress once a second; a player that is not playing hides the
     * view.
     */
    private void setPlayer(PlayerService playerService) {
        if (playerService != null) {
            if (playerService.getVideoPlayer().isPlaying()) {
                flFloat.setService(playerService);
                Log.e("RoseSign", "onServiceConnected: " + playerService.getVideoPlayer().getDuration());
                flFloat.setVisibility(View.VISIBLE);
                String img = playerService.getImg();
                String name = playerService.getName();
                flFloat.setImgAndName(name, img);
                flFloat.setProgress(playerService.getVideoPlayer());
                stopProgressThread();
                progressThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (!Thread.currentThread().isInterrupted()) {
                            try {

                                // The progress update is posted to the main thread because views
                                // may be changed only there; the one-second sleep stays on the
                                // worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playerService.getVideoPlayer() != null) {
                                            if (playerService.getVideoPlayer().isPlaying()) {
                                                flFloat.setProgress(playerService.getVideoPlayer());
                                            }
                                        }

                                    }
                                });
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                progressThread.start();
            } else {
                flFloat.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initView() {
        // Registered first so the @Subscribe handlers receive events while the screen lives;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Drawable loveSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        Drawable loveNormal = getResources().getDrawable(R.mipmap.icon_love_normal);
        dateToday = new Date();
        // Used only by nextOrLast to parse month; its pattern must match the string
        // Dateutils.getMonth produces.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        tvCalendarDate.setText(Dateutils.getDateFormatMonth(new Date()));
        // An intent with type 0 opens the screen on the day given in "data" rather than today;
        // getCalendar case 0 applies that day once the month has arrived.
        if (getIntent().getIntExtra("type", -1) == 0) {
            yesteroday = getIntent().getStringExtra("data");
        }

        mToday = Dateutils.getDataToDay(new Date().getTime());
        month = Dateutils.getMonth(new Date().getTime());
        Glide.with(this).asGif().load(R.drawable.icon_rose_wallet).into(ivRoseWallet);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mGson = new Gson();
        date = Dateutils.getDataToDay(new Date().getTime());
        // The row adapter gets the screen width and the selected and normal like icons.
        mAdapter = new RoseClockinAdapter(R.layout.item_roase_clockin, mDatas, width, loveSelect, loveNormal);
        initClick(mAdapter);
        rvRoaseClockin.setLayoutManager(new LinearLayoutManager(this));
        rvRoaseClockin.setAdapter(mAdapter);
        // First page of notes for today, in time order.
        getClockInDatas(page, date, sort);
        // The list sits inside the NestedScrollView, so its own nested scrolling is off and the
        // whole page scrolls as one.
        rvRoaseClockin.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rvRoaseClockin.getItemAnimator()).setSupportsChangeAnimations(false);
        // Pull-to-refresh is off, so this listener is driven by load more; a refresh call would
        // take the reset branch of getRefresh.
        rfRoaseClockin.setEnableRefresh(false);
        rfRoaseClockin.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout, true);
            }
        });
        // Labels start on Monday and sit over a 7-column grid, the same width as both calendar
        // grids, so the cell in column k is read under label k.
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
        // These requests run in parallel and their replies may arrive in any order. getHeadData
        // with needCalendar true creates mWeekAdapter and mMonthAdapter and then chains the course
        // and month calendar requests.
        getClockinNum();
        getWeekClockinNum();
        getHeadData(date, true);
        getGrapStuta(date);

//获取用户信息
        getUserId_2();
        Glide.with(this).asGif().load(R.drawable.icon_clockin_wallet).into(ivWallet);
        // The service is started first when it is not running, so it keeps playing beyond this
        // binding, and then bound. bindService connects asynchronously, so playerService is
        // normally still null here and setPlayer runs from onServiceConnected instead.
        if (Constant.IS_PLYING) {
            Log.e("RoseSign", "onRestart: 没在播");
            Intent intent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
                //去开启服务
            }
            LogUtil.e("bindService-------------------------------------binding");
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
        // Exit stops the service, unbinds, hides the view and sets isFinish; isBind is cleared so
        // onDestroy does not unbind a second time. comeClick opens the activity the service
        // reports and sets Connects.IS_FLOAT_COME.
        flFloat.setClick(new FloatPlayerView.ClickBut() {
            @Override
            public void exitClick() {
                playerService.stopSelf();
                unbindService(serviceConnection);
                flFloat.setVisibility(View.GONE);
                isFinish = true;
                isBind = false;
            }

            @Override
            public void comeClick() {
                playerService.jumpActivity(playerService.getServiceActivity());
                Connects.IS_FLOAT_COME = true;
            }
        });
        initDetector();
        isVip();
    }

    /**
     * 是否VIP
     */
    private void isVip() {
        // Any reply other than status 200, or a failed request, leaves isVip false.
        OkGo.<String>get(Connects.USER_IS_VIP).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("是否是vip", "onSuccess: " + response.body());
                IsVipBean bean = new Gson().fromJson(response.body(), IsVipBean.class);
                if (bean.getStatus() == 200) {
                    isVip = bean.isData();
                }
            }
        });
    }

    /**
     * Hooks called with every touch event that reaches this window; initDetector adds the one that
     * feeds the gesture detector.
     */
    private ArrayList<MainActivity.MyTouchListener> myTouchListeners = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Listeners only observe the event; normal dispatch below runs whatever they do, so lists
        // and buttons still receive the touch.
        for (MainActivity.MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Mirrors the service's play or pause state on the floating player's button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        if (event != null) {
            flFloat.setPlayStuta(event.isPlaying());
        }
    }

    /**
     * Only onScroll does any work; every callback returns false, so the detector never consumes a
     * touch.
     */
    private void initDetector() {
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            public boolean onDown(MotionEvent e) {
                return false;
            }

            public void onShowPress(MotionEvent e) {
            }

            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            /**
             * 上下滑动时隐藏或显示悬浮播放器
             */
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                /**e1：第1个ACTION_DOWN MotionEvent */
                /** e2：最后一个ACTION_MOVE MotionEvent */
                float x1 = e1.getX();
                float y1 = e1.getY();
                float x2 = e2.getX();
                float y2 = e2.getY();
                float xEnd = x2 - x1;
                float yEnd = y2 - y1;
                // Only mainly vertical drags of more than 100 px from the down point count.
                // Example: down at y 800 and now at y 650 with x moved by 20 gives yEnd -150,
                // larger than 20 and than 100, so it is an upward drag and the player slides out.
                if (Math.abs(xEnd) > Math.abs(yEnd)) {
                    // 水平方向的滑动不处理
                } else {
                    if (Math.abs(yEnd) > 100) {
                        if (yEnd < 0) {
                            // 向上滑动
                            if (playerService != null && playerService.getVideoPlayer() != null && !isFinish && flFloat.getVisibility() == View.VISIBLE) {
                                flFloat.setVisibility(View.GONE);
                                flFloat.setAnimation(AnimationUtil.moveToViewBottom());
                            }
                        } else {
                            // 向下滑动
                            if (playerService != null && playerService.getVideoPlayer() != null && !isFinish && flFloat.getVisibility() == View.GONE) {
                                flFloat.setVisibility(View.VISIBLE);
                                flFloat.setAnimation(AnimationUtil.moveToViewLocation());
                            }
                        }
                    }
                }
                return false;
            }

            public void onLongPress(MotionEvent e) {
            }

            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

        });
        // Connects the detector to dispatchTouchEvent.
        registerMyTouchListener(new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent ev) {
                detector.onTouchEvent(ev);
            }
        });
    }

    public void registerMyTouchListener(MainActivity.MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * Fired after a comment is posted; Constant.COMMENT_POSTION was stored when the comment screen
     * opened from the list. The note is fetched again, its comments replaced by the server's and
     * its count raised by one, which relies on the list still holding the same note at that index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCommentRefresh(CommentRefreshEvent event) {
        if (event != null) {
            OkGo.<String>get(Connects.GET_NOTE_DETAILS + "?id=" + mDatas.get(Constant.COMMENT_POSTION).getId()).execute(new NomalTokenCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    NoteDetailsBean bean = new Gson().fromJson(response.body(), NoteDetailsBean.class);
                    if (bean.getStatus() == 200) {
                        Log.e("RoseSign", "onSuccess: 我是评论刷新的详情");
                        NoteDetailsBean.DataBean data = bean.getData();
                        mDatas.get(Constant.COMMENT_POSTION).setComments(data.getComments());
                        mDatas.get(Constant.COMMENT_POSTION).setCommentCount(mDatas.get(Constant.COMMENT_POSTION).getCommentCount() + 1);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(RoseSignActivity.this, "获取失败");
                    }
                }
            });
        }
    }

    /**
     * Loads the user for two uses: mUserId in share links and user for the VIP checks on the
     * clock-in button and course card. A failure is ignored, so user stays null and those two taps
     * do nothing.
     */
    private void getUserId_2() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int status, String item) {
                user = (User) DataFactory.getInstanceByJson(User.class, item);
                if (user != null) {
                    mUserId = user.getId();
                }
            }

            @Override
            public void failure(int status, String errorMessage) {

            }
        });
    }

    /**
     * Child clicks on a note row: avatar and name both open the author's page, the comment button
     * opens the comment screen, and share builds a link to the note.
     */
    private void initClick(RoseClockinAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_hl_comment_avatar:
                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                    case R.id.tv_hl_comment_name:
                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                    case R.id.tv_comment:
                        Intent intent = new Intent(RoseSignActivity.this, HlPushCommentActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("commetId", mDatas.get(position).getId());
                        intent.putExtra("userName", mDatas.get(position).getNickname());
                        startActivity(intent);
                        // Stored for EventCommentRefresh, which updates this row when the comment
                        // screen reports back.
                        Constant.COMMENT_POSTION = position;
                        break;
                    case R.id.tv_share:
                        String pic;
                        // The first note image, passed through CheckImgUtils, becomes the share
                        // picture; a note without images uses a fixed default picture.
                        if (mDatas.get(position).getImagesUrl().size() > 0) {
                            pic = CheckImgUtils.checkImg(mDatas.get(position).getImagesUrl().get(0));
                        } else {
                            pic = "http://cdn.example/image/default/share_default.png";
                        }
                        // The link carries the note id, the current user id in both user fields
                        // and the selected date.
                        String shareUrl = Connects.baseH5Url + "rose/note/" + mDatas.get(position).getId() + "?userId=" + mUserId + "&joinTraderId=" + mUserId + "&date=" + date;
                        CommentView commentView = new CommentView(RoseSignActivity.this);
                        ShareUtils.shareOneSayWeb(RoseSignActivity.this, "@" + mDatas.get(position).getNickname() + "的笔记贼有趣，希望和你分享~", "参与家慧库VIP·玫瑰园计划，瓜分百万现金奖学金", pic, shareUrl, commentView, mDatas.get(position).getId());
                        break;
                }
            }
        });
    }

    /**
     * On status 200 the like is applied locally, flag set and count raised by one, without
     * reloading the note.
     */
    private void praise(final int position) {
        OkGo.<String>get(Connects.PRAISE_ROSE_PLAN + mDatas.get(position).getId()).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RosePlayPraiseBean bean = mGson.fromJson(response.body(), RosePlayPraiseBean.class);
                if (bean.getStatus() == 200) {
                    mDatas.get(position).setZan(true);
                    mDatas.get(position).setZanCount(mDatas.get(position).getZanCount() + 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Decides whether the take-money block accepts taps: only when the server reports the day
     * completed and open, which also loads the take-money image. Any other status shows a toast,
     * opens the login screen and closes this activity; a failed request just disables the block.
     */
    private void getGrapStuta(final String date) {
        OkGo.<String>get(Connects.GET_CLOCKIN_STUTA).params("activityType", 2).params("date", date).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ClockInStutaBean bean = mGson.fromJson(response.body(), ClockInStutaBean.class);
                if (bean.getStatus() == 200) {
                    ClockInStutaBean.DataBean data = bean.getData();
                    if (data.isCompleted() && data.isOpen()) {
                        clTakeMoney.setClickable(true);
                        Glide.with(RoseSignActivity.this).load(R.drawable.icon_rose_take_money).into(tvCloseRaper);
                    } else {
                        clTakeMoney.setClickable(false);
                    }
                } else {
                    ToastUtils.showLong(RoseSignActivity.this, "获取失败");
                    startActivity(LoginActivity.class);
                    clTakeMoney.setClickable(false);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                clTakeMoney.setClickable(false);
            }
        });

    }

    /**
     * Posting with delay 0 runs the work on the next pass of the main loop. Refresh restarts at
     * page 1 with the default cursor; load more asks for the page after the last loaded note. Load
     * more reads the last item of mDatas, so it needs a non-empty list, which holds because an
     * empty first page turns load more off.
     */
    private void getRefresh(final RefreshLayout refreshlayout, final boolean isRefresh) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {//刷新
                    lastId = Constant.DEFAULT_ID;
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshlayout.setEnableLoadMore(true);
                    getClockInDatas(page, date, sort);
                    // The spinner stops as soon as the request is sent, not when its reply
                    // arrives.
                    refreshlayout.finishRefresh();
                } else {
                    page += 1;
                    lastId = mDatas.get(mDatas.size() - 1).getId();
                    getClockInDatas(page, date, sort);
                    refreshlayout.finishLoadMore();
                }
            }
        }, 0);
    }

    /**
     * Clears the shared note draft fields in Constant (pictures, text and comment text) so a later
     * screen starts empty.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constant.PUSH_NOTE_PIC.clear();
        Constant.PUSH_NOTE_CONTENT = "";
        Constant.HL_COMMENT = "";
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isBind) {
            unbindService(serviceConnection);
        }
        stopProgressThread();
    }

    /**
     * Sent after a clock-in: jumps back to today, resets paging and reloads notes, header with
     * calendar, both counts and the take-money state. The scroll lands just past the header, the
     * period line and the course card plus 100 px, where the notes begin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(ClockInStutaEvent event) {
        if (event != null) {
            date = Dateutils.getDataToDay(new Date().getTime());
            mAdapter.removeAllFooterView();
            rfRoaseClockin.setEnableLoadMore(true);
            isToday = true;
            lastId = Constant.DEFAULT_ID;
            page = 1;
            getClockInDatas(page, date, sort);
            getHeadData(date, true);
            getClockinNum();
            getWeekClockinNum();
            getGrapStuta(mToday);
            scollview.scrollTo(0, clHead.getHeight() + tvActivityTime.getHeight() + clToCourse.getHeight() + 100);
        }
    }


    /**
     * 获取打卡课程
     *
     * @param date
     */
    private void getClockinCourse(final String date, String activityConfigId) {
        // On status 200 the reply is kept in mBean and courseData, even when its data is null. A
        // course fills the card with weekday, date, title, clock-in count and avatars; no course
        // hides the card and plan title and shows a tip. clockInClick then sets the button from
        // courseData. Any other status keeps the previous course and button.
        OkGo.<String>get(Connects.GET_ROASE_CLOCKIN_COURSE).params("date", date).params("activityConfigId", activityConfigId).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("RoseSign", "onSuccess:打卡课程 " + response.body());
                mBean = mGson.fromJson(response.body(), RosePlanClockinCourseBean.class);
                if (mBean.getStatus() == 200) {
                    courseData = mBean.getData();
                    if (courseData != null) {
                        clToCourse.setVisibility(View.VISIBLE);
                        tvRoaseTodayCouresWeek.setText(WeekFormatUtils.getWeek(courseData.getWeekDay()));
                        tvRoaseTodayCouresDate.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(courseData.getClockinDate())));
                        tvCourseKpName.setText(courseData.getTitle());
                        tvPushClockinNum.setText(Html.fromHtml("<font color='#FF8100'>" + courseData.getClockinBaseCnt() + "</font>人发布打卡笔记"));
                        // A new avatar adapter is attached on each reply, replacing the previous
                        // day's.
                        ClockInAvatarAdapter adapter = new ClockInAvatarAdapter(R.layout.item_clockin_avatar, courseData.getUserAvatars());
                        rvClockinUserAvatar.setLayoutManager(new LinearLayoutManager(RoseSignActivity.this, OrientationHelper.HORIZONTAL, false));
                        rvClockinUserAvatar.setAdapter(adapter);
                    } else {
                        clToCourse.setVisibility(View.GONE);
                        tvPlanTitle.setVisibility(View.GONE);
                        TipDialogUtils.popTip(RoseSignActivity.this, "亲爱的，暂无打卡课程哦");
                    }
                    clockInClick();
                } else {
                    ToastUtils.showShort(RoseSignActivity.this, "获取打卡课程失败");
                }
            }
        });
    }

    /**
     * 获取头部数据
     *
     * @param mToday
     */
    private void getHeadData(final String mToday, final boolean needCalendar) {
        // Header for the given day with type 2, the value also sent by the notes, calendar and
        // count requests. On status 200 it fills the period, weekly award and last-week count,
        // stores the config id, chains the course request, and builds the calendar when
        // needCalendar is true: initView and EventPopRefresh ask for it, onRestart does not.
        OkGo.<String>get(Connects.GET_ROSE_PLAN_HEAD).params("date", mToday).params("type", 2).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RosePlanHeadBean bean = mGson.fromJson(response.body(), RosePlanHeadBean.class);
                Log.e("RoseSign", "onSuccess: " + response.body());
                if (bean.getStatus() == 200) {
                    activityConfigId = bean.getData().getActivityConfigId();
                    tvRosePlanTime.setText(bean.getData().getWeekName());
                    // A zero award is shown as "0.00" directly; other amounts go through
                    // NumberFormat.toEastNumFormat.
                    if (bean.getData().getWeeklyAward() == 0) {
                        tvRoasePlanMoneyNum.setText("0.00");
                    } else {
                        tvRoasePlanMoneyNum.setText(NumberFormat.toEastNumFormat(bean.getData().getWeeklyAward()));
                    }
                    tvRoasePlanLastWeekFinish.setText("上周完成任务人数： " + bean.getData().getAwardUserCnt() + "人");
                    mActivityConfigId = bean.getData().getActivityConfigId();
                    // The period reads start-end, each server time turned into a day string.
                    tvActivityTime.setText("打卡期限： " + Dateutils.getDataDianToDay(Dateutils.getDayDate(bean.getData().getStartTime()).getTime()) + "-" + Dateutils.getDataDianToDay(Dateutils.getDayDate(bean.getData().getEndTime()).getTime()));
                    getClockinCourse(mToday, bean.getData().getActivityConfigId());
                    if (needCalendar) {
                        initCalendar(bean.getData());
                    }
                } else {
                    ToastUtils.showShort(RoseSignActivity.this, "获取失败");
                }
            }
        });
    }

    /**
     * First day of the activity as a day string, set by initCalendar; cells before it cannot be
     * chosen and the last button refuses to move before it.
     */
    private String startTime;

    /**
     * 初始化日历
     */
    private void initCalendar(final RosePlanHeadBean.DataBean dataBean) {
        startTime = Dateutils.getDataToDay(Dateutils.getDayDate(dataBean.getStartTime()).getTime());
        mWeekAdapter = new RosePlanCalendarAdapter(R.layout.item_rose_plan_calendar, mCalendarWeekDatas, dateToday, startTime);
        rvCalendarPickUp.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendarPickUp.setAdapter(mWeekAdapter);
        mWeekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cells before the activity start or after today are not selectable.
                if (Dateutils.getDayDate(mCalendarWeekDatas.get(position).getDate()).getTime() < Dateutils.getDayDate(startTime).getTime()) {
                    return;
                }
                if (Dateutils.getDayDate(mCalendarWeekDatas.get(position).getDate()).getTime() > dateToday.getTime()) {
                    return;
                }
                rfRoaseClockin.setEnableLoadMore(true);
                for (int i = 0; i < mCalendarWeekDatas.size(); i++) {
                    mCalendarWeekDatas.get(i).setCheck(false);
                }
                // The month grid is synced by date, so the same day stays checked after switching
                // views.
                for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                    mCalendarMonthDatas.get(i).setCheck(false);
                    if (mCalendarMonthDatas.get(i).getDate().equals(mCalendarWeekDatas.get(position).getDate())) {
                        mCalendarMonthDatas.get(i).setCheck(true);
                    }
                }
                mMonthAdapter.notifyDataSetChanged();
                mCalendarWeekDatas.get(position).setCheck(true);
                mWeekAdapter.notifyDataSetChanged();
                // A new day always starts again from page 1 with the default cursor.
                lastId = Constant.DEFAULT_ID;
                page = 1;
                date = mCalendarWeekDatas.get(position).getDate();
                mAdapter.removeAllFooterView();
                getClockInDatas(page, date, sort);

                isClockIn = mCalendarWeekDatas.get(position).isFlag();
                isToday = mCalendarWeekDatas.get(position).isToday();
                isThisWeek = mCalendarWeekDatas.get(position).isThisWeek();
                // The course reply calls clockInClick, which reads the three flags just set.
                getClockinCourse(date, mActivityConfigId);
            }
        });

        mMonthAdapter = new RosePlanCalendarAdapter(R.layout.item_rose_plan_calendar, mCalendarMonthDatas, dateToday, startTime);
        rvCalendarExpand.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendarExpand.setAdapter(mMonthAdapter);

        // Tapping a month cell also rebuilds the week row from that cell's grid row, so collapsing
        // the calendar shows the chosen week.
        mMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (Dateutils.getDayDate(mCalendarMonthDatas.get(position).getDate()).getTime() < Dateutils.getDayDate(startTime).getTime()) {
                    return;
                }
                if (Dateutils.getDayDate(mCalendarMonthDatas.get(position).getDate()).getTime() > dateToday.getTime()) {
                    return;
                }
                for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                    mCalendarMonthDatas.get(i).setCheck(false);
                }

                mCalendarWeekDatas.clear();
                // The row starts at (position / 7) * 7. Example: position 17 gives start 14, cells
                // 14 to 20, and the checked cell is 17 % 7 = 3 in the week row. Positions 0 to 6
                // give row 0 by the same rule.
                if (position < 7) {
                    mCalendarWeekDatas.addAll(mCalendarMonthDatas.subList(0, 7));
                    mCalendarWeekDatas.get(position).setCheck(true);
                } else {
                    mCalendarWeekDatas.addAll(mCalendarMonthDatas.subList((position / 7) * 7, (position / 7) * 7 + 7));
                    mCalendarWeekDatas.get(position % 7).setCheck(true);
                }
                mWeekAdapter.notifyDataSetChanged();

                mCalendarMonthDatas.get(position).setCheck(true);
                mMonthAdapter.notifyDataSetChanged();
                lastId = Constant.DEFAULT_ID;
                page = 1;
                //被选中的日期
                date = mCalendarMonthDatas.get(position).getDate();
                mAdapter.removeAllFooterView();
                rfRoaseClockin.setEnableLoadMore(true);
                getClockInDatas(page, date, sort);

                isClockIn = mCalendarMonthDatas.get(position).isFlag();
                isToday = mCalendarMonthDatas.get(position).isToday();
                isThisWeek = mCalendarMonthDatas.get(position).isThisWeek();
                getClockinCourse(date, mActivityConfigId);
            }
        });

        // type 0 marks today and picks the current week out of the reply.
        getCalendar(month, 0);
    }


    /**
     * On return from another screen the header is reloaded without rebuilding the calendar, which
     * also refreshes the course card and button for the selected day.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mAdapter.removeAllFooterView();
        rfRoaseClockin.setEnableLoadMore(true);
        getHeadData(date, false);
        // A value of 1 scrolls to the bottom once; resetting it to -1 stops the scroll from
        // repeating on the next return.
        if (Constant.CLOCK_IN_SUCCESS_STUTA == 1) {
            scollview.scrollTo(0, getWindow().getDecorView().getHeight());
            Constant.CLOCK_IN_SUCCESS_STUTA = -1;
        }
        // Same player start and bind as in initView; here the floating view is also hidden until
        // the connection arrives.
        if (Constant.IS_PLYING) {
            Log.e("RoseSign", "onRestart: 没在播");
            Intent intent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
                //去开启服务
            }
            LogUtil.e("bindService-------------------------------------binding");
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            } else {
                flFloat.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the clock-in button from courseData and the selected day's flags. No course gives a
     * disabled button. Today gives enabled (0) or done (4); an earlier day this week gives a
     * makeup button (1) or done (2); an earlier week gives done (2) or disabled (7). Example: a
     * day earlier this week with no clock-in has isToday false, isThisWeek true, isClockIn false,
     * so the makeup button is enabled and clockInStuta is 1.
     */
    private void clockInClick() {

        Log.e("RoseSign", "isToday: " + isToday + ", isThisWeek:" + isThisWeek + ", isClockIn:" + isClockIn);
        if (courseData == null) {
            //此天没有打卡课
            Log.e("RoseSign", "clockInClick: 今日无打卡课程");
            tvClockin.setText("暂无打卡课程");
            tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
            tvClockin.setEnabled(false);
        } else {
            if (isToday) {
                if (isClockIn) {
                    tvClockin.setText("今日已打卡");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                    clockInStuta = 4;
                } else {
                    clockInStuta = 0;
                    tvClockin.setEnabled(true);
                    tvClockin.setText("立即打卡  瓜分奖学金");
                    tvClockin.setBackgroundResource(R.drawable.bg_35e_to_030_23);
                }
            } else {
                //不是今日
                if (isThisWeek) {
                    //是本周
                    if (isClockIn) {
                        //本周打卡
                        clockInStuta = 2;
                        tvClockin.setText("已打卡");
                        tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                        tvClockin.setEnabled(false);
                    } else {
                        //本周未打卡
                        clockInStuta = 1;
                        tvClockin.setEnabled(true);
                        tvClockin.setText("我要补卡");
                        tvClockin.setBackgroundResource(R.drawable.bg_86e_r22);

                    }
                } else {
                    //不是本周了
                    if (isClockIn) {
                        clockInStuta = 2;
                        tvClockin.setText("已打卡");
                        tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                        tvClockin.setEnabled(false);
                    } else {
                        clockInStuta = 7;
                        tvClockin.setEnabled(false);
                        tvClockin.setText("立即打卡 瓜分奖学金");
                        tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    }

                }
            }
        }


    }

    /**
     * Course of the selected day, or null when the server has none; it gates the clock-in button
     * and the course card.
     */
    private RosePlanClockinCourseBean.DataBean courseData;

    /**
     * 获取月度日历数据
     */
    private void getCalendar(String monthDate, final int type) {
        OkGo.<String>get(Connects.GET_CALENDAR).params("date", monthDate).params("type", 2).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CandendarBean bean = mGson.fromJson(response.body(), CandendarBean.class);
                if (bean.getStatus() == 200) {
                    List<CandendarBean.DataBean> data = bean.getData();

                    switch (type) {
                        //当前月
                        case 0:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            for (int i = 0; i < data.size(); i++) {
                                // The cell matching mToday is checked, marked as today and sets
                                // isClockIn; cells the server flags as this week form the week
                                // row.
                                if (data.get(i).getDate().equals(mToday)) {
                                    //今日
                                    data.get(i).setCheck(true);
                                    data.get(i).setToday(true);
                                    isClockIn = data.get(i).isFlag();
                                }
                                if (data.get(i).isThisWeek()) {
                                    //本周
                                    mCalendarWeekDatas.add(data.get(i));
                                }
                            }
                            mWeekAdapter.notifyDataSetChanged();
                            mMonthAdapter.addData(data);
                            // The button is set here as well as after the course reply, because
                            // the two requests can finish in either order.
                            clockInClick();
                            // Entry on a given day: every cell is unchecked, the matching one
                            // checked, and notes, flags and course switch to that day just as a
                            // tap would.
                            if (getIntent().getIntExtra("type", -1) == 0) {
                                //判断是否是从昨日进来的
                                for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                                    mCalendarMonthDatas.get(i).setCheck(false);
                                    if (mCalendarMonthDatas.get(i).getDate().equals(yesteroday)) {
                                        mCalendarMonthDatas.get(i).setCheck(true);
                                        mMonthAdapter.notifyDataSetChanged();
                                        page = 1;
                                        date = mCalendarMonthDatas.get(i).getDate();
                                        mAdapter.removeAllFooterView();
                                        rfRoaseClockin.setEnableLoadMore(true);
                                        getClockInDatas(page, date, sort);

                                        isClockIn = mCalendarMonthDatas.get(i).isFlag();
                                        isToday = mCalendarMonthDatas.get(i).isToday();
                                        isThisWeek = mCalendarMonthDatas.get(i).isThisWeek();
                                        getClockinCourse(date, mActivityConfigId);
                                    }
                                }
                            }

                            break;
                        //上个月
                        case 3:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            // Stepping back from the first week of a month: the week row becomes
                            // the last 7 cells of the previous month, which needs at least 7 cells
                            // in the reply.
                            mWeekAdapter.addData(data.subList(data.size() - 7, data.size()));
                            mMonthAdapter.addData(data);
                            break;
                        //下个月
                        case 4:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            // Stepping forward from the last week: the week row becomes the first
                            // 7 cells of the next month.
                            mWeekAdapter.addData(data.subList(0, 7));
                            mMonthAdapter.addData(data);
                            break;
                        // Month step while expanded: only the grid changes and the week row is
                        // kept; if today is in the new month its cell is checked and the flags and
                        // button follow it.
                        case 1:
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getDate().equals(mToday)) {
                                    //今日
                                    data.get(i).setCheck(true);
                                    data.get(i).setToday(true);
                                    isClockIn = data.get(i).isFlag();
                                    isToday = data.get(i).isToday();
                                    isThisWeek = data.get(i).isThisWeek();
                                }
                            }
                            mCalendarMonthDatas.clear();
                            mMonthAdapter.addData(data);
                            clockInClick();
                            break;
                    }

                } else {
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * 获取打卡次数
     */
    private void getWeekClockinNum() {
        // The "2" appended to the path matches the type the other requests send. The whole reply
        // is kept in the bean field, which the clock-in button reads for the remaining makeup
        // count and the course card passes on.
        OkGo.<String>get(Connects.GET_WEEK_ClOCK_IN_NUM + "2").execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                bean = mGson.fromJson(response.body(), ClockinWeekNumBean.class);
                if (bean.getStatus() == 200) {
                    Log.e("RoseSign", "onSuccess: 本周打卡" + response.body());
                    tvRoaseContinuitySign.setText(Html.fromHtml("本周打卡<font color='#F66529'>" + bean.getData().getWeekCount() + "</font>天"));
                    tvRepairNum.setText(Html.fromHtml("本周剩余补卡次数: <font color='#F66529'>" + bean.getData().getRepairCount() + "</font>"));
                } else {
                    ToastUtils.showShort(RoseSignActivity.this, "获取失败");
                }
            }
        });

    }

    /**
     * Only getWeekClockinNum assigns this field; the locals named bean in other callbacks are
     * separate variables.
     */
    private ClockinWeekNumBean bean;

    /**
     * 获取打卡总次数
     */
    private void getClockinNum() {
        // Total clock-ins; the count with its unit is styled as a span inside the sentence by
        // TextColorSizeHelper.
        OkGo.<String>get(Connects.GET_CLOCK_IN_NUM + "2").execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ClockinNumBean bean = mGson.fromJson(response.body(), ClockinNumBean.class);
                if (bean.getStatus() == 200) {
                    ArrayList<TextColorSizeHelper.SpanInfo> list = new ArrayList<>();
                    String content = "我的累计打卡次数:  " + bean.getData() + "次";
                    String number = bean.getData() + "次";
                    list.add(new TextColorSizeHelper.SpanInfo(number, 30, Color.parseColor("#F2433C"), Color.parseColor("#FFFFFF"), 3, true));
                    tvRoasePlanSignNum.setText(TextColorSizeHelper.getTextSpan(RoseSignActivity.this, content, list));
                } else {
                    ToastUtils.showShort(RoseSignActivity.this, "获取打卡次数失败");
                }
            }
        });

    }

    /**
     * 获取打卡笔记
     */
    private void getClockInDatas(final int page, String date, String sort) {
        OkGo.<String>get(Connects.GET_ROASE_PLAN_CLOCKIN_V2).params("page", page).params("lastId", lastId).params("date", date).params("sort", sort).params("limit", 10).params("type", 2).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RoaseClockinBean bean = mGson.fromJson(response.body(), RoaseClockinBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.getStatus() == 200) {
                    // An empty first page hides the list and llNote and shows the no-notes view;
                    // an empty later page adds the end footer. Both turn load more off until a
                    // reset turns it back on.
                    if (bean.getData().size() == 0) {
                        if (page == 1) {
                            rvRoaseClockin.setVisibility(View.GONE);
                            llNote.setVisibility(View.GONE);
                            viewTodayCourse.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.addFooterView(LayoutInflater.from(RoseSignActivity.this).inflate(R.layout.layout_normal_foot, null));
                        }
                        rfRoaseClockin.setEnableLoadMore(false);
                    } else {
                        viewTodayCourse.setVisibility(View.GONE);
                        llNote.setVisibility(View.VISIBLE);
                        rvRoaseClockin.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            // Old items are cleared only when page 1 data arrives, so the previous
                            // notes stay visible until then.
                            mDatas.clear();
                        }
                        mAdapter.addData(bean.getData());
                    }
                } else {
                    // A non-200 reply and a failed request both undo the page step through
                    // restorePage.
                    llNote.setVisibility(View.GONE);
                    ToastUtils.showShort(RoseSignActivity.this, "获取笔记失败");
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
     * Undoes the increment of a failed load more, but only when no other load has changed page
     * since. Example: page 3 fails while page is still 3, so it returns to 2 and the next load
     * more asks for 3 again. A failed page 1, or a page already reset to 1 by a new day, is left
     * alone.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_roase_plan;
    }

    @Override
    public void initData() {
        // The arrow drawables load only on API 21 and later; below that both stay null and the
        // toggle shows no arrow.
        if (Build.VERSION.SDK_INT >= 21) {
            drawablePickUp = getDrawable(R.mipmap.shouqi);
            drawableExpand = getDrawable(R.mipmap.zhankai);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Switches between the week row and the month grid; the last/next labels follow, since the
     * buttons step by week or by month. isExpand flips at the end, so the branches read the old
     * state.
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

    @OnClick({R.id.tv_calendar_last, R.id.tv_calendar_next,
            R.id.tv_clockin_rose, R.id.tv_notes_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_calendar_last:
                // Expanded: refused when the grid's first cell is before startTime, else the
                // previous month loads with type 1.
                if (isExpand) {
                    Date lastTime = Dateutils.getDayDate(mCalendarMonthDatas.get(0).getDate());
                    if (lastTime.getTime() < Dateutils.getDayDate(startTime).getTime()) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                    } else {
                        nextOrLast(true, 1);
                    }

                } else {
                    // Week row: refused when its first day is before startTime. Otherwise that day
                    // is found in the month list; with at least 7 cells before it the previous 7
                    // form the row, so a week starting at index 14 becomes cells 7 to 13. A first
                    // week loads the previous month with type 3.
                    Date lastTime = Dateutils.getDayDate(mCalendarWeekDatas.get(0).getDate());
                    if (lastTime.getTime() < Dateutils.getDayDate(startTime).getTime()) {
                        //还没开始
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                    } else {
                        //已开始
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

                }
                break;
            case R.id.tv_calendar_next:
                if (isExpand) {
                    // Expanded: no step past the month holding today, judged by the header text.
                    if (tvCalendarDate.getText().toString().trim().equals(Dateutils.getDateFormatMonth(new Date()))) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                    } else {
                        nextOrLast(false, 1);
                    }

                } else {
                    // Week row: refused when its last day is after today.
                    Date lastTime = Dateutils.getDayDate(mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate());
                    if (lastTime.getTime() > Dateutils.getDayDate(Dateutils.getDataToDay(new Date().getTime())).getTime()) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                    } else {
                        for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                            Log.e("RoseSign", "onViewClicked: " + mCalendarWeekDatas.size());
                            if (mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate()
                                    .equals(mCalendarMonthDatas.get(i).getDate())) {
                                Log.e("RoseSign", "onViewClicked: 下个月" + mCalendarMonthDatas.size() + "iii:" + i + "sj" + mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate());
                                // With more than 7 cells from the last day on, the next 7 follow
                                // it. Example: 35 cells with the last day at index 20 leaves 15,
                                // so cells 21 to 27 form the row; at index 34 only 1 is left and
                                // the next month loads with type 4. The return ends the loop so
                                // the new row is not matched again.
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

                }
                break;
            case R.id.tv_clockin_rose:
                // Clocking in needs isVip from the server or a validateStatus of 1. Without isVip,
                // the tap is ignored until the user info has loaded.
                if (!isVip && user == null) {
                    return;
                }
                if (!isVip && user.getValidateStatus() != 1) {
                    intiPopNoVip();
                    return;
                }
                // Today clocks in with type 1; an earlier day is a makeup with type 2 and the
                // selected date, allowed only once the week counts have loaded and the remaining
                // makeup count is not "0".
                Intent intent = new Intent(this, PushNotesActivity.class);
                if (isToday) {
                    intent.putExtra("type", 1);
                    intent.putExtra("activityType", 2);
                    intent.putExtra("data", mBean);
                    startActivity(intent);
                } else {
                    if (bean == null || bean.getData() == null) {
                        return;
                    }
                    if (bean.getData().getRepairCount().equals("0")) {
                        ToastUtils.showLong(RoseSignActivity.this, "补卡次数已用完");
                        return;
                    }
                    intent.putExtra("date", date);
                    intent.putExtra("type", 2);
                    intent.putExtra("activityType", 2);
                    intent.putExtra("data", mBean);
                    startActivity(intent);
                }


                break;
            case R.id.tv_notes_search:
                // Searches the notes of the selected day with type 2.
                SearchClockinNotesActivity.enter(this, date, 2, false);
                break;
        }

    }

    /**
     * Steps the shown month by one: month is parsed with "yyyy-MM", and Calendar's lenient set
     * rolls month -1 or 12 into the adjacent year. Header and month are updated before the
     * request, and type tells getCalendar how to fill the week row. A parse failure is printed and
     * nothing changes.
     */
    private void nextOrLast(boolean isClickLast, int type) {
        try {
            Date parse = simpleDateFormat.parse(month);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            if (isClickLast) {
                //上一月
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            } else {
                //下一月
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
            }
            Date time = calendar.getTime();
            tvCalendarDate.setText(Dateutils.getDateFormatMonth(time));
            month = Dateutils.getMonth(time.getTime());
            getCalendar(month, type);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Popup for non-VIP users spanning the window width, dimmed behind and closable by an outside
     * tap; its confirm button opens NumberActivity, and both buttons dismiss it.
     */
    private void intiPopNoVip() {
        final EasyPopup mCirclePop = new EasyPopup(this)
                //加载布局
                .setContentView(R.layout.layout_crash_tip, getWindow().getDecorView().getWidth(), 0)
                //设置动画
                .setAnimationStyle(R.style.DialogStyle)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //设置背景是否变暗
                .setBackgroundDimEnable(true)
                //变暗的透明度（0-1），0为完全透明，1为完全不透明
                .setDimValue(0.6f)
                .apply();
        View contentView = mCirclePop.getContentView();
        TextView tvNoVip = (TextView) contentView.findViewById(R.id.tv_message);
        tvNoVip.setText("您还不是VIP用户，无法参与打卡学习");
        final TextView tvSave = (TextView) contentView.findViewById(R.id.tv_save);
        tvSave.setTextColor(Color.parseColor("#333333"));
        tvSave.setText("了解VIP");
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NumberActivity.class);
                mCirclePop.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @OnClick(R.id.iv_back)
    public void onFinishViewClicked() {
        finish();

    }

    @OnClick(R.id.cl_to_course)
    public void onToCourseViewClicked() {
        if (courseData != null) {
            // Opening the course uses a different rule from the clock-in button: validateStatus
            // must be at least 10 or exactly 1. The isVip flag is not checked here. The tap is
            // ignored until the user info has loaded.
            if (user == null) {
                return;
            }
            if (user.getValidateStatus() < 10 && user.getValidateStatus() != 1) {
                //非VIP
                intiPopNoVip();

            } else {
                // clockInStuta comes from the last clockInClick; num is the week count reply,
                // which is null if that request has not succeeded.
                Intent intent = new Intent(this, RosePlanDetailActivity.class);
                intent.putExtra("id", courseData.getCourseId());
                intent.putExtra("time", courseData.getClockinDate());
                intent.putExtra("clockinStuta", clockInStuta);
                intent.putExtra("bean", mBean);
                intent.putExtra("num", bean);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        }


    }

    /**
     * Switching the sort resets paging, turns load more back on and highlights the chosen tab
     * before reloading page 1.
     */
    @OnClick({R.id.tv_rose_plan_list_hot, R.id.tv_rose_plan_list_time})
    public void onListTypeViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rose_plan_list_hot:
                mAdapter.removeAllFooterView();
                sort = "2";
                page = 1;
                lastId = Constant.DEFAULT_ID;
                rfRoaseClockin.setEnableLoadMore(true);
                tvRosePlanListHot.setTextColor(Color.parseColor("#333333"));
                tvRosePlanListTime.setTextColor(Color.parseColor("#999999"));
                getClockInDatas(page, date, sort);
                break;
            case R.id.tv_rose_plan_list_time:
                mAdapter.removeAllFooterView();
                lastId = Constant.DEFAULT_ID;
                sort = "1";
                page = 1;
                rfRoaseClockin.setEnableLoadMore(true);
                tvRosePlanListHot.setTextColor(Color.parseColor("#999999"));
                tvRosePlanListTime.setTextColor(Color.parseColor("#333333"));
                getClockInDatas(page, date, sort);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * The wallet text opens the wallet screen; the description and ranking texts open pages under
     * Connects.baseH5Url.
     */
    @OnClick({R.id.tv_roase_plan_wallet, R.id.tv_roase_plan_adv_des, R.id.tv_roase_rank})
    public void onWalletViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_roase_plan_wallet:
                startActivity(MyClockinWalletActivity.class);
                break;
            case R.id.tv_roase_plan_adv_des:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "column/activity/rose");
                break;
            case R.id.tv_roase_rank:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "ranking/2");
                break;
        }
    }


    /**
     * 分享
     */
    @OnClick(R.id.ll_share_course)
    public void onShareViewClicked() {
        // Shares the plan's index page with the user id in both link fields; unlike a note share,
        // no note id is passed.
        String share = Connects.baseH5Url + "rose/index?userId=" + mUserId + "&joinTraderId=" + mUserId;
        String pic = "http://cdn.example/image/default/share_default.png";
        CommentView commentView = new CommentView(RoseSignActivity.this);
        ShareUtils.shareOneSayWeb(this, "玫瑰园活动", "点击查看详情", pic, share, commentView, null);
    }

    @OnClick(R.id.cl_take_money)
    public void onTakeMoneyViewClicked() {
        // Reachable only while getGrapStuta has left the block clickable.
        RouterCenter.toCommonAdvertisement(Connects.baseH5Url+"rose/redBag");
    }


    @OnClick(R.id.ll_wallet)
    public void onLlWalletViewClicked() {
        // Opens the same wallet screen as the wallet text.
        startActivity(MyClockinWalletActivity.class);
    }
}
