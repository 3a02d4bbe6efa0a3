/*
 * Shows one course's detail page and plays its chapters through a bound PlayerService that owns
 * the shared VideoPlayer. Loading runs as a chain: initView starts and binds the service,
 * onServiceConnected parses the course id and calls getDetail, and getDetail's response calls
 * isVip, which sets the purchase bars and builds the chapter, detail and notes tabs once. Chapter
 * taps arrive as VideoIdEvent through EventBus, and playing and initPlayer build controllers and
 * post PlayerServiceEvent so the service plays that chapter. Previous, next and completion
 * handlers walk the chapter list, skipping link entries and stopping at locked chapters when the
 * course is not bought.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.Event.HintPlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshCatalog;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.TabRefreshEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CheckSpecailGroundAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.GetVipId;
import com.talrivel.zhuoyueparent.bean.GoodCourseBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.bean.TeacherDataBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.request.LearnHistoryRequest;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.SpecailGroundDetailsActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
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
import com.talrivel.zhuoyueparent.utils.TimerUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TeacherInfoView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.UdeskView;
import com.talrivel.zhuoyueparent.widget.CheapCouseDesTimerView;
import com.zyyoona7.popup.EasyPopup;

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
 * 课程详情-完整版
 */
@Route(path = "/course/complete")
public class CourseCompleteDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * The views below are bound by ButterKnife from the layout returned by getContentView. Several
     * are public because other code reads them, and most are shown or hidden by isVip and
     * getDetail according to purchase, column, retail and activity state.
     */
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.authorInfoView_coursedetail)
    public TeacherInfoView authorInfoView;
    @BindView(R.id.tv_coursedetail_topname)
    public TextView tvTopname;
    @BindView(R.id.tv_coursedetail_watchcount)
    public TextView tvWatchcount;
    @BindView(R.id.tv_coursedetail_count)
    public TextView tvCount;
    @BindView(R.id.view_coursedetail_divider)
    public View viewDivider;
    @BindView(R.id.priceNum)
    public TextView priceNum;
    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.coverImg)
    public ImageView coverImg;
    @BindView(R.id.ll_coursedetail_info)
    public LinearLayout llInfo;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.playerMagicIndicator)
    public MagicIndicator playerMagicIndicator;
    @BindView(R.id.playerPager)
    public NoScrollViewPager playerPager;

    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;
    @BindView(R.id.courseLayout)
    public LinearLayout courseLayout;
    @BindView(R.id.commentLayout)
    public LinearLayout commentLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.tv_hot_collection)
    TextView tvHotCollection;
    @BindView(R.id.tv_hot_share)
    TextView tvHotShare;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.tv_hot_course_des)
    TextView tvHotCourseDes;
    @BindView(R.id.ll_hot_course_des)
    LinearLayout llHotCourseDes;
    @BindView(R.id.tv_bottom_buy_course)
    TextView tvBottomBuyCourse;
    @BindView(R.id.tv_cheap_couese_title)
    TextView tvCheapCoueseTitle;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;
    @BindView(R.id.fl_buy)
    FrameLayout flBuy;
    @BindView(R.id.ll_course_feel)
    LinearLayout llCourseFeel;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.bottom_hot_course)
    LinearLayout bottomHotCourse;
    @BindView(R.id.sign)
    public ImageView sign;

    @BindView(R.id.rl_buy_vip)
    RelativeLayout rlBuyVip;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.fl_free_lear)
    FrameLayout flFreeLear;
    @BindView(R.id.tv_hot_course_share_des)
    TextView tvHotCourseSharDes;
    @BindView(R.id.tv_share_des)
    TextView tvShareDes;
    @BindView(R.id.fl_cheap__course_buy)
    FrameLayout flCheapCourseBuy;
    @BindView(R.id.tv_cheap_course_stuta)
    TextView tvCheapCourseStuta;
    @BindView(R.id.timer_cheape)
    CheapCouseDesTimerView timerCheaper;
    @BindView(R.id.rl_cheap_course_des)
    RelativeLayout rlCheapCourseDes;
    @BindView(R.id.bottom_cheap_course)
    LinearLayout llBottomCheapCourse;
    @BindView(R.id.tv_cheap_course_bottom_service)
    TextView tvCheapCourseBottomService;
    @BindView(R.id.fl_share_course)
    FrameLayout flShareCourse;
    @BindView(R.id.tv_bottom_service)
    TextView tvBottomService;
    @BindView(R.id.tv_bottom_cheap_couese_money)
    TextView tvBottoCheapCoueseMoney;
    /**
     * Advertising view for membership, bound here and exposed publicly. This class itself never
     * changes its visibility.
     */
    @BindView(R.id.adView)
    public AdvertiseVIPView adView;
    @BindView(R.id.bottom_hot_course_ground)
    LinearLayout llBottomHotCourseGround;
    @BindView(R.id.tv_bottom_service_ground)
    TextView tvBottomServiceGround;
    @BindView(R.id.tv_bottom_buy_course_ground)
    TextView tvBottomBuyCourseGround;
    @BindView(R.id.fl_share_course_ground)
    FrameLayout flShareCourseGround;
    @BindView(R.id.tv_former_price)
    TextView tvFormerPrice;
    @BindView(R.id.tv_now_price_num)
    TextView tvNowPriceNum;
    @BindView(R.id.ll_normal_course)
    LinearLayout llNormalCourse;
    @BindView(R.id.ll_specail)
    LinearLayout llSpecail;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.iv_kf)
    ImageView ivKf;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.join_vip)
    public LinearLayout join_vip;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Marker view shown in the hot sale bottom bar once the course has been bought, together with
     * the changed share button background.
     */
    @BindView(R.id.view_is_buy_hot_course)
    View viewHotCourseIsBuy;

    @BindView(R.id.tv1)
    TextView tv;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.gift_to_friends)
    public TextView gift_to_friends;
    @BindView(R.id.gift_to_friends2)
    public TextView gift_to_friends2;

    @BindView(R.id.join_vip2)
    public TextView join_vip2;
    @BindView(R.id.ll_normal_course_feel)
    LinearLayout llNormalCourseFeel;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.iv_vip_buy)
    ImageView ivVipBuy;
    @BindView(R.id.vip_go)
    public TextView vip_go;

    /**
     * Fragments for the content tabs, filled once by initFragment in the order of mTitles;
     * MyPagerAdapter serves pages straight from this list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Content tab titles. Their index order must match initFragment (0 catalog, 1 detail, 2
     * comment fragment) and the tab numbers used in onPageSelected, onLoadMore and
     * onOffsetChanged.
     */
    private String[] mTitles = {"章节", "详情", "笔记"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Chapter list delivered by Event(List<Chapter>); it stays null until that event arrives.
     * initPlayer, postLearnHistory and the share dialog index it with position or mVideoPostion,
     * so those paths need it set first.
     */
    private List<Chapter> chapters;

    private CourseCommentFragment commentFragment;
    private CourseDetailFragment detailFragment;
    private CourseCatalogFragment catalogFragment;
    /**
     * Course detail from the last successful getDetail response. Most click handlers, the share
     * dialog and initPlayer read it without a null check, so they rely on getDetail having
     * succeeded before the user can reach them.
     */
    private NewCourseDetailBean courseDetail;

    private VideoFragment videoFragment;
    private VoiceFragment voiceFragment;
    /**
     * Player pages (video, then audio) filled by initFragment2 when the service connects;
     * MyPagerAdapter2 reads it.
     */
    private List<Fragment> mFragments2 = new ArrayList<>();
    private final String[] mTitles2 = {"视频", "音频"};
    /**
     * Index of the current chapter in playBeanList and chapters. It starts from the service's play
     * position on connection and is moved by playing and by the previous, next and completion
     * handlers in initPlayer.
     */
    private int position = 0;
    /**
     * Guards initFragment. isVip's success runs after every getDetail call, including onRestart
     * and the retry on the no-network layout, and this flag keeps the tabs from being added a
     * second time.
     */
    private boolean isFirst = true;
    /**
     * Cleared by the first call to playing. While it is still true, selecting the detail tab with
     * the player running returns early in onPageSelected, before the head area is changed.
     */
    private boolean isFirstPlay = true;
    private boolean isVip;
    private boolean isUp;
    /**
     * Set once the service connection is established; onDestroy unbinds only when it is true, and
     * initView binds only while it is false.
     */
    private boolean isBind = false;
    private String courseId;
    /**
     * Id of the current chapter, taken from the play bean's video id in playing. Share links carry
     * it as objectId, and showShareBottomDialog falls back to the service's id when nothing has
     * been played here yet.
     */
    private String kpointId;
    /**
     * Local copy of the play list from the last VideoIdEvent. It is cleared and refilled rather
     * than replaced, so the list object handed to PlayerServiceEvent stays the same instance.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    public VideoPlayer videoPlayer;
    public PlayerService playerService;
    /**
     * The page really starts loading here, not in onCreate: the player, the player pager and the
     * first detail request all wait for this callback.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to PlayerService.LocalBinder, which holds only when the service
            // runs in this process and returns that type from onBind.
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) iBinder;
            playerService = binder.getService();
            EventBus.getDefault().post(new ShowFloatEvent(3));
            // The player is taken from the service before initFragment2 runs, because addContainer
            // inside it reads the player's first and second containers.
            playerService.setVideoPlayer(CourseCompleteDetailActivity.this);
            videoPlayer = playerService.getVideoPlayer();
            position = playerService.getPlayPosition();
            initFragment2();
            isBind = true;
            // When the page is opened without a routed or intent id, the id kept by the service
            // from an earlier visit is used, so returning to the page restores the same course.
            if (courseIdx == null) {
                courseIdx = playerService.getActivityMsg1();
            }
            try {
                if (courseIdx != null) {
                    // Same suffix parsing as onCreate. For example "123/free" gives courseId "123"
                    // and sets fromFree, "123-kpointId9" gives "123", and "123" stays "123".
                    if (courseIdx.contains("/free")) {
                        courseId = courseIdx.substring(0, courseIdx.indexOf("/free"));
                        fromFree = true;
                    } else if (courseIdx.contains("-kpointId")) {
                        courseId = courseIdx.substring(0, courseIdx.indexOf("-kpointId"));
                    } else {
                        courseId = courseIdx;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getDetail must run after the parsing above, since it sends courseId as its only
            // parameter.
            getDetail(playerService);
            // The raw id, suffix included, is stored back in the service so a later connection can
            // recover it; the second message slot is cleared.
            playerService.setActivityMsg1(courseIdx);
            playerService.setActivityMsg2(null);
            // If the shared player is already running when the page binds, the cover's play button
            // is hidden so it does not sit over active playback.
            if (playerService.getVideoPlayer().isPlaying()) {
                play.setVisibility(View.GONE);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the service reference is cleared here; videoPlayer and isBind keep their
            // values, and methods such as onRestart and onPause call playerService directly.
            playerService = null;
        }
    };

    private User user;
    private String name;
    private String userId;
    /**
     * Validate status of the user, copied from getUserInfo's response.
     */
    private int vipStua;
    /**
     * Slide animations built by initAnima.
     */
    private TranslateAnimation showAnim, hideAnim;
    private float mCurPosX, mCurPosY;
    private float mPosX, mPosY;
    /**
     * Index of the last selected content tab. onOffsetChanged and the load-more handler branch on
     * it, and GoTopEvent uses it to decide whether to wait for a tab switch.
     */
    private int tabPosition = 0;
    /**
     * Set when the routed id ends in the "/free" suffix; nothing else in this class sets it.
     */
    private boolean fromFree;
    
    @Override
    public int getContentView() {
        return R.layout.activity_detail_course_complete;
    }

    /**
     * Route parameter "courseId" injected by ARouter. It may carry a "/free" or "-kpointId" suffix
     * that is cut off into courseId, and initView replaces it with the "id" extra when a "type"
     * extra is present.
     */
    @Autowired(name = "courseId")
    String courseIdx;

    private CommentDialog commentDialog;
    /**
     * Start of the current chapter's play time, in seconds since the epoch, set in initPlayer;
     * postLearnHistory subtracts it from the stop time.
     */
    private long startTime;
    private boolean touchState = true;
    /**
     * Chapter index from the last VideoIdEvent. Event(VideoIdEvent) reports history for this index
     * before overwriting it with the new position.
     */
    private int mVideoPostion = 0;
    /**
     * Chapter index from the "kpointNum" extra, or -1 when there is none. initFragment passes it
     * to the fragments as "index" only when it is not -1.
     */
    private int mLastIndex = -1;
    private TeacherDataBean.DataBean teacher;
    /**
     * Gate for onOffsetChanged. A fully expanded offset updates the play bar only while this is
     * true and then clears it; each HintPlayEvent sets it again, so one event allows one update.
     */
    private boolean isFold = true;
    private boolean isTop = false;
    private int hintPos = 0;
    private int pagePos = 0;
    /**
     * Copy of courseDetail.isHotSale() (activity type 1), read by the share dialog to choose the
     * activity's share text and earnings line.
     */
    private boolean isHotSale = false;
    /**
     * Set on the UI thread when the discount window has already started; the discount buy click
     * passes it to PayPreActivity as "isStart".
     */
    private boolean isActivityStart = false;
    /**
     * Set when the discount countdown block is shown, meaning the course is not bought and the
     * window has not ended.
     */
    private boolean isActiving = false;
    /**
     * Millisecond timestamp taken in initView and again in onRestart. Every activity window
     * comparison uses this value, not the clock at comparison time.
     */
    private long todayTime;
    /**
     * True for a bought hot sale course with seminars; onPageSelected uses it to choose which
     * bottom bar to restore when leaving the comment tab.
     */
    private boolean isHasGroud = false;
    /**
     * Collection icons loaded in initView; the collection callbacks use them, so those requests
     * must not complete before initView has run.
     */
    private Drawable unCollectionDrawable;
    private Drawable collectionDrawable;

    @Override
    public void initView() {
        // Taken before any request so the discount window checks in getDetail and isVip compare
        // against the time the page opened.
        todayTime = new Date().getTime();
        // Resets a shared static flag in Connects before this page's requests begin.
        Connects.ISMICRO = false;
        // Loads name and userId, which toService and onViewKfClicked need before they do anything.
        getInfo();
        // An explicit "type" extra, any value but -1, takes priority over the routed id. For
        // example type 3, id "55" and kpointNum 2 give courseIdx "55" and mLastIndex 2.
        if (getIntent().getIntExtra("type", -1) != -1) {
            courseIdx = getIntent().getStringExtra("id");
            int kpointNum = getIntent().getIntExtra("kpointNum", -1);
            if (kpointNum != -1) {
                mLastIndex = kpointNum;
            }
        }
        titleBar.setTitle("精品课");
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBottomDialog();
            }
        });
        // Second title bar icon is the collection toggle; it starts as not collected and
        // getCollectionData corrects it once the course is known.
        titleBar.setRightImageResource2(R.mipmap.comm_collection);
        titleBar.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collection();
            }
        });

        // 开启service
        Intent intent = new Intent(this, PlayerService.class);
        // The service is started before binding when it is not running, so it is started and not
        // only bound; binding then triggers onServiceConnected, where loading continues.
        if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            LogUtil.e("startService-------------------------------------success");
            startService(intent);
        }
        if (!isBind) {
            LogUtil.e("bindService-------------------------------------binding");
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        appBarLayout.addOnOffsetChangedListener(this);

        //动画
        initAnima();
        // Caches membership in isVip so the join buttons wired in isVip can choose between
        // checkout and the membership page.
        getVip();

        backListner();
        // The drawables are read through getResources().getDrawable so both states can be swapped
        // onto tvHotCollection without reloading.
        unCollectionDrawable = getResources().getDrawable(R.mipmap.comm_collection);
        collectionDrawable = getResources().getDrawable(R.mipmap.comm_collection_true);
    }

    /**
     * 标题栏返回：有待返回的课程时跳回播放页，否则直接关闭
     */
    private void backListner() {
        // Same rule as iv_back and onKeyDown: with a pending course in Constant.GO_COURSE_ID, the
        // page reopens HlPlayActivity with type 3 and the stored chapter id and position, clears
        // the id so the next back only closes, then finishes.
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.GO_COURSE_ID.equals("")) {
                    finish();
                } else {
                    Intent intent = new Intent(CourseCompleteDetailActivity.this, HlPlayActivity.class);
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

    @Override
    public void initData() {
        getUserInfo();
    }

    /**
     * Fetches the teacher's profile for authorInfoView. Only a status of 200 updates the view;
     * otherwise it keeps the outside name set from courseDetail in getDetail.
     */
    private void getTeacherData(String userId) {
        OkGo.<String>get(Connects.GET_TAECHER_DATA)
                .params("userId", userId)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TeacherDataBean teacherDataBean = new Gson().fromJson(response.body(), TeacherDataBean.class);
                        if (teacherDataBean.getStatus() == 200) {
                            teacher = teacherDataBean.getData();
                            authorInfoView.setAuthorView(teacher);
                        }
                    }
                });
    }

    /**
     * Only a status of 200 changes isVip; otherwise it keeps its default false, and the join
     * buttons then send the user to NumberActivity.
     */
    private void getVip() {
        OkGo.<String>get(Connects.USER_IS_VIP)
                .execute(new NomalTokenCallback() {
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

    /**
     * showAnim slides a view in from one full width to the right, hideAnim from one full height
     * above; both last 500 ms.
     */
    private void initAnima() {
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(500);
        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnim.setDuration(500);
    }

    /**
     * Brings the shared player out of full screen when a fragment posts this event; videoPlayer
     * must already be set by the service connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CoursePositionEvent event) {
        Log.e("chenmo", "Event: 恢复竖屏");
        videoPlayer.exitFullScreen();
    }

    /**
     * Sets the membership banner ivVipBuy. Members never see it; non-members see it except on hot
     * sale courses, and the image depends on isColumn. A non-200 status only loads the default
     * image without changing visibility.
     */
    private void getUserIsVip(NewCourseDetailBean courseDetail) {
        OkGo.<String>get(Connects.USER_IS_VIP)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("是否是vip", "onSuccess: " + response.body());
                        IsVipBean isVipBean = new Gson().fromJson(response.body(), IsVipBean.class);
                        if (isVipBean.getStatus() == 200) {
                            if (isVipBean.isData()) {
                                ivVipBuy.setVisibility(View.GONE);
                            } else {
                                // isVip's hot sale block also hides ivVipBuy, so for hot sale
                                // courses the result is the same whichever of the two responses
                                // arrives last.
                                if (courseDetail.isHotSale()) {
                                    ivVipBuy.setVisibility(View.GONE);
                                } else {
                                    ivVipBuy.setVisibility(View.VISIBLE);
                                }
                                if (courseDetail.isColumn()) {
                                    ImageLoadUtils.loadHeadImg(CourseCompleteDetailActivity.this, Constant.VIP_COURSE_ICON, ivVipBuy);
                                } else {
                                    ImageLoadUtils.loadHeadImg(CourseCompleteDetailActivity.this, Constant.GOOD_COURSE_VIP, ivVipBuy);
                                }
                            }
                        } else {
                            Glide.with(XjfApplication.context).load("http://oss.media.example/image/default/mobile/banner_vip.gif").into(ivVipBuy);
                        }
                    }
                });
    }

    /**
     * Lets other components switch the content tab by index through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TabRefreshEvent event) {
        if (event != null) {
            int postion = event.getPostion();
            viewPager.setCurrentItem(postion);
        }
    }


    /**
     * Re-arms isFold so the next full expansion is evaluated again. Position 0 only ever shows the
     * play bar while playing; other positions also clear isTop and hide the bar when nothing
     * plays. The visibility checks skip redundant updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HintPlayEvent event) {
        if (event != null) {
            isFold = true;
            if (event.getPostion() == 0) {
                if (videoPlayer.isPlaying()) {
                    if(llPlay.getVisibility()==View.VISIBLE)return;
                    llPlay.setVisibility(View.VISIBLE);
                }
            } else {
                isTop = false;
                if (videoPlayer.isPlaying()) {
                    if(llPlay.getVisibility()==View.VISIBLE)return;
                    llPlay.setVisibility(View.VISIBLE);
                } else {
                    if(llPlay.getVisibility()==View.GONE)return;
                    llPlay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 音频和视频顶部浮窗
     *
     * @param verticalOffset AppBarLayout 偏移量
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //恢复展开
        if (verticalOffset == 0) {
            // Offset 0 means fully expanded; an absolute offset of at least the total scroll range
            // means fully collapsed, which, like the middle range, is only logged. When expanded,
            // a playing player shows the play bar; otherwise the detail and notes tabs hide it and
            // the chapter tab shows it.
            Log.e("chenmo", "onOffsetChanged: 展开" + isFold);
            if (!isFold) return;
            if (videoPlayer != null) {
                if (videoPlayer.isPlaying()) {
                    if(llPlay.getVisibility()==View.VISIBLE)return;
                    llPlay.setVisibility(View.VISIBLE);
                } else {
                    // 页面切换(除章节页)   展开时隐藏播放按钮
                    if (tabPosition == 1 || tabPosition == 2) {
                        llPlay.setVisibility(View.GONE);
                    } else {
                        if(llPlay.getVisibility()==View.VISIBLE)return;
                        llPlay.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Cleared after the first expanded callback so repeated zero offsets while expanded do
            // not flip the bar again until a HintPlayEvent re-arms it.
            isFold = false;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            Log.e("chenmo", "onOffsetChanged: 折叠");
        } else {
            Log.e("chenmo", "onOffsetChanged: 中间值");
        }
    }

    /**
     * Gift purchase from the upper gift button: paid courses open PayPreActivity with isGift true,
     * and free courses only get a toast. courseDetail must be loaded.
     */
    @OnClick({R.id.gift_to_friends})
    public void onClick(View view) {
        if (view.getId() == R.id.gift_to_friends) {
            if (!courseDetail.isFree()) {
                Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                intent.putExtra("course_id", courseId);
                intent.putExtra("isGift", true);
                startActivity(intent);
            } else {
                showToastShort(CourseCompleteDetailActivity.this, "免费课程不需要赠送");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id is parsed again after super.onCreate with the same rules as the service
        // connection, so courseId exists even before the service connects.
        super.onCreate(savedInstanceState);
        if (courseIdx != null) {
            if (courseIdx.contains("/free")) {
                courseId = courseIdx.substring(0, courseIdx.indexOf("/free"));
                fromFree = true;
            } else if (courseIdx.contains("-kpointId")) {
                courseId = courseIdx.substring(0, courseIdx.indexOf("-kpointId"));
            } else {
                courseId = courseIdx;
            }
        }
        // The login check runs before EventBus registration, so a page that finishes here never
        // registers; onDestroy checks isRegistered before unregistering.
        if (!AppUtils.isLogin(CourseCompleteDetailActivity.this)) {
            startActivity(new Intent(CourseCompleteDetailActivity.this, LoginActivity.class));
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // Cover image and player pager are both sized to a 16:9 ratio so switching between them
        // does not change the head height; changeView later resizes the pager for audio.
        ViewScaleUtils.changeViewScale(16, 9, coverImg, this);
        ViewScaleUtils.changeViewScale(16, 9, playerPager, this);

        // Styling errors here are caught and logged so they cannot stop the page from opening.
        try {
            titleBar.getTitleLayout().setBackgroundResource(R.color.white);
            playerMagicIndicator.setBackgroundResource(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the course detail. On success it fills the discount block, marks hot sale, then
     * calls isVip and getUserIsVip, and finally swaps the progress bar for the content. A code of
     * 2 ends the handler with the progress bar still showing.
     */
    private void getDetail(PlayerService playerService) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.NEW_COURSE_DETAILS, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                Log.e("chenmo", "run: 当前课程" + response);
                if (code == 2) {
                    return;
                }
                courseDetail = (NewCourseDetailBean) DataFactory.getInstanceByJson(NewCourseDetailBean.class, response);
                // Activity type 2 is the discount activity: its title, discounted price,
                // struck-through former price and bottom price are filled, and a countdown is
                // started toward either the window's start or its end.
                if (courseDetail.getActivityType() == 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GoodCourseBean.ActivityInfoBean activityInfo = courseDetail.getActivityInfo();
                            tvCheapCoueseTitle.setText(activityInfo.getTitle());
                            tvNowPriceNum.setText("" + activityInfo.getDiscountPrice());
                            tvFormerPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvFormerPrice.setText("原价：" + courseDetail.getDiscountPrice());
                            tvBottoCheapCoueseMoney.setText("￥" + activityInfo.getDiscountPrice());
                            // Start and end of the purchase window are converted to millisecond
                            // timestamps so they compare directly with todayTime.
                            Date date = Dateutils.getDate(activityInfo.getPurchaseStartTime());
                            long secStrat = date.getTime();
                            long secEnd = Dateutils.getDate(activityInfo.getPurchaseEndTime()).getTime();

                            // The countdown block appears only for courses not yet bought whose
                            // window has not ended; isActiving records that.
                            if (!courseDetail.isBuy() && todayTime < secEnd) {
                                // 显示特惠倒计时模块
                                rlCheapCourseDes.setVisibility(View.VISIBLE);
                                isActiving = true;
                            }
                            // Once the window has started, the countdown runs to the end, and its
                            // end listener hides the block, restores the normal bottom bar and
                            // hides the discount bar.
                            if (todayTime > secStrat) {
                                // 特惠开始
                                isActivityStart = true;
                                tvCheapCourseStuta.setText("距优惠结束");
                                // 计算结束剩余时间
                                long sec = secEnd - todayTime;
                                // sec is the milliseconds left until the end. The hours passed to
                                // the timer come from the integer division by HOURS_TO_MILLISECOND
                                // below; minutes and seconds come from TimerUtils.
                                TimerUtils.getHours(sec);
                                int mim = TimerUtils.getMin(sec);
                                int s = TimerUtils.getSec(sec);
                                timerCheaper.setTime((int) (sec / Constant.HOURS_TO_MILLISECOND), mim, s);
                                timerCheaper.start();
                                timerCheaper.setEndListner(new CheapCouseDesTimerView.TimerEndListner() {
                                    @Override
                                    public void end() {
                                        rlCheapCourseDes.setVisibility(View.GONE);
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        llBottomCheapCourse.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // Before the window opens, the normal bottom bar stays and the
                                // discount bar is hidden; the countdown measures the time until
                                // the start instead.
                                isActivityStart = false;
                                bottomLayout.setVisibility(View.VISIBLE);
                                llBottomCheapCourse.setVisibility(View.GONE);
                                // 计算开始剩余时间
                                tvCheapCourseStuta.setText("距活动开始");
                                long sec = date.getTime() - todayTime;
                                TimerUtils.getHours(sec);
                                int mim = TimerUtils.getMin(sec);
                                int s = TimerUtils.getSec(sec);
                                timerCheaper.setTime((int) (sec / Constant.HOURS_TO_MILLISECOND), mim, s);
                                timerCheaper.start();
                            }

                        }
                    });
                }
                // Hot sale is activity type 1. The flag is stored on the bean so isVip,
                // getUserIsVip and the share dialog can test isHotSale instead of the type.
                if (courseDetail.getActivityType() == 1) {
                    // 热销
                    courseDetail.setHotSale(true);
                } else {
                    courseDetail.setHotSale(false);
                }
                isHotSale = courseDetail.isHotSale();
                // isVip builds most of the page, including the bottom bars and the tabs; it
                // receives the flags and the same detail object.
                isVip(Constant.COLUMID, isActivityStart, courseDetail, isActiving);
                getUserIsVip(courseDetail);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress and content views are swapped on the UI thread once the detail
                        // exists; getTeacherData starts here because it needs the course's user
                        // id.
                        pbCourse.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        getTeacherData(courseDetail.getUserId());
                        if (!StringUtils.isEmpty(courseDetail.getUsername())) {
                            authorInfoView.setOutTeacherName(courseDetail.getUsername());
                        }
                        // With the shared player running, the play button stays visible only when
                        // the playing course, recorded in Connects.COUID by the play click, is a
                        // different course.
                        if (playerService.getVideoPlayer().isPlaying()) {
                            if (courseDetail.getCourseId().equals(Connects.COUID)) {
                                play.setVisibility(View.GONE);
                            } else {
                                play.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }

            // A failed request shows the no-network layout, whose click handler in onViewClicked
            // retries the loading.
            @Override
            public void failure(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbCourse.setVisibility(View.GONE);
                        rlNoNetwork.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Lays out the page from courseDetail once the column membership request answers: title and
     * counts, then the purchase bars, then hot sale, discount and bought overrides, and the tabs
     * on the first call. A code of 2 stops before any of it.
     */
    private void isVip(String columnId, boolean isStart, NewCourseDetailBean detail, boolean isActiving) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                if (code == 2) {
                    return;
                }
                IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, response);
                if (courseDetail != null) {
                    /** 获取收藏 */
                    getCollectionData(courseDetail.getCourseId());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTopname.setText(courseDetail.getCourseName());
                            tvWatchcount.setText(courseDetail.getPlayNum() + "人学过");
                            tvCount.setText("共" + (courseDetail.getKpointNum()) + "个课时");
                            // A bought course hides both gift buttons.
                            if (courseDetail.isBuy()) {
                                gift_to_friends.setVisibility(View.GONE);
                                gift_to_friends2.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Bought courses get the comment bar, which opens a CommentDialog posting a
                    // top-level comment via addComment, and the lower gift button listener.
                    if (courseDetail.isBuy()) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentLayout.setVisibility(View.VISIBLE);
                                gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!courseDetail.isFree()) {
                                            Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                            intent.putExtra("course_id", courseId);
                                            intent.putExtra("isGift", true);
                                            startActivity(intent);
                                        } else {
                                            showToastShort(CourseCompleteDetailActivity.this, "免费课程不需要赠送");
                                        }
                                    }
                                });
                                commentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commentDialog = new CommentDialog(CourseCompleteDetailActivity.this, true);
                                        commentDialog.show();
                                        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                            @Override
                                            public void onCommit(EditText editText, String content) {
                                                addComment(courseId, content, "-1");
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        // Column courses that are not bought branch on how they are sold: retail
                        // shows the bottom buy bar, flag-lin shows the special layout, and any
                        // other column course shows the normal layout with a membership prompt.
                        if (courseDetail.isColumn()) {
                            if (courseDetail.isBuy()) {
                                // 显示评论栏
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                                gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!courseDetail.isFree()) {
                                            Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                            intent.putExtra("course_id", courseId);
                                            intent.putExtra("isGift", true);
                                            startActivity(intent);
                                        } else {
                                            showToastShort(CourseCompleteDetailActivity.this, "免费课程不需要赠送");
                                        }
                                    }
                                });
                                commentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commentDialog = new CommentDialog(CourseCompleteDetailActivity.this, true);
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
                                // 判断是不是属于零售
                                if (courseDetail.isRetail()) {
                                    // Retail column course: the bottom bar buys the course
                                    // outright, and the membership price label shows the same
                                    // price as the normal price.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 展示底部购买栏
                                            bottomLayout.setVisibility(View.VISIBLE);
                                            priceNum.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                            double price = (double) (courseDetail.getDiscountPrice());
                                            tvVipPrice.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                            bottomLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                    intent.putExtra("course_id", courseId);
                                                    intent.putExtra("isGift", false);
                                                    startActivity(intent);
                                                }
                                            });
                                            // Members go straight to checkout; others go to
                                            // NumberActivity to join first.
                                            join_vip.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (isVip) {
                                                        Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                        intent.putExtra("course_id", courseId);
                                                        intent.putExtra("isGift", false);
                                                        startActivity(intent);
                                                    } else {
                                                        startActivity(NumberActivity.class);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else if (courseDetail.isFlagLin()) {
                                    // Special layout: the old price text tv is struck through and
                                    // the normal layout is hidden.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            llSpecail.setVisibility(View.VISIBLE);
                                            llNormalCourse.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            llNormalCourse.setVisibility(View.VISIBLE);
                                            llSpecail.setVisibility(View.GONE);
                                            join_vip2.setText("开通知学园VIP免费学");
                                        }
                                    });
                                    // The membership prompt always opens NumberActivity, whatever
                                    // isVip holds.
                                    join_vip2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(CourseCompleteDetailActivity.this, NumberActivity.class);   //跳到购买VIP页面
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        } else {
                            // 非专栏：显示底部购买栏
                            runOnUiThread(new Runnable() {
                                // Non-column courses show the bottom buy bar with the discount
                                // price and a membership price of 90 percent, formatted to two
                                // places; a price of 99 shows "89.10".
                                @Override
                                public void run() {
                                    //展示底部购买栏
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    priceNum.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                    tvVipPrice.setText("￥" + String.format("%.2f", (double) (courseDetail.getDiscountPrice()) * 0.9));
                                }
                            });
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                            intent.putExtra("course_id", courseId);
                                            intent.putExtra("isGift", false);
                                            startActivity(intent);
                                        }
                                    });
                                    // Same membership rule as the retail branch: members go to
                                    // checkout, others to NumberActivity.
                                    join_vip.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isVip) {
                                                Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                                                intent.putExtra("course_id", courseId);
                                                intent.putExtra("isGift", false);
                                                startActivity(intent);
                                            } else {
                                                startActivity(NumberActivity.class);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }


                    // These overrides run after the purchase bars above, so they win over them.
                    // This block reads the detail passed in rather than the field, although
                    // getDetail passes the same object.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = CourseCompleteDetailActivity.this.user;
                            // Hot sale courses hide the author, banner, normal bar, comment bar
                            // and bottom bar and show the share earnings text instead. With
                            // seminars and a purchase, the ground bar leads into the seminar;
                            // otherwise the hot bar shows the price and the earnings line.
                            if (detail.isHotSale()) {
                                authorInfoView.setVisibility(View.GONE);
                                ivVipBuy.setVisibility(View.GONE);
                                llNormalCourse.setVisibility(View.GONE);
                                commentLayout.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                tvHotCourseSharDes.setVisibility(View.VISIBLE);
                                if (detail.getSeminars() != null && detail.getSeminars().size() != 0) {
                                    if (detail.isBuy()) {
                                        isHasGroud = true;
                                        tvShareDes.setVisibility(View.VISIBLE);
                                        llBottomHotCourseGround.setVisibility(View.VISIBLE);
                                        tvHotCourseSharDes.setVisibility(View.GONE);
                                        tvShareDes.setText("戳我入营");
                                    } else {
                                        bottomHotCourse.setVisibility(View.VISIBLE);
                                        tvShareDes.setText("好友购买后赚￥" + detail.getActivityInfo().getIncomeAmount());
                                        tvHotCourseSharDes.setText("好友购买后赚￥" + detail.getActivityInfo().getIncomeAmount());
                                        llHotCourseDes.setVisibility(View.VISIBLE);
                                        tvHotCourseDes.setText(detail.getActivityInfo().getDescription());
                                        tvBottomBuyCourse.setText("￥" + detail.getDiscountPrice() + "购买课程");
                                        if (detail.isBuy()) {
                                            tvHotCourseSharDes.setVisibility(View.GONE);
                                            tvShareDes.setVisibility(View.VISIBLE);
                                            tvBottomBuyCourse.setVisibility(View.GONE);
                                            flShareCourse.setBackgroundResource(R.drawable.bg_18c_to_cc1_20);
                                            viewHotCourseIsBuy.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    bottomHotCourse.setVisibility(View.VISIBLE);
                                    tvShareDes.setText("好友购买后赚￥" + detail.getActivityInfo().getIncomeAmount());
                                    tvHotCourseSharDes.setText("好友购买后赚￥" + detail.getActivityInfo().getIncomeAmount());
                                    llHotCourseDes.setVisibility(View.VISIBLE);
                                    tvHotCourseDes.setText(detail.getActivityInfo().getDescription());
                                    tvBottomBuyCourse.setText("￥" + detail.getDiscountPrice() + "购买课程");
                                    if (detail.isBuy()) {
                                        tvHotCourseSharDes.setVisibility(View.GONE);
                                        tvShareDes.setVisibility(View.VISIBLE);
                                        tvBottomBuyCourse.setVisibility(View.GONE);
                                        flShareCourse.setBackgroundResource(R.drawable.bg_18c_to_cc1_20);
                                        viewHotCourseIsBuy.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // An unbought course inside its discount window, strictly after the
                            // start and before the end, gets the discount bar in place of the
                            // normal bar, comment bar and bottom bar.
                            if (detail.getActivityType() == 2 && !detail.isBuy()) {
                                long secStrat = Dateutils.getDate(detail.getActivityInfo().getPurchaseStartTime()).getTime();
                                if (todayTime > secStrat && todayTime < Dateutils.getDate(detail.getActivityInfo().getPurchaseEndTime()).getTime()) {
                                    llBottomCheapCourse.setVisibility(View.VISIBLE);
                                    llNormalCourse.setVisibility(View.GONE);
                                    commentLayout.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);
                                }
                            }

                            // Bought courses without an activity get the comment bar and lose the
                            // normal and discount bars; courses with activity type 1 or 2 keep
                            // their layout from above.
                            if (detail.isBuy()) {
                                if (detail.getActivityType() == 2 || detail.getActivityType() == 1) {
                                    // 不处理
                                } else {
                                    llNormalCourse.setVisibility(View.GONE);
                                    commentLayout.setVisibility(View.VISIBLE);
                                    llBottomCheapCourse.setVisibility(View.GONE);
                                }
                            }
                            // Tabs are created only on the first layout pass, so later reloads
                            // refresh the bars but never add fragments twice.
                            if (isFirst) {
                                initFragment();
                                isFirst = false;
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String message) {
                try {
                    // A failure message mentioning "User Token" clears the stored user, token and
                    // login flag and opens LoginActivity; the try also covers a null message.
                    if (message.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(CourseCompleteDetailActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(CourseCompleteDetailActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(CourseCompleteDetailActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        // Each return to the page reloads the detail and membership state and takes a new
        // todayTime, so discount windows are checked against the current time. It relies on
        // playerService being bound.
        super.onRestart();
        getDetail(playerService);
        EventBus.getDefault().post(new ShowFloatEvent(3));
        // A paused shared player is resumed when the page comes back, and videoPlayer is refreshed
        // from the service.
        if (playerService.getVideoPlayer().isPaused()) {
            playerService.getVideoPlayer().restart();
        }
        videoPlayer = playerService.getVideoPlayer();
        playerService.changeQuality();
        todayTime = new Date().getTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts ShowFloatEvent with 1 while the player is running, whereas the connection and
        // onRestart post 3.
        if (playerService.getVideoPlayer().isPlaying()) {
            EventBus.getDefault().post(new ShowFloatEvent(1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when bound, since unbinding a connection that was never bound throws
        // IllegalArgumentException.
        if (isBind) unbindService(serviceConnection);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The player's containers are detached from both fragments, and the shared comment text in
        // Connects is cleared.
        removeContainer();
        Connects.COURSE_COMMENT = "";

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first reopens HlPlayActivity when a course is pending, then either leaves full
        // screen or finishes. Returning false without calling super keeps the default back
        // handling from finishing the page as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!Constant.GO_COURSE_ID.equals("")){
                Intent intent = new Intent(CourseCompleteDetailActivity.this, HlPlayActivity.class);
                intent.putExtra("id",Constant.GO_COURSE_ID);
                intent.putExtra("type",3);
                intent.putExtra("kpId",Constant.GO_KP_ID);
                intent.putExtra("pos",Constant.GO_KP_POS);
                startActivity(intent);
                Constant.GO_COURSE_ID= "";
            }
            if (videoPlayer == null) {
                finish();
            } else if (videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回结果为1时重新打开本课程
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 closes this page and reopens the course through RouterCenter. The
        // stripped courseId is used, so a "/free" suffix is not carried over and fromFree stays
        // false on the new page.
        if (resultCode == 1) {
            finish();
            RouterCenter.toCourseComplete(courseId);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(List<Chapter> list) {
        // A null list is ignored, so the last chapter list stays in use.
        if (list != null) {
            chapters = list;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final VideoIdEvent bus) {
        // History for the previous chapter is posted before mVideoPostion changes; this needs
        // chapters and courseDetail to be loaded. The cover and play button then give way to the
        // player pager.
        Log.e("chenmo", "Event: 位置" + bus.getPosition());
        if (videoPlayer.getController() != null) {
            postLearnHistory(videoPlayer.getController(), mVideoPostion);
        }
        coverImg.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        playerPager.setVisibility(View.VISIBLE);
        playerMagicIndicator.setVisibility(View.VISIBLE);
        if (bus != null) {
            mVideoPostion = bus.getPosition();
            playBeanList.clear();
            playBeanList.addAll(bus.getPlayBeans());
            // Play bean type 1 shows the sign marker; checkView treats type 2 as a chapter without
            // video.
            if (bus.getPlayBeans().get(bus.getPosition()).getType() == 1) {
                sign.setVisibility(View.VISIBLE);
            }
            try {
                // Exceptions from playing, for example a position outside playBeanList or
                // chapters, are caught and logged so the event handler keeps running.
                playing(bus.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void postLearnHistory(VideoPlayerController controller, int position) {
        // Times are in seconds. With startTime 1000 and a stop at 1090, playSec is 90. A gap over
        // 10000000, as when startTime is still 0, is sent as 0.
        long stopTime = new Date().getTime() / 1000;
        LearnHistoryRequest learnHistoryRequest = new LearnHistoryRequest();
        learnHistoryRequest.setTeacherName(courseDetail.getUsername());
        // objectId uses the position argument and kpointNum uses mVideoPostion; the only caller
        // passes mVideoPostion, so both refer to the same chapter.
        learnHistoryRequest.setObjectId(chapters.get(position).getKpointId());
        learnHistoryRequest.setCourseName(courseDetail.getCourseName());
        learnHistoryRequest.setCoverUrl(courseDetail.getCoverImageVertical());
        learnHistoryRequest.setKpointNum(chapters.get(mVideoPostion).getKpointPosition());
        learnHistoryRequest.setObjectType(2);
        learnHistoryRequest.setObjectParentId(courseId);
        if (videoPlayer != null) {
            learnHistoryRequest.setVideoMaxSec(videoPlayer.getDuration() / 1000);
        }
        learnHistoryRequest.setThisPlaySec(controller.getCurrentPostion() / 1000);
        // The member flag is "1" for column courses and "0" otherwise, read from the course stored
        // in Connects by initPlayer.
        if (Connects.courseDetail.isColumn()) {
            learnHistoryRequest.setMemberId(String.valueOf(1));
        } else {
            learnHistoryRequest.setMemberId(String.valueOf(0));
        }
        if ((stopTime - startTime) > 10000000) {
            learnHistoryRequest.setPlaySec(0);
        } else {
            learnHistoryRequest.setPlaySec(stopTime - startTime);
        }
        learnHistoryRequest.setTeacherId(courseDetail.getUserId());
        Gson gson = new Gson();
        String json = gson.toJson(learnHistoryRequest);
        OkGo.<String>post(Connects.ADD_LEARN_HISTORY)
                .upJson(json)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("chenmo", "onSuccess: " + response.body());
                    }
                });
    }

    private void initFragment() {
        // Each tab gets its own Bundle with the course, the course id (needed by the comment tab)
        // and the optional start index, and the fragments are added in title order.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle args = new Bundle();
            args.putSerializable("Course", courseDetail);
            if (mLastIndex != -1) args.putInt("index", mLastIndex);
            // 评论区需要 不能缺
            args.putString("course_id", courseId);
            if (i == 0) {
                catalogFragment = new CourseCatalogFragment();
                if (mLastIndex != -1) args.putInt("index", mLastIndex);
                catalogFragment.setArguments(args);
                mFragments.add(catalogFragment);

            } else if (i == 1) {
                detailFragment = new CourseDetailFragment();
                detailFragment.setArguments(args);
                mFragments.add(detailFragment);

            } else if (i == 2) {
                commentFragment = new CourseCommentFragment();
                commentFragment.setArguments(args);
                mFragments.add(commentFragment);
            }
        }

        initTab();
    }

    private void initTab() {
        // An offscreen limit of 3 keeps all three content pages alive, so switching tabs does not
        // recreate the catalog or comment fragment.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(3);
        initIndicator();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // For a bought hot sale course, the notes tab swaps the bottom bars for the
                // comment bar; leaving it restores the ground bar or the discount bar depending on
                // isHasGroud.
                if (courseDetail.isHotSale() && courseDetail.isBuy()) {
                    if (i == 2) {
                        // 展示评论区  隐藏底部课程购买按钮和分享按钮
                        commentLayout.setVisibility(View.VISIBLE);
                        llBottomHotCourseGround.setVisibility(View.GONE);
                        llBottomCheapCourse.setVisibility(View.GONE);
                        tvShareDes.setVisibility(View.GONE);
                    } else {
                        tvShareDes.setVisibility(View.VISIBLE);
                        commentLayout.setVisibility(View.GONE);
                        if (isHasGroud) {
                            llBottomHotCourseGround.setVisibility(View.VISIBLE);
                        } else {
                            llBottomCheapCourse.setVisibility(View.VISIBLE);
                        }
                    }
                }
                tabPosition = i;
                // Load-more is enabled on the first two tabs and disabled on the last, matching
                // the load-more handler that moves to the next tab.
                switch (i) {
                    case 0:
                        if (videoPlayer.isPlaying()) {
                        }
                        llHead.setVisibility(View.VISIBLE);
                        smartRefresh.setEnableLoadMore(true);
                        llPlay.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        smartRefresh.setEnableLoadMore(true);
                        if (videoPlayer != null) {
                            if (videoPlayer.isPlaying()) {
                                // Returns before showing the player pager until a chapter has been
                                // played from this page.
                                if (isFirstPlay) return;
                                playerPager.setVisibility(View.VISIBLE);
                                llHead.setVisibility(View.VISIBLE);
                            } else {
                                llHead.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llHead.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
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
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Pull-to-refresh is off; pulling up on the chapter or detail tab moves to the next tab,
        // and finishLoadMore ends the gesture at once.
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
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView commonPagerTitleView = new CommonSimplePagerTitleView(CourseCompleteDetailActivity.this);
                commonPagerTitleView.setText(mTitles[index]);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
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
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // The underline is 20 dp wide and 2 dp high, converted to pixels for the current
                // screen.
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @OnClick({R.id.ll_course_feel, R.id.rl_buy_vip, R.id.fl_free_lear, R.id.play, R.id.iv_vip_buy, R.id.rl_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_vip_buy:
                // Sets the shared membership entry tag to 2 before opening NumberActivity.
                Constant.GO_VIP_TAG = 2;
                startActivity(NumberActivity.class);
                break;
            case R.id.play:
                Log.e("chenmo", "onViewClicked: 播放");
                // Starts playback through EventBus and records the course in Connects.COUID, which
                // getDetail later compares to decide whether to show the play button.
                EventBus.getDefault().post(new StartVideoEvent(1));
                play.setVisibility(View.GONE);
                Connects.COUID = courseDetail.getCourseId();
                break;
            case R.id.rl_buy_vip:
                VipPayDialog vipPayDialog = new VipPayDialog(this);
                vipPayDialog.show();
                // When the membership dialog closes, isVip2 checks membership again and reopens
                // the course if the user is now a member.
                vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isVip2(Constant.COLUMID);
                    }
                });
                break;
            case R.id.fl_free_lear:
                /** 继续免费学-->滚动至课程 */
                hide();
                break;
            case R.id.ll_course_feel:
                /** 免费学继续观看 */
                hide();
                break;
            // Retry after a failed load: progress shows again, detail and user info are requested
            // again, and the banner is refreshed when a detail is already known.
            case R.id.rl_no_network:
                pbCourse.setVisibility(View.VISIBLE);
                rlNoNetwork.setVisibility(View.GONE);
                getDetail(playerService);
                getInfo();
                if (courseDetail != null) getUserIsVip(courseDetail);
                break;
        }
    }

    /**
     * Switches to the chapter tab and collapses the app bar without animation.
     */
    private void hide() {
        viewPager.setCurrentItem(0);
        appBarLayout.setExpanded(false, false);
    }

    /**
     * Shows a success toast and reopens the course through the router only when the response
     * reports membership; every other answer, including a failure, does nothing.
     */
    private void isVip2(String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                if (code == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, response);
                CourseCompleteDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            Log.e("chenmo", "run: " + isVipEntity.isIsVIP());
                            Toast.makeText(CourseCompleteDetailActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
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

    /**
     * Returns null right away; the response is only logged and parsed inside the callback.
     */
    private String getVipId(String id) {
        OkGo.<String>get(Connects.GET_VIP_ID + id).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("chenmo", "onSuccess: vipID" + response.body());
                GetVipId getVipId = new Gson().fromJson(response.body(), GetVipId.class);
            }
        });
        return null;
    }

    /**
     * Same action as hide: chapter tab, collapsed app bar.
     */
    @OnClick(R.id.ll_normal_course_feel)
    public void onViewClicked() {
        viewPager.setCurrentItem(0);
        appBarLayout.setExpanded(false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoTopEvent event) {
        // The page first switches to the chapter tab and resets the app bar. If another tab was
        // selected, the simulated scroll waits 300 ms on a Timer thread so the tab switch happens
        // first; on the chapter tab it scrolls at once.
        if (event != null) {
            Log.e("回到顶部", "Event: 回到顶部");

            viewPager.setCurrentItem(0);
            toTop();
            play.setVisibility(View.GONE);
            if (tabPosition != 0) {
                viewPager.setCurrentItem(0);
                // 延时模拟手势滑动
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        GestureTouchUtils.simulateScroll(CourseCompleteDetailActivity.this, 700, 1570, 0, 30000);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 300);
            } else {
                // 模拟手势滑动
                GestureTouchUtils.simulateScroll(this, 700, 1570, 0, 30000);
            }
        }
    }

    private void toTop() {
        // Resetting the behaviour's offset to 0 expands the app bar without animation; nothing
        // happens when the bar uses another behaviour or is already expanded.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior myBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = myBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                myBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @OnClick(R.id.iv_to_top)
    public void onTotopViewClicked() {
        // On another tab the reset comes before the delayed scroll; on the chapter tab the scroll
        // runs first and the reset follows.
        if (tabPosition != 0) {
            viewPager.setCurrentItem(0);
            toTop();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    GestureTouchUtils.simulateScroll(CourseCompleteDetailActivity.this, 700, 1570, 0, 30000);
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 300);
        } else {
            // 模拟手势滑动
            GestureTouchUtils.simulateScroll(this, 700, 1570, 0, 30000);
            toTop();
        }

    }

    /**
     * Normal checkout: PayPreActivity with isGift false.
     */
    @OnClick(R.id.fl_buy)
    public void onBbyViewClicked() {
        // 提交订单
        Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("isGift", false);
        startActivity(intent);

    }

    private void getInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                // The user's validate status is mapped through PersonRole to a name; toService and
                // onViewKfClicked split that name for the service window.
                User user = (User) DataFactory.getInstanceByJson(User.class, response);
                if (user != null) {
                    PersonRole roleType = PersonRole.getByValue(user.getValidateStatus());
                    name = roleType.getName();
                    userId = user.getId();

                }
            }

            @Override
            public void failure(int code, String message) {
            }
        });
    }

    @OnClick({R.id.iv_kf})
    public void onViewKfClicked() {
        Log.e("chenmo", "onViewClicked: 客服");
        // Nothing opens until getInfo has supplied both values. A name "A B" gives the region "A"
        // and the name " B" with its leading space; without a space the default region text is
        // used with the whole name.
        if (name != null && userId != null) {
            String provice = "暂无省中心";
            String s = name;
            if (s.contains(" ")) {
                provice = s.substring(0, s.indexOf(" "));
                s = s.substring(s.indexOf(" "));
            }
            UdeskView.goUdesk(this, userId, provice, s);
        }
    }

    @OnClick({R.id.fl_cheap__course_buy, R.id.iv_back, R.id.tv_hot_collection, R.id.tv_hot_share, R.id.tv_bottom_service, R.id.tv_bottom_buy_course, R.id.fl_share_course, R.id.ll_hot_course_des, R.id.tv_bottom_service_ground, R.id.fl_share_course_ground, R.id.tv_bottom_buy_course_ground, R.id.tv_cheap_course_bottom_service})
    public void onHotCourseViewClicked(View view) {
        switch (view.getId()) {
            // Discount checkout tells PayPreActivity whether the window has started and passes the
            // activity's discount price.
            case R.id.fl_cheap__course_buy:
                Intent intent = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                intent.putExtra("course_id", courseId);
                intent.putExtra("isCheap", true);
                intent.putExtra("isStart", isActivityStart);
                intent.putExtra("cheapPrice", courseDetail.getActivityInfo().getDiscountPrice());
                startActivity(intent);
                break;
            case R.id.tv_bottom_service_ground:
                toService();
                break;
            case R.id.tv_bottom_service:
                toService();
                break;
            case R.id.tv_bottom_buy_course_ground:
                // With one seminar, its details open directly; with more, a popup lists them.
                if (courseDetail.getSeminars().size() == 1) {
                    Intent intent1 = new Intent(CourseCompleteDetailActivity.this, SpecailGroundDetailsActivity.class);
                    intent1.putExtra("id", courseDetail.getSeminars().get(0).getSeminarId());
                    intent1.putExtra("isFull", false);
                    startActivity(intent1);
                } else {
                    popToSpecailGround();
                }
                break;
            case R.id.fl_share_course_ground:
                showShareBottomDialog();
                break;
            case R.id.fl_share_course:
                showShareBottomDialog();
                break;
            case R.id.tv_cheap_course_bottom_service:
                toService();
                break;
            // Hot sale checkout is marked with isHot.
            case R.id.tv_bottom_buy_course:
                Intent intent2 = new Intent(CourseCompleteDetailActivity.this, PayPreActivity.class);
                intent2.putExtra("course_id", courseId);
                intent2.putExtra("isHot", true);
                startActivity(intent2);
                break;
            case R.id.ll_hot_course_des:
                RouterCenter.toCommonAdvertisement(courseDetail.getActivityInfo().getPageUrl());
                break;
            case R.id.iv_back:
                if (Constant.GO_COURSE_ID.equals("")) {
                    finish();
                } else {
                    Intent intent3 = new Intent(CourseCompleteDetailActivity.this, HlPlayActivity.class);
                    intent3.putExtra("id", Constant.GO_COURSE_ID);
                    intent3.putExtra("type", 3);
                    intent3.putExtra("kpId", Constant.GO_KP_ID);
                    intent3.putExtra("pos", Constant.GO_KP_POS);
                    startActivity(intent3);
                    Constant.GO_COURSE_ID = "";
                    finish();
                }
                break;
            case R.id.tv_hot_share:
                showShareBottomDialog();
                break;
            case R.id.tv_hot_collection:
                collection();
                break;
            default:
        }
    }

    private void popToSpecailGround() {
        // Popup as wide as the window, height given as 0 to EasyPopup, dimming the background to
        // 0.6 and closing on outside taps; it is shown at the bottom of the window.
        EasyPopup mGroundPop = new EasyPopup(this)
                .setContentView(R.layout.layout_check_specail_ground, getWindow().getDecorView().getWidth(), 0)
                //设置动画
                .setAnimationStyle(R.style.TopPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //允许背景变暗
                .setBackgroundDimEnable(true)
                //变暗的透明度(0-1)，0为完全透明
                .setDimValue(0.6f)
                .apply();


        //   添加点击事件
        initClockinPopView(mGroundPop.getContentView(), mGroundPop);
        mGroundPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initClockinPopView(View mContentView, EasyPopup mGroundPop) {
        RecyclerView mRv_SpecailGround = (RecyclerView) mContentView.findViewById(R.id.rv_specail_ground);
        // The list shows courseDetail's seminars, and a child click opens the seminar at that
        // position.
        CheckSpecailGroundAdapter checkSpecailGroundAdapter = new CheckSpecailGroundAdapter(R.layout.item_check_specail_ground_pop,
                courseDetail.getSeminars());
        mRv_SpecailGround.setLayoutManager(new LinearLayoutManager(this));
        mRv_SpecailGround.setAdapter(checkSpecailGroundAdapter);
        checkSpecailGroundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(CourseCompleteDetailActivity.this, SpecailGroundDetailsActivity.class);
                intent1.putExtra("id", courseDetail.getSeminars().get(position).getSeminarId());
                intent1.putExtra("isFull", false);
                startActivity(intent1);
            }
        });
        TextView mTv_cancel = (TextView) mContentView.findViewById(R.id.tv_cancel);
        mTv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroundPop.dismiss();
            }
        });
    }

    /**
     * Same name split as onViewKfClicked; nothing opens until getInfo has answered.
     */
    private void toService() {
        if (name != null && userId != null) {
            String provice = "暂无省中心";
            String s = name;
            if (s.contains(" ")) {
                provice = s.substring(0, s.indexOf(" "));
                s = s.substring(s.indexOf(" "));
            }
            UdeskView.goUdesk(this, userId, provice, s);
        }
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                // Only fills user and vipStua; a null result leaves vipStua unchanged.
                user = (User) DataFactory.getInstanceByJson(User.class, response);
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
     * Mirrors the server's collection state from getCollectionData; collection() uses it to choose
     * between the cancel and add requests.
     */
    private boolean isCollection;

    private void collection() {
        // Not logged in opens login; without a loaded course nothing is sent. A failed request
        // leaves both icons unchanged.
        if (!AppUtils.isLogin(CourseCompleteDetailActivity.this)) {
            startActivity(new Intent(CourseCompleteDetailActivity.this, LoginActivity.class));
            return;
        }
        if (courseDetail == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", courseDetail.getCourseId());
        params.put("type", 2);
        // The request depends on the current state: collected courses call cancel, others call
        // add. The icons follow the request sent, only after success.
        String url = isCollection ? Connects.collection_cancel : Connects.collection;
        final boolean wasCollection = isCollection;
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wasCollection) {
                            isCollection = false;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection);
                            tvHotCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(unCollectionDrawable, null, null, null);
                        } else {
                            isCollection = true;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection_true);
                            tvHotCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(collectionDrawable, null, null, null);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
            }
        });
    }

    private void getCollectionData(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("id", id);
        HttpHelper.getHttpHelper().doGet(Connects.is_collection, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                if (code == 2) {
                    return;
                }
                // The body is a bare boolean, possibly quoted: "\"true\"" becomes "true" and
                // parses to true, while any other text parses to false.
                boolean isDefault = Boolean.parseBoolean(response.replace("\"", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDefault) {
                            isCollection = true;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection_true);
                            tvHotCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(collectionDrawable, null, null, null);
                        } else {
                            isCollection = false;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection);
                            tvHotCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(unCollectionDrawable, null, null, null);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }


    private CustomDialog customDialog;

    /**
     * 课程海报分享
     */
    private void getQrcode() {
        // Shows a loading dialog, then requests the poster QR content with the same object type 2
        // and type 5 as the share request, adding the user id when logged in.
        customDialog = CustomDialog.show(this, true);
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", 2);
        params.put("type", 5);
        params.put("id", courseId);
        if (AppUtils.isLogin(CourseCompleteDetailActivity.this) && StringUtils.isNotBlank(AppUtils.getUserId(CourseCompleteDetailActivity.this))) {
            params.put("userId", AppUtils.getUserId(CourseCompleteDetailActivity.this));
        }
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, params, new CallBack() {
            @Override
            public void success(int code, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            // Quotes are stripped before the text is turned into a bitmap; the
                            // poster needs the course, the stored user and the bitmap, otherwise a
                            // failure toast shows.
                            Bitmap codeContent = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));
                            User user = AppUtils.getUserBean(CourseCompleteDetailActivity.this);
                            if (courseDetail != null && user != null && codeContent != null) {
                                CourseBillDialog.showCourseBill(CourseCompleteDetailActivity.this, courseDetail.getAdImage(), user, codeContent);
                            } else {
                                showToastShort(CourseCompleteDetailActivity.this, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(CourseCompleteDetailActivity.this, "分享失败");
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
                        showToastShort(CourseCompleteDetailActivity.this, "分享失败");
                    }
                });
            }
        });
    }

    public void addComment(String courseId, String content, String pid) {
        // Posts a comment on this course; the parent id comes from the caller, and the dialogs
        // here pass "-1".
        Map map = new HashMap<>();
        map.put("type", "0");
        map.put("typeId", courseId);
        map.put("content", content);
        map.put("parentId", pid);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                CourseCompleteDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        showToastShort(CourseCompleteDetailActivity.this, "评论成功");
                        Connects.COURSE_COMMENT = "";
                        // GoodCommentEvent(true) tells the comment list to refresh, and the shared
                        // comment text is cleared with the dialog.
                        EventBus.getDefault().post(new GoodCommentEvent(true));
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                CourseCompleteDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastUiShort(CourseCompleteDetailActivity.this, "评论失败");
                    }
                });
            }
        });
    }

    /**
     * 分享
     */
    private void showShareBottomDialog() {
        // Without a chapter played on this page, the service's current chapter id is used;
        // playerService must be bound.
        if (kpointId == null) kpointId = playerService.getKpId();
        CommentView commentView = new CommentView(this);
        shareClass(CourseCompleteDetailActivity.this, 2, 5, courseId, commentView, null, kpointId, null);
    }

    private BottomDialog bottomDialog;

    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int itemIndex) {
            // Index 0 shares the course link and index 1 builds the poster; bottomDialog is
            // cancelled only when one has been set.
            if (itemIndex == 0) {
                CommentView commentView = new CommentView(CourseCompleteDetailActivity.this);
                shareClass(CourseCompleteDetailActivity.this, 2, 5, courseId, commentView, null, kpointId, null);
            } else if (itemIndex == 1) {
                getQrcode();
            }
            if (bottomDialog != null) {
                bottomDialog.cancel();
            }
        }
    };

    private ShareClassDialog shareDialog;

    /**
     * 请求分享信息并弹出分享框
     */
    private void shareClass(final Activity context, int objectType, int type, String id, final CommentView commentView, final ShareUtils.OnInsideClickListener onInsideClickListener, final String objectId, final String commentContent) {
        // Loads share info for the object and builds the share dialog. A missing Share object or a
        // failed request shows a failure toast.
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", objectType);
        params.put("type", type);
        params.put("id", id);
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            params.put("userId", AppUtils.getUserId(context));
        }
        HttpHelper.getHttpHelper().doGet(Connects.share_url, params, new CallBack() {
            @Override
            public void success(int code, final String response) {
                final Share share = (Share) DataFactory.getInstanceByJson(Share.class, response);
                if (share != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareDialog = new ShareClassDialog(context, false);
                            if (isHotSale == true) {
                                shareDialog.setHotCourseDes("好友通过您的分享完成购买，您将获得￥" + courseDetail.getActivityInfo().getIncomeAmount());
                            }
                            shareDialog.setOnItemClickListener(new ShareClassDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int itemIndex) {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    // Hot sale courses share the activity's title, description and
                                    // logo. Others use the current chapter name while playing,
                                    // else the course name, plus the course summary or the
                                    // server's description and a fixed image.
                                    if (isHotSale == true) {
                                        shareBean.setTitle(courseDetail.getActivityInfo().getShareTitle());
                                        shareBean.setDescription(courseDetail.getActivityInfo().getShareDescription());
                                        shareBean.setImage(CheckImgUtils.checkImg(courseDetail.getActivityInfo().getShareLogoUrl()));
                                    } else {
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
                                        shareBean.setImage("https://oss.media.example/image/default/mobile/share/jpk.png");
                                    }
                                    // Indexes 0 and 1 pick the two chat share targets, 2 builds a
                                    // poster instead, and 4 calls the inside listener when one is
                                    // given.
                                    if (itemIndex == 0) { //分享给朋友
                                        shareBean.setType(ShareBean.Type.WECHAT);
                                    } else if (itemIndex == 1) { //发送给朋友圈
                                        shareBean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (itemIndex == 2) { //生成海报
                                        getQrcode();
                                    } else if (itemIndex == 4) {
                                        if (onInsideClickListener != null)
                                            onInsideClickListener.insideClick();
                                    }
                                    shareDialog.cancel();
                                    // The link appends the chapter id to the server's base URL:
                                    // base "s?a=1" and id "k9" give "s?a=1&objectId=k9".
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
            public void failure(int code, String message) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 播放指定位置的章节
     */
    private void playing(int position) {
        // Clears the pending return course, marks that playback started, and records this course
        // and play type 3 in Constant before the player is set up.
        Constant.GO_COURSE_ID = "";
        isFirstPlay = false;
        Constant.COURESE_ID = courseIdx;
        Constant.PLAY_TYPE = 3;
        this.position = position;
        initPlayer();
        // A video id containing "K?" has its first two characters dropped, so "K?abc" gives
        // kpointId "abc"; others are used as they are.
        if (playBeanList.get(this.position).getVideoId().contains("K?")) {
            kpointId = playBeanList.get(this.position).getVideoId().substring(2);
        } else {
            kpointId = playBeanList.get(this.position).getVideoId();
        }
    }


    private void initPlayer() {
        // Builds fresh video and audio controllers for the chapter at position, wires their
        // callbacks, and hands both to the service through PlayerServiceEvent; chapters and
        // courseDetail must be loaded.
        final VideoPlayerController videoPlayerController = new VideoPlayerController(this);
        videoPlayerController.setLoadingType(2);
        videoPlayerController.setTopVisibility(true);
        videoPlayerController.imageView().setBackgroundResource(R.color.black);
        videoPlayerController.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        videoPlayerController.setPalyTitle(chapters.get(position).getKpointName());
        videoPlayerController.setVideoPlayer(videoPlayer);
        videoPlayerController.setSpeekClick(new VideoPlayerController.SpeekClick() {
            @Override
            public void speek(String SpeekType) {
            }
        });

        final VoicePlayerController voicePlayerController = new VoicePlayerController(this, "http://oss.media.example/" + courseDetail.getCoverImagePath());
        voicePlayerController.setLoadingType(2);
        voicePlayerController.setTopVisibility(true);
        voicePlayerController.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // State 3 posts PlayEvent(true) and offers the player's qualities; state 7 posts
                // PlayEvent(false); state 2 asks the service to reapply quality when it is bound.
                if (playState == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                    videoPlayerController.changeQuality(videoPlayer.getQuality(), videoPlayer.getCurrentQuality(), new VideoPlayerController.QualityDialogListenner() {
                        @Override
                        public void onTouch(String quality) {
                            videoPlayer.qualityChange(quality);
                        }
                    });
                } else if (playState == 7) {
                    EventBus.getDefault().post(new PlayEvent(false, position));
                } else if (playState == 2) {
                    if (playerService == null) {
                        return;
                    }
                    playerService.changeQuality();
                }
            }
        });
        // Play time for the new chapter starts counting here, in seconds.
        startTime = new Date().getTime() / 1000;
        voicePlayerController.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {
                if (chapters == null || courseDetail == null) {
                    return;
                }
                // Previous wraps from the first chapter to the last: with 5 chapters, 0 goes to 4,
                // and if 4 is a link it goes to 3. Only one link is skipped per step.
                final int current = position;
                if (position <= 0) {
                    position = chapters.size() - 1;
                } else {
                    position = position - 1;
                }
                if (position < 0 || position >= chapters.size()) {
                    return;
                }
                if (chapters.get(position).isLink()) {
                    position = position > 0 ? position - 1 : chapters.size() - 1;
                }
                // A chapter with whetherLook other than 1 is locked unless the course is bought.
                // The position is restored, the VIP prompt is shown, and playback stays on the
                // current chapter.
                if (chapters.get(position).getWhetherLook() != 1) {
                    if (!courseDetail.isBuy()) {
                        position = current;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(CourseCompleteDetailActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(CourseCompleteDetailActivity.this, FirstHomeActivity.class);
                                        intent.putExtra("columnId", Constant.COLUMID);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                        });
                        return;
                    }
                }
                checkView();
                playing(position);
            }

            @Override
            public void nextPlay() {
                // Next wraps from the last chapter to the first: with 5 chapters, 4 goes to 0, and
                // a link at 0 moves on to 1.
                if (chapters == null) {
                    return;
                }
                if (position >= (chapters.size() - 1)) {
                    position = 0;
                } else {
                    position = position + 1;
                }
                if (position < 0 || position >= chapters.size()) {
                    return;
                }
                if (chapters.get(position).isLink()) {
                    position = position < chapters.size() - 1 ? position + 1 : 0;
                }
                if (chapters.get(position).getWhetherLook() != 1) {
                    if (!courseDetail.isBuy()) {
                        position = position - 1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(CourseCompleteDetailActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(CourseCompleteDetailActivity.this, FirstHomeActivity.class);
                                        intent.putExtra("columnId", Constant.COLUMID);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {

                                    }
                                });
                            }
                        });
                        return;
                    }
                }
                checkView();
                playing(position);
            }
        });

        // The chapter and course are stored in Connects. setType(2) acts on the same object as
        // courseDetail, so this page's detail changes too.
        Connects.chapter = chapters.get(mVideoPostion);
        Connects.courseDetail = courseDetail;
        Connects.courseDetail.setType(2);
        voicePlayerController.setOnCompletedListener(new OnCompletedListener() {
            @Override
            public void onCompleted() {
                // Completion advances like next, skipping one link, but plays only an open chapter
                // or any chapter of a bought course; otherwise position has moved and nothing
                // plays.
                if (chapters == null) {
                    return;
                }
                if (position >= (chapters.size() - 1)) {
                    position = 0;
                } else {
                    position = position + 1;
                }
                if (chapters.get(position).isLink()) {
                    position = position < chapters.size() - 1 ? position + 1 : 0;
                }
                if (chapters.get(position).getWhetherLook() == 1 || courseDetail.isBuy()) {
                    Log.e("chenmo", "onCompleted: " + position);
                    EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
                    checkView();
                }
            }
        });
        // The player gets its base video quality when the chapter has video and the service shows
        // the video page, and its audio quality otherwise.
        if (playBeanList.get(position).getType() == 1 && playerService.getPage() == 0) {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseVideoQuality);
        } else {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseAudioQuality);
        }


        // After handing the chapter to the service, the pager is checked for video, the containers
        // are attached, and RefreshCatalog tells the catalog which position plays.
        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
        checkView();
        addContainer();
        EventBus.getDefault().post(new RefreshCatalog(position));
    }

    private void initFragment2() {
        // Builds the video and audio pages in title order, then their tabs, then attaches the
        // player's containers to them.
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
    }

    private void initTab2() {
        playerPager.setAdapter(new MyPagerAdapter2(getSupportFragmentManager()));
        // An offscreen limit of 2 keeps both player pages alive, so their containers stay attached
        // when switching.
        playerPager.setOffscreenPageLimit(2);
        initIndicator2();
    }

    private void initIndicator2() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles2.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView commonPagerTitleView = new CommonSimplePagerTitleView(CourseCompleteDetailActivity.this);
                commonPagerTitleView.setText(mTitles2[index]);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playerPager != null) {
                            try {
                                // The video tab is refused with a toast when the service's current
                                // chapter is type 2, which has no video.
                                if (index == 0 && playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
                                    Toast.makeText(CourseCompleteDetailActivity.this, "本章节暂无视频", Toast.LENGTH_SHORT).show();
                                } else {
                                    playerPager.setCurrentItem(index);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                return commonPagerTitleView;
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
                // The service stores the selected page, which initPlayer and checkView read later
                // to choose quality and page.
                playerService.setPage(position);
                changeView(position);
                pagePos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void changeView(int position) {

        // The video page uses 16:9; the audio page uses 16:5 with a 170 dp value and hides the
        // sign. Quality is reapplied after either change.
        if (position == 0) {
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        } else if (position == 1) {
            ViewScaleUtils.changeViewScale(16, 5, playerPager, this, DensityUtil.dip2px(this, 170));
            sign.setVisibility(View.GONE);
        }
        playerService.changeQuality();
    }

    public void addContainer() {
        // The player's first container goes to the audio page and the second to the video page; a
        // null container is skipped, and errors are logged.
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
     * Detaches the player's views from both pages so the service's player is not left inside this
     * destroyed page's layout.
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
     * A type 2 chapter locks the pager on the audio page with a toast, moving to it if the service
     * shows video; other chapters unlock the pager.
     */
    private void checkView() {
        if (playBeanList == null) return;
        if (position >= playBeanList.size()) return;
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

    /**
     * Serves the player pages straight from mFragments2, titled from mTitles2.
     */
    private class MyPagerAdapter2 extends FragmentPagerAdapter {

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
     * Serves the content pages straight from mFragments, titled from mTitles; both lists must keep
     * the same order.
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

    @Override
    public void initListener() {

    }
}
