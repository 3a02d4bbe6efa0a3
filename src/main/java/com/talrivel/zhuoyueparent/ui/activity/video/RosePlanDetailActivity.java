/*
 * Drives the VIP learning-plan course screen: it plays course chapters through a shared player
 * owned by a bound `PlayerService`, shows course details and purchase options, and lets the user
 * clock in or make up a missed day. `initView` starts and binds the service. When the service
 * connects, the activity takes the service's `VideoPlayer`, builds the video/audio player pager
 * and the learning-plan fragment, parses the course id and requests course details, which in turn
 * trigger the VIP, purchase-layout and favourite requests. Playback is driven by EventBus events:
 * a `VideoIdEvent` leads to `playing`, then `initPlayer`, which posts a `PlayerServiceEvent` so
 * the service plays the chosen chapter. Clock-in state is copied into `Constant` statics so the
 * screen can be reopened without extras. Most handlers dereference `playerService` or
 * `videoPlayer`, so they assume the service has already connected.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnPreNextListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.Event.FinishPlayerIconEvent;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.Event.HintPlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshCatalog;
import com.talrivel.zhuoyueparent.Event.ScrollToPosEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.TabRefreshEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.ClockinWeekNumBean;
import com.talrivel.zhuoyueparent.bean.GetVipId;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.bean.LearnPlanClockinBean;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.bean.RosePlanClockinCourseBean;
import com.talrivel.zhuoyueparent.bean.RosePlanHeadBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.request.LearnHistoryRequest;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.PushNotesActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareClassDialog;
import com.talrivel.zhuoyueparent.ui.dialog.VipPayDialog;
import com.talrivel.zhuoyueparent.ui.fragment.CourseCatalogFragment;
import com.talrivel.zhuoyueparent.ui.fragment.CourseCommentFragment;
import com.talrivel.zhuoyueparent.ui.fragment.CourseDetailFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VideoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VoiceFragment;
import com.talrivel.zhuoyueparent.ui.fragment.rose.RoseLearnPlanFragment;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GestureTouchUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.UdeskView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as an ARouter route; `courseIdx` below is the field ARouter fills from the "courseId"
 * extra. The activity also listens to app-bar offset changes so the playing row can be shown again
 * when the header fully expands.
 */
@Route(path = "/course/complete")
public class RosePlanDetailActivity extends BaseActivity implements
        AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.tv1)
    TextView tv;
    @BindView(R.id.iv_vip_buy)
    ImageView ivVipBuy;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.fl_buy)
    FrameLayout flBuy;
    @BindView(R.id.iv_kf)
    ImageView ivKf;
    /**
     * Not created here: it is read from `PlayerService` when the service connects and again on
     * restart, so it stays null until the first connection.
     */
    public VideoPlayer videoPlayer;
    /**
     * Set in `onServiceConnected` and cleared in `onServiceDisconnected`; `onRestart`,
     * `initPlayer`, `changeView` and the player tab handlers call it without a null check.
     */
    public PlayerService playerService;
    @BindView(R.id.playerPager)
    public NoScrollViewPager playerPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.playerMagicIndicator)
    public MagicIndicator playerMagicIndicator;
    @BindView(R.id.courseLayout)
    public LinearLayout courseLayout;
    @BindView(R.id.commentLayout)
    public LinearLayout commentLayout;
    @BindView(R.id.sign)
    public ImageView sign;
    @BindView(R.id.priceNum)
    public TextView priceNum;
    @BindView(R.id.gift_to_friends)
    public TextView gift_to_friends;
    @BindView(R.id.coverImg)
    public ImageView coverImg;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;
    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;
    @BindView(R.id.ll_coursedetail_info)
    public LinearLayout llInfo;
    @BindView(R.id.authorInfoView_coursedetail)
    public AuthorInfoView authorInfoView;
    @BindView(R.id.view_coursedetail_divider)
    public View viewDivider;
    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.tv_coursedetail_topname)
    public TextView tvTopname;
    @BindView(R.id.tv_coursedetail_watchcount)
    public TextView tvWatchcount;
    @BindView(R.id.tv_coursedetail_count)
    public TextView tvCount;
    @BindView(R.id.adView)
    public AdvertiseVIPView adView;
    @BindView(R.id.join_vip)
    public LinearLayout join_vip;
    @BindView(R.id.join_vip2)
    public TextView join_vip2;
    @BindView(R.id.gift_to_friends2)
    public TextView gift_to_friends2;
    @BindView(R.id.vip_go)
    public TextView vip_go;
    @BindView(R.id.ll_specail)
    LinearLayout llSpecail;
    @BindView(R.id.tv_clockin_rose)
    TextView tvClockinRose;
    @BindView(R.id.ll_normal_course)
    LinearLayout llNormalCourse;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_normal_course_feel)
    LinearLayout llNormalCourseFeel;
    @BindView(R.id.ll_course_feel)
    LinearLayout llCourseFeel;
    @BindView(R.id.fl_free_lear)
    FrameLayout flFreeLear;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;

    //课程ID
    private String courseId;
    //活动配置ID
    private String activityConfigId;

    private BottomDialog bottomDialog;
    private CourseCommentFragment commentFragment;
    private VideoFragment videoFragment;
    private VoiceFragment voiceFragment;
    /**
     * Chapter list received through the `List<Chapter>` event. It is indexed with `position` and
     * `mVideoPostion`, which assumes it is in the same order as `playBeanList`.
     */
    private List<Chapter> chapters;
    /**
     * Pages of the content pager; `MyPagerAdapter` takes its page count and pages from this list,
     * so a page exists only for each fragment added here.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles of the content tabs. `initIndicator` creates one title view per entry, and
     * `MyPagerAdapter.getPageTitle` indexes this array by page position.
     */
    private String[] mTitles = {"章节", "详情", "笔记"};
    private CommentDialog commentDialog;
    private CourseCatalogFragment catalogFragment;
    private CourseDetailFragment detailFragment;
    private TranslateAnimation showAnim, hideAnim;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private List<Fragment> mFragments2 = new ArrayList<>();
    /**
     * Player pager labels. Index 0 is the video page and index 1 the audio page; `initFragment2`,
     * `checkView`, `changeView` and the title click handler all rely on this order.
     */
    private final String[] mTitles2 = {"视频", "音频"};
    private User user;
    private String name;
    private String userId;
    private NewCourseDetailBean courseDetail;
    /**
     * Index of the current chapter in `playBeanList` and `chapters`. It is restored from the
     * service on connect, set by `playing`, and moved by the previous/next and completion
     * handlers.
     */
    private int position = 0;
    /**
     * Toggled off by the first `playing` call; the content tab handler reads it to tell whether
     * anything has been started from this screen.
     */
    private boolean isFirst = true;
    private boolean isFirstPlay = true;
    private boolean isCollection;
    /**
     * Records whether a bind request was accepted, so `initView` binds at most once and
     * `onDestroy` unbinds only after a successful `bindService`.
     */
    private boolean isBind = false;
    /**
     * Playback queue, replaced wholesale by each `VideoIdEvent`. The same list object is handed to
     * the service in every `PlayerServiceEvent`.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    private boolean fromFree;
    private CustomDialog customDialog;
    private String kpointId;
    private ShareClassDialog shareDialog;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // On connect, the activity registers itself with the service before reading the player
            // back, so the player and its saved position come from the live service.
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            // Posts `ShowFloatEvent(3)`, the same value `onRestart` posts when the screen returns.
            // `onPause` posts 1 instead while something is playing.
            EventBus.getDefault().post(new ShowFloatEvent(3));
            playerService.setVideoPlayer(RosePlanDetailActivity.this);
            videoPlayer = playerService.getVideoPlayer();
            // Reuses the service's chapter index, so a chapter started before a rebind keeps its
            // place in the queue.
            position = playerService.getPlayPosition();
            // Must run after `videoPlayer` is assigned above, because `addContainer` (called from
            // `initFragment2`) dereferences it.
            initFragment2();
            isBind = true;
            if (courseIdx == null) {
                courseIdx = playerService.getActivityMsg1();
            }
            try {
                // Strips suffixes from the raw id. For example, "123/free" gives courseId "123"
                // and sets `fromFree`; "123-kpointId9" gives "123"; any other value is used whole.
                // `onCreate` parses the same way, and it is repeated here because the id may only
                // now be known.
                if (courseIdx != null) {
                    if (courseIdx.contains("/free")) {
                        int index = courseIdx.indexOf("/free");
                        courseId = courseIdx.substring(0, index);
                        fromFree = true;
                    } else if (courseIdx.contains("-kpointId")) {
                        int index = courseIdx.indexOf("-kpointId");
                        courseId = courseIdx.substring(0, index);
                    } else {
                        courseId = courseIdx;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Requested only after `courseId` is set above, because the detail request sends
            // `courseId` as its parameter.
            getDetail(playerService);
            // Saves the raw id (suffix included) in the service for the next reconnection and
            // clears the second message slot.
            playerService.setActivityMsg1(courseIdx);
            playerService.setActivityMsg2(null);
            // If the service is already playing, the big play overlay would start playback a
            // second time, so it is hidden.
            if (playerService.getVideoPlayer().isPlaying()) {
                play.setVisibility(View.GONE);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared; `videoPlayer` keeps the last player taken from the
            // service.
            playerService = null;
        }
    };
    /**
     * Content pager page last selected. The load-more handler uses it to pick the next tab, and
     * `onOffsetChanged` uses it to decide whether the playing row stays visible.
     */
    private int tabPosition = 0;
    private boolean touchState = true;
    /**
     * Chapter index carried by the last `VideoIdEvent`. It is used for learning history and for
     * `Connects.chapter`, and it can differ from `position` once previous/next moves playback.
     */
    private int mVideoPostion = 0;
    /**
     * Epoch seconds at which the player controllers were last built; `postLearnHistory` subtracts
     * it from the current time to get the seconds played.
     */
    private long startTime;
    /**
     * Raw course id, possibly carrying a "/free" or "-kpointId" suffix; `courseId` holds the part
     * before the suffix.
     */
    @Autowired(name = "courseId")
    String courseIdx;
    @BindView(R.id.rl_buy_vip)
    RelativeLayout rlBuyVip;
    private String time;
    private String date;
    /**
     * Clock-in state code: 0, 1, 2, 4, 5 and 7 each have a button look in `setClockInStuta`. It is
     * -1 when the intent lacks the extra and nothing is cached.
     */
    private int clockinStuta;
    private int mLastIndex = -1;
    /**
     * Clock-in course data forwarded to `PushNotesActivity` as "data"; `getClockinCourse` replaces
     * it when a new day is picked.
     */
    private RosePlanClockinCourseBean mBean;
    /**
     * Week data; its repair count is read before a make-up clock-in is allowed.
     */
    private ClockinWeekNumBean bean;
    /**
     * The user's validate status from `getUserInfo`. A value of 10 or more sends the join buttons
     * to the purchase page instead of the VIP page.
     */
    private int vipStua;
    /**
     * While true, the next full expansion of the app bar re-evaluates the playing row;
     * `HintPlayEvent` sets it again after `onOffsetChanged` clears it.
     */
    private boolean isFold = true;
    private boolean isTop = false;
    private int hintPos = 0;
    private int pagePos = 0;
    /**
     * Share sheet handler: item 0 opens the share flow for this course and its current kpoint, and
     * item 1 builds the poster with a QR code. The sheet is cancelled for any item.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int itemIndex) {
            if (itemIndex == 0) {
                CommentView commentView = new CommentView(RosePlanDetailActivity.this);
                shareClass(RosePlanDetailActivity.this, 2, 5, courseId, commentView, null,
                        kpointId, null);
            } else if (itemIndex == 1) {
                getQrcode();
            }
            if (bottomDialog != null) {
                bottomDialog.cancel();
            }
        }
    };
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    private boolean isUp;

    /**
     * A clock-in status change closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventRefresh(ClockInStutaEvent event) {
        finish();
    }

    /**
     * Sets up the screen: it starts and binds the player service, wires the back button, and
     * restores the clock-in context. The clock-in button stays disabled until `setClockInStuta`
     * enables it for state 0 or 1.
     */
    @Override
    public void initView() {
        tvClockinRose.setEnabled(false);
        Connects.ISMICRO = false;
        getInfo();
        // Replaced by the "id" extra, which can be null; in that case `onServiceConnected` falls
        // back to the id the service saved.
        courseIdx = getIntent().getStringExtra("id");
        // "kpointNum" is read only when a "type" extra is present. For example, type 3 with
        // kpointNum 4 sets `mLastIndex` to 4, while a missing kpointNum leaves it at -1.
        if (getIntent().getIntExtra("type", -1) != -1) {
            int kpointNum = getIntent().getIntExtra("kpointNum", -1);
            if (kpointNum != -1) {
                mLastIndex = kpointNum;
            }
        }
        titleBar.setTitle("VIP学习计划");
        Intent intent = new Intent(this, PlayerService.class);
        // Started separately when not running so the service is not tied only to this binding;
        // `BIND_AUTO_CREATE` would otherwise create it just for the bind.
        if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            LogUtil.e("startService-------------------------------------success");
            startService(intent);
        }
        if (!isBind) {
            LogUtil.e("bindService-------------------------------------binding");
            isBind = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
        appBarLayout.addOnOffsetChangedListener(this);
        initAnima();
        clockinStuta = getIntent().getIntExtra("clockinStuta", -1);
        time = getIntent().getStringExtra("time");
        mBean = (RosePlanClockinCourseBean) getIntent().getSerializableExtra("bean");
        bean = (ClockinWeekNumBean) getIntent().getSerializableExtra("num");
        date = getIntent().getStringExtra("date");
        // Extras win: when a clock-in bean arrives, all five values are cached in `Constant`.
        // Otherwise all five are restored from that cache, so reopening without extras shows the
        // last clock-in day.
        if (mBean != null) {
            Constant.MBEAN = mBean;
            Constant.TIME = time;
            Constant.DATE = date;
            Constant.BEAN = bean;
            Constant.CLOCKIN_STUTA = clockinStuta;
        } else {
            mBean = Constant.MBEAN;
            time = Constant.TIME;
            date = Constant.DATE;
            bean = Constant.BEAN;
            clockinStuta = Constant.CLOCKIN_STUTA;

        }
        // Pull-down refresh stays off; the refresh layout is used only for its load-more gesture,
        // which switches tabs in `initTab`.
        smartRefresh.setEnableRefresh(false);
        setClockInStuta(clockinStuta);
    }

    /**
     * Maps a state code to the button label, background and enabled flag. Only 0 (clock in today)
     * and 1 (make up) enable it; 2, 4, 5 and 7 disable it; any other code leaves the button as it
     * was.
     */
    private void setClockInStuta(int stuta) {
        switch (stuta) {
            case 0:
                tvClockinRose.setText("立即打卡  瓜分奖学金");
                tvClockinRose.setBackgroundResource(R.drawable.bg_35e_to_030_23);
                tvClockinRose.setEnabled(true);
                break;
            case 1:
                tvClockinRose.setText("我要补卡");
                tvClockinRose.setBackgroundResource(R.drawable.bg_86e_r22);
                tvClockinRose.setEnabled(true);
                break;
            case 2:
                tvClockinRose.setText("已打卡");
                tvClockinRose.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockinRose.setEnabled(false);
                break;
            case 4:
                tvClockinRose.setText("今日已打卡");
                tvClockinRose.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockinRose.setEnabled(false);
                break;
            case 5:
                tvClockinRose.setText("今日无打卡课程");
                tvClockinRose.setBackgroundResource(R.drawable.bg_ddd_r22);
                tvClockinRose.setEnabled(false);
                break;
            case 7:
                tvClockinRose.setEnabled(false);
                tvClockinRose.setText("立即打卡 瓜分奖学金");
                tvClockinRose.setBackgroundResource(R.drawable.bg_ddd_r22);
                break;
            default:
                break;
        }
    }

    /**
     * Builds two 500 ms slides. `showAnim` moves in from one own width to the right; `hideAnim`
     * moves down from one own height above; both end in place. It also wires the title-bar back
     * button.
     */
    private void initAnima() {
        showAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        showAnim.setDuration(500);
        hideAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        hideAnim.setDuration(500);
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty `GO_COURSE_ID` means there is no course to return to, so the screen
                // just closes. Otherwise it reopens `HlPlayActivity` with type 3 and the saved
                // kpoint id and position, then clears the id so the next back press only closes.
                if (Constant.GO_COURSE_ID.equals("")) {
                    finish();
                } else {
                    Intent intent = new Intent(RosePlanDetailActivity.this, HlPlayActivity.class);
                    intent.putExtra("id", Constant.GO_COURSE_ID);
                    intent.putExtra("type", 3);
                    intent.putExtra("kpId", Constant.GO_KP_ID);
                    intent.putExtra("pos", Constant.GO_KP_POS);
                    startActivity(intent);
                    Constant.GO_COURSE_ID = "";
                    finish();
                }
            }
        });
    }

    /**
     * First of two chained requests for a picked day: it fetches the plan header for the date
     * (type 2). On status 200 it stores the activity config id and passes it to
     * `getClockinCourse`, which needs it.
     */
    private void getHeadData(String mToday) {
        OkGo.<String>get(Connects.GET_ROSE_PLAN_HEAD)
                .params("date", mToday)
                .params("type", 2)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed before the status check, and `getData()` is read only
                        // when the status is 200.
                        RosePlanHeadBean bean = new Gson().fromJson(response.body(), RosePlanHeadBean.class);
                        Log.e("RosePlanDetail", "onSuccess: " + response.body());
                        if (bean.getStatus() == 200) {
                            activityConfigId = bean.getData().getActivityConfigId();
                            getClockinCourse(mToday, bean.getData().getActivityConfigId());
                        } else {
                            ToastUtils.showShort(RosePlanDetailActivity.this, "获取失败");
                        }
                    }
                });
    }

    /**
     * Fetches the clock-in course for a date and config id. `mBean` is replaced by the parsed body
     * before the status is checked, and `time` is updated to the server's clock-in date only on
     * status 200.
     */
    private void getClockinCourse(String date, String activityConfigId) {
        OkGo.<String>get(Connects.GET_ROASE_CLOCKIN_COURSE)
                .params("date", date)
                .params("activityConfigId", activityConfigId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("RosePlanDetail", "onSuccess:打卡课程 " + response.body());
                        mBean = new Gson().fromJson(response.body(), RosePlanClockinCourseBean.class);
                        if (mBean.getStatus() == 200) {
                            RosePlanClockinCourseBean.DataBean data = mBean.getData();
                            time = data.getClockinDate();
                        } else {
                            ToastUtils.showShort(RosePlanDetailActivity.this, "获取打卡课程失败");
                        }
                    }
                });
    }

    /**
     * Called when a day in the plan is picked. It refetches that day's data and recomputes the
     * button state. This week and today: already clocked in gives 4, otherwise 0. This week,
     * another day: clocked in gives 2, otherwise 1 (make-up). Another week: clocked in gives 2,
     * otherwise 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LearnPlanClockinBean.DataBean bean) {
        getHeadData(bean.getTime());
        date = bean.getTime();
        if (bean.isThisWeek()) {
            //本周
            String dataToDay = Dateutils.getDataToDay(new Date().getTime());
            Log.e("时间", "Event: " + bean.getTime() + Dateutils.getStringToDate(bean.getTime()) + "----" + new Date().getTime());
            // Both sides go through `Dateutils.getStringToDate`, so today's date is formatted with
            // `getDataToDay` first to match the event's date string.
            if (Dateutils.getStringToDate(bean.getTime()) == Dateutils.getStringToDate(dataToDay)) {
                if (bean.isFlag()) {
                    clockinStuta = 4;//今日已打卡
                } else {
                    clockinStuta = 0;//今日可打
                }
            } else {
                if (bean.isFlag()) {
                    clockinStuta = 2;//打卡
                } else {
                    clockinStuta = 1;//补卡
                }
            }
            setClockInStuta(clockinStuta);
        } else {
            //不是本周
            if (bean.isFlag()) {
                clockinStuta = 2;//打卡
            } else {
                clockinStuta = 7;//无法打卡
            }
            setClockInStuta(clockinStuta);
        }
    }

    /**
     * A position event takes the player out of full screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CoursePositionEvent event) {
        Log.e("RosePlanDetail", "Event: 恢复竖屏");
        videoPlayer.exitFullScreen();
    }

    /**
     * The event type is used as an index into `playBeanList`. If that chapter's date is after
     * today, the chapter before it plays; for example, type 5 dated tomorrow plays index 4.
     * Otherwise the catalog is told to refresh at index 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent event) {
        if (event == null) {
            return;
        }
        if (playBeanList.size() <= 0) {
            return;
        }
        String dataToDay = Dateutils.getDataToDay(new Date().getTime());
        if (Dateutils.getStringToDate(playBeanList.get(event.getType()).getTime()) > Dateutils.getStringToDate(dataToDay)) {
            playing(event.getType() - 1);
        } else {
            EventBus.getDefault().post(new RefreshCatalog(event.getType()));
        }

    }

    /**
     * Chooses the VIP buy banner. VIP users get it hidden; non-VIP users get a column or
     * single-course icon based on the course's column flag. Any non-200 status loads the default
     * banner image.
     */
    private void getUserIsVip(NewCourseDetailBean courseDetail) {

        OkGo.<String>get(Connects.USER_IS_VIP)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("是否是vip", "onSuccess: " + response.body());
                        IsVipBean bean = new Gson().fromJson(response.body(), IsVipBean.class);
                        if (bean.getStatus() == 200) {
                            if (bean.isData()) {
                                ivVipBuy.setVisibility(View.GONE);
                            } else {
                                if (courseDetail.isColumn()) {
                                    ImageLoadUtils.loadHeadImg(RosePlanDetailActivity.this, Constant.VIP_COURSE_ICON, ivVipBuy);
                                } else {
                                    ImageLoadUtils.loadHeadImg(RosePlanDetailActivity.this, Constant.GOOD_COURSE_VIP, ivVipBuy);
                                }

                            }
                        } else {
                            Glide.with(XjfApplication.context)
                                    .load("http://oss.cdn.example/image/default/mobile/banner_vip.gif")
                                    .into(ivVipBuy);
                        }
                    }
                });
    }

    /**
     * Switches the content tab requested by another screen part.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TabRefreshEvent event) {
        if (event != null) {
            int postion = event.getPostion();
            viewPager.setCurrentItem(postion);
        }
    }

    /**
     * Loads the user asynchronously. Until the response arrives, `user` is null (clock-in clicks
     * do nothing) and `vipStua` is 0.
     */
    @Override
    public void initData() {
        getUserInfo();
    }

    /**
     * Scrolls the nested scroll view to an absolute vertical offset, with x fixed at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ScrollToPosEvent event) {
        if (event != null) {
            int height = event.getHeight();
            scollview.scrollTo(0, height);
        }
    }

    /**
     * Re-arms `isFold` and syncs the playing row. For position 0, the row is only ever shown, and
     * only while playing. For other positions, the row follows the playing state. Early returns
     * skip redundant visibility changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HintPlayEvent event) {
        if (event != null) {
            isFold = true;
            if (event.getPostion() == 0) {
                if (videoPlayer.isPlaying()) {
                    if (llPlay.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    llPlay.setVisibility(View.VISIBLE);
                }
            } else {
                isTop = false;
                if (videoPlayer.isPlaying()) {
                    if (llPlay.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    llPlay.setVisibility(View.VISIBLE);

                } else {
                    if (llPlay.getVisibility() == View.GONE) {
                        return;
                    }
                    llPlay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Acts only on full expansion (offset 0) while `isFold` is set. Playing shows the row. Not
     * playing hides it on tabs 1 and 2 and shows it on tab 0. `isFold` is cleared afterwards,
     * except when an early return finds the row already visible.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            Log.e("RosePlanDetail", "onOffsetChanged: 展开" + isFold);
            if (!isFold) {
                return;
            }
            if (videoPlayer != null) {
                if (videoPlayer.isPlaying()) {
                    if (llPlay.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    llPlay.setVisibility(View.VISIBLE);
                } else {
                    if (tabPosition == 1 || tabPosition == 2) {
                        llPlay.setVisibility(View.GONE);

                    } else {
                        if (llPlay.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        llPlay.setVisibility(View.VISIBLE);
                    }
                }
            }
            isFold = false;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            Log.e("RosePlanDetail", "onOffsetChanged: 折叠");

        } else {
            Log.e("RosePlanDetail", "onOffsetChanged: 中间值");
        }
    }

    /**
     * Gifting requires the course detail to be loaded. Paid courses open the purchase page in gift
     * mode; free courses only get a toast.
     */
    @OnClick({R.id.gift_to_friends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gift_to_friends:
                if (!courseDetail.isFree()) {
                    Intent intent2 = new Intent(this, PayPreActivity.class);
                    intent2.putExtra("course_id", courseId);
                    intent2.putExtra("isGift", true);
                    startActivity(intent2);
                } else {
                    showToastShort(this, "免费课程不需要赠送");
                }
                break;

        }
    }


    /**
     * Parses the injected id with the same suffix rules as `onCreate`'s service callback. A
     * logged-out user is sent to login and the screen finishes before EventBus registration, which
     * is why `onDestroy` checks `isRegistered` before unregistering.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (courseIdx != null) {
            if (courseIdx.contains("/free")) {
                int index = courseIdx.indexOf("/free");
                courseId = courseIdx.substring(0, index);
                fromFree = true;
            } else if (courseIdx.contains("-kpointId")) {
                int index = courseIdx.indexOf("-kpointId");
                courseId = courseIdx.substring(0, index);
            } else {
                courseId = courseIdx;
            }
        }
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // Resizes the cover and the player pager to a 16:9 box so the cover and the player occupy
        // the same area.
        ViewScaleUtils.changeViewScale(16, 9, coverImg, this);
        ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        try {
            titleBar.getTitleLayout().setBackgroundResource(R.color.white);
            playerMagicIndicator.setBackgroundResource(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * On return, details are refetched and a paused player resumes. The player reference is
     * refreshed from the service and quality is reapplied. This path reads `playerService`
     * directly, so it assumes the binding is still live.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDetail(playerService);
        EventBus.getDefault().post(new ShowFloatEvent(3));
        if (playerService.getVideoPlayer().isPaused()) {
            playerService.getVideoPlayer().restart();
        }
        videoPlayer = playerService.getVideoPlayer();
        playerService.changeQuality();
        if (videoPlayer != null) {
            //隐藏封面
            coverImg.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts `ShowFloatEvent(1)` only when leaving while something is playing.
        if (playerService != null && playerService.getVideoPlayer().isPlaying()) {
            EventBus.getDefault().post(new ShowFloatEvent(1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if binding was requested. Unbinding an unbound connection would throw.
        if (isBind) {
            unbindService(serviceConnection);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Detaches the player's views from both player fragments so they can be reattached
        // elsewhere. The comment draft and the saved learn-plan positions are then reset to their
        // empty values.
        removeContainer();
        Connects.COURSE_COMMENT = "";
        Constant.SAVE_LEARN_PLAN_ADAPTER_POS = -1;
        Constant.SAVE_PEARN_PLAN_PLAY_POS = -1;
    }

    /**
     * Back press handling: full screen is exited first and the event is consumed. Otherwise a
     * pending `GO_COURSE_ID` reopens `HlPlayActivity` and is cleared, and the screen finishes.
     * Back always returns false here, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPlayer != null && videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
                return false;
            }
            if (Constant.GO_COURSE_ID.equals("")) {
                finish();
            } else {
                Intent intent = new Intent(this, HlPlayActivity.class);
                intent.putExtra("id", Constant.GO_COURSE_ID);
                intent.putExtra("type", 3);
                intent.putExtra("kpId", Constant.GO_KP_ID);
                intent.putExtra("pos", Constant.GO_KP_POS);
                startActivity(intent);
                Constant.GO_COURSE_ID = "";
            }
            if (videoPlayer == null) {
                finish();
            } else {
                if (videoPlayer.isFullScreen()) {
                    videoPlayer.exitFullScreen();
                    return false;
                } else {
                    finish();
                }
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * A result code of 1 closes this screen and opens the course again through `RouterCenter` with
     * the stripped course id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            finish();
            RouterCenter.toCourseComplete(courseId);
        }

    }

    /**
     * Keeps the latest non-null chapter list; a null event leaves the previous list in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(List<Chapter> chapters) {
        if (chapters != null) {
            this.chapters = chapters;
        }
    }

    /**
     * Switches to a chapter. Learning history for the chapter that was playing is posted first,
     * because `mVideoPostion` still holds its index until it is overwritten below. The cover and
     * play overlay are then hidden, the queue is replaced and the new chapter starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent event) {

        String dataToDay = Dateutils.getDataToDay(new Date().getTime());

        // The controller is read before `playing` rebuilds it, so the reported play position
        // belongs to the chapter being left.
        if (videoPlayer.getController() != null) {
            postLearnHistory(videoPlayer.getController(), mVideoPostion);
        }


        coverImg.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        playerPager.setVisibility(View.VISIBLE);
        playerMagicIndicator.setVisibility(View.VISIBLE);
        if (event != null) {
            mVideoPostion = event.getPosition();
            playBeanList.clear();
            playBeanList.addAll(event.getPlayBeans());
            //视频类型的章节切到视频页
            if (event.getPlayBeans().get(event.getPosition()).getType() == 1) {
                sign.setVisibility(View.VISIBLE);
                playerPager.setCurrentItem(0);
            }
            // `playing` indexes lists by the event position, so an out-of-range index is caught
            // and printed here instead of crashing.
            try {
                playing(event.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports how long the previous chapter played. Played seconds are now minus `startTime`; for
     * example, startTime 1000 and now 1090 give 90. A gap over 10,000,000 seconds, as when
     * `startTime` is still 0, is sent as 0. The member id is "1" for column courses and "0"
     * otherwise, read from `Connects.courseDetail`.
     */
    private void postLearnHistory(VideoPlayerController controller, int position) {
        long currentTimeMillis = new Date().getTime();
        long nowSec = currentTimeMillis / 1000;

        final LearnHistoryRequest learnHistoryRequest = new LearnHistoryRequest();
        learnHistoryRequest.setTeacherName(courseDetail.getUsername());
        learnHistoryRequest.setObjectId(chapters.get(position).getKpointId());
        learnHistoryRequest.setCourseName(courseDetail.getCourseName());
        learnHistoryRequest.setCoverUrl(courseDetail.getCoverImageVertical());
        learnHistoryRequest.setKpointNum(chapters.get(mVideoPostion).getKpointPosition());
        learnHistoryRequest.setObjectType(2);
        learnHistoryRequest.setObjectParentId(courseId);
        if (videoPlayer != null) {
            // Duration and current position are in milliseconds and are sent as whole seconds.
            learnHistoryRequest.setVideoMaxSec(videoPlayer.getDuration() / 1000);
        }
        learnHistoryRequest.setThisPlaySec(controller.getCurrentPostion() / 1000);
        if (Connects.courseDetail.isColumn()) {
            learnHistoryRequest.setMemberId(String.valueOf(1));
        } else {
            learnHistoryRequest.setMemberId(String.valueOf(0));
        }
        if (nowSec - startTime > 10000000) {
            learnHistoryRequest.setPlaySec(0);
        } else {
            learnHistoryRequest.setPlaySec(nowSec - startTime);
        }

        learnHistoryRequest.setTeacherId(courseDetail.getUserId());
        OkGo.<String>post(Connects.ADD_LEARN_HISTORY)
                .upJson(new Gson().toJson(learnHistoryRequest))
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("RosePlanDetail", "onSuccess: " + response.body());
                    }
                });

    }

    /**
     * Sets up the content pager with all three tabs kept alive. Selecting a page updates
     * `tabPosition` and adjusts the header and playing row. The load-more gesture acts as "next
     * tab": 0 goes to 1, 1 goes to 2, and 2 does nothing.
     */
    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(3);
        initIndicator();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                switch (position) {
                    case 0:
                        if (videoPlayer.isPlaying()) {
                            if (isFirstPlay) {
                            } else {
                            }
                        }
                        // On the first tab, the header is shown and load-more is enabled, whatever
                        // the playing state.
                        llHead.setVisibility(View.VISIBLE);
                        smartRefresh.setEnableLoadMore(true);
                        break;
                    case 1:
                        smartRefresh.setEnableLoadMore(true);

                        // On tab 1, the header is hidden when no player exists yet. While playing
                        // after a chapter was started here, the player pager and header are shown.
                        if (videoPlayer != null) {
                            if (videoPlayer.isPlaying()) {

                                if (isFirstPlay) {
                                } else {
                                    playerPager.setVisibility(View.VISIBLE);
                                    llHead.setVisibility(View.VISIBLE);
                                }
                            } else {
                                llHead.setVisibility(View.VISIBLE);

                            }
                        } else {
                            llHead.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // The last tab disables load-more because there is no further tab to
                        // switch to; the playing row follows the playing state.
                        smartRefresh.setEnableLoadMore(false);
                        if (videoPlayer != null) {
                            if (videoPlayer.isPlaying()) {
                                llPlay.setVisibility(View.VISIBLE);
                            } else {
                                llPlay.setVisibility(View.GONE);
                            }
                        } else {
                            llPlay.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                switch (tabPosition) {
                    case 0:
                        viewPager.setCurrentItem(1);
                        break;
                    case 1:
                        viewPager.setCurrentItem(2);
                        break;
                }
                // `finishLoadMore` is called for every tab so the footer never stays in its
                // loading state.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Title strip for the content pager. Adjust mode spreads the titles across the width, a tap
     * selects that page, the indicator line is 20dp by 2dp, and `ViewPagerHelper` keeps it in sync
     * with swipes.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(RosePlanDetailActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            try {
                                viewPager.setCurrentItem(index);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    /**
     * Click hub. The feel rows jump to the first tab and collapse the header. The no-network row
     * retries details, user info and VIP state. Play starts playback and hides itself. The VIP row
     * opens a pay dialog.
     */
    @OnClick({R.id.iv_vip_buy, R.id.rl_no_network, R.id.play, R.id.rl_buy_vip, R.id.ll_course_feel, R.id.fl_free_lear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_vip_buy:
                Constant.GO_VIP_TAG = 2;
                startActivity(NumberActivity.class);
                break;
            case R.id.ll_course_feel:
                hide();
                break;
            case R.id.fl_free_lear:
                hide();
                break;
            case R.id.rl_no_network:
                pbCourse.setVisibility(View.VISIBLE);
                rlNoNetwork.setVisibility(View.GONE);
                // The retry reruns the same three requests as the first load; `getUserIsVip`
                // receives the course detail held at this moment.
                getDetail(playerService);
                getInfo();
                getUserIsVip(courseDetail);
                break;
            case R.id.play:
                Log.e("RosePlanDetail", "onViewClicked: 播放");
                // Asks the player part to start and records this course in `Connects.COUID`.
                // `getDetail` later compares against it to decide whether the playing audio
                // belongs to this course.
                EventBus.getDefault().post(new StartVideoEvent(1));//播放
                EventBus.getDefault().post(new FinishPlayerIconEvent(courseDetail.getCourseId()));
                play.setVisibility(View.GONE);
                Connects.COUID = courseDetail.getCourseId();
                break;
            case R.id.rl_buy_vip:
                VipPayDialog vipPayDialog = new VipPayDialog(this);
                vipPayDialog.show();
                // VIP state is checked only after the pay dialog closes, so a purchase made in the
                // dialog is picked up.
                vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isVip2(Constant.COLUMID);
                    }
                });

                break;

        }
    }

    /**
     * Shows the first content tab and collapses the app bar immediately, without animation.
     */
    private void hide() {
        viewPager.setCurrentItem(0);
        appBarLayout.setExpanded(false, false);
    }

    /**
     * Checks VIP state after the pay dialog. Responses with code 2 are dropped; a VIP result shows
     * a toast and reopens the course through `RouterCenter`. The toast and navigation run on the
     * UI thread because the callback may not.
     */
    private void isVip2(final String columnId) {


        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);

        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int code, String body) {

                if (code == 2) {

                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, body);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            Log.e("RosePlanDetail", "run: " + isVipEntity.isIsVIP());
                            Toast.makeText(RosePlanDetailActivity.this, "购买成功", Toast.LENGTH_SHORT).show();

                            RouterCenter.toCourseComplete(courseDetail.getCourseId());
                        }


                    }
                });
            }

            @Override
            public void failure(int code, String message) {
            }
        });

    }

    private String getVipId(final String vipId) {

        OkGo.<String>get(Connects.GET_VIP_ID + vipId)
                .execute(
                        new NomalTokenCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("RosePlanDetail", "onSuccess: vipID" + response.body());
                                GetVipId getVipId = new Gson().fromJson(response.body(), GetVipId.class);

                            }
                        });
        return null;


    }

    /**
     * Same as `hide`: first content tab, app bar collapsed without animation.
     */
    @OnClick(R.id.ll_normal_course_feel)
    public void onViewClicked() {
        viewPager.setCurrentItem(0);
        appBarLayout.setExpanded(false, false);

    }

    /**
     * Scrolls back to the top. It selects the first tab, resets the app-bar offset and hides the
     * play overlay, then simulates a scroll gesture. When another tab was showing, the gesture is
     * delayed 300 ms on a `Timer` so the page change can settle first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoTopEvent event) {
        if (event != null) {
            Log.e("回到顶部", "Event: 回到顶部");
            viewPager.setCurrentItem(0);
            toTop();
            play.setVisibility(View.GONE);
            if (tabPosition != 0) {
                viewPager.setCurrentItem(0);
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        GestureTouchUtils.simulateScroll(RosePlanDetailActivity.this, 700, 1570, 0, 30000);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 300);

            } else {
                GestureTouchUtils.simulateScroll(RosePlanDetailActivity.this, 700, 1570, 0, 30000);
            }
        }
    }

    /**
     * Forces the app bar to its fully expanded position through its behavior. The offset is
     * written only when the layout uses an `AppBarLayout.Behavior` and the offset is not already
     * 0.
     */
    private void toTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Go-to-top button. From another tab, it switches to the first tab and expands the bar before
     * the delayed gesture. On the first tab, it runs the gesture and then expands the bar.
     */
    @OnClick(R.id.iv_to_top)
    public void onTotopViewClicked() {
        if (tabPosition != 0) {
            viewPager.setCurrentItem(0);
            toTop();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    GestureTouchUtils.simulateScroll(RosePlanDetailActivity.this, 700, 1570, 0, 30000);
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 300);

        } else {
            GestureTouchUtils.simulateScroll(RosePlanDetailActivity.this, 700, 1570, 0, 30000);
            toTop();
        }
    }

    /**
     * Buy button: opens the purchase page for this course in non-gift mode.
     */
    @OnClick(R.id.fl_buy)
    public void onBbyViewClicked() {
        Intent intent2 = new Intent(this, PayPreActivity.class);
        intent2.putExtra("course_id", courseId);
        intent2.putExtra("isGift", false);
        startActivity(intent2);
    }

    /**
     * Opens customer support, but only after `getInfo` has stored both `name` and `userId`. The
     * role name is split at its first space: "A B" gives province "A" and name " B", with the
     * space kept. Without a space, a placeholder province and the whole name are sent.
     */
    @OnClick(R.id.iv_kf)
    public void onViewKfClicked() {
        Log.e("RosePlanDetail", "onViewClicked: 客服");
        if (name != null) {
            if (userId != null) {
                String name2 = name;
                String provice;
                if (name2.contains(" ")) {

                    provice = name2.substring(0, name2.indexOf(" "));
                    name2 = name2.substring(name2.indexOf(" "));

                } else {
                    provice = "暂无省中心";
                }

                UdeskView.goUdesk(this, userId, provice, name2);

            }

        }
    }

    /**
     * Fetches the user and keeps only the role name (looked up from the validate status) and the
     * user id, for the support button. A failed request leaves both null.
     */
    private void getInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                final User instanceByJson = (User) DataFactory.getInstanceByJson(User.class, body);
                if (instanceByJson != null) {
                    PersonRole byValue = PersonRole.getByValue(instanceByJson.getValidateStatus());
                    name = byValue.getName();
                    userId = instanceByJson.getId();
                }


            }

            @Override
            public void failure(int code, String message) {
            }
        });
    }

    /**
     * Opens the notes page to clock in, only for users whose validate status is at least 10 or
     * exactly 1. State 1 is a make-up (type 2, with the date) and is refused when the remaining
     * repair count is "0". Any other state opens a normal clock-in (type 1) without a date.
     */
    @OnClick(R.id.tv_clockin_rose)
    public void onClockInViewClicked() {
        if (user != null && (user.getValidateStatus() >= 10 || user.getValidateStatus() == 1)) {
            Intent intent = new Intent(this, PushNotesActivity.class);
            if (clockinStuta == 1) {
                if (bean.getData().getRepairCount().equals("0")) {
                    ToastUtils.showLong(this, "补卡次数已用完");
                } else {
                    intent.putExtra("date", date);
                    intent.putExtra("type", 2);
                    intent.putExtra("activityType", 2);
                    intent.putExtra("data", mBean);
                    startActivity(intent);
                }
            } else {
                intent.putExtra("type", 1);
                intent.putExtra("activityType", 2);
                intent.putExtra("data", mBean);
                startActivity(intent);
            }
        }
    }

    /**
     * Stores the whole user and its validate status, which `onClockInViewClicked` and the join
     * buttons in `isVip` read later.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                user = (User) DataFactory.getInstanceByJson(User.class, body);
                if (user != null) {
                    vipStua = user.getValidateStatus();
                }
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Loads course details. Responses with code 2 are dropped. The column VIP check and the banner
     * check start before the UI update, and both read the freshly parsed `courseDetail`. The UI
     * part reveals the cover and content, fills the author and, if the service is playing, swaps
     * the cover for the player pager.
     */
    private void getDetail(final PlayerService playerService) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("courseId", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.course_detail, maps, new CallBack() {
            @Override
            public void success(int code, String body) {
                if (code == 2) {
                    return;
                }
                courseDetail = (NewCourseDetailBean) DataFactory.getInstanceByJson(NewCourseDetailBean.class, body);
                Log.e("课程", "success: " + body);

                // `Constant.COLUMID` is used as the column id for both the ad view and the VIP
                // request; nothing here derives it from the course.
                adView.setSelect(Constant.COLUMID);
                isVip(Constant.COLUMID);
                getUserIsVip(courseDetail);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        coverImg.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadHeadImg(RosePlanDetailActivity.this, CheckImgUtils.checkImg(courseDetail.getCoverImagePath()), coverImg);
                        pbCourse.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        if (user != null) {
                            authorInfoView.setAuthorView(user);
                        }
                        if (!StringUtils.isEmpty(courseDetail.getUsername())) {
                            authorInfoView.setOutTeacherName(courseDetail.getUsername());
                        }
                        if (playerService.getVideoPlayer().isPlaying()) {
                            if (courseDetail.getCourseId().equals(Connects.COUID)) {
                                play.setVisibility(View.GONE);
                            } else {
                                play.setVisibility(View.VISIBLE);
                            }
                            playerMagicIndicator.setVisibility(View.VISIBLE);
                            playerPager.setVisibility(View.VISIBLE);
                            //隐藏封面
                            coverImg.setVisibility(View.GONE);
                            play.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String body) {
                // On failure, only the progress bar is hidden; the no-network row is not shown
                // from here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbCourse.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Chooses the purchase layout once the column VIP response arrives, using the course detail.
     * Bought: gift buttons hidden, comment posting wired. Unbought column: the retail flag and
     * `isFlagLin` choose between a price with join button, a struck-through label, or a VIP-only
     * join. Unbought course: price, VIP price and purchase buttons.
     */
    private void isVip(final String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                if (code == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, body);

                if (courseDetail != null) {
                    Log.e("RosePlanDetail", "success:新参数 " + courseDetail.isFlagLin());
                    // The favourite state is refreshed only once details are available, since it
                    // needs the course id.
                    getCollectionData(courseDetail.getCourseId());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            tvTopname.setText(courseDetail.getCourseName());
                            tvWatchcount.setText(courseDetail.getPlayNum() + "人学过");
                            tvCount.setText("共" + courseDetail.getKpointNum() + "个课时");

                            if (courseDetail.isBuy()) {
                                gift_to_friends.setVisibility(View.GONE);
                                gift_to_friends2.setVisibility(View.GONE);
                            }
                        }
                    });

                    //课程或专栏已经购买的
                    if (courseDetail.isBuy()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!courseDetail.isFree()) {
                                    Intent intent2 = new Intent(RosePlanDetailActivity.this, PayPreActivity.class);
                                    intent2.putExtra("course_id", courseId);
                                    intent2.putExtra("isGift", true);
                                    startActivity(intent2);
                                } else {
                                    showToastShort(RosePlanDetailActivity.this, "免费课程不需要赠送");
                                }

                            }
                        });
                        // Comment entry exists only for bought content; a submitted text is posted
                        // as a new comment with parent "-1".
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commentDialog = new CommentDialog(RosePlanDetailActivity.this, true);
                                commentDialog.show();
                                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                    @Override
                                    public void onCommit(EditText editText, String content) {
                                        addComment(courseId, content, "-1");
                                    }
                                });
                            }
                        });
                    } else {
                        //课程或专栏未购买
                        if (courseDetail.isColumn()) {
                            if (courseDetail.isBuy()) {
                                //专栏已买
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                                gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (!courseDetail.isFree()) {
                                            Intent intent2 = new Intent(RosePlanDetailActivity.this, PayPreActivity.class);
                                            intent2.putExtra("course_id", courseId);
                                            intent2.putExtra("isGift", true);
                                            startActivity(intent2);
                                        } else {
                                            showToastShort(RosePlanDetailActivity.this, "免费课程不需要赠送");
                                        }
                                    }
                                });
                                commentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        commentDialog = new CommentDialog(RosePlanDetailActivity.this, true);
                                        commentDialog.show();
                                        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                            @Override
                                            public void onCommit(EditText editText, String content) {
                                                addComment(courseId, content, "-1");
                                            }
                                        });
                                    }
                                });
                            } else {
                                //专栏未买
                                if (courseDetail.isRetail()) {
                                    //可在零售
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Retail columns show the same discount price in both
                                            // the price label and the VIP price label.
                                            priceNum.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                            double discountPrice = courseDetail.getDiscountPrice();
                                            tvVipPrice.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                            join_vip.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.e("RosePlanDetail", "onClick: " + isVipEntity.isIsVIP());
                                                    // Join goes straight to purchase for users with
                                                    // status 10 or more, and to the VIP page for
                                                    // everyone else.
                                                    if (vipStua >= 10) {
                                                        Intent intent2 = new Intent(RosePlanDetailActivity.this, PayPreActivity.class);
                                                        intent2.putExtra("course_id", courseId);
                                                        intent2.putExtra("isGift", false);
                                                        startActivity(intent2);

                                                    } else {
                                                        //跳到开通vip
                                                        startActivity(NumberActivity.class);
                                                    }
                                                }
                                            });

                                        }
                                    });

                                } else {
                                    if (courseDetail.isFlagLin()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Adds the strike-through flag to the paint's
                                                // existing flags with a bitwise OR, so other paint
                                                // flags are kept.
                                                tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                llSpecail.setVisibility(View.GONE);
                                            }
                                        });
                                        join_vip2.setText("开通家慧库VIP免费学");
                                        join_vip2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent2 = new Intent(RosePlanDetailActivity.this, NumberActivity.class);
                                                startActivity(intent2);
                                            }
                                        });
                                    }


                                }
                            }
                        } else {
                            //课程未购买
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    priceNum.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                    Log.e("RosePlanDetail", "run: 不是vip" + isVipEntity.isIsVIP() + vipStua);
                                    // The VIP price is 90% of the discount price with two
                                    // decimals; for example, 99.0 shows "￥89.10".
                                    tvVipPrice.setText("￥" + String.format("%.2f", courseDetail.getDiscountPrice() * 0.9));
                                }
                            });
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Tapping anywhere on the bottom bar opens the purchase page
                                    // for an unbought course.
                                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent2 = new Intent(RosePlanDetailActivity.this, PayPreActivity.class);
                                            intent2.putExtra("course_id", courseId);
                                            intent2.putExtra("isGift", false);
                                            startActivity(intent2);
                                        }
                                    });

                                    join_vip.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (vipStua >= 10) {
                                                Intent intent2 = new Intent(RosePlanDetailActivity.this, PayPreActivity.class);
                                                intent2.putExtra("course_id", courseId);
                                                intent2.putExtra("isGift", false);
                                                startActivity(intent2);

                                            } else {
                                                //跳转到vip开通页
                                                startActivity(NumberActivity.class);
                                            }
                                        }
                                    });
                                }
                            });

                        }
                    }

                }

            }

            // A body mentioning "User Token" is treated as an expired login. The stored user is
            // replaced by an empty one, the token is cleared, the login flag is set to false, and
            // the login screen opens. The check is wrapped because the body may be null.
            @Override
            public void failure(int code, String body) {
                try {

                    if (body.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(RosePlanDetailActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(RosePlanDetailActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(RosePlanDetailActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void collection() {
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", courseDetail.getCourseId());
        map.put("type", 2);

        String url = "";
        if (isCollection) {
            url = Connects.collection_cancel;
        } else {
            url = Connects.collection;
        }
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCollection) {
                            isCollection = false;
                        } else {
                            isCollection = true;
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Reads whether the course is a favourite. The body is a quoted boolean, so the quotes are
     * stripped first; `parseBoolean` yields false for anything other than "true" in any letter
     * case. Responses with code 2 are dropped.
     */
    private void getCollectionData(String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("id", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.is_collection, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                if (code == 2) {
                    return;
                }
                final boolean iscollection = Boolean.parseBoolean(body.replace("\"", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iscollection) {
                            isCollection = true;
                        } else {
                            isCollection = false;
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Builds the share poster. A loading dialog shows while the QR content (object type 2, type 5,
     * plus the user id when logged in) is fetched. The result, without quotes, is turned into a
     * bitmap. A missing detail, user or bitmap, or any exception, shows a failure toast, and the
     * dialog is cancelled in both outcomes.
     */
    private void getQrcode() {
        customDialog = CustomDialog.show(this, true);
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", 2);
        map.put("type", 5);
        map.put("id", courseId);
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            map.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, map, new CallBack() {
            @Override
            public void success(int code, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            Bitmap qrcodeBitmap = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));
                            User userBean = AppUtils.getUserBean(RosePlanDetailActivity.this);
                            if (courseDetail == null || userBean == null || qrcodeBitmap == null) {
                                showToastShort(RosePlanDetailActivity.this, "分享失败");
                                return;
                            }
                            CourseBillDialog.showCourseBill(RosePlanDetailActivity.this, courseDetail.getAdImage(), userBean, qrcodeBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(RosePlanDetailActivity.this, "分享失败");
                        }

                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customDialog != null) {
                            customDialog.cancel();
                        }
                        showToastShort(RosePlanDetailActivity.this, "分享失败");
                    }
                });

            }
        });
    }

    /**
     * Posts a comment of type "0" on the given course. On success it closes the dialog, clears the
     * stored draft and posts `GoodCommentEvent(true)` for listeners; on failure it shows a toast.
     */
    public void addComment(String courseId, final String comment, String parentId) {
        Map map = new HashMap();
        map.put("type", "0");
        map.put("typeId", courseId);
        map.put("content", comment);
        map.put("parentId", parentId);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        showToastShort(RosePlanDetailActivity.this, "评论成功");
                        Connects.COURSE_COMMENT = "";
                        EventBus.getDefault().post(new GoodCommentEvent(true));
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastUiShort(RosePlanDetailActivity.this, "评论失败");
                    }
                });
            }
        });
    }

    private void showShareBottomDialog() {
        CommentView commentView = new CommentView(this);
        shareClass(this, 2, 5, courseId, commentView, null, kpointId, null);
    }

    /**
     * @param commentView 评论view
     * @param objectId    音视频ID
     */
    private void shareClass(final Activity context, int objectType, int type, String id, final CommentView commentView, final ShareUtils.OnInsideClickListener onInsideClickListener, final String objectId, final String audioSourceId) {
        // Fetches share metadata for the object. On success, a share dialog handler builds a
        // web-link share. The title is the current chapter while playing, else the course name,
        // and the description is the course summary, falling back to the server text. Items 0 and
        // 1 pick the two share targets, 2 builds the poster and 4 calls the inside listener. A
        // missing body or a failed request shows a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("type", type);
        map.put("id", id);
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            map.put("userId", AppUtils.getUserId(context));
        }
        HttpHelper.getHttpHelper().doGet(Connects.share_url, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                final Share share = (Share) DataFactory.getInstanceByJson(Share.class, body);
                if (share != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareDialog = new ShareClassDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareClassDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int itemIndex) {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    if (videoPlayer != null) {
                                        if (videoPlayer.isPlaying()) {
                                            shareBean.setTitle(chapters.get(position).getKpointName());
                                        } else {
                                            shareBean.setTitle(courseDetail.getCourseName());
                                        }
                                    }
                                    if (courseDetail.getCourseSummary() != null) {
                                        shareBean.setDescription(courseDetail.getCourseSummary());
                                    } else {
                                        shareBean.setDescription(share.getDescription());
                                    }

                                    if (itemIndex == 0) {
                                        shareBean.setType(ShareBean.Type.WECHAT);
                                    } else if (itemIndex == 1) {
                                        shareBean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (itemIndex == 2) {
                                        getQrcode();
                                    } else if (itemIndex == 4) {
                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }
                                    }
                                    shareDialog.cancel();
                                    shareBean.setImage("https://oss.cdn.example/image/default/mobile/share/jpk.png");
                                    // The object id is appended with "&", so the base URL is
                                    // expected to already carry a query string.
                                    shareBean.setUrl(share.getBaseurl() + "&objectId=" + objectId);
                                    commentView.shareClass(shareBean);

                                }
                            });
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String body) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_rose_plan_details;
    }


    @Override
    public void initListener() {

    }

    /**
     * Starts a chapter. It records static course info, moves `position`, and rebuilds the
     * controllers through `initPlayer`. `kpointId` is the video id with its first two characters
     * dropped when the id contains "K?", otherwise the whole id. `initPlayer` runs before
     * `kpointId` is updated.
     */
    private void playing(int position) {
        isFirstPlay = false;
        Log.e("RosePlanDetail", "playing: " + position);

        Constant.COURESE_ID = courseIdx;
        Constant.PLAY_TYPE = 6;
        this.position = position;
        initPlayer();

        if (playBeanList.get(this.position).getVideoId().contains("K?")) {
            kpointId = playBeanList.get(this.position).getVideoId().substring(2);
        } else {
            kpointId = playBeanList.get(this.position).getVideoId();
        }


    }

    /**
     * Builds fresh video and audio controllers for the current `position`, wires their callbacks
     * and hands them to the service with a `PlayerServiceEvent`. Because both controllers are
     * rebuilt on every call, `startTime` and the listeners are reset for each chapter.
     */
    private void initPlayer() {
        final VideoPlayerController controller = new VideoPlayerController(this);
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.imageView().setBackgroundResource(R.color.black);

        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        controller.setPalyTitle(chapters.get(position).getKpointName());
        controller.setVideoPlayer(videoPlayer);
        VoicePlayerController voiceController = new VoicePlayerController(this, playBeanList.get(position).getImage());
        voiceController.setLoadingType(2);
        voiceController.setTopVisibility(true);
        final VoicePlayerController finalVoiceController = voiceController;
        finalVoiceController.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                // Audio state 3 posts a playing event and attaches the quality picker; state 7
                // posts a stopped event; state 2 asks the service to reapply quality.
                if (state == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                    controller.changeQuality(videoPlayer.getQuality(), videoPlayer.getCurrentQuality(), new VideoPlayerController.QualityDialogListenner() {
                        @Override
                        public void onTouch(String quality) {
                            videoPlayer.qualityChange(quality);
                        }
                    });
                } else if (state == 7) {
                    EventBus.getDefault().post(new PlayEvent(false, position));
                } else if (state == 2) {
                    if (playerService != null) {
                        playerService.changeQuality();
                    }
                }
            }
        });
        startTime = new Date().getTime() / 1000;
        // Wrap-around previous/next. Previous from index 0 goes to the last chapter; for example,
        // with 5 chapters, 0 becomes 4, and if 4 is a link, 3. A locked chapter (not free to view
        // and not bought) restores the index and offers VIP; otherwise the chapter is played.
        voiceController.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {
                if (chapters == null) {
                    return;
                }
                if (courseDetail == null) {
                    return;
                }
                if (position <= 0) {
                    position = chapters.size() - 1;
                } else {
                    position = position - 1;
                }
                if (position >= 0 && position < chapters.size()) {
                    if (chapters.get(position).isLink()) {
                        position = position > 0 ? position - 1 : chapters.size() - 1;
                    }
                    if (chapters.get(position).getWhetherLook() != 1 && courseDetail.isBuy() == false) {
                        position = position + 1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(RosePlanDetailActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(RosePlanDetailActivity.this, FirstHomeActivity.class);
                                        intent.putExtra("columnId", Constant.COLUMID);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {

                                    }
                                });

                            }
                        });
                    } else {
                        checkView();
                        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, finalVoiceController, controller));
                    }
                }
            }

            @Override
            public void nextPlay() {
                if (chapters == null) {
                    return;
                }
                // Next wraps from the last index to 0, and a link chapter is skipped by one more
                // step, also wrapping.
                if (position >= chapters.size() - 1) {
                    position = 0;
                } else {
                    position = position + 1;
                }
                if (position >= 0 && position < chapters.size()) {
                    if (chapters.get(position).isLink()) {
                        position = position < chapters.size() - 1 ? position + 1 : 0;
                    }
                    if (chapters.get(position).getWhetherLook() != 1 && courseDetail.isBuy() == false) {
                        position = position - 1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(RosePlanDetailActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(RosePlanDetailActivity.this, FirstHomeActivity.class);
                                        intent.putExtra("columnId", Constant.COLUMID);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {

                                    }
                                });

                            }
                        });
                    } else {
                        checkView();
                        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, finalVoiceController, controller));
                    }
                }
            }
        });

        // Published in static `Connects` fields for other components; `postLearnHistory` reads the
        // column flag back from `Connects.courseDetail`. The shared detail is marked as type 2.
        Connects.chapter = chapters.get(mVideoPostion);
        Connects.courseDetail = courseDetail;
        Connects.courseDetail.setType(2);
        // When a chapter ends, the next one (wrapping to 0 and skipping a link) plays only if it
        // is free to view or the course is bought. Otherwise nothing plays, but `position` keeps
        // the advanced value.
        voiceController.setOnCompletedListener(new OnCompletedListener() {
            @Override
            public void onCompleted() {
                if (chapters == null) {
                    return;
                }

                if (position >= chapters.size() - 1) {
                    position = 0;
                } else {
                    position = position + 1;
                }
                if (chapters.get(position).isLink()) {
                    position = position < chapters.size() - 1 ? position + 1 : 0;
                }
                if (chapters.get(position).getWhetherLook() == 1 || courseDetail.isBuy()) {
                    Log.e("RosePlanDetail", "onCompleted: " + position);
                    EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, finalVoiceController, controller));
                    checkView();
                }
            }
        });

        // Bounded previous/next. Previous stops at index 0 with a toast. Next stops at the last
        // index, and also when the current chapter's date is today. Before playing, a type-1
        // (video) chapter switches the player pager to its video page.
        voiceController.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {
                Log.e("RosePlanDetail", "prePlay: 上一章");
                if (position == 0) {
                    ToastUtils.showLong(RosePlanDetailActivity.this, "当前为第一个章节");
                    return;
                }
                if (playBeanList.get(position - 1).getType() == 1) {
                    playerPager.setCurrentItem(0);
                }
                playing(position - 1);


            }

            @Override
            public void nextPlay() {
                if (playBeanList.size() - 1 == position) {
                    ToastUtils.showLong(RosePlanDetailActivity.this, "当前为第一个章节");
                    return;
                }

                String dataToDay = Dateutils.getDataToDay(new Date().getTime());
                if (Dateutils.getStringToDate(playBeanList.get(position).getTime()) == Dateutils.getStringToDate(dataToDay)) {
                    ToastUtils.showLong(RosePlanDetailActivity.this, "未到打卡日期");
                    return;
                }

                if (playBeanList.get(position + 1).getType() == 1) {
                    playerPager.setCurrentItem(0);
                }
                playing(position + 1);

            }
        });

        // A type-1 chapter with the video page showing uses the base video quality; any other
        // combination uses the base audio quality.
        if (playBeanList.get(position).getType() == 1 && playerService.getPage() == 0) {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseVideoQuality);
        } else {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseAudioQuality);
        }
        // The service receives the queue, index and both controllers and plays that chapter.
        // `checkView` then locks the pager for audio-only chapters, and the catalog is told which
        // index to mark.
        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, finalVoiceController, controller));
        checkView();
        EventBus.getDefault().post(new RefreshCatalog(position));
    }

    /**
     * Builds the player pager's two fragments, video at index 0 and voice at index 1 to match
     * `mTitles2`. It then moves the player's views into them and adds the learning-plan fragment,
     * which gets `time` as its "time" argument. It runs on each service connection, after
     * `videoPlayer` is set.
     */
    private void initFragment2() {
        for (int i = 0; i < mTitles2.length; i++) {
            if (i == 0) {
                videoFragment = new VideoFragment();
                mFragments2.add(videoFragment);
            } else if (i == 1) {
                voiceFragment = new VoiceFragment();
                mFragments2.add(voiceFragment);
            }
        }
        initTab2();
        addContainer();
        RoseLearnPlanFragment fragment = new RoseLearnPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.id_content, fragment);
        transaction.commit();

    }

    //播放视图
    private void initTab2() {
        // An offscreen limit of 2 keeps both player pages alive, so the player views moved into
        // them are not torn down when the user swipes.
        playerPager.setAdapter(new MyPagerAdapter2(getSupportFragmentManager()));
        playerPager.setOffscreenPageLimit(2);
        initIndicator2();
    }

    //播放视图
    private void initIndicator2() {
        // Title strip for the player pager. Tapping the video tab while the service's current
        // chapter is type 2 shows a toast instead of switching. A page change is saved in the
        // service, then resizes the pager through `changeView`.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles2.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(RosePlanDetailActivity.this);
                simplePagerTitleView.setText(mTitles2[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playerPager != null) {
                            try {
                                // `getPlayBeanList().get(getPlayPosition())` can be out of range
                                // before anything has been queued, which is why the tap handler is
                                // wrapped in try/catch.
                                if (index == 0 && playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
                                    Toast.makeText(RosePlanDetailActivity.this, "本章节暂无视频", Toast.LENGTH_SHORT).show();
                                } else {
                                    playerPager.setCurrentItem(index);
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        }

                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        playerMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(playerMagicIndicator, playerPager);
        playerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                playerService.setPage(position);
                changeView(position);
                pagePos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }


        });
        // When the service's current chapter is audio-only (type 2), the strip opens on the audio
        // page.
        if (playerService != null && playerService.getVideoPlayer() != null) {
            if (playerService.getPlayBeanList().size() > 0) {
                if (playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
                    playerPager.setCurrentItem(1);
                }
            }
        }
    }

    /**
     * Resizes the player pager for the selected page: a 16:9 box for video, or a 16:5 ratio with a
     * 170dp value for audio, where the marker is also hidden. The service then reapplies quality
     * for the new page.
     */
    public void changeView(int index) {
        if (index == 0) {
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        } else if (index == 1) {
            ViewScaleUtils.changeViewScale(16, 5, playerPager, this, DensityUtil.dip2px(RosePlanDetailActivity.this, 170));
            sign.setVisibility(View.GONE);
        }
        playerService.changeQuality();
    }

    /**
     * Moves the player's first container into the voice fragment and its second into the video
     * fragment. Each move is skipped when that container is null, and errors are printed.
     */
    public void addContainer() {
        if (videoPlayer.getFirstContainer() != null) {
            try {
                voiceFragment.setFrameLayout(videoPlayer.getFirstContainer());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (videoPlayer.getSecondContainer() != null) {
            try {
                videoFragment.setFrameLayout(videoPlayer.getSecondContainer());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the player views from whichever player fragments were created; null fragments are
     * skipped.
     */
    private void removeContainer() {
        if (voiceFragment != null) {
            voiceFragment.removeView();
        }
        if (videoFragment != null) {
            videoFragment.removeView();
        }
    }

    /**
     * Content pager adapter backed by `mFragments` and `mTitles`; positions beyond the title array
     * would fail in `getPageTitle`.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    //播放视图
    private class MyPagerAdapter2 extends FragmentPagerAdapter {

        /**
         * Player pager adapter backed by `mFragments2` and `mTitles2`, which must list video and
         * voice in the same order.
         */
        MyPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments2.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles2[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }
    }

    /**
     * Locks the player pager to audio for audio-only chapters. For a type-2 chapter, swiping is
     * blocked with a message, and if the service shows the video page it is switched and resized
     * to page 1. Any other chapter type unlocks swiping. The method returns early when `position`
     * is past the end of the queue.
     */
    private void checkView() {
        if (playBeanList==null){
            return;
        }
        if (position >= playBeanList.size()){
            return;
        }

        try {
            if (playBeanList.get(position).getType() == 2) {
                playerPager.setNoScroll(true, "本章节暂无视频");
                if (playerService.getPage() == 0) {
                    playerPager.setCurrentItem(1);
                    changeView(1);
                }
            } else {
                playerPager.setNoScroll(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
