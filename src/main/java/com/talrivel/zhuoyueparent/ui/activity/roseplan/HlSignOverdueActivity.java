/*
 * Runs the screen for a weekday clock-in activity. It shows a weekly prize header with grab
 * countdowns, a foldable week/month calendar, the selected day's lesson in three WebViews, and a
 * paged list of clock-in notes. Most data comes from OkGo GET requests whose callbacks write
 * shared fields (headData, courseData, date, isToday, isClockIn, page, lastId) and chain further
 * loads: getHeadData feeds getClockinCourse and initCalendar, initCalendar feeds getCalendar, and
 * both paths end in clockInClick, which sets the clock-in button. EventBus events from other
 * screens trigger reloads. A bound PlayerService drives a floating mini player, refreshed once a
 * second by a background thread and shown or hidden by vertical swipes.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.annotation.TargetApi;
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
import android.view.WindowManager;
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

public class HlSignOverdueActivity extends BaseActivity {


    /**
     * Views bound by ButterKnife in onCreate; more bound views are declared near the end of the
     * class, and all of them are null until that bind runs.
     */
    @BindView(R.id.tv_thme_title)
    TextView tvThmeTitle;
    @BindView(R.id.webview_learn_theme)
    CustomNestedScrollWebView webviewLearnTheme;
    @BindView(R.id.webview_learn_import)
    CustomNestedScrollWebView webviewLearnImport;
    @BindView(R.id.webview_learn_content)
    CustomNestedScrollWebView webviewLearnContent;
    @BindView(R.id.tv_week_theme)
    TextView tvWeekTheme;
    @BindView(R.id.tv_rose_plan_list_time)
    TextView tvRosePlanListTime;
    @BindView(R.id.tv_rose_plan_list_hot)
    TextView tvRosePlanListHot;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;
    @BindView(R.id.view_marge)
    View viewMarge;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.tv_roase_today_coures_date)
    TextView tvRoaseTodayCouresDate;
    @BindView(R.id.iv_week)
    ImageView ivWeek;
    @BindView(R.id.tv_roase_today_coures_week)
    TextView tvRoaseTodayCouresWeek;
    @BindView(R.id.tv_course_kp_name)
    TextView tvCourseKpName;
    @BindView(R.id.rv_clockin_user_avatar)
    RecyclerView rvClockinUserAvatar;
    @BindView(R.id.tv_push_clockin_num)
    TextView tvPushClockinNum;
    @BindView(R.id.cl_to_course)
    ConstraintLayout clToCourse;
    @BindView(R.id.ll_course_learn)
    LinearLayout llCourseLearn;
    /**
     * Polls the remaining prize pool through getSurplusMoney. initTimer schedules it on timer
     * while a grab is under way, and GrapStopEvent replaces it with a fresh task, because a
     * java.util.TimerTask that was cancelled or already scheduled cannot be scheduled again.
     */
    private TimerTask task;
    /**
     * Background ticker that posts a floating-player progress update to the UI thread once a
     * second. Each place that starts a new one first interrupts the one held here, and onDestroy
     * interrupts the last one.
     */
    private Thread progressThread;

    /**
     * When the service moves to another item, refreshes the float's name, cover and progress and
     * restarts the ticker. With no bound service it does nothing, and unlike setPlayer it leaves
     * the float's visibility alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent event) {
        if (playerService == null) {
            return;
        }
        // Read again on every event because the service now holds a different item.
        String img = playerService.getImg();
        String name = playerService.getName();
        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        // Interrupting the previous ticker before replacing the field keeps one loop per field
        // value instead of piling up threads that all write to the float.
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The interrupt flag is checked on each pass; an interrupt during sleep throws
                // InterruptedException and breaks out, so the loop ends within about one second.
                // Other exceptions are printed and the loop keeps running.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs later on the UI thread, by which time the service may be
                                // gone or paused; the null and isPlaying checks skip the update in
                                // those cases.
                                if (playerService != null && playerService.getVideoPlayer() != null && playerService.getVideoPlayer().isPlaying()) {
                                    flFloat.setProgress(playerService.getVideoPlayer());
                                }
                            }
                        });
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        progressThread.start();
    }

    /**
     * Syncs the float with a service that is known to be present. While playback runs it hands the
     * service to the float, fills name, cover and progress and starts the ticker; when paused or
     * stopped it hides the float. It calls getVideoPlayer() without a null check, so the service
     * must already have a player.
     */
    private void setPlayer(PlayerService playerService) {
        if (playerService.getVideoPlayer().isPlaying()) {
            flFloat.setService(playerService);

            Log.e("HlSign", "onServiceConnected: " + playerService.getVideoPlayer().getDuration());
            flFloat.setVisibility(View.VISIBLE);
            String img = playerService.getImg();
            String name = playerService.getName();
            flFloat.setImgAndName(name, img);
            flFloat.setProgress(playerService.getVideoPlayer());
            if (progressThread != null) {
                progressThread.interrupt();
            }
            // Same ticker as in the PlayNextEvent handler, but this one captures the method
            // parameter rather than the field, so it keeps reading the same service instance even
            // after onServiceDisconnected clears the field.
            progressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (playerService.getVideoPlayer() != null && playerService.getVideoPlayer().isPlaying()) {
                                        flFloat.setProgress(playerService.getVideoPlayer());
                                    }
                                }
                            });
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            break;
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


    /**
     * Order sent to the notes request: "1" sorts by time and "2" by popularity, switched in
     * onListTypeViewClicked.
     */
    private String sort = "1";
    /**
     * One-based page of the notes list. It goes back to 1 on each new date, sort, refresh or
     * clock-in event, load-more increments it, and restorePage steps it back when a later page
     * fails.
     */
    private int page = 1;
    /**
     * Backing list of mAdapter. Page 1 replies clear it before appending, and the comment, share
     * and praise handlers index it by the adapter position they receive.
     */
    private List<RoaseClockinBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Seven days shown in the folded calendar row. It is also mWeekAdapter's data list, so it is
     * cleared and refilled in place and never reassigned.
     */
    private List<CandendarBean.DataBean> mCalendarWeekDatas = new ArrayList<>();
    /**
     * The whole month grid from the calendar endpoint, backing mMonthAdapter. Rows of seven are
     * copied from it into mCalendarWeekDatas when folding or paging by week.
     */
    private List<CandendarBean.DataBean> mCalendarMonthDatas = new ArrayList<>();
    private List<String> mWeekShows = new ArrayList<>();
    /**
     * Selected day as a day string, sent with notes, lesson, search and make-up requests. On a
     * weekend it starts as that week's Friday.
     */
    private String date;
    /**
     * Month shown in the calendar, in the yyyy-MM form that simpleDateFormat parses in nextOrLast.
     */
    private String month;
    private Calendar cal;
    private boolean isExpand = false;
    /**
     * Day treated as today. On a weekend it is moved to Friday in initView, so calendar marking
     * and the clock-in-event reset both use Friday.
     */
    private String mToday;
    private SimpleDateFormat simpleDateFormat;
    private int todayIndex = -1;
    /**
     * Taken from the header reply and sent to getClockinCourse whenever a calendar day is picked.
     */
    private String mActivityConfigId;
    /**
     * First day of the activity as a day string; calendar taps and backward paging before it are
     * refused.
     */
    private String startTime;
    /**
     * Moment the screen was built; calendar taps on days after it are ignored.
     */
    private Date dateToday;
    /**
     * Whether the selected day already has a clock-in, copied from the calendar cell's flag.
     */
    private boolean isClockIn = false;
    /**
     * Whether the selected cell is marked as today. clockInClick, getClockinCourse and
     * onClockInViewClicked branch on it between a normal clock-in and a make-up.
     */
    private boolean isToday = true;
    /**
     * Cursor of the last loaded note, sent with each page request; reset to Constant.DEFAULT_ID
     * whenever page returns to 1.
     */
    private String lastId = Constant.DEFAULT_ID;
    /**
     * Set once the floating player has been closed; from then on the swipe handler no longer shows
     * or hides it.
     */
    private boolean isFinish = false;
    /**
     * True from onServiceConnected until an unbind here; guards unbindService in StopServiceEvent
     * and onDestroy.
     */
    private boolean isBind = false;

    @Override
    protected void onRestart() {
        super.onRestart();

        mAdapter.removeAllFooterView();
        rfRoaseClockin.setEnableLoadMore(true);
        getHeadData(date, false, true);
        getWeekClockinNum();
        // When the playback flag is set, starts the service only if it is not running, then binds.
        // setPlayer runs again in onServiceConnected, so the direct call here only matters when a
        // service reference is already held.
        if (Constant.IS_PLYING) {
            Log.e("HlSign", "onRestart: 没在播");
            Intent intent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            } else {
                flFloat.setVisibility(View.GONE);
            }
        }
        // A finished clock-in elsewhere sets this to 1. Scrolling by the window height reaches the
        // bottom, where the notes are, and resetting to -1 makes the jump happen once.
        if (Constant.CLOCK_IN_SUCCESS_STUTA == 1) {

            scollview.scrollTo(0, getWindow().getDecorView().getHeight());
            Constant.CLOCK_IN_SUCCESS_STUTA = -1;
        }

    }

    /**
     * Weekly count reply; it stays null until getWeekClockinNum succeeds, and make-up taps return
     * early while it is null.
     */
    private ClockinWeekNumBean beanNum;
    /**
     * Button state code set by clockInClick and passed to HlPlayActivity. It is 0 when clock-in is
     * open, 1 for a weekend today or a past day without a clock-in, 2 for a past day already done,
     * 4 for today done on a weekday, and 5 for no lesson on a weekday. A weekend today with no
     * lesson keeps the previous value.
     */
    private int clockInStuta = 0;
    private Gson mGson;
    /**
     * Month adapter; both calendar adapters are created in initCalendar, so they stay null until
     * the first header reply with isPop false arrives.
     */
    private HlCalendarAdapter mMonthAdapter;


    private HlCalendarAdapter mWeekAdapter;


    private String mUserId;

    private boolean isVip;
    /**
     * Id of the weekly header record, sent as weeklyConfigId when polling the remaining pool.
     */
    private String mConfigId;
    /**
     * Single Timer thread for the pool polling task; cancelled and cleared in onDestroy.
     */
    private Timer timer;
    /**
     * Arrow icons for the calendar toggle, loaded in initData only on API 21 and up.
     */
    private Drawable drawablePickUp;
    private Drawable drawableExpand;


    private RoseClockinAdapter mAdapter;
    /**
     * Latest header reply. Sharing, the grab countdown events and the grab labels read it, so
     * those paths need one header reply first.
     */
    private RosePlanHeadBean.DataBean headData;
    /**
     * Lesson for the selected day. It is null before the first lesson reply and when the day has
     * none, and clockInClick and the course tap check for that.
     */
    private RosePlanClockinCourseBean.DataBean courseData;

    /**
     * Bound player service, or null before the connection and after a disconnect.
     */
    public PlayerService playerService;

    /**
     * Connection stores the local binder's service, marks it bound and syncs the float.
     * Disconnection only drops the reference and leaves isBind unchanged.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            isBind = true;
            setPlayer(playerService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };
    /**
     * Whole lesson reply, passed as an extra to the note and play screens.
     */
    private RosePlanClockinCourseBean bean;

    @Override
    public void initView() {

        tvClockin.setEnabled(false);
        // The task is only created here; initTimer schedules it when the header shows a grab in
        // progress.
        timer = new Timer();
        task = new TimerTask() { //执行的任务
            @Override
            public void run() {
                getSurplusMoney();
            }
        };
        // Fetched early because share links embed mUserId.
        getUserId_2();

        Drawable drawableSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        Drawable drawableNormal = getResources().getDrawable(R.mipmap.icon_love_normal);

        // Paired with the unregister in onDestroy; every @Subscribe method here runs on the main
        // thread.
        EventBus.getDefault().register(this);
        dateToday = new Date();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        tvCalendarDate.setText(Dateutils.getDateFormatMonth(new Date()));
        mToday = Dateutils.getDataToDay(new Date().getTime());
        date = Dateutils.getDataToDay(new Date().getTime());
        cal = Calendar.getInstance();
        cal.setTime(Dateutils.getDayDate(mToday));
        // Calendar.SATURDAY is 7 and SUNDAY is 1. On a weekend both today and the selected date
        // move to that week's Friday, since weekend cells are refused with a tip in the calendar.
        if (cal.get(Calendar.DAY_OF_WEEK) == 7 || (cal.get(Calendar.DAY_OF_WEEK) == 1)) {

            mToday = getWeekFriday();
            date = getWeekFriday();
        }

        month = Dateutils.getMonth(new Date().getTime());
        Glide.with(this).asGif().load(R.drawable.icon_rose_wallet).into(ivRoseWallet);
        WindowManager manager = this.getWindowManager();
        // Screen width in pixels, handed to the notes adapter.
        int width = manager.getDefaultDisplay().getWidth();

        mGson = new Gson();

        mAdapter = new RoseClockinAdapter(R.layout.item_roase_clockin, mDatas, width, drawableSelect, drawableNormal);
        initClick(mAdapter);
        rvRoaseClockin.setLayoutManager(new LinearLayoutManager(this));
        rvRoaseClockin.setAdapter(mAdapter);

        // The list sits inside the NestedScrollView, so its own nested scrolling is off. Turning
        // off change animations keeps notifyDataSetChanged after a like or comment from
        // crossfading the rows.
        rvRoaseClockin.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rvRoaseClockin.getItemAnimator()).setSupportsChangeAnimations(false);

        getClockInDatas(page, date, sort);
        // Only load-more is used; pull-to-refresh is switched off, though onRefresh still handles
        // it.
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
        // Column headers in Monday-first order, matching the seven-column calendar grids.
        mWeekShows.add("一");
        mWeekShows.add("二");
        mWeekShows.add("三");
        mWeekShows.add("四");
        mWeekShows.add("五");
        mWeekShows.add("六");
        mWeekShows.add("日");

        RosePlanWeekShowAdapter rosePlanWeekShowAdapter = new RosePlanWeekShowAdapter(R.layout.item_rose_week_show, mWeekShows);
        rvWeek.setLayoutManager(new GridLayoutManager(this, 7));
        rvWeek.setAdapter(rosePlanWeekShowAdapter);
        getWeekClockinNum();

        isVip();
        // Passes isPop false so this first header reply builds the calendar.
        getHeadData(mToday, false, false);
        getGrapStuta(mToday, false);
        Glide.with(this).asGif().load(R.drawable.icon_clockin_wallet).into(ivWallet);
        Log.e("HlSign", "initView: 获取本周周五的时间" + getWeekFriday());
        // Same start-and-bind as in onRestart. Here playerService is normally still null, so the
        // float is set up in onServiceConnected.
        if (Constant.IS_PLYING) {
            Log.e("HlSign", "onRestart: 没在播");
            Intent intent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
        // Close stops the service, unbinds, hides the float and sets isFinish so swipes do not
        // bring it back. Open jumps to the screen the service reports and sets
        // Connects.IS_FLOAT_COME. Both use playerService directly, so they assume it is bound.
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
    }


    /**
     * Mirrors play or pause on the float's button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        if (event != null) {
            flFloat.setPlayStuta(event.isPlaying());
        }
    }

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

    /**
     * Listeners fed every touch before normal dispatch; initDetector registers the one that drives
     * the gesture detector.
     */
    private ArrayList<MainActivity.MyTouchListener> myTouchListeners = new ArrayList<MainActivity.MyTouchListener>();

    //设置触摸传递过来的触摸事件，分发到常驻浮动球，处理事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so the detector sees moves even when a child such as the scroll view
        // consumes them.
        for (MainActivity.MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    GestureDetector detector;///识别滑动方向

    /**
     * Builds a detector that only acts on scrolls, and registers it through
     * registerMyTouchListener so dispatchTouchEvent feeds it.
     */
    private void initDetector() {
        //实例化手势识别器，并重写其中的onScroll方法
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                /*
                 * e1：第1个ACTION_DOWN MotionEvent
                 * e2：最后一个ACTION_MOVE MotionEvent
                 * */
                int FLAG = 0;
                float kx = e2.getX() - e1.getX(); //横向滑动事件
                float ky = e2.getY() - e1.getY();//竖向滑动事件
                // A move counts once the dominant axis passes 100 px. For example, a drag from
                // (100, 800) to (130, 650) gives kx = 30 and ky = -150, so it is vertical and
                // upward, which hides the float.
                if (Math.abs(kx) > Math.abs(ky) && Math.abs(kx) > 100) {
                    //横向滑动的距离大于竖向滑动的距离
                    FLAG = (kx < 0) ? -1 : ((kx == 0) ? 0 : 1);//-1是向左滑动  0是未滑动  1是向右滑动
                } else if (Math.abs(ky) > 100) {
                    //竖向滑动的距离大于横向滑动的距离
                    if (ky < 0) {
                        // onScroll fires many times during one drag; the visibility test makes
                        // each hide or show happen once per direction, and only while a player is
                        // held and has not been closed.
                        if (playerService != null && playerService.getVideoPlayer() != null && !isFinish && flFloat.getVisibility() == View.VISIBLE) {
                            // 向上滑动
                            flFloat.setVisibility(View.GONE);
                            // Animation set after the visibility change; the downward branch uses
                            // the reverse move.
                            flFloat.setAnimation(AnimationUtil.moveToViewBottom());

                        }
                    } else {
                        if (playerService != null && playerService.getVideoPlayer() != null && !isFinish && flFloat.getVisibility() == View.GONE) {
                            //向下滑动
                            flFloat.setVisibility(View.VISIBLE);
                            flFloat.setAnimation(AnimationUtil.moveToViewLocation());

                        }
                    }

                }
                // Returning false leaves the touch for the views underneath.
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
        });
        registerMyTouchListener(new MainActivity.MyTouchListener() {
            //onTouchEvent接口的实现
            public void onTouchEvent(MotionEvent event) {
                //将该事件传递给手势识别器
                detector.onTouchEvent(event);
            }
        });
    }

    public void registerMyTouchListener(MainActivity.MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * After a clock-in, returns to today: it resets paging, reloads the notes, header and grab
     * status, and scrolls so the notes list is in view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(ClockInStutaEvent event) {
        if (event != null) {
            date = mToday;
            mAdapter.removeAllFooterView();
            rfRoaseClockin.setEnableLoadMore(true);
            isToday = true;
            lastId = Constant.DEFAULT_ID;
            page = 1;
            getClockInDatas(page, date, sort);
            getHeadData(mToday, false, false);
            getGrapStuta(mToday, false);
            // Skips the header, period line, clock-in block and lesson block plus 100 px. The
            // heights are read now, before the reloads finish, so they reflect the current layout.
            scollview.scrollTo(0, clHead.getHeight() + tvActivityTime.getHeight() + clClockin.getHeight() + llCourseLearn.getHeight() + 100);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCommentRefresh(CommentRefreshEvent event) {
        if (event != null) {
            OkGo.<String>get(Connects.GET_NOTE_DETAILS + "?id=" + mDatas.get(Constant.COMMENT_POSTION).getId()).execute(new NomalTokenCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    NoteDetailsBean bean = new Gson().fromJson(response.body(), NoteDetailsBean.class);
                    if (bean.getStatus() == 200) {
                        Log.e("HlSign", "onSuccess: 我是评论刷新的详情");
                        NoteDetailsBean.DataBean data = bean.getData();
                        mDatas.get(Constant.COMMENT_POSTION).setComments(data.getComments());
                        mDatas.get(Constant.COMMENT_POSTION).setCommentCount(mDatas.get(Constant.COMMENT_POSTION).getCommentCount() + 1);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(HlSignOverdueActivity.this, "获取失败");
                    }
                }
            });

        }
    }

    /**
     * Returns Friday of the current Monday-first week as yyyy-MM-dd. MONDAY is 2, so 2 + 4 = 6,
     * which is FRIDAY. On a Saturday this gives the day before, and on a Sunday two days before.
     */
    public String getWeekFriday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = new GregorianCalendar();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 4);

        return sdf.format(c.getTime());
    }

    /**
     * Handles taps on child views of a note row; position is used directly as an index into
     * mDatas.
     */
    private void initClick(RoseClockinAdapter mAdapter) {

        //有几个控件可以点击就写几个点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_hl_comment_avatar:
                        //跳转个人中心
                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                    case R.id.tv_hl_comment_name:

                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                    case R.id.tv_comment:
                        Intent intent = new Intent(HlSignOverdueActivity.this, HlPushCommentActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("commetId", mDatas.get(position).getId());
                        intent.putExtra("userName", mDatas.get(position).getNickname());
                        startActivity(intent);
                        // Stored so EventCommentRefresh can find the row once the comment screen
                        // reports back.
                        Constant.COMMENT_POSTION = position;
                        break;
                    case R.id.tv_share:

                        String shareImg;
                        // Uses the note's first image, passed through CheckImgUtils, as the share
                        // thumbnail, or a fixed default when the note has none.
                        if (mDatas.get(position).getImagesUrl().size() > 0) {
                            shareImg = CheckImgUtils.checkImg(mDatas.get(position).getImagesUrl().get(0));
                        } else {
                            shareImg = "http://cdn.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1";
                        }


                        // Built from mUserId and courseData, so the user and lesson requests must
                        // have returned before a note is shared.
                        String shareUrl = Connects.baseH5Url + "explain/note/" + mDatas.get(position).getId() + "?userId=" + mUserId + "&joinTraderId=" + mUserId + "&chapterId=" + courseData.getKpointId();

                        CommentView commentView = new CommentView(HlSignOverdueActivity.this);

                        // The header's enable flag picks the share wording with or without the
                        // reward line.
                        if (headData.isEnable()) {
                            String content = "@我在家慧库APP《红兰解读》栏目参与打卡，瓜分现金奖学金";
                            ShareUtils.shareOneSayWeb(HlSignOverdueActivity.this, content, "参与家慧库VIP·《红兰解读》，瓜分百万现金奖学金", shareImg, shareUrl, commentView, mDatas.get(position).getId());
                        } else {
                            String content = "@我在家慧库APP《红兰解读》栏目参与打卡";

                            ShareUtils.shareOneSayWeb(HlSignOverdueActivity.this, content, "参与家慧库VIP · 《红兰解读》，与全国家人互动分享", shareImg, shareUrl, commentView, mDatas.get(position).getId());

                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取userId
     */
    private void getUserId_2() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                User user = (User) DataFactory.getInstanceByJson(User.class, body);
                if (user != null) {
                    mUserId = user.getId();
                }

            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * On a 200 reply, marks the note liked and adds one to its count locally instead of reloading
     * the page.
     */
    private void praise(int position) {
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
     * Fired when the countdown to a grab start ends. It refreshes the weekly status and swaps to
     * the grab countdown, aimed at headData's grab end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(ActivityStartCountDownRefresh refresh) {
        if (refresh != null) {
            getGrapStuta(mToday, true);
            scCountTimer.setVisibility(View.GONE);
            scGrapMoneyCountTimer.setVisibility(View.VISIBLE);
            Date date = new Date();
            long t1 = date.getTime();
            long t2 = Dateutils.getDate(headData.getGrabEndTime()).getTime();
            long mss = (t2 - t1);
            // Splits the remaining milliseconds into hours, minutes and seconds. For example,
            // 5,025,000 ms gives 1 h, then 1,425,000 / 60,000 = 23 min and 45,000 / 1,000 = 45 s.
            int mHour = (int) mss / 3600000;
            int mMin = (int) (mss % 3600000) / 60000;
            int mSec = (int) (mss % 60000) / 1000;

            scGrapMoneyCountTimer.setTime(mHour, mMin, mSec);
            scGrapMoneyCountTimer.start();
            tvDay.setText("距抢红包结束");
            tvTenTime.setText("剩余时间");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(GrapStopEvent event) {
        if (event != null) {
            getGrapStuta(mToday, true);
            scCountTimer.setVisibility(View.VISIBLE);
            scGrapMoneyCountTimer.setVisibility(View.GONE);
            getHeadData(mToday, true, false);
            // Replaces the task scheduled by initTimer, polling every 0.5 s after 1.5 s.
            if (task != null) {
                task.cancel();
            }
            task = new TimerTask() {
                @Override
                public void run() {
                    getSurplusMoney();
                }
            };
            timer.schedule(task, 1500, 500);
        }
    }


    /**
     * Fetches this week's task completion for the date and sets the status badge. The reward panel
     * clRaper is clickable only when the task is completed and, on the non-weekly path, the period
     * is also open; the weekly path ignores isOpen. A non-200 reply or a request error leaves it
     * unclickable.
     */
    private void getGrapStuta(String date, boolean isWeekly) {
        OkGo.<String>get(Connects.GET_CLOCKIN_STUTA).params("activityType", 1).params("date", date).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ClockInStutaBean bean = mGson.fromJson(response.body(), ClockInStutaBean.class);
                if (bean.getStatus() == 200) {
                    ClockInStutaBean.DataBean data = bean.getData();
                    if (isWeekly) {
                        if (data.isCompleted()) {
                            tvStuta.setBackgroundResource(R.drawable.bg_17a_r8);
                            tvStuta.setText("本周任务已完成");
                            tvStuta.setTextColor(Color.WHITE);
                            Glide.with(HlSignOverdueActivity.this).load(R.drawable.icon_hl_money_check).into(tvCloseRaper);
                            clRaper.setClickable(true);
                        } else {
                            tvStuta.setBackgroundResource(R.drawable.bg_a5e_r8);
                            tvStuta.setText("本周任务未完成");
                            tvStuta.setTextColor(Color.WHITE);
                            clRaper.setClickable(false);
                        }
                    } else {
                        if (data.isCompleted()) {
                            if (data.isOpen()) {
                                tvStuta.setBackgroundResource(R.drawable.bg_17a_r8);
                                tvStuta.setText("本周任务已完成");
                                tvStuta.setTextColor(Color.WHITE);
                                Glide.with(HlSignOverdueActivity.this).load(R.drawable.icon_hl_money_check).into(tvCloseRaper);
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
                    ToastUtils.showLong(HlSignOverdueActivity.this, "获取失败");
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
     * Does a refresh or load-more in a zero-delay post, so it runs after the current listener
     * callback returns. Load-more takes the last loaded note's id as the cursor, so mDatas must be
     * non-empty then.
     */
    private void getRefresh(RefreshLayout refreshlayout, boolean isRefresh) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    lastId = Constant.DEFAULT_ID;
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshlayout.setEnableLoadMore(true);
                    getClockInDatas(page, date, sort);
                    // The refresh and load-more spinners are finished right after the request is
                    // sent, not when the reply arrives.
                    refreshlayout.finishRefresh();
                } else {
                    page++;
                    lastId = mDatas.get(mDatas.size() - 1).getId();
                    getClockInDatas(page, date, sort);
                    refreshlayout.finishLoadMore();
                }
            }
        }, 0);
    }

    /**
     * Loads the lesson for a date. On success it fills the three WebViews, date, weekday, title,
     * note count and avatar row. With no lesson it hides those views, disables clock-in and shows
     * a tip.
     */
    private void getClockinCourse(String currentTime, String configId) {
        OkGo.<String>get(Connects.GET_ROASE_CLOCKIN_COURSE).params("date", currentTime).params("activityConfigId", configId).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("HlSign", "onSuccess:打卡课程 " + response.body());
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
                        // Wraps the count in an orange font tag rendered by Html.fromHtml.
                        tvPushClockinNum.setText(Html.fromHtml("<font color='#FF8100'>" + courseData.getClockinBaseCnt() + "</font>人发布打卡笔记"));
                        //打卡笔记头像
                        ClockInAvatarAdapter clockInAvatarAdapter = new ClockInAvatarAdapter(R.layout.item_clockin_avatar, courseData.getUserAvatars());
                        rvClockinUserAvatar.setLayoutManager(new LinearLayoutManager(HlSignOverdueActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        rvClockinUserAvatar.setAdapter(clockInAvatarAdapter);
                    } else {
                        tvClockin.setEnabled(false);
                        tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                        llCourseLearn.setVisibility(View.GONE);
                        webviewLearnTheme.setVisibility(View.GONE);
                        webviewLearnContent.setVisibility(View.GONE);
                        webviewLearnImport.setVisibility(View.GONE);
                        clToCourse.setVisibility(View.GONE);
                        TipDialogUtils.popTip(HlSignOverdueActivity.this, "亲爱的，暂无打卡课程哦");
                        tvThmeTitle.setVisibility(View.GONE);
                    }
                    // clockInClick reads courseData, so it is run again here once today's lesson
                    // is known.
                    if (isToday) {
                        clockInClick();
                    }

                } else {
                    ToastUtils.showShort(HlSignOverdueActivity.this, "获取打卡课程失败");
                }

            }
        });
    }

    /**
     * Each non-null extra field is wrapped into a page and loaded into its own WebView; a null
     * field leaves that view as it was.
     */
    private void initWebContent(RosePlanClockinCourseBean.DataBean bean) {
        if (bean.getExtField1() != null) {
            String content = initContent(bean.getExtField1());
            setContentWeb(content, webviewLearnTheme);
        }
        if (bean.getExtField2() != null) {
            String content = initContent(bean.getExtField2());
            setContentWeb(content, webviewLearnImport);
        }
        if (bean.getExtField3() != null) {
            String content = initContent(bean.getExtField3());
            setContentWeb(content, webviewLearnContent);
        }
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width and caps images at full width.
     * On load, a script makes every image click navigate to that image's src, which the
     * WebViewClient catches to open the viewer.
     */
    private String initContent(String content) {

        String result = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\"><style>html,body,div,img{margin:0;padding:0;display: block;max-width:100%;}</style></head><body><script>function showimg(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].addEventListener(\"click\",function(log){window.location.href=log.toElement.src})}}window.onload=showimg;</script>" + content + "</body></html>";
        return result;
    }

    /**
     * Loads the page from a string with no base URL, then installs a client that handles every
     * navigation itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setContentWeb(String content, CustomNestedScrollWebView webView) {


        WebSettings ws = webView.getSettings();
        //设置支持JavaScript
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true); // 关键点
        ws.setLoadWithOverviewMode(true); // 关键点
        ws.setSupportZoom(true);  //支持缩放
        ws.setBuiltInZoomControls(true); //启用内置缩放装置
        ws.setDisplayZoomControls(false);
        // Serves cached resources when present, even if stale, and goes to the network otherwise.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true); // 关键点
        ws.setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing png or jpg opens the zoom popup. Returning true for every URL
                // keeps the WebView on the lesson page.
                if (url.contains("png") || url.contains("jpg")) {
                    intiPic(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based callback only exists from API 21, which the version check
                // mirrors.
                if (Build.VERSION.SDK_INT >= 21) {
                    String url = request.getUrl().toString();
                    LogUtil.e("JumpUrl----------" + url);
                    if (url.contains("png") || url.contains("jpg")) {
                        //图片点击
                        intiPic(url);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Shows the image in a full-window dimmed popup with a zoomable PhotoView; tapping the image
     * dismisses it.
     */
    private void intiPic(String url) {

        EasyPopup mCirclePop = new EasyPopup(this)
                .setContentView(R.layout.layout_hl_pic, getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight())
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f) //设置背景颜色深色
                .apply();
        final PhotoView iv = (PhotoView) mCirclePop.getContentView().findViewById(R.id.iv);
        Glide.with(this).load(url).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Loads the weekly header for a date and fills the prize, period, participant and deadline
     * labels, then chains getClockinCourse. isPop false also rebuilds the calendar. isGrap true
     * starts a countdown to the next grab start; otherwise initTimer picks the countdown.
     */
    private void getHeadData(String date, boolean isGrap, boolean isPop) {
        OkGo.<String>get(Connects.GET_ROSE_PLAN_HEAD).params("date", date).params("type", 1).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RosePlanHeadBean bean = mGson.fromJson(response.body(), RosePlanHeadBean.class);

                if (bean.getStatus() == 200) {
                    headData = bean.getData();
                    // A zero award is shown as 0.00 without going through the formatter.
                    if (bean.getData().getWeeklyAward() == 0) {
                        tvRoasePlanMoneyNum.setText("0.00");
                    } else {
                        tvRoasePlanMoneyNum.setText(NumberFormat.toEastNumFormat(bean.getData().getWeeklyAward()));
                    }
                    tvRosePlanTime.setText(bean.getData().getWeekName());
                    tvRoasePlanLastWeekFinish.setText("本周已参与抢红包人数： " + bean.getData().getAwardUserCnt() + "人");
                    mActivityConfigId = bean.getData().getActivityConfigId();
                    mConfigId = bean.getData().getId();
                    getClockinCourse(date, bean.getData().getActivityConfigId());

                    tvClockinOverdueDate.setText("首期抢红包活动已结束(" + Dateutils.getDataDianToDay(Dateutils.getDayDate(bean.getData().getStartTime()).getTime()) + "-" + Dateutils.getDataDianToDay(Dateutils.getDayDate(bean.getData().getEndTime()).getTime()) + ")");
                    tvActivityTime.setText("打卡期限： " + Dateutils.getDataDianToDay(Dateutils.getDayDate(bean.getData().getStartTime()).getTime()) + "-" + Dateutils.getDataDianToDay(Dateutils.getDayDate(bean.getData().getEndTime()).getTime()));
                    if (!isPop) {
                        initCalendar(bean.getData());
                    }
                    if (isGrap) {
                        long t1 = new Date().getTime();
                        long t2 = Dateutils.getDate(headData.getNextGrabStartTime()).getTime();
                        long mss = (t2 - t1);
                        int mHour = (int) mss / 3600000;
                        int mMin = (int) (mss % 3600000) / 60000;
                        int mSec = (int) (mss % 60000) / 1000;
                        scCountTimer.setTime(mHour, mMin, mSec);
                        scCountTimer.start();
                    } else {
                        initTimer(bean.getData());
                    }
                    Date date = new Date();
                    long t1 = date.getTime();
                    long t2 = Dateutils.getDate(headData.getGrabEndTime()).getTime();
                    // Once the grab end has passed, the grab labels show the next grab start day
                    // and hour; before that they show the current grab start.
                    if (t2 < t1) {
                        tvDay.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(headData.getNextGrabStartTime())));
                        tvTenTime.setText(Dateutils.getDateFormatHours(Dateutils.getDate(headData.getNextGrabStartTime())) + "开抢");
                    } else {
                        String time = bean.getData().getGrabStartTime();
                        tvDay.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(time)));
                        tvTenTime.setText(Dateutils.getDateFormatHours(Dateutils.getDate(time)) + "开抢");
                    }
                } else {
                    ToastUtils.showShort(HlSignOverdueActivity.this, "获取失败");
                }

            }
        });
    }

    /**
     * Picks a countdown from the current time. If the grab end has passed, the target is the next
     * grab start, otherwise the grab start. If that target is still ahead, the start countdown
     * runs; if not, the grab is under way and the end countdown runs with pool polling. Example:
     * start 10:00, end 10:30, now 10:10 gives an end still ahead and a start passed, so it counts
     * 20 minutes to the end.
     */
    private void initTimer(RosePlanHeadBean.DataBean data) {
        String time = "";
        Date date = new Date();
        long t1 = date.getTime();
        long t2 = 0;

        t2 = Dateutils.getDate(data.getGrabEndTime()).getTime();
        if (t2 < t1) {
            t2 = Dateutils.getDate(data.getNextGrabStartTime()).getTime();
        } else {
            t2 = Dateutils.getDate(data.getGrabStartTime()).getTime();
        }
        try {
            if (t2 > t1) {
                scCountTimer.setVisibility(View.VISIBLE);
                scGrapMoneyCountTimer.setVisibility(View.GONE);
                time = data.getGrabStartTime();

                tvDay.setText(Dateutils.getDateFormatMonthDay(Dateutils.getDayDate(time)));
                tvTenTime.setText(Dateutils.getDateFormatHours(Dateutils.getDate(time)) + "开抢");

                Log.e("HlSign", "initTimer: 活动没开始");
                long mss = (t2 - t1);
                int mHour = (int) mss / 3600000;
                int mMin = (int) (mss % 3600000) / 60000;
                int mSec = (int) (mss % 60000) / 1000;
                Log.e("HlSign", "initTimer: " + mHour);
                Log.e("HlSign", "startMin: " + mMin);
                Log.e("HlSign", "startSec: " + mSec);
                scCountTimer.setTime(mHour, mMin, mSec);
                scCountTimer.start();
            } else {
                scCountTimer.setVisibility(View.GONE);
                scGrapMoneyCountTimer.setVisibility(View.VISIBLE);
                t2 = Dateutils.getDate(data.getGrabEndTime()).getTime();

                long mss = (t2 - t1);
                int mHour = (int) mss / 3600000;
                int mMin = (int) (mss % 3600000) / 60000;
                int mSec = (int) (mss % 60000) / 1000;

                scGrapMoneyCountTimer.setTime(mHour, mMin, mSec);
                scGrapMoneyCountTimer.start();
                tvDay.setText("距抢红包结束");
                tvTenTime.setText("剩余时间");
                // First pool poll after 1 s, then every 5 s, until GrapStopEvent or onDestroy
                // cancels the task.
                timer.schedule(task, 1000, 5000);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from the timer thread but only sends a request; the reply sets the pool label, with 0
     * shown as 0.00.
     */
    private void getSurplusMoney() {
        OkGo.<String>get(Connects.GET_SURPLUS).params("weeklyConfigId", mConfigId).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WeekMoneyBean bean = mGson.fromJson(response.body(), WeekMoneyBean.class);
                Log.e("HlSign", "onSuccess: 重置剩余钱包" + response.body());
                if (bean.getStatus() == 200) {
                    tvRoasePlanMoneyNum.setText(NumberFormat.toEastNumFormat1(bean.getData()));
                    if (bean.getData() == 0) {
                        tvRoasePlanMoneyNum.setText("0.00");

                    } else {
                        tvRoasePlanMoneyNum.setText(NumberFormat.toEastNumFormat(bean.getData()));
                    }
                } else {
                    ToastUtils.showShort(HlSignOverdueActivity.this, "获取失败");
                }

            }
        });
    }


    /**
     * Creates the folded week adapter and the expanded month adapter on the shared day lists,
     * wires their taps, then loads the month with mode 0. Both adapters receive the build moment
     * and startTime.
     */
    private void initCalendar(RosePlanHeadBean.DataBean data) {
        startTime = Dateutils.getDataToDay(Dateutils.getDayDate(data.getStartTime()).getTime());
        //周日历（收起状态）初始化
        mWeekAdapter = new HlCalendarAdapter(R.layout.item_rose_plan_calendar, mCalendarWeekDatas, dateToday, startTime);
        rvCalendarPickUp.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendarPickUp.setAdapter(mWeekAdapter);
        mWeekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Dateutils.getDayDate(mCalendarWeekDatas.get(position).getDate()).getTime() < Dateutils.getDayDate(startTime).getTime()) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(Dateutils.getDayDate(mCalendarWeekDatas.get(position).getDate()));

                if ((calendar.get(Calendar.DAY_OF_WEEK) == 7) || (calendar.get(Calendar.DAY_OF_WEEK) == 1)) {
                    TipDialogUtils.popTip(HlSignOverdueActivity.this, "亲爱的，休息日无打卡课程哦");
                    return;
                }

                if (Dateutils.getDayDate(mCalendarWeekDatas.get(position).getDate()).getTime() > dateToday.getTime()) {
                    return;
                }

                rfRoaseClockin.setEnableLoadMore(true);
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
                date = mCalendarWeekDatas.get(position).getDate();
                mAdapter.removeAllFooterView();
                getClockInDatas(page, date, sort);
                isClockIn = mCalendarWeekDatas.get(position).isFlag();
                isToday = mCalendarWeekDatas.get(position).isToday();

                //重新获取打卡课程
                getClockinCourse(date, mActivityConfigId);
                //立即打卡
                if (mCalendarWeekDatas.get(position).isThisWeek()) {
                    clockInClick();
                } else {
                    tvClockin.setText("立即打卡");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                }

            }
        });

        //月状态
        mMonthAdapter = new HlCalendarAdapter(R.layout.item_rose_plan_calendar, mCalendarMonthDatas, dateToday, startTime);
        rvCalendarExpand.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendarExpand.setAdapter(mMonthAdapter);
        mMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(Dateutils.getDayDate(mCalendarMonthDatas.get(position).getDate()));

                if ((calendar.get(Calendar.DAY_OF_WEEK) == 7) || (calendar.get(Calendar.DAY_OF_WEEK) == 1)) {
                    TipDialogUtils.popTip(HlSignOverdueActivity.this, "亲爱的，休息日无打卡课程哦");
                    return;
                }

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
                // Rows are seven cells. For example, position 17 is in row 17 / 7 = 2, so cells 14
                // to 20 become the week and index 17 % 7 = 3 is checked. The week list holds the
                // same cell objects as the month list, so a check set on one shows in both.
                if (position < 7) {
                    mCalendarWeekDatas.addAll(mCalendarMonthDatas.subList(0, 7));
                    mCalendarWeekDatas.get(position).setCheck(true);
                } else if (position / 7 == 1) {
                    int index = position / 7 * 7;
                    mCalendarWeekDatas.addAll(mCalendarMonthDatas.subList(index, index + 7));
                    mCalendarWeekDatas.get(position % 7).setCheck(true);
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
                date = mCalendarMonthDatas.get(position).getDate();
                mAdapter.removeAllFooterView();
                rfRoaseClockin.setEnableLoadMore(true);
                getClockInDatas(page, date, sort);
                isClockIn = mCalendarMonthDatas.get(position).isFlag();
                isToday = mCalendarMonthDatas.get(position).isToday();

                getClockinCourse(date, mActivityConfigId);

                // For days outside this week the label still shows whether the day was done, but
                // the button stays off.
                if (mCalendarMonthDatas.get(position).isThisWeek()) {
                    clockInClick();
                } else {
                    if (isClockIn) {
                        tvClockin.setText("已打卡");
                    } else {
                        tvClockin.setText("立即打卡");
                    }
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                }
            }
        });
        getCalendar(month, 0);
    }


    /**
     * Sets the button label, background and enabled flag and clockInStuta from isToday, isClockIn
     * and courseData. The weekend test uses the real current date, not the selected one. Only the
     * case of today, a weekday, no lesson missing and no clock-in yet enables the button.
     */
    private void clockInClick() {
        //立即打卡
        if (isToday) {
            Log.e("今天", "clockInClick: 今天");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Dateutils.getDayDate(date));
            // With no lesson loaded, today's button is disabled whatever isClockIn says.
            if (courseData == null) {
                Log.e("HlSign", "clockInClick: 今日无打卡课程");
                String today = Dateutils.getDataToDay(new Date().getTime());
                Calendar c = Calendar.getInstance();
                c.setTime(Dateutils.getDayDate(today));
                if ((c.get(Calendar.DAY_OF_WEEK) == 7) || (c.get(Calendar.DAY_OF_WEEK) == 1)) {
                    tvClockin.setText("无打卡课程");
                } else {
                    tvClockin.setText("今日无打卡课程");
                    clockInStuta = 5;
                }

                tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockin.setEnabled(false);

                return;
            }
            if (isClockIn) {
                String today = Dateutils.getDataToDay(new Date().getTime());
                Calendar c = Calendar.getInstance();
                c.setTime(Dateutils.getDayDate(today));
                if ((c.get(Calendar.DAY_OF_WEEK) == 7) || (c.get(Calendar.DAY_OF_WEEK) == 1)) {
                    tvClockin.setText("已打卡");
                    clockInStuta = 1;

                } else {
                    clockInStuta = 4;
                    tvClockin.setText("今日已打卡");
                }
                tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockin.setEnabled(false);

            } else {
                Log.e("今天", "clockInClick: 未打卡");
                String today = Dateutils.getDataToDay(new Date().getTime());
                Calendar c = Calendar.getInstance();
                c.setTime(Dateutils.getDayDate(today));
                if ((c.get(Calendar.DAY_OF_WEEK) == 7) || (c.get(Calendar.DAY_OF_WEEK) == 1)) {
                    tvClockin.setText("不能补卡");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    clockInStuta = 1;
                    tvClockin.setEnabled(false);
                    Log.e("今天", "clockInClick: 补卡");
                } else {
                    Log.e("今天", "clockInClick: 打卡");
                    clockInStuta = 0;
                    tvClockin.setText("立即打卡");
                    tvClockin.setBackgroundResource(R.drawable.bg_35e_to_030_23);
                    tvClockin.setEnabled(true);
                }
            }
        } else {
            //非当天
            if (isClockIn) {
                Log.e("HlSign", "clockInClick:不是今天 已打卡");
                clockInStuta = 2;
                tvClockin.setText("已打卡");
                tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockin.setEnabled(false);
            } else {
                clockInStuta = 1;
                tvClockin.setEnabled(false);
                tvClockin.setText("不能补卡");
                tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
            }
        }
    }

    /**
     * Stores the VIP flag from the reply; a non-200 reply leaves it at its default false.
     */
    private void isVip() {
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
     * 0初始化   1切换月份   3上一周跨月   4下一周跨月
     *
     * @param date
     * @param mode
     */
    private void getCalendar(String date, int mode) {
        OkGo.<String>get(Connects.GET_CALENDAR).params("date", date).params("type", 1).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CandendarBean bean = mGson.fromJson(response.body(), CandendarBean.class);
                if (bean.getStatus() == 200) {
                    List<CandendarBean.DataBean> calendarDatas = bean.getData();
                    // Mode 0 fills both lists and takes this week's cells as the folded row. Mode
                    // 1 only replaces the month. Modes 3 and 4 come from week paging across a
                    // month edge and take the last or first seven cells as the new week. Modes 0
                    // and 1 mark the cell equal to mToday and copy its flags into isClockIn and
                    // isToday.
                    switch (mode) {
                        case 0:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            for (int i = 0; i < calendarDatas.size(); i++) {
                                // On a weekend mToday holds Friday, so the Friday cell is the one
                                // marked as today.
                                if (calendarDatas.get(i).getDate().equals(mToday)) {
                                    calendarDatas.get(i).setCheck(true);
                                    calendarDatas.get(i).setToday(true);
                                    isClockIn = calendarDatas.get(i).isFlag();
                                    isToday = calendarDatas.get(i).isToday();

                                }
                                if (calendarDatas.get(i).isThisWeek()) {
                                    mCalendarWeekDatas.add(calendarDatas.get(i));
                                }
                            }
                            mWeekAdapter.notifyDataSetChanged();
                            // Because mMonthAdapter was built on mCalendarMonthDatas, clearing
                            // that list and calling addData refills what the grid shows.
                            mMonthAdapter.addData(calendarDatas);
                            clockInClick();
                            break;
                        case 1:

                            for (int i = 0; i < calendarDatas.size(); i++) {
                                if (calendarDatas.get(i).getDate().equals(mToday)) {
                                    calendarDatas.get(i).setCheck(true);
                                    calendarDatas.get(i).setToday(true);
                                    isClockIn = calendarDatas.get(i).isFlag();
                                    isToday = calendarDatas.get(i).isToday();

                                }
                            }
                            mCalendarMonthDatas.clear();
                            mMonthAdapter.addData(calendarDatas);
                            clockInClick();
                            break;
                        case 3:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            // Last seven cells are the month's final row, which holds the week
                            // just before the one that was shown.
                            mWeekAdapter.addData(calendarDatas.subList(calendarDatas.size() - 7, calendarDatas.size()));

                            mMonthAdapter.addData(calendarDatas);
                            break;
                        case 4:
                            mCalendarWeekDatas.clear();
                            mCalendarMonthDatas.clear();
                            mWeekAdapter.addData(calendarDatas.subList(0, 7));

                            mMonthAdapter.addData(calendarDatas);
                            break;
                    }
                } else {
                    // A non-200 calendar reply opens the login screen and closes this one.
                    startActivity(LoginActivity.class);
                    HlSignOverdueActivity.this.finish();
                }
            }
        });
    }

    /**
     * Fills this week's clock-in count and remaining make-up count, and keeps the reply in beanNum
     * for the make-up check.
     */
    private void getWeekClockinNum() {
        OkGo.<String>get(Connects.GET_WEEK_ClOCK_IN_NUM + "1").execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                beanNum = mGson.fromJson(response.body(), ClockinWeekNumBean.class);
                if (beanNum.getStatus() == 200) {
                    Log.e("HlSign", "onSuccess: 本周打卡" + response.body());
                    tvRoaseContinuitySign.setText(Html.fromHtml("本周打卡<font color='#F66529'>" + beanNum.getData().getWeekCount() + "</font>天"));
                    tvRepairNum.setText(Html.fromHtml("本周剩余补卡次数: <font color='#F66529'>" + beanNum.getData().getRepairCount() + "</font>"));
                } else {
                    ToastUtils.showShort(HlSignOverdueActivity.this, "获取失败");
                }
            }
        });
    }

    /**
     * Requests 10 notes per page by page number and lastId cursor. An empty first page hides the
     * list and shows the spacer; an empty later page adds the end footer. Either way load-more is
     * switched off until a reset turns it back on. Page 1 clears the list before appending.
     */
    private void getClockInDatas(int page, String date, String sort) {
        OkGo.<String>get(Connects.GET_ROASE_PLAN_CLOCKIN_V2).params("page", page).params("lastId", lastId).params("date", date).params("sort", sort).params("limit", 10).params("type", 1).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RoaseClockinBean bean = mGson.fromJson(response.body(), RoaseClockinBean.class);
                Log.e("HlSign", "onSuccess:笔记列表 " + response.body());
                if (bean.getStatus() == 200) {
                    if (bean.getData().size() == 0) {
                        if (page == 1) {
                            rvRoaseClockin.setVisibility(View.GONE);
                            llNote.setVisibility(View.GONE);
                            viewMarge.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.addFooterView(LayoutInflater.from(HlSignOverdueActivity.this).inflate(R.layout.layout_normal_foot, null));
                        }
                        rfRoaseClockin.setEnableLoadMore(false);
                    } else {
                        viewMarge.setVisibility(View.GONE);
                        llNote.setVisibility(View.VISIBLE);

                        rvRoaseClockin.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mAdapter.addData(bean.getData());
                    }
                } else {
                    ToastUtils.showShort(HlSignOverdueActivity.this, "获取笔记失败");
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
     * Undoes a failed load-more so the next try asks for the same page. It steps back only when
     * the failed page is above 1 and page has not changed since. For example, page 3 failing while
     * page is still 3 sets it to 2, while a reset to 1 in between is kept.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }


    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= 21) {
            drawablePickUp = this.getDrawable(R.mipmap.shouqi);
            drawableExpand = this.getDrawable(R.mipmap.zhankai);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_hl_overdue_sign;
    }

    /**
     * Swaps between the folded week row and the month grid and relabels the paging buttons for
     * week or month. isExpand then decides what those buttons do.
     */
    @OnClick(R.id.tv_expand_calendar)
    public void onViewClicked() {

        if (isExpand) {
            //收起
            rvCalendarExpand.setVisibility(View.GONE);
            rvCalendarPickUp.setVisibility(View.VISIBLE);
            tvExpandCalendar.setText("点击展开日历");
            tvCalendarLast.setText("上一周");
            tvCalendarNext.setText("下一周");
            tvExpandCalendar.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableExpand, null);

        } else {
            //展开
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
                // Search opens scoped to the selected date.
                SearchClockinNotesActivity.enter(this, date, 1, true);
                break;
            case R.id.tv_calendar_last:

                // Expanded view: refuses when the month's first cell is before the activity start,
                // else loads the previous month with mode 1.
                if (isExpand) {
                    //大日历
                    if (Dateutils.getDayDate(mCalendarMonthDatas.get(0).getDate()).getTime() < Dateutils.getDayDate(startTime).getTime()) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                        return;
                    }
                    nextOrLast(true, 1);
                } else {
                    if (Dateutils.getDayDate(mCalendarWeekDatas.get(0).getDate()).getTime() < Dateutils.getDayDate(startTime).getTime()) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                        return;
                    }

                    //上一周
                    for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                        if (mCalendarWeekDatas.get(0).getDate().equals(mCalendarMonthDatas.get(i).getDate())) {
                            //小日历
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
                    // The title equals the current month's text once the calendar is at the
                    // current month, so forward paging stops there.
                    if (tvCalendarDate.getText().toString().trim().equals(Dateutils.getDateFormatMonth(new Date()))) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                        return;
                    }
                    nextOrLast(false, 1);

                } else if (isExpand == false) {
                    //小日历
                    if (Dateutils.getDayDate(mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate()).getTime() > Dateutils.getDayDate(Dateutils.getDataToDay(new Date().getTime())).getTime()) {
                        ToastUtils.showShort(this, "所选时间活动尚未开始!");
                        return;
                    }
                    //下一周
                    for (int i = 0; i < mCalendarMonthDatas.size(); i++) {
                        Log.e("HlSign", "onViewClicked: " + mCalendarWeekDatas.size());

                        if (mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate().equals(mCalendarMonthDatas.get(i).getDate())) {
                            Log.e("HlSign", "onViewClicked: 下个月" + mCalendarMonthDatas.size() + "iii:" + i + "sj" + mCalendarWeekDatas.get(mCalendarWeekDatas.size() - 1).getDate());
                            // If more than seven cells follow the week's last day, the next row is
                            // sliced. For example, a last day at 27 in a 35-cell month gives cells
                            // 28 to 34. Otherwise the next month is loaded with mode 4 and its
                            // first row is used.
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
     * Moves the month one step back or forward, updates the title and month string, and reloads
     * with mode i. Calendar is lenient, so month index -1 from January becomes December of the
     * year before, and 12 from December becomes January of the next.
     */
    private void nextOrLast(boolean isLast, int i) {
        try {
            Date date = simpleDateFormat.parse(month);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (isLast) {
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            } else {
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
            }
            Date time = calendar.getTime();
            tvCalendarDate.setText(Dateutils.getDateFormatMonth(time));
            month = Dateutils.getMonth(time.getTime());
            getCalendar(month, i);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tv_clockin)
    public void onClockInViewClicked() {
        Intent intent = new Intent(this, PushNotesActivity.class);
        // Today on a weekday opens a normal clock-in (type 1). A weekend today or a past day opens
        // a make-up (type 2) with the chosen date, unless the remaining make-up count is "0".
        // A make-up tap is ignored until getWeekClockinNum has loaded beanNum.
        if (isToday) {
            String today = Dateutils.getDataToDay(new Date().getTime());
            cal = Calendar.getInstance();
            cal.setTime(Dateutils.getDayDate(today));
            if (cal.get(Calendar.DAY_OF_WEEK) == 7 || (cal.get(Calendar.DAY_OF_WEEK) == 1)) {
                //周六周日
                if (beanNum == null || beanNum.getData() == null) {
                    return;
                }
                // The make-up count arrives as a string, so it is compared with "0" rather than
                // tested as a number.
                if (beanNum.getData().getRepairCount().equals("0")) {
                    ToastUtils.showLong(this, "补卡次数已用完");
                } else {
                    intent.putExtra("date", date);
                    intent.putExtra("type", 2);
                    intent.putExtra("activityType", 1);
                    // Carries the latest lesson reply; it is still null if no lesson request has
                    // succeeded yet.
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
            //补卡
            if (beanNum == null || beanNum.getData() == null) {
                return;
            }
            if (beanNum.getData().getRepairCount().equals("0")) {
                ToastUtils.showLong(this, "补卡次数已用完");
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
        this.finish();
    }

    @OnClick({R.id.tv_rose_plan_list_hot, R.id.tv_rose_plan_list_time})
    public void onListTypeViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rose_plan_list_hot:
                //按热度排序
                mAdapter.removeAllFooterView();
                sort = "2";
                lastId = Constant.DEFAULT_ID;
                page = 1;
                rfRoaseClockin.setEnableLoadMore(true);
                tvRosePlanListHot.setTextColor(Color.parseColor("#333333"));
                tvRosePlanListTime.setTextColor(Color.parseColor("#999999"));
                getClockInDatas(page, date, sort);

                break;
            case R.id.tv_rose_plan_list_time:
                //按时间排序
                mAdapter.removeAllFooterView();
                sort = "1";
                lastId = Constant.DEFAULT_ID;
                page = 1;
                rfRoaseClockin.setEnableLoadMore(true);
                tvRosePlanListHot.setTextColor(Color.parseColor("#999999"));
                tvRosePlanListTime.setTextColor(Color.parseColor("#333333"));
                getClockInDatas(page, date, sort);
                break;
        }
    }


    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.cl_clockin)
    LinearLayout clClockin;
    @BindView(R.id.tv_clockin_overdue_date)
    TextView tvClockinOverdueDate;
    @BindView(R.id.cl_raper)
    ConstraintLayout clRaper;
    @BindView(R.id.tv_close_raper)
    ImageView tvCloseRaper;
    @BindView(R.id.tv_clockin)
    TextView tvClockin;
    @BindView(R.id.tv_stuta)
    TextView tvStuta;
    @BindView(R.id.sc_grap_money_count_timer)
    GrapCountDownTimerView scGrapMoneyCountTimer;
    @BindView(R.id.tv_ten_time)
    TextView tvTenTime;
    /**
     * Bound to the tv_user id but used as the grab day label.
     */
    @BindView(R.id.tv_user)
    TextView tvDay;
    @BindView(R.id.sc_count_timer)
    SnapUpCountDownTimerView scCountTimer;
    @BindView(R.id.tv_calendar_date)
    TextView tvCalendarDate;
    @BindView(R.id.tv_calendar_last)
    TextView tvCalendarLast;
    @BindView(R.id.tv_calendar_next)
    TextView tvCalendarNext;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.rv_calendar_pick_up)
    RecyclerView rvCalendarPickUp;
    @BindView(R.id.rv_calendar_expand)
    RecyclerView rvCalendarExpand;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_expand_calendar)
    TextView tvExpandCalendar;
    @BindView(R.id.tv_notes_search)
    TextView tvNotesSearch;

    @BindView(R.id.tv_roase_plan_money_num)
    TextView tvRoasePlanMoneyNum;
    @BindView(R.id.tv_rose_plan_time)
    TextView tvRosePlanTime;
    @BindView(R.id.tv_roase_plan_last_week_finish)
    TextView tvRoasePlanLastWeekFinish;
    @BindView(R.id.tv_roase_plan_adv_des)
    TextView tvRoasePlanAdvDes;

    /**
     * Floating mini player; its visibility is driven by setPlayer, the stop and close paths, and
     * vertical swipes.
     */
    @BindView(R.id.fl_float)
    FloatPlayerView flFloat;

    @BindView(R.id.tv_roase_continuity_sign)
    TextView tvRoaseContinuitySign;
    @BindView(R.id.tv_repair_num)
    TextView tvRepairNum;
    @BindView(R.id.iv_rose_wallet)
    ImageView ivRoseWallet;
    @BindView(R.id.tv_roase_plan_wallet)
    TextView tvRoasePlanWallet;
    @BindView(R.id.tv_roase_rank)
    TextView tvRoaseRank;
    @BindView(R.id.rf_roase_clockin)
    SmartRefreshLayout rfRoaseClockin;
    @BindView(R.id.rv_roase_clockin)
    RecyclerView rvRoaseClockin;
    @BindView(R.id.iv_share)
    TextView ivShare;
    @BindView(R.id.iv_back)
    TextView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.cl_to_course)
    public void onToCourseViewClicked() {
        if (courseData != null) {
            Intent intent = new Intent(this, HlPlayActivity.class);
            intent.putExtra("id", courseData.getCourseId());
            intent.putExtra("type", 3);
            intent.putExtra("name", courseData.getCourseName());
            intent.putExtra("kpId", courseData.getKpointId());
            intent.putExtra("pos", courseData.getKpointPosition());
            //跳转标识
            intent.putExtra("isSignCome", true);
            intent.putExtra("clockinStuta", clockInStuta);
            intent.putExtra("bean", bean);
            intent.putExtra("date", date);
            intent.putExtra("isOverdue", true);
            Constant.KP_POS = courseData.getKpointPosition();
            Constant.KP_ID = courseData.getKpointId();
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_roase_plan_adv_des, R.id.tv_roase_plan_wallet, R.id.tv_roase_rank})
    public void onWalletViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_roase_plan_wallet:
                this.startActivity(MyClockinWalletActivity.class);
                break;
            case R.id.tv_roase_plan_adv_des:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "column/activity/honlanRule");
                break;
            case R.id.tv_roase_rank:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "ranking/1");
                break;
        }
    }

    @OnClick(R.id.iv_share)
    public void onShareViewClicked() {
        String imageUrl = "http://cdn.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1";
        String pageUrl = Connects.baseH5Url + "explain/index?userId=" + mUserId + "&joinTraderId=" + mUserId;
        String content = "点击查看详情";
        String title = "红兰解读，打卡游戏";
        CommentView commentView = new CommentView(this);
        ShareUtils.shareOneSayWeb(this, title,
                content, imageUrl, pageUrl, commentView, null);

    }

    @OnClick(R.id.cl_clockin)
    public void onClViewClicked() {
        RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "explain/redBag");
    }

    @OnClick(R.id.ll_wallet)
    public void onLlWalletViewClicked() {
        this.startActivity(MyClockinWalletActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(HlSignOverdueActivity.this)) {
            EventBus.getDefault().unregister(HlSignOverdueActivity.this);
        }
        Constant.PUSH_NOTE_PIC.clear();
        Constant.PUSH_NOTE_CONTENT = "";
        Constant.HL_COMMENT = "";
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
        if (isBind) {
            unbindService(serviceConnection);
        }
    }

    private void intiPopNoVip() {}
}
