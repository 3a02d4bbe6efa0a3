/*
 * Drives a course playback screen: it binds to PlayerService, takes the service's VideoPlayer,
 * loads course details and a chapter list from the server, and plays chapters through a video page
 * and an audio page. initView reads the intent extras, then starts and binds the service.
 * onServiceConnected builds the player pages, derives courseId from courseIdx and calls getDetail,
 * which calls getCourseIndex to fill mDatas. Playing a chapter runs playPostion, getVideoId
 * (permission check), playKp, playing and initPlayer, which posts a PlayerServiceEvent with the
 * play list and both controllers. mDatas, mSort, playPosition, mVideoPostion and position are
 * shared by the list popup, the prev/next buttons and the controller callbacks, and EventBus
 * events carry positions and state between this screen and other components.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnPreNextListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.FinishPlayerIconEvent;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.Event.LastHistoryEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshManuscriptEvent;
import com.talrivel.zhuoyueparent.Event.RefreshPostionEvent;
import com.talrivel.zhuoyueparent.Event.ShareSuccessEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.TabRefreshEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.Event.play.GoLastEvent;
import com.talrivel.zhuoyueparent.Event.play.HlCourseNumEvent;
import com.talrivel.zhuoyueparent.Event.play.HlScrollEventHeightEvent;
import com.talrivel.zhuoyueparent.Event.play.HlScrollHeightHide;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.Event.play.RefreshCourseEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.KpPopListAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.ClockinWeekNumBean;
import com.talrivel.zhuoyueparent.bean.CourseKpBean;
import com.talrivel.zhuoyueparent.bean.GetCommentNumBean;
import com.talrivel.zhuoyueparent.bean.HlIndexCourseBean;
import com.talrivel.zhuoyueparent.bean.HlJdBean;
import com.talrivel.zhuoyueparent.bean.IsPraiseBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.bean.LastCourseBean;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.bean.RosePlanClockinCourseBean;
import com.talrivel.zhuoyueparent.bean.SortEvent;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.commom.JumpTypeConstant;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.request.LearnHistoryRequest;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.HlSignActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.PushNotesActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareHlKpDialog;
import com.talrivel.zhuoyueparent.ui.dialog.VipPayDialog;
import com.talrivel.zhuoyueparent.ui.fragment.CourseCommentFragment;
import com.talrivel.zhuoyueparent.ui.fragment.CourseDetailFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VideoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VoiceFragment;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GestureTouchUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PeterTimeCountRefresh;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.HlPlayVIPView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.zyyoona7.popup.EasyPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
 * 红兰解读页面
 */
@SuppressLint("Registered")
public class HlPlayActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {


    /**
     * Membership banner; getVip shows it for non-members and hides it for members.
     */
    @BindView(R.id.vip_view)
    HlPlayVIPView vipView;
    /**
     * One Gson instance reused to parse most JSON responses; some callbacks create their own
     * instead.
     */
    private Gson mGson;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_hl_praise)
    TextView tvHlPraise;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_hl_comment)
    TextView tvHlComment;
    @BindView(R.id.tv_hl_comment_num)
    TextView tvHlCommentNum;
    @BindView(R.id.tv_hl_praise_num)
    TextView tvHlPraiseNum;
    @BindView(R.id.iv_hl_play_stuta)
    ImageView ivHlPlayStuta;
    @BindView(R.id.tv_hl_course_num)
    TextView tvHlCourseNum;
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.rl_hl_botom)
    LinearLayout rlHlBotom;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_speek)
    LinearLayout llSpeek;
    @BindView(R.id.tv_speek)
    TextView tvSpeek;
    @BindView(R.id.ll_time_close)
    LinearLayout llTimeClose;
    @BindView(R.id.tv_time_close)
    TextView tvTimeClose;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_specail)
    LinearLayout llSpecail;
    @BindView(R.id.ll_scroll_head)
    LinearLayout llScrollHead;
    @BindView(R.id.ll_fullscreen)
    LinearLayout llFullscreen;
    @BindView(R.id.iv_check_video)
    ImageView ivCheckVideo;
    @BindView(R.id.ll_check_audio)
    LinearLayout llCheckAudio;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.title)
    TextView title;
    private String mUserId;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    /**
     * Used as an offset in the HlScrollHeightHide threshold and compared against the reported
     * height there; no code in this class assigns it, so it holds its default of 0.
     */
    private int scrollHeight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.adView)
    public AdvertiseVIPView adView;//头部广告视图
    @BindView(R.id.ll_course_feel)
    LinearLayout llCourseFeel;
    @BindView(R.id.ll_hl_play)
    LinearLayout llHlPlay;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.iv_go_last)
    ImageView ivGoLast;
    @BindView(R.id.iv_play_next_fifteen)
    ImageView ivPlayNextFifteen;
    @BindView(R.id.iv_play_last_fifteen)
    ImageView ivPlayLastFifteen;
    /**
     * Last successful chapter-index response from getCourseIndex; the play-list popup reads its
     * total for the header count, so the header stays unchanged until this arrives.
     */
    private HlIndexCourseBean bean;
    @BindView(R.id.ll_normal_course_feel)
    LinearLayout llNormalCourseFeel;
    /**
     * Top drawables for the praise text, swapped by getPraise and praise to show whether the
     * course is liked.
     */
    private Drawable drawableLikeNormal; //点赞
    private Drawable drawableLikeSelect;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.play)
    ImageView play;
    /**
     * Set by getLastHistory when the server returns a last-watched record; the go-last button
     * sends its kpoint number in a LastHistoryEvent.
     */
    private LastCourseBean.DataBean lastCourseData;
    @BindView(R.id.sign)
    public ImageView sign;
    @BindView(R.id.ll_praise_comment)
    LinearLayout llPraiseComment;
    @BindView(R.id.ll_play_list)
    LinearLayout llPlayList;
    @BindView(R.id.fl_free_lear)
    FrameLayout flFreeLear;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_clockin)
    TextView tvClockin;
    @BindView(R.id.ll_normal_course)
    LinearLayout llNormalCourse;
    @BindView(R.id.iv_play_last)
    ImageView ivPlayLast;
    @BindView(R.id.iv_play_next)
    ImageView ivPlayNext;
    @BindView(R.id.tv_to_hl_clockin)
    ImageView tvToHlClockin;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_share_course)
    LinearLayout llShareCourse;
    @BindView(R.id.rl_buy_vip)
    RelativeLayout rlBuyVip;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fl_buy)
    FrameLayout flBuy;
    @BindView(R.id.priceNum)
    public TextView priceNum;
    /**
     * 数量
     */
    @BindView(R.id.tv_coursedetail_count)
    public TextView tvCount;
    @BindView(R.id.tv_coursedetail_watchcount)
    public TextView tvWatchcount;
    @BindView(R.id.gift_to_friends)
    public TextView gift_to_friends;
    @BindView(R.id.gift_to_friends2)
    public TextView gift_to_friends2;
    @BindView(R.id.vip_go)
    public TextView vip_go;
    @BindView(R.id.join_vip)
    public LinearLayout join_vip;
    @BindView(R.id.join_vip2)
    public TextView join_vip2;
    @BindView(R.id.authorInfoView_coursedetail)
    public AuthorInfoView authorInfoView;
    @BindView(R.id.ll_coursedetail_info)
    public LinearLayout llInfo;
    @BindView(R.id.view_coursedetail_divider)
    public View viewDivider;
    /**
     * 标题栏
     */
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    /**
     * 顶部名字
     */
    @BindView(R.id.tv_coursedetail_topname)
    public TextView tvTopname;
    /**
     * tab列表
     */
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;
    /**
     * 底部
     */
    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;
    /**
     * 评论
     */
    @BindView(R.id.commentLayout)
    public LinearLayout commentLayout;
    /**
     * 课程详情
     */
    @BindView(R.id.courseLayout)
    public LinearLayout courseLayout;
    /**
     * 滚动监听
     */
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    /**
     * 课程播放
     */
    @BindView(R.id.playerMagicIndicator)
    public MagicIndicator playerMagicIndicator;
    /**
     * 课程播放页面
     */
    @BindView(R.id.playerPager)
    public NoScrollViewPager playerPager;
    /**
     * 课程封面
     */
    @BindView(R.id.coverImg)
    public ImageView coverImg;
    private CustomDialog customDialog;
    /**
     * 分享对话框
     */
    private ShareHlKpDialog shareDialog;
    /**
     * 底部对话框
     */
    private BottomDialog bottomDialog;
    /**
     * 评论对话框
     */
    private CommentDialog commentDialog;

    /**
     * Tab titles for the details pager; MyPagerAdapter.getPageTitle and initIndicator index this
     * array directly, so mFragments must not hold more entries than it has.
     */
    private String[] mTitles = {"详情", "章节", "笔记"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private CourseDetailFragment detailFragment;
    private CoursehlFragment catalogFragment;
    private CourseCommentFragment commentFragment;

    private List<Fragment> mFragments = new ArrayList<>();

    private List<Fragment> mFragments2 = new ArrayList<>();
    /**
     * Two empty titles for the player pager: index 0 is the video page and index 1 is the audio
     * page, matching the order used in initFragment2.
     */
    private final String[] mTitles2 = {"", "",};

    /**
     * Assigned in onServiceConnected and set back to null in onServiceDisconnected; onRestart,
     * changeView, initPlayer and the indicator click handler dereference it without a null check.
     */
    public PlayerService playerService;
    /**
     * Player object owned by PlayerService; this screen reads and controls it but takes it from
     * the service rather than creating it.
     */
    public VideoPlayer videoPlayer;
    private boolean isFirst = true;
    private boolean isFold;
    private PeterTimeCountRefresh timeCount;
    private TimerTask mUpdateProgressTimerTask;
    private Timer mUpdateProgressTimer;
    /**
     * Scale of the seek bar: progress p maps to duration * p / 1000 ms, so with a 600000 ms track
     * a progress of 250 seeks to 150000 ms.
     */
    private int toMax = 1000;
    /**
     * True while the user drags the seek bar; set and cleared by the seek listeners.
     */
    private boolean seekStop = false;
    private RosePlanClockinCourseBean rosePlanClockinCourseBeanan;
    private ClockinWeekNumBean beanNum;

    private List<Chapter> chapters;
    private EasyPopup mKpListPop;
    private SmartRefreshLayout refreshLayout;
    private VideoPlayerController videoPlayerController;

    /**
     * 专栏Id
     */
    private String columnId;
    /**
     * 课程id
     */
    private String courseId;
    /**
     * 是否收藏
     */
    private boolean isCollection = false;
    private VideoFragment videoFragment;
    private VoiceFragment voiceFragment;
    /**
     * Holds the result of bindService; onDestroy unbinds only when it is true, and initView skips
     * binding when it is already true.
     */
    private boolean isBind = false;

    /**
     * True until the first chapter is started by playKp, VideoIdEvent or the play button;
     * prev/next presses at index 0 return early while it is true, and the go-last button only
     * sends a LastHistoryEvent while it is true.
     */
    private boolean isFirstCom = true;
    /**
     * Membership and validation state from the user info call; vipStua is assigned by getUserInfo.
     */
    private boolean VipBuy = false;
    private int vipStua;
    private EasyPopup mSpeekPop;
    private EasyPopup mTimeClosePop;
    private NewCourseDetailBean courseDetail;
    /**
     * Two play lists: playKpBeanList is rebuilt from mDatas before each chapter request, and
     * playBeanList is the copy actually handed to the player through PlayerServiceEvent.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    private List<PlayerServiceEvent.PlayBean> playKpBeanList = new ArrayList<>();
    private int mType;
    /**
     * Index in mDatas of the chapter treated as current by prev/next, sharing and learning
     * history; shiftPlaying moves it when chapters are inserted ahead of it.
     */
    private int mVideoPostion = 0;
    /**
     * Index in mDatas of the chapter flagged as playing; -1 until getVideoId marks one, and it is
     * mirrored when the list order is flipped.
     */
    private int playPosition = -1;
    /**
     * Sort direction for mDatas: -1 orders by kpointPosition descending, 1 ascending; both
     * comparators and the popup's paging direction read it.
     */
    private int mSort = -1;
    String courseIdx;
    /**
     * Toggled by the sort text between -1 and 1 and broadcast as a SortEvent; it is independent of
     * mSort.
     */
    private int orderType = -1;
    private boolean isRunningThis = false;
    /**
     * Anchor positions returned with the chapter index; getTopKpData pages from the up position
     * and getBottomKpData from the down position.
     */
    private int upKpointPosition;
    private int downKpointPosition;
    /**
     * Epoch time in seconds recorded when initPlayer runs; postLearnHistory subtracts it from the
     * current time to get the seconds played.
     */
    private long startTime;
    /**
     * True when the player pager shows the video page (page 0), false for the audio page; kept in
     * step by the page-change listeners and the audio toggle.
     */
    private boolean isVideo = true;
    /**
     * Clock-in state passed in the intent: 0 can clock in, 1 is a make-up, 2 done, 4 done today, 5
     * no course today; other values leave the button disabled.
     */
    private int clockinStuta;
    /**
     * Page counters for loading more chapters above and below the loaded range; each grows by one
     * after a non-empty page arrives.
     */
    private int topPage = 1;
    private int bottomPage = 1;
    private String strClockIn;
    private String date;
    private KpPopListAdapter kpAdapter;


    /**
     * Connection to PlayerService; the bound service supplies the shared VideoPlayer and the saved
     * play position that the rest of this screen builds on.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            EventBus.getDefault().post(new ShowFloatEvent(3));
            playerService.setVideoPlayer(HlPlayActivity.this);
            videoPlayer = playerService.getVideoPlayer();
            // The seek bar is wired to the service player here only when the requested type
            // matches the type currently in the service or no type was passed.
            if (Connects.PLAY_COURSE_TYPE == mType || mType == -1) {
                initBar(videoPlayer);
            }
            // Restores the index the service was already playing so the screen starts on the same
            // chapter as the service.
            position = playerService.getPlayPosition();
            Log.e("position", "onServiceConnected: " + position);
            mVideoPostion = position;
            // Needs videoPlayer set first, because addContainer attaches the player's containers
            // to the video and audio fragments.
            initFragment2();
            isBind = true;
            // Falls back to the course id the service last stored when the intent and Constant
            // gave none.
            if (courseIdx == null) {

                courseIdx = playerService.getActivityMsg1();
            }
            Connects.CURRENT_COURSE_ID = courseIdx;

            // courseIdx may carry a suffix: "abc/free" gives courseId "abc" and sets fromFree,
            // "abc-kpointId…" gives "abc", and anything else is used as it is.
            try {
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
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Requests the course detail with courseIdx, not the stripped courseId; its callback
            // then loads the chapter index.
            getDetail();


            // Saves the raw course id in the service and clears the second message, so a later
            // return can recover this course.
            playerService.setActivityMsg1(courseIdx);
            playerService.setActivityMsg2(null);

            // When the service is already playing, the play overlay and cover are hidden so the
            // live player shows.
            if (playerService.getVideoPlayer().isPlaying()) {
                play.setVisibility(View.GONE);
                coverImg.setVisibility(View.GONE);
            }


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };
    /**
     * -1 means no starting index is passed to the catalog fragment's arguments.
     */
    private int mLastIndex = -1;
    /**
     * Cleared the first time the go-last button is used, so the LastHistoryEvent is sent at most
     * once.
     */
    private boolean isHasLastHistory = true;
    private String name = "";
    private boolean fromFree;
    private String kpointId;
    private String kpId = "";
    /**
     * Chapter position from the intent, -1 when absent; it picks the position sent to
     * getCourseIndex and whether a chapter is started automatically.
     */
    private int pos = -1;
    /**
     * Debounce flag for the scroll listener; cleared when the mini player is hidden or shown and
     * set back 500 ms later.
     */
    private boolean isShow = true;
    private boolean isHide = true;
    private Drawable iconPos;
    private Drawable iconendPos;
    private int tabPosition = 0;
    private int mVideCourseNum;
    /**
     * Index passed to playing and initPlayer; the controller's prev, next and completion callbacks
     * move it with wraparound.
     */
    private int position = 0;
    private String qrCode;
    /**
     * Index the play list should scroll to; it follows playPosition and is adjusted when chapters
     * are loaded above or the order is flipped.
     */
    private int scrollPos = -1;

    /**
     * Handles the bottom share dialog: index 0 shares the course with the current chapter id,
     * index 1 builds the QR poster, and the dialog is cancelled for every index.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = (index) -> {
        if (index == 0) {
            CommentView commentView = new CommentView(HlPlayActivity.this);
            shareClass(HlPlayActivity.this, 2, 5, courseId, commentView, null, kpointId, null);
        } else if (index == 1) {
            getQrcode();
        }
        if (bottomDialog != null) {
            bottomDialog.cancel();
        }
    };

    //初始化进度条
    private void initBar(VideoPlayer videoPlayer) {
        // Wires the seek bar only when the service player is already playing, so returning to a
        // running chapter shows live progress.
        if (videoPlayer.isPlaying()) {
            Log.e("hlplay", "onResume: 我再次启动了");
            tvStartTime.setText("00:00");
            startWindowUpdateProgressTimer();
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Shows the time under the thumb as the bar moves: progress 500 of a 300000 ms
                    // track gives 150000 ms, shown with the total.
                    int newPosition = (int) ((videoPlayer.getDuration() * seekBar.getProgress()) / toMax);
                    String totalTime = VideoPlayerUtils.formatTime(videoPlayer.getDuration());
                    String totalPosition = VideoPlayerUtils.formatTime(newPosition);
                    HlPlayActivity.this.setThumb(totalPosition, totalTime);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Pauses while dragging so the player does not advance under the thumb.
                    seekStop = true;
                    videoPlayer.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekStop = false;
                    // Resumes first if the drag left the player paused, then seeks to the scaled
                    // position.
                    if (videoPlayer.isBufferingPaused() || videoPlayer.isPaused()) {
                        videoPlayer.restart();
                    }
                    int newPosition = (int) ((videoPlayer.getDuration() * seekBar.getProgress()) / toMax);
                    videoPlayer.seekTo(newPosition);
                }
            });


        }
    }


    @OnClick(R.id.tv_to_hl_clockin)
    public void onClockInViewClicked() {
        // Opens the clock-in screen from the animated sign icon.
        startActivity(HlSignActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_hl_play;

    }

    @Override
    public void initView() {
        // Disabled by default; only clock-in state 0 enables it in the switch below.
        tvClockin.setEnabled(false);
        // Global flag reset on entry; it is read elsewhere in the app.
        Connects.ISMICRO = false;
        drawableLikeNormal = getResources().getDrawable(R.mipmap.icon_hl_like);
        drawableLikeSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        mGson = new Gson();
        // The course id comes from the intent, falling back to the last id saved in Constant.
        courseIdx = getIntent().getStringExtra("id");
        if (courseIdx == null) {
            courseIdx = Constant.COURESE_ID;
        }
        kpId = getIntent().getStringExtra("kpId");
        pos = getIntent().getIntExtra("pos", -1);

        name = getIntent().getStringExtra("name");
        getIntent().getIntExtra("kpointNum", -1);
        // Praise and comment counts are requested with the raw id before the service connects.
        getPraise(courseIdx);
        getCommentNum(courseIdx);


        mType = getIntent().getIntExtra("type", -1);

        titleBar.getRightLayout().setVisibility(View.VISIBLE);
        titleBar.setShare(R.drawable.icon_share_anim);
        Glide.with(HlPlayActivity.this).load(R.drawable.icon_share_anim).into(ivShare);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBottomDialog();
            }
        });
        // A different course than the one the service holds, not reached from the floating window,
        // posts StopServiceEvent(1) to the bus before binding.
        if (Connects.CURRENT_COURSE_ID.equals(courseIdx)) {
            Log.e("hlplay", "initView: " + Connects.CURRENT_COURSE_ID + "--" + courseIdx);
        } else {
            if (!Connects.IS_FLOAT_COME) {
                Log.e("hlplay", "initView: 停止");
                EventBus.getDefault().post(new StopServiceEvent(1));
            }

        }


        Intent intent = new Intent(HlPlayActivity.this, PlayerService.class);
        // Starting the service before binding keeps it running after this screen unbinds, because
        // a started service lives until it is stopped.
        if (!ServiceUtils.isServiceRunning(HlPlayActivity.this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            startService(intent);
        }
        if (!isBind) {
            LogUtil.e("bindService-------------------------------------binding");
            isBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }


        // Registers this activity for app bar offset changes; the callback body is empty.
        appbarLayout.addOnOffsetChangedListener(this);

        getVip();

        initScrollListerner();

        initManuscript();

        initKpListPop();

        iconPos = getResources().getDrawable(R.mipmap.icon_play_sort);

        iconendPos = getResources().getDrawable(R.mipmap.icon_daoxu);

        // Loads the animated clock-in icon as a GIF into the sign button.
        Glide.with(HlPlayActivity.this).asGif().load(R.drawable.icon_sign_clockin).into(tvToHlClockin);

        // Sign-in mode: the list, praise, prev and next controls are hidden and the clock-in
        // button takes their place, labelled from the intent's clockinStuta.
        if (getIntent().getBooleanExtra("isSignCome", false)) {
            getWeekClockinNum();
            view.setVisibility(View.GONE);
            tvClockin.setVisibility(View.VISIBLE);
            tvToHlClockin.setVisibility(View.GONE);
            llPraiseComment.setVisibility(View.GONE);
            llPlayList.setVisibility(View.GONE);
            ivPlayLast.setVisibility(View.GONE);
            ivPlayNext.setVisibility(View.GONE);
            clockinStuta = getIntent().getIntExtra("clockinStuta", -1);
            rosePlanClockinCourseBeanan = (RosePlanClockinCourseBean) getIntent().getSerializableExtra("bean");
            date = getIntent().getStringExtra("date");

            // An overdue course gets a plain label, otherwise the label also mentions the
            // scholarship share.
            boolean isOverdue = getIntent().getBooleanExtra("isOverdue", false);
            if (isOverdue) {
                strClockIn = "立即打卡";
            } else {
                strClockIn = "立即打卡  瓜分奖学金";
            }
            switch (clockinStuta) {
                case 0:
                    tvClockin.setText(strClockIn);
                    tvClockin.setBackgroundResource(R.drawable.bg_35e_to_030_23);
                    tvClockin.setEnabled(true);
                    break;
                case 1:
                    tvClockin.setText("不能补卡");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                    break;

                case 2:
                    tvClockin.setText("已打卡");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                    break;

                case 4:
                    tvClockin.setText("今日已打卡");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                    break;
                case 5:
                    tvClockin.setText("今日无打卡课程");
                    tvClockin.setBackgroundResource(R.drawable.bg_ddd_r22);
                    tvClockin.setEnabled(false);
                    break;
                default:
                    break;
            }

        }


    }


    /**
     * 获取本周打卡信息
     */
    private void getWeekClockinNum() {

        // Loads this week's clock-in counts into beanNum; onClockinViewClicked reads the make-up
        // count from it.
        OkGo.<String>get(Connects.GET_WEEK_ClOCK_IN_NUM + 1)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        beanNum = mGson.fromJson(response.body(), ClockinWeekNumBean.class);
                        if (beanNum.getStatus() == 200) {


                            Log.e("hlplay", "onSuccess: 本周打卡" + response.body());

                        } else {
                            ToastUtils.showShort(HlPlayActivity.this, "获取失败");
                        }
                    }
                });
    }


    /**
     * 获取播放列表的kp
     */

    private void getCourseIndex(String courseId, int type) {
        // Loads a page of chapters around kpointPosition = type, sorts them by mSort, appends them
        // to mDatas and may start one of them.
        Log.e("hlplay", "onSuccess:我是初始化 " + courseId);

        OkGo.<String>get(Connects.GET_HL_INDEX)
                .params("kpointPosition", type)
                .params("courseId", courseId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("FFF", "onSuccess: 我是初始化的章节" + response.body());
                        bean = mGson.fromJson(response.body(), HlIndexCourseBean.class);
                        if (bean.getStatus() == 200) {
                            downKpointPosition = bean.getData().getDownKpointPosition();
                            upKpointPosition = bean.getData().getUpKpointPosition();
                            // Same ordering rule as the popup: with mSort -1 positions 3,1,2
                            // become 3,2,1, otherwise 1,2,3.
                            Collections.sort(bean.getData().getList(), new Comparator<Chapter>() {
                                @Override
                                public int compare(Chapter o1, Chapter o2) {
                                    if (mSort == -1) {
                                        return o2.getKpointPosition() - o1.getKpointPosition();
                                    } else {
                                        return o1.getKpointPosition() - o2.getKpointPosition();
                                    }

                                }
                            });
                            // Appends rather than replaces, so a second call adds to the chapters
                            // already held.
                            mDatas.addAll(bean.getData().getList());
                            // This page hosts no CoursehlFragment, so the chapter count is
                            // posted from its own list.
                            EventBus.getDefault().post(new HlCourseNumEvent(mDatas.size()));
                            // Checks whether the service is already playing the first playable
                            // chapter of this list; a link entry at index 0 moves the check to
                            // index 1, and a missing entry throws and is caught.
                            if (playerService != null) {
                                try {
                                    if (!mDatas.get(0).isLink()) {
                                        isRunningThis = playerService.getPlayBeanList().get(0).getVideoId().equals("K?" + mDatas.get(0).getKpointId()) && videoPlayer.isPlaying() ? true : false;
                                    } else {
                                        isRunningThis = playerService.getPlayBeanList().get(1).getVideoId().equals("K?" + mDatas.get(1).getKpointId()) && videoPlayer.isPlaying() ? true : false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Each chapter becomes a PlayBean whose video id is "K?" plus the
                            // kpoint id; playing strips these two characters again.
                            playKpBeanList.clear();
                            for (int i = 0; i < mDatas.size(); i++) {
                                PlayerServiceEvent.PlayBean playBean = new PlayerServiceEvent.PlayBean();
                                playBean.setVideoId("K?" + mDatas.get(i).getKpointId());
                                playBean.setDuration(mDatas.get(i).getCourseDuration());
                                playBean.setKpId(mDatas.get(i).getKpointId());
                                playBean.setImage("http://oss.example/" + courseDetail.getCoverImagePath());
                                playBean.setName(mDatas.get(i).getKpointName());
                                playBean.setType(mDatas.get(i).getResourceType());
                                playKpBeanList.add(playBean);
                            }


                            // With a chapter position from the intent, every chapter whose
                            // kpointPosition equals the requested position is passed to
                            // playPostion.
                            if (HlPlayActivity.this.pos != -1) {
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (mDatas.get(i).getKpointPosition() == type) {
                                        playPostion(i);
                                    }
                                }

                            }

                        } else {
                            ToastUtils.showShort(HlPlayActivity.this, "获取失败");
                            Log.e("请求失败", "failure: 请求失败");
                        }
                    }
                });
    }


    /**
     * Chapters currently loaded, in display order; the play-list adapter is built on this same
     * list, so edits here show after notifyDataSetChanged.
     */
    private List<Chapter> mDatas = new ArrayList<>();


    /**
     * 播放指定位置的章节
     */
    private void playPostion(int i) {
        // Records the kpoint id globally and tells the manuscript fragment to reload before the
        // permission request goes out.
        Constant.KP_ID = mDatas.get(i).getKpointId();
        EventBus.getDefault().post(new RefreshManuscriptEvent(mDatas.get(i).getKpointId()));

        try {

            getVideoId(mDatas.get(i).getKpointId(), i);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取videoId
     */

    private void getVideoId(String kpointId, int position) {
        // Rebuilds the play beans from mDatas in its current order, so the index passed to playKp
        // points to the same chapter after sorting or paging.
        playKpBeanList.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            PlayerServiceEvent.PlayBean playBean = new PlayerServiceEvent.PlayBean();
            playBean.setVideoId("K?" + mDatas.get(i).getKpointId());
            playBean.setDuration(mDatas.get(i).getCourseDuration());
            playBean.setKpId(mDatas.get(i).getKpointId());
            playBean.setImage("http://oss.example/" + courseDetail.getCoverImagePath());
            playBean.setName(mDatas.get(i).getKpointName());
            playBean.setType(mDatas.get(i).getResourceType());
            playKpBeanList.add(playBean);
        }


        // Playback needs a logged-in user; otherwise the login screen opens and nothing is
        // requested.
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            return;
        }

        // The cover path of courseDetail is needed below, so the request waits until the detail
        // has loaded.
        if (courseDetail == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("kpointId", kpointId);
        HttpHelper.getHttpHelper().doGet(Connects.play_permission, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Code 2 means no permission: the cover is shown instead of the player unless this
                // course is already running in the service.
                if (code == 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isRunningThis) {
                                Log.e("hlplay", "run: 未在播放");
                                authorInfoView.setVisibility(View.GONE);
                                coverImg.setVisibility(View.VISIBLE);
                                Glide.with(XjfApplication.context).load("http://oss.example/" + courseDetail.getCoverImagePath()).into(coverImg);
                            }
                        }
                    });
                    return;
                }
                String videoId = DataFactory.getValue("videoId", result);

                if (StringUtils.isBlank(videoId) && mDatas == null) {
                    return;
                }
                // Clears the playing flag on the previous chapter and sets it on the new one, so
                // the list shows a single highlighted row.
                if (playPosition >= 0) {
                    Log.e("位置", "success: 章节长度" + mDatas.size() + "当前位置" + playPosition);
                    Chapter chapter1 = mDatas.get(playPosition);
                    chapter1.setPlaying(false);
                    mDatas.set(playPosition, chapter1);
                }
                if (mDatas != null) {
                    try {
                        Chapter chapter = mDatas.get(position);
                        chapter.setPlaying(true);
                        mDatas.set(position, chapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                playPosition = position;
                scrollPos = position;

                // UI work runs on the main thread because this callback uses runOnUiThread for
                // every view change.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCourseName.setText(mDatas.get(playPosition).getKpointName());
                        Log.e("TAG", "run: " + mDatas.get(playPosition).getKpointName());
                        //播放
                        playKp(position, playKpBeanList);
                    }
                });

            }

            @Override
            public void failure(int code, String message) {
                showToastUiShort(HlPlayActivity.this, "播放失败");
            }


        });
    }


    private void initManuscript() {
        // Adds the manuscript fragment with the chapter id from the intent, or the last global id
        // when none was passed; both branches send the same course id and position.
        HlManuscriptFragment manuscriptFragmen = new HlManuscriptFragment();
        Bundle bundle = new Bundle();
        if (kpId == null) {
            bundle.putString("kpId", Constant.KP_ID);
            bundle.putString("cousId", courseIdx);
            bundle.putInt("kpPos", pos);
        } else {
            bundle.putString("kpId", kpId);
            bundle.putString("cousId", courseIdx);
            bundle.putInt("kpPos", pos);
        }
        manuscriptFragmen.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_manuscript, manuscriptFragmen);
        transaction.commit();


    }

    /**
     * 获取每日解读
     */
    private void getDatas(int type) {
        // Fetches the daily summary for the given type, then clocks in with it so the success
        // popup can show that text.
        OkGo.<String>get(Connects.GET_HL_AND_MMWZ + type)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HlJdBean bean = mGson.fromJson(response.body(), HlJdBean.class);

                        if (bean.getStatus() == 200) {
                            HlJdBean.DataBean data = bean.getData();

                            clockIn(courseIdx, getIntent().getIntExtra("type", -1), data.getSummary());

                        } else {
                            ToastUtils.showLong(HlPlayActivity.this, bean.getMessage());
                        }

                    }
                });
    }


    /**
     * 获取上次进入参数
     */

    private void getLastHistory() {
        // Asks for the last watched chapter of this course; the go-last button is shown only when
        // data comes back.
        OkGo.<String>get(Connects.GET_LAST_HISTORY_COURSE + courseIdx + "&deleted=0")
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取上次章节", "onSuccess: " + response.body());
                        Gson gson = new Gson();
                        LastCourseBean bean = gson.fromJson(response.body(), LastCourseBean.class);
                        if (bean.getStatus() == 200) {
                            if (bean.getData() == null) {

                                ivGoLast.setVisibility(View.GONE);

                            } else {

                                lastCourseData = bean.getData();

                                ivGoLast.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                });
    }


    /**
     * 打卡
     *
     * @param id
     * @param type
     */
    private void clockIn(String id, int type, String summary) {
        // Clocks in with type and id in the path; on success it toasts, posts ClockInStutaEvent(1)
        // and shows the success popup one second later.
        OkGo.<String>get(Connects.CLOCK_IN + type + "/" + id)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (new Gson().fromJson(response.body(), SuccessBean.class).getStatus() == 200) {
                            ToastUtils.showLong(HlPlayActivity.this, "打卡成功");
                            // This activity also subscribes to ClockInStutaEvent in EventRefresh,
                            // which calls finish().
                            EventBus.getDefault().post(new ClockInStutaEvent(1));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final EasyPopup mCirclePop = new EasyPopup(HlPlayActivity.this)
                                            .setContentView(R.layout.dialog_success_clock_in)
                                            .setAnimationStyle(R.style.DialogStyle)
                                            .setFocusAndOutsideEnable(true)
                                            .setBackgroundDimEnable(true)
                                            .setDimValue(0.6f)
                                            .apply();

                                    View popView = mCirclePop.getContentView();
                                    initPopView(popView, mCirclePop, summary);

                                    mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                                }
                            }, 1000);

                        }


                    }
                });
    }


    /**
     * 初始化弹窗布局
     *
     * @param view
     * @param mCirclePop
     */
    private void initPopView(View view, EasyPopup mCirclePop, String summary) {

        // Fills the success popup: current time as date and time, a title chosen by mType (1 picks
        // one title, anything else the other) and the summary text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());            //获取当前时间
        TextView tvTime = view.findViewById(R.id.tv_time);
        tvTime.setText(simpleDateFormat.format(date));


        TextView tv_title = view.findViewById(R.id.tv_title);
        if (mType == 1) {
            tv_title.setText("《名门望族》");
        } else {
            tv_title.setText("《红兰解读》");
        }


        TextView tv_des = view.findViewById(R.id.tv_des);
        tv_des.setText(summary);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
    }


    /**
     * nestedscrollview滑动监听
     */

    private void initScrollListerner() {


        //获取scrollview的区域
        Rect rect = new Rect();
        scollview.getHitRect(rect);


        // The scroll listener API exists only from Android M (API 23); older devices get no scroll
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // While playing, the mini player stays visible; otherwise scrolling past 500
                    // px hides it once per 500 ms window and reaching the top shows it again.
                    if (videoPlayer != null) {
                        if (videoPlayer.isPlaying()) {
                            llHlPlay.setVisibility(View.VISIBLE);
                        } else {


                            if (scrollY > 500) {
                                if (isShow) {
                                    llHlPlay.setVisibility(View.GONE);
                                    isShow = false;
                                }

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isShow = true;
                                    }
                                }, 500);
                            }
                            if (scrollY == 0) {
                                llHlPlay.setVisibility(View.VISIBLE);
                                isShow = false;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isShow = true;
                                    }
                                }, 500);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * @param e 计算出来的位置
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HlScrollHeightHide e) {
        // Shows the go-last button when the reported height passes the visible area: with decor
        // 2000, ad 300, count 50, back 100 and scrollHeight 0 the threshold is 1450, so 1500 shows
        // it and 1400 hides it.
        if (e != null) {
            Log.e("hlplay", "Event: " + e.getHeight());
            int height = e.getHeight();
            if (height > scrollHeight + getWindow().getDecorView().getHeight() - adView.getHeight() - tvHlCourseNum.getHeight() - 100 - ivBack.getHeight()) {
                ivGoLast.setVisibility(View.VISIBLE);
            } else {
                ivGoLast.setVisibility(View.GONE);
            }
            // A reported height below scrollHeight also shows the button, overriding the hide
            // above.
            if (scrollHeight > height) {
                ivGoLast.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * 获取评论个数
     */
    private void getCommentNum(String courseId) {
        // Fetches the comment count for this course and shows the returned data as text; a non-200
        // status shows a toast.
        OkGo.<String>get(Connects.GET_COMMENT_NUM + courseId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("评论个数", "onSuccess: " + response.body());
                        GetCommentNumBean bean = mGson.fromJson(response.body(), GetCommentNumBean.class);
                        if (bean.getStatus() == 200) {
                            tvHlCommentNum.setText(bean.getData());
                        } else {
                            ToastUtils.showShort(HlPlayActivity.this, "获取评论失败");
                        }
                    }
                });
    }


    /**
     * 获取点赞结果
     */
    private void getPraise(String courseId) {

        // Asks whether the user has liked the course (type 2) and sets the liked or normal
        // drawable.
        OkGo.<String>get(Connects.is_like + "?type=2" + "&id=" + courseId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("hlplay", "onSuccess: 是否点赞" + response.body());
                        IsPraiseBean bean = mGson.fromJson(response.body(), IsPraiseBean.class);
                        if (bean.getStatus() == 200) {
                            if (bean.isData()) {

                                tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                            } else {

                                tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeNormal, null, null);
                            }

                        }


                    }
                });


    }

    /**
     * 是否是vip用户
     */

    private void getVip() {
        // Members hide the banner; non-members and failed checks show it.
        OkGo.<String>get(Connects.USER_IS_VIP)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("是否是vip", "onSuccess: " + response.body());
                        IsVipBean bean = new Gson().fromJson(response.body(), IsVipBean.class);

                        if (bean.getStatus() == 200) {
                            if (bean.isData()) {
                                vipView.setVisibility(View.GONE);
                            } else {
                                vipView.setVisibility(View.VISIBLE);
                                vipView.setSelect("");
                            }
                        } else {
                            vipView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TabRefreshEvent event) {
        // Switches the details pager to the tab another component asks for.
        if (event != null) {
            int postion = event.getPostion();
            viewPager.setCurrentItem(postion);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent event) {
        // In sign-in mode the current chapter is replayed; otherwise the event's type is used as
        // the index into mDatas and its name is shown.
        if (event != null) {
            if (getIntent().getBooleanExtra("isSignCome", false)) {
                playPostion(playPosition);
            } else {
                playPostion(event.getType());
                tvCourseName.setText(mDatas.get(event.getType()).getKpointName());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShareSuccessEvent e) {
        if (e != null) {
            if (videoPlayer != null) {
                // After a share completes, calls initFull on the current controller.
                videoPlayer.getController().initFull();
            }
        }

    }

    @Override
    public void initData() {
        // Loads the user id used in share links and chapter data.
        getUserInfo();
        tvCourseName.setSelected(true);
    }


    /**
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollEvent(HlScrollEventHeightEvent event) {
        if (event != null) {
            int heiht = event.getHeiht();

            // Scrolls the page to the height another component computed.
            scollview.scrollTo(0, heiht);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Derives courseId the same way as onServiceConnected, for code that runs before the
        // service connects.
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
        // Logged-out users go to login and this screen closes before registering on EventBus;
        // onDestroy checks registration before unregistering.
        if (!AppUtils.isLogin(this)) {
            Intent intent = new Intent(HlPlayActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        EventBus.getDefault().register(this);


        /**
         * 设置预览图比例
         */
        ViewScaleUtils.changeViewScale(16, 9, coverImg, HlPlayActivity.this);
        ViewScaleUtils.changeViewScale(16, 9, playerPager, HlPlayActivity.this);

        try {
            titleBar.getTitleLayout().setBackgroundResource(R.color.white);
            playerMagicIndicator.setBackgroundResource(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecks membership on return, since payment may have happened elsewhere.
        getVip();

        EventBus.getDefault().post(new ShowFloatEvent(3));
        // A paused service player is restarted when the user comes back, and the play overlay
        // gives way to the player pager.
        if (playerService.getVideoPlayer().isPaused()) {
            playerService.getVideoPlayer().restart();
            videoPlayer = playerService.getVideoPlayer();


            playerService.changeQuality();
            play.setVisibility(View.GONE);
            playerPager.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving while playing posts ShowFloatEvent(1) so playback can continue in the floating
        // player.
        if (playerService != null) {
            if (playerService.getVideoPlayer().isPlaying()) {
                EventBus.getDefault().post(new ShowFloatEvent(1));
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the floating-entry flag so the next entry runs the course comparison in initView
        // again.
        Connects.IS_FLOAT_COME = false;


        if (isBind) {
            unbindService(serviceConnection);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Stops the progress timer and detaches the player views from the fragments before the
        // screen goes away.
        cancelUpdateProgressTimer();
        removeContainer();
        Log.e("hlplay", "onDestroy: 我销毁了");


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full screen and otherwise closes; super is not called for the back
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
     * ViewPager适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages come from mFragments and titles from mTitles by the same index.
         */
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


    private class MyPagerAdapter2 extends FragmentPagerAdapter {
        /**
         * Player pages: the video fragment first, the audio fragment second.
         */
        MyPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }

        @Override
        public int getCount() {
            return mFragments2.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles2[position];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 closes this screen and routes to the course completion page.
        if (resultCode == 1) {
            finish();
            RouterCenter.toCourseComplete(courseId);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(List<Chapter> chapters) {
        // Keeps the last chapter list another component posted.
        if (chapters != null) {
            this.chapters = chapters;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent event) {
        Log.e("hlplay", "Event: 走了播放");
        // Uploads learning history for the chapter being left before switching to the new one.
        if (videoPlayerController != null) {
            postLearnHistory(videoPlayerController, mVideoPostion);
        }
        isFirstCom = false;
        coverImg.setVisibility(View.GONE);
        playerPager.setVisibility(View.VISIBLE);
        playerMagicIndicator.setVisibility(View.VISIBLE);


        mVideoPostion = event.getPosition();


        // Copies the event's play list and starts the chosen index; a failure in playing is caught
        // and logged.
        if (event != null) {
            playBeanList.clear();
            playBeanList.addAll(event.getPlayBeans());
            event.getPlayBeans().get(event.getPosition()).getType();

            try {
                playing(event.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        toTop();

        // Keeps isVideo matching the visible player page.
        playerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Starts a chapter from this screen's own list: saves history for the previous chapter,
     * reveals the player, hides the page indicator and rlPlay, then plays the index.
     */
    private void playKp(int position, List<PlayerServiceEvent.PlayBean> list) {
        Log.e("hlplay", "playKp: " + list.size());
        if (videoPlayerController != null) {
            postLearnHistory(videoPlayerController, mVideoPostion);
        }
        isFirstCom = false;
        coverImg.setVisibility(View.GONE);
        rlPlay.setVisibility(View.GONE);
        playerPager.setVisibility(View.VISIBLE);
        playerMagicIndicator.setVisibility(View.GONE);


        mVideoPostion = position;


        playBeanList.clear();
        playBeanList.addAll(list);

        try {
            playing(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        toTop();

        playerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void toTop() {
        // Resets the app bar behavior offset to 0 so the header shows fully expanded.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;

            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshPostionEvent event) {
        if (event != null) {
            // Keeps the current index in step when the list order flips or another component moves
            // it.
            mVideoPostion = event.getPosition();

        }
    }


    /**
     * 上传学习记录
     */
    private void postLearnHistory(VideoPlayerController controller, int position) {
        // No history is sent when no type was passed in.
        if (mType == -1) {
            return;
        }
        long end = new Date().getTime() / 1000;
        LearnHistoryRequest request = new LearnHistoryRequest();

        request.setTeacherName(courseDetail.getUsername());
        request.setObjectId(mDatas.get(position).getKpointId());
        request.setCourseName(courseDetail.getCourseName());
        request.setCoverUrl(courseDetail.getCoverImageVertical());
        request.setKpointNum(mDatas.get(mVideoPostion).getKpointPosition());
        request.setObjectType(mType);
        request.setObjectParentId(courseId);
        if (videoPlayer != null) {
            request.setVideoMaxSec(videoPlayer.getDuration() / 1000);
        }
        request.setThisPlaySec(controller.getCurrentPostion() / 1000L);
        // Seconds played are end minus startTime, e.g. 1090 − 1000 = 90; a gap over 1000000 s is
        // recorded as 0.
        if (end - startTime > 1000000) {
            request.setPlaySec(0L);
        } else {
            request.setPlaySec(end - startTime);
        }
        request.setTeacherId(courseDetail.getUserId());


        // Sends the record as JSON; the response is only logged.
        PostRequest post = OkGo.post(Connects.ADD_LEARN_HISTORY);
        post.upJson(mGson.toJson(request));
        post.execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("hlplay", "onSuccess: " + response.body());
            }
        });

    }


    private void initFragment() {
        // Adds a catalog fragment to fl_content, then builds the three tab fragments; the loop
        // replaces catalogFragment with a new instance for tab 1.
        catalogFragment = new CoursehlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putInt("type", mType);
        if (mLastIndex != -1) {
            bundle.putInt("index", mLastIndex);
        }

        catalogFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_content, catalogFragment);
        transaction.commit();


        for (int i = 0; i < mTitles.length; i++) {

            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));

            Bundle args = new Bundle();
            args.putString("course_id", courseId);
            if (i == 0) {
                detailFragment = new CourseDetailFragment();
                detailFragment.setArguments(args);
                mFragments.add(detailFragment);
            } else if (i == 1) {
                catalogFragment = new CoursehlFragment();
                args.putString("columnId", columnId);
                catalogFragment.setArguments(args);
                mFragments.add(catalogFragment);
            } else if (i == 2) {

                commentFragment = new CourseCommentFragment();

                commentFragment.setArguments(args);
                mFragments.add(commentFragment);
            }

        }
    }

    private void initTab() {
        // Keeps two offscreen pages so the three tabs stay alive while switching.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);

        initIndicator();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Remembers the tab and, 500 ms after a switch to tab 1 or 2, injects a simulated
                // scroll based on the two indicators' screen positions.
                tabPosition = position;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int playerX[] = new int[2];
                        int magicX[] = new int[2];
                        playerMagicIndicator.getLocationOnScreen(playerX);
                        magicIndicator.getLocationOnScreen(magicX);

                        switch (position) {
                            case 1:
                                GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, magicX[1], playerX[0], 0);
                                break;
                            case 2:
                                GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, magicX[1], playerX[0], 0);
                                break;
                        }
                    }
                }, 500);

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initIndicator() {
        // Adjust mode spreads the three titles across the indicator width.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(HlPlayActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(view -> {
                    if (viewPager != null) {
                        try {
                            viewPager.setCurrentItem(index);
                        } catch (Exception e) {
                            e.printStackTrace();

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

        viewPager.setCurrentItem(0);

        // Entering with a type extra moves to the chapter tab one second after layout, after a
        // simulated scroll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getIntExtra("type", -1) != -1) {
                    Log.e("hlplay", "initData: 我是章节进来的");
                    int position[] = new int[2];
                    int indictorX[] = new int[2];
                    playerMagicIndicator.getLocationOnScreen(position);
                    magicIndicator.getLocationOnScreen(indictorX);


                    GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, 1570, position[0], 0);

                    viewPager.setCurrentItem(1);


                }

            }
        }, 1000);
    }


    @OnClick({R.id.rl_buy_vip, R.id.rl_no_network, R.id.play, R.id.fl_free_lear, R.id.ll_course_feel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_buy_vip:


                // When the VIP dialog closes, the purchase is checked for the column.
                VipPayDialog vipPayDialog = new VipPayDialog(this);
                vipPayDialog.show();
                vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isVip2(columnId);
                    }
                });


                break;
            case R.id.rl_no_network:
                // Retry after a network failure repeats the initial requests with the loader
                // visible.
                rlNoNetwork.setVisibility(View.GONE);
                pbCourse.setVisibility(View.VISIBLE);
                getPraise(courseIdx);
                getCommentNum(courseIdx);
                getDetail();
                getVip();
                break;
            case R.id.fl_free_lear:
                // Already on the chapter tab, so nothing else happens.
                if (tabPosition == 1) {
                    return;
                }

                viewPager.setCurrentItem(1);

                int position[] = new int[2];
                playerMagicIndicator.getLocationOnScreen(position);
                GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, 1570, position[0], 0);
                break;
            case R.id.ll_course_feel:

                if (tabPosition == 1) {
                    return;
                }

                int playerX[] = new int[2];
                int magicX[] = new int[2];
                playerMagicIndicator.getLocationOnScreen(playerX);
                magicIndicator.getLocationOnScreen(magicX);

                GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, 1570, playerX[0], 0);
                viewPager.setCurrentItem(1);

                viewPager.setCurrentItem(1);


                break;

            case R.id.play:
                Log.e("hlplay", "onViewClicked: 播放");
                // Posts StartVideoEvent and FinishPlayerIconEvent and records this course id in
                // COUID, which getDetail compares with on the next load.
                EventBus.getDefault().post(new StartVideoEvent(1));
                EventBus.getDefault().post(new FinishPlayerIconEvent(courseDetail.getCourseId()));
                play.setVisibility(View.GONE);
                Connects.COUID = courseDetail.getCourseId();
                isFirstCom = false;
                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventRefresh(ClockInStutaEvent event) {
        // Any clock-in status event closes this screen.
        finish();
    }


    /**
     * @param columnId 专栏id
     *                 判断是否购买
     */

    private void isVip2(String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Code 2 ends the check silently; a VIP result toasts and routes to course
                // completion.
                if (code == 2) {
                    return;
                }
                IsVipEntity instanceByJson = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (instanceByJson.isIsVIP()) {
                            Log.e("hlplay", "run: " + instanceByJson.isIsVIP());
                            Toast.makeText(HlPlayActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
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


    private String getVipId(String columnId) {
        try {
            // Looks up the VIP id for a column in the cached "vipList" preference; an absent
            // cache, no match or any parsing error returns null.
            String vipListStr = PreferencesUtils.getStringPreference(this, "vipList", null);
            if (vipListStr == null) {
                return null;
            }

            List<VipListEntity> list = DataFactory.jsonToArrayList(vipListStr, VipListEntity.class);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getColumnId().equals(columnId)) {
                    return list.get(i).getId();
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }


    @OnClick(R.id.ll_normal_course_feel)
    public void onViewClicked() {


        // Same as the course-feel case in onViewClicked: switch to the chapter tab after a
        // simulated scroll.
        if (tabPosition == 1) {
            return;
        }

        int playerX[] = new int[2];
        int magicX[] = new int[2];
        playerMagicIndicator.getLocationOnScreen(playerX);
        magicIndicator.getLocationOnScreen(magicX);

        GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, 1570, playerX[0], 0);
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoTopEvent e) {
        if (e != null) {
            play.setVisibility(View.GONE);

            // Off the first tab, it switches to it and scrolls 300 ms later on a Timer thread; on
            // the first tab it scrolls at once.
            if (tabPosition != 0) {
                viewPager.setCurrentItem(0);
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, 1570, 0, 30000);

                    }
                };
                new Timer().schedule(timerTask, 300);
            } else {

                GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, 1570, 0, 30000);

            }
        }
    }

    @OnClick(R.id.iv_to_top)
    public void onTotopViewClicked() {


        // Same as GoTopEvent without hiding the play button.
        if (tabPosition != 0) {
            viewPager.setCurrentItem(0);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, 1570, 0, 30000);

                }
            };
            new Timer().schedule(timerTask, 300);
        } else {

            GestureTouchUtils.simulateScroll(HlPlayActivity.this, 700, 1570, 0, 30000);

        }

    }


    /**
     * 点击跳转
     */
    @OnClick(R.id.fl_buy)
    public void onBbyViewClicked() {

        // Opens the purchase screen for this course as a self-purchase (isGift false).
        Intent intent = new Intent(HlPlayActivity.this, PayPreActivity.class);

        intent.putExtra("course_id", courseId);

        intent.putExtra("isGift", false);


        startActivity(intent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The controller takes touches only in landscape; videoPlayer must already be set when the
        // device rotates.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏的代码在这里执行
            videoPlayer.getController().setClickable(true);


        } else {
            // 竖屏的代码在这里执行
            videoPlayer.getController().setClickable(false);
        }
    }


    @OnClick({R.id.ll_check_audio, R.id.iv_qrcode, R.id.ll_speek, R.id.ll_time_close, R.id.iv_hl_play_stuta, R.id.tv_sort, R.id.rl_comment, R.id.rl_praise, R.id.iv_play_last_fifteen, R.id.iv_play_next_fifteen, R.id.iv_play_last, R.id.iv_play_next, R.id.ll_fullscreen, R.id.iv_go_last})
    public void onViewHlClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_audio:
                // Flips between video and audio pages and swaps the icon to show the other mode.
                if (isVideo) {
                    playerPager.setCurrentItem(1);
                    isVideo = false;
                    ivCheckVideo.setImageResource(R.mipmap.icon_hl_video);
                } else {
                    playerPager.setCurrentItem(0);
                    isVideo = true;
                    ivCheckVideo.setImageResource(R.mipmap.icon_check_voice);
                }

                break;
            case R.id.iv_go_last:

                // The first use with a history record also sends the chapter number; later uses
                // only collapse the app bar and post GoLastEvent.
                if (isFirstCom && isHasLastHistory && lastCourseData != null) {
                    isFirstCom = false;
                    isHasLastHistory = false;
                    appbarLayout.setExpanded(false, false);
                    EventBus.getDefault().post(new LastHistoryEvent(lastCourseData.getKpointNum()));
                    EventBus.getDefault().post(new GoLastEvent(1));
                } else {
                    appbarLayout.setExpanded(false, false);

                    EventBus.getDefault().post(new GoLastEvent(1));
                }
                break;
            case R.id.iv_play_next_fifteen:
                // Jumps 15000 ms ahead only while playing: 60000 becomes 75000.
                if (videoPlayer.isPlaying()){
                    long newPosition = videoPlayer.getCurrentPosition() + 15 * 1000;
                    videoPlayer.seekTo((int) newPosition);
                    ToastUtils.showShort(HlPlayActivity.this, "快进15秒");

                }else {
                    ToastUtils.showShort(HlPlayActivity.this,"您未开始播放视频");

                }


                break;
            case R.id.iv_play_last_fifteen:
                if (videoPlayer.isPlaying()){
                    // Steps back 15000 ms: from 60000 it seeks to 45000.
                    long newPosition = videoPlayer.getCurrentPosition() - 15 * 1000;
                    videoPlayer.seekTo((int) newPosition);
                    ToastUtils.showShort(HlPlayActivity.this, "快退15秒");


                }else {
                    ToastUtils.showShort(HlPlayActivity.this,"您未开始播放视频");


                }

                break;
            case R.id.iv_hl_play_stuta:
                // Toggles pause and resume on the service player.
                if (videoPlayer.isPlaying()) {
                    Log.e("hlplay", "onViewHlClicked: 播放");
                    videoPlayer.pause();
                } else {
                    Log.e("hlplay", "onViewHlClicked: 暂停");
                    videoPlayer.restart();
                }

                break;
            case R.id.rl_praise:


                praise();

                break;
            case R.id.rl_comment:

                // Opens the comment screen with type 0 and the raw course id.
                Intent i = new Intent(this, HlCommentActivity.class);
                i.putExtra("type", 0);
                i.putExtra("id", courseIdx);
                startActivity(i);
                break;
            case R.id.ll_speek:
                // Speed and timer popups open only while something plays.
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    initSpeekPop();
                } else {
                    ToastUtils.showLong(HlPlayActivity.this, "您还未开始播放视频");
                }

                break;
            case R.id.ll_time_close:
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    initTimeClose();
                } else {
                    ToastUtils.showLong(HlPlayActivity.this, "您还未开始播放视频");
                }
                break;
            //全屏
            case R.id.ll_fullscreen:
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    videoPlayer.getController().initFull();
                } else {
                    ToastUtils.showShort(HlPlayActivity.this, "请先播放视频");
                }


                break;

            case R.id.tv_sort:
                // The sort text is disabled for 3000 ms after each press.
                tvSort.setClickable(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSort.setClickable(true);
                    }
                }, 3000);
                // Flips orderType between -1 and 1 and broadcasts it; the label shows the order a
                // press will switch to.
                if (orderType == 1) {
                    orderType = -1;
                    tvSort.setText("倒序");
                    EventBus.getDefault().post(new SortEvent(orderType));

                } else {
                    tvSort.setText("正序");
                    orderType = 1;
                    EventBus.getDefault().post(new SortEvent(orderType));

                }
                break;
            case R.id.iv_qrcode:
                popQrCode();
                break;
            case R.id.iv_play_last:
                // Before anything has played, pressing at index 0 does nothing.
                if (isFirstCom && mVideoPostion == 0) {
                    return;
                }
                if (videoPlayer != null) {
                    if (mVideoPostion == 0) {
                        ToastUtils.showLong(HlPlayActivity.this, "当前为第一章节");
                    } else {
                        playPostion(mVideoPostion - 1);
                        play.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showLong(HlPlayActivity.this, "请先播放视频");
                }


                break;
            case R.id.iv_play_next:
                if (isFirstCom && mVideoPostion == 0) {
                    return;
                }
                if (videoPlayer != null) {
                    // mVideCourseNum comes from HlCourseNumEvent: with 10 chapters, index 9 shows
                    // the last-chapter toast instead of advancing.
                    if (mVideoPostion == mVideCourseNum - 1) {
                        ToastUtils.showLong(HlPlayActivity.this, "当前为最后章节");
                    } else {
                        playPostion(mVideoPostion + 1);
                        play.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showLong(HlPlayActivity.this, "请先播放视频");
                }


                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     */
    private void praise() {
        // Likes the course; on 200 the shown count is the loaded zanNum plus one, capped at
        // "999+", and status 99101 opens login.
        OkGo.<String>get(Connects.good)
                .params("objectId", courseIdx)
                .params("type", 2)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        SuccessBean bean = mGson.fromJson(response.body(), SuccessBean.class);
                        if (bean.getStatus() == 200) {
                            tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                            if (courseDetail.getZanNum() < 999) {
                                tvHlPraiseNum.setText(String.valueOf(courseDetail.getZanNum() + 1));
                            } else {
                                tvHlPraiseNum.setText("999+");
                            }
                        } else if (bean.getStatus() == 99101) {
                            startActivity(LoginActivity.class);

                        }
                    }
                });
    }

    private void popQrCode() {
        // Shows the QR popup; tapping the image saves it under a name built from the current
        // milliseconds and closes the popup.
        final EasyPopup mCirclePop = new EasyPopup(this)
                .setContentView(R.layout.layout_hl_qrcode)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = mCirclePop.getContentView();
        ImageView ivQrcode = contentView.findViewById(R.id.iv_hl_qr_code);
        ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.viewSaveToImage(ivQrcode, System.currentTimeMillis() + "");
                ToastUtils.showShort(HlPlayActivity.this, "保存成功");
                mCirclePop.dismiss();
            }
        });

        // qrCode is loaded only when set; otherwise the image keeps its layout content.
        if (qrCode != null) {
            ImageLoadUtils.loadHeadImg(this, CheckImgUtils.checkImg(qrCode), ivQrcode);

        }

        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });

        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 定时关闭
     */

    private void initTimeClose() {
        int measuredWidth = 0;
        int measuredHeight = 0;

        // The popup takes the display width and a height of 0.
        measuredWidth = getWindowManager().getDefaultDisplay().getWidth();


        mTimeClosePop = new EasyPopup(HlPlayActivity.this)
                //设置PopupWindow布局
                .setContentView(R.layout.layout_pop_time_close, measuredWidth, measuredHeight)
                //设置动画
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                .setDimValue(0.9f)
                .setDimColor(Color.GRAY)
                .setFocusAndOutsideEnable(true)
                .apply();

        initComfirmTimeCloseView(mTimeClosePop.getContentView());
        mTimeClosePop.showAtAnchorView(getWindow().getDecorView(), 4, 0, 0, 0);

        mTimeClosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }


    /**
     * 定时选项监听
     */
    private void initComfirmTimeCloseView(View view) {
        // Every timer option is routed to this activity's onClick.
        view.findViewById(R.id.tv_time_close_sixty).setOnClickListener(this);
        view.findViewById(R.id.tv_time_close_thirty).setOnClickListener(this);
        view.findViewById(R.id.tv_time_close_ten).setOnClickListener(this);
        view.findViewById(R.id.tv_time_close_this).setOnClickListener(this);
        view.findViewById(R.id.tv_time_close).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        if (event != null) {
            // Swaps the play-state icon; once playing, the pager background is cleared.
            if (event.isPlaying()) {
                ivHlPlayStuta.setImageResource(R.mipmap.icon_playing);
                playerPager.setBackground(null);
            } else {
                ivHlPlayStuta.setImageResource(R.mipmap.icon_hl_zanting);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCourseNum(HlCourseNumEvent event) {
        if (event != null) {
            // Stores the chapter count for the last-chapter checks and shows it.
            mVideCourseNum = event.getNum();
            tvHlCourseNum.setText("已更新" + event.getNum() + "节");
            ivHlPlayStuta.setClickable(true);
        }
    }

    /**
     * 初始化弹窗
     */
    private void initSpeekPop() {
        int measuredWidth = 0;
        int measuredHeight = 0;

        // Same sizing as the timer popup: display width and a height of 0.
        measuredWidth = getWindowManager().getDefaultDisplay().getWidth();


        mSpeekPop = new EasyPopup(HlPlayActivity.this)
                //设置PopupWindow布局
                .setContentView(R.layout.layout_pop_speek, measuredWidth, measuredHeight)
                //设置动画
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                .setDimValue(0.9f)
                .setDimColor(Color.GRAY)
                .setFocusAndOutsideEnable(true)
                .apply();

        initComfirmView(mSpeekPop.getContentView(), mSpeekPop);
        mSpeekPop.showAtAnchorView(getWindow().getDecorView(), 4, 0, 0, 0);

        mSpeekPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }


    /**
     * 倍速选项监听
     */
    private void initComfirmView(View view, EasyPopup mPopWindow) {
        // Every speed option is routed to this activity's onClick.
        view.findViewById(R.id.tv_speek_one_of_percent).setOnClickListener(this);
        view.findViewById(R.id.tv_speek_normal).setOnClickListener(this);
        view.findViewById(R.id.tv_speek_one_five).setOnClickListener(this);
        view.findViewById(R.id.tv_speek_two).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel_speek).setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Each speed sets the player rate and label through setSpeek and mirrors the label on
            // the controller.
            case R.id.tv_speek_one_of_percent:
                setSpeek(1.25f, "x1.25");
                videoPlayerController.setSpeekFromOutsize("x1.25");
                break;
            case R.id.tv_speek_normal:
                setSpeek(1.0f, "正常");
                videoPlayerController.setSpeekFromOutsize("正常");
                break;
            case R.id.tv_speek_one_five:
                setSpeek(1.5f, "x1.5");
                videoPlayerController.setSpeekFromOutsize("x1.5");
                break;
            case R.id.tv_speek_two:
                setSpeek(2.0f, "x2.0");
                videoPlayerController.setSpeekFromOutsize("x2.0");
                break;
            case R.id.tv_cancel_speek:
                mSpeekPop.dismiss();
                break;
            // Timer lengths are in milliseconds: 60 minutes is 3600000, and the third option uses
            // 15 minutes (900000).
            case R.id.tv_time_close_sixty:
                timeClose(60 * 60 * 1000, 1000);
                videoPlayerController.setTimingFromOutzie(60 * 60 * 1000);
                break;
            case R.id.tv_time_close_thirty:
                timeClose(30 * 60 * 1000, 1000);
                videoPlayerController.setTimingFromOutzie(30 * 60 * 1000);
                break;
            case R.id.tv_time_close_ten:
                timeClose(15 * 60 * 1000, 1000);
                videoPlayerController.setTimingFromOutzie(15 * 60 * 1000);
                break;
            case R.id.tv_time_close_this:
                // Sleeps at the end of this chapter: 600000 total minus 150000 played gives 450000
                // ms.
                long currentPosition = videoPlayer.getCurrentPosition();
                long allDuration = videoPlayer.getDuration();
                long leftTime = allDuration - currentPosition;
                timeClose(leftTime, 1000);
                videoPlayerController.setTimingFromOutzie(leftTime);
                break;
            case R.id.tv_cancel:
                mTimeClosePop.dismiss();
                break;
            case R.id.tv_time_close:
                // Cancels a running countdown, resets the label and clears the controller's timer.
                if (timeCount != null) {
                    timeCount.cancel();
                    tvTimeClose.setText("定时");
                    videoPlayerController.setTimingFromOutzie(0);

                } else {
                    ToastUtils.showLong(HlPlayActivity.this, "您还未开启定时");
                }
                mTimeClosePop.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 定时关闭播放
     */
    private void timeClose(long time, long len) {


        // Any earlier countdown is cancelled before a new one starts, so at most one runs; a time
        // of 0 passes true as the last flag.
        if (timeCount != null) {
            timeCount.cancel();
            if (time == 0) {
                timeCount = new PeterTimeCountRefresh(time, 1000, tvTimeClose, videoPlayer, true);
            } else {
                timeCount = new PeterTimeCountRefresh(time, 1000, tvTimeClose, videoPlayer, false);

            }

            timeCount.start();


        } else {
            if (time == 0) {
                timeCount = new PeterTimeCountRefresh(time, 1000, tvTimeClose, videoPlayer, true);
            } else {
                timeCount = new PeterTimeCountRefresh(time, 1000, tvTimeClose, videoPlayer, false);

            }

            timeCount.start();


        }

        // Closes the timer popup when it exists, since controller callbacks reach here without it.
        if (mTimeClosePop != null) {
            mTimeClosePop.dismiss();
        }


    }


    /**
     * 设置速度
     *
     * @param f
     */
    private void setSpeek(float f, String str) {
        // The label changes even when no player exists; mSpeekPop must already be built.
        if (videoPlayer != null) {
            videoPlayer.setSpeed(f);
        }
        tvSpeek.setText(str);
        mSpeekPop.dismiss();

    }

    @OnClick({R.id.iv_back, R.id.ll_share_course})
    public void onShareViewClicked(View view) {
        switch (view.getId()) {
            // Back closes the screen; the share entry opens the share flow.
            case R.id.iv_back:
                finish();
                break;


            //分享
            case R.id.ll_share_course:
                showShareBottomDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 播放列表弹窗
     */
    @OnClick(R.id.ll_play_list)
    public void onPlayListViewClicked() {
        // The popup adapter wraps mDatas itself, so sorting and paging below edit the same list
        // the rest of the screen uses.
        mKpListPop = new EasyPopup(this)
                .setContentView(R.layout.layout_kp_list, getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.BottomDialog_Animation)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = mKpListPop.getContentView();
        RecyclerView rvKpList = contentView.findViewById(R.id.rv_kp_list);
        kpAdapter = new KpPopListAdapter(R.layout.item_kp_list, mDatas);
        kpAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_head_load_more_kp, null));
        rvKpList.setLayoutManager(new LinearLayoutManager(this));
        rvKpList.setAdapter(kpAdapter);
        // The header occupies adapter row 0, hence the +1 to reach the playing chapter.
        rvKpList.smoothScrollToPosition(playPosition + 1);
        kpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playPostion(position);
                mKpListPop.dismiss();
            }
        });

        TextView tvPopSort = contentView.findViewById(R.id.tv_pop_sort);
        if (mSort == 1) {
            tvPopSort.setCompoundDrawablesRelativeWithIntrinsicBounds(iconPos, null, null, null);
            tvPopSort.setText("正序");
        } else {
            tvPopSort.setCompoundDrawablesRelativeWithIntrinsicBounds(iconendPos, null, null, null);
            tvPopSort.setText("倒序");
        }
        tvPopSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging is re-enabled because the new order may have unloaded chapters in the
                // opposite direction.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                // 切换排序后，当前播放位置随列表翻转
                playPosition = playPosition >= 0 ? mDatas.size() - 1 - playPosition : -1;
                // scrollPos is mirrored like playPosition: with 20 items, 3 becomes 16.
                scrollPos = mDatas.size() - 1 - scrollPos;
                EventBus.getDefault().post(new RefreshPostionEvent(playPosition));
                if (mSort == -1) {
                    tvPopSort.setCompoundDrawablesRelativeWithIntrinsicBounds(iconPos, null, null, null);
                    mSort = 1;
                    tvPopSort.setText("正序");
                } else {
                    mSort = -1;
                    tvPopSort.setCompoundDrawablesRelativeWithIntrinsicBounds(iconendPos, null, null, null);
                    tvPopSort.setText("倒序");
                }
                Collections.sort(mDatas, new Comparator<Chapter>() {
                    @Override
                    public int compare(Chapter o1, Chapter o2) {
                        if (mSort == -1) {
                            return o2.getKpointPosition() - o1.getKpointPosition();
                        } else {
                            return o1.getKpointPosition() - o2.getKpointPosition();
                        }
                    }
                });
                kpAdapter.notifyDataSetChanged();
            }
        });

        TextView tvKpNum = contentView.findViewById(R.id.tv_kp_num);
        if (bean != null) {
            // Shows the server's total chapter count, not the number loaded.
            tvKpNum.setText("播放列表(" + bean.getData().getTotal() + ")");
        }

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKpListPop.dismiss();
            }
        });

        // In ascending order a pull down loads earlier chapters and a pull up loads later ones;
        // descending order swaps the two.
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (mSort == 1) {
                    getTopKpData();
                } else {
                    getBottomKpData();
                }
                Log.e("hlplay", "onRefresh: 上拉");
                // The refresh indicator is closed at once, before the request returns.
                layout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (mSort == 1) {
                    getBottomKpData();
                } else {
                    getTopKpData();
                }
                layout.finishLoadMore();
            }
        });

        mKpListPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 加载下方章节
     */
    private void getBottomKpData() {
        Log.e("hlplay", "getBottomKpData: " + mSort);
        // Loads up to 20 chapters past the lower anchor (ud=2), paged by bottomPage.
        OkGo.<String>get(Connects.GET_HL_MORE_KP)
                .params("kpointPosition", downKpointPosition)
                .params("courseId", courseIdx)
                .params("ud", 2)
                .params("page", bottomPage)
                .params("limit", 20)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("hlplay", "onSuccess: 向上" + response.body());
                        CourseKpBean kpBean = mGson.fromJson(response.body(), CourseKpBean.class);
                        if (kpBean.getStatus() == 200) {
                            List data = kpBean.getData();
                            // An empty page ends loading in that direction: ascending stops load
                            // more, descending removes the header.
                            if (data.size() == 0) {
                                if (mSort == 1) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    kpAdapter.removeAllHeaderView();
                                }
                            } else if (mSort == -1) {
                                // In descending order the new chapters sort descending and go in
                                // front, so the playing indices shift by their count: 5 chapters
                                // with playPosition 2 plus 20 new gives 22.
                                Collections.sort(data, new Comparator<Chapter>() {
                                    @Override
                                    public int compare(Chapter o1, Chapter o2) {
                                        return o2.getKpointPosition() - o1.getKpointPosition();
                                    }
                                });
                                shiftPlaying(data.size());
                                data.addAll(mDatas);
                                mDatas.clear();
                                mDatas.addAll(data);
                                kpAdapter.notifyDataSetChanged();
                                bottomPage++;
                            } else {
                                // In ascending order later chapters are appended and no index
                                // moves.
                                mDatas.addAll(data);
                                kpAdapter.notifyDataSetChanged();
                                bottomPage++;
                            }
                        } else {
                            ToastUtils.showShort(HlPlayActivity.this, "获取失败");
                        }
                    }
                });
    }


    /**
     * 加载上方章节
     */
    private void getTopKpData() {
        // Loads up to 20 chapters before the upper anchor (ud=1), paged by topPage.
        OkGo.<String>get(Connects.GET_HL_MORE_KP)
                .params("kpointPosition", upKpointPosition)
                .params("courseId", courseIdx)
                .params("ud", 1)
                .params("page", topPage)
                .params("limit", 20)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CourseKpBean kpBean = mGson.fromJson(response.body(), CourseKpBean.class);
                        if (kpBean.getStatus() == 200) {
                            List data = kpBean.getData();
                            if (data.size() == 0) {
                                if (mSort == 1) {
                                    kpAdapter.removeAllHeaderView();
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                kpAdapter.removeAllHeaderView();
                            } else {
                                // Moves the scroll target down by the new count minus one: 20 new
                                // items take scrollPos 3 to 22.
                                scrollPos = scrollPos + data.size() - 1;
                                // In ascending order earlier chapters go in front, so the playing
                                // indices shift; in descending order they sort descending and are
                                // appended.
                                if (mSort == 1) {
                                    shiftPlaying(data.size());
                                    data.addAll(mDatas);
                                    mDatas.clear();
                                    mDatas.addAll(data);
                                    kpAdapter.notifyDataSetChanged();
                                    topPage++;
                                } else {
                                    Collections.sort(data, new Comparator<Chapter>() {
                                        @Override
                                        public int compare(Chapter o1, Chapter o2) {
                                            return o2.getKpointPosition() - o1.getKpointPosition();
                                        }
                                    });
                                    mDatas.addAll(data);
                                    kpAdapter.notifyDataSetChanged();
                                    topPage++;
                                }
                            }
                        } else {
                            ToastUtils.showShort(HlPlayActivity.this, "获取失败");
                        }
                    }
                });
    }


    /**
     * 打卡 / 补卡
     */
    @OnClick(R.id.tv_clockin)
    public void onClockinViewClicked() {
        Intent intent = new Intent(HlPlayActivity.this, PushNotesActivity.class);
        // State 1 is a make-up clock-in and needs a remaining make-up count other than "0" in
        // beanNum; other states open the notes screen for a normal clock-in.
        if (clockinStuta == 1) {
            if (beanNum.getData().getRepairCount().equals("0")) {
                ToastUtils.showLong(HlPlayActivity.this, "补卡次数已用完");
            } else {
                intent.putExtra("date", date);
                intent.putExtra("type", 2);
                intent.putExtra("activityType", 1);
                intent.putExtra("data", rosePlanClockinCourseBeanan);
                startActivity(intent);
            }
        } else {
            intent.putExtra("type", 1);
            intent.putExtra("activityType", 1);
            intent.putExtra("data", rosePlanClockinCourseBeanan);
            startActivity(intent);
        }
    }


    private void shiftPlaying(int count) {
        // Adds count to both indices when a chapter is playing; with playPosition -1 nothing
        // moves.
        if (playPosition >= 0) {
            playPosition += count;
            mVideoPostion += count;
        }
    }


    private void initKpListPop() {


    }


    @Override
    public void initListener() {


    }


    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        // Stores the validation status and user id; the id goes into share links and player
        // chapter data.
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                User userBean = (User) DataFactory.getInstanceByJson(User.class, result);
                if (userBean != null) {
                    vipStua = userBean.getValidateStatus();
                    mUserId = userBean.getId();
                }


            }

            @Override
            public void failure(int code, String message) {
            }
        });
    }


    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseIdx);
        HttpHelper.getHttpHelper().doGet(Connects.NEW_COURSE_DETAILS, map, new CallBack() {

            @Override
            public void success(int code, String result) {
                // Code 2 stops here without showing content or the failure view.
                if (code == 2) {
                    return;
                }
                /**
                 * 获取课程详情
                 */
                courseDetail = (NewCourseDetailBean) DataFactory.getInstanceByJson(NewCourseDetailBean.class, result);
                Log.e("hlplay", "success: 我获取到 课程详情" + result);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the content, course name, cover and praise count (999 and above
                        // shows "999+"), then loads chapters around the intent position or the
                        // global Constant.KP_POS.
                        llContent.setVisibility(View.VISIBLE);
                        pbCourse.setVisibility(View.GONE);
                        tvCourseName.setText(courseDetail.getCourseName());
                        ImageLoadUtils.loadHeadImg(HlPlayActivity.this, CheckImgUtils.checkImg(courseDetail.getCoverImagePath()), coverImg);
                        title.setText("红兰解读");
                        if (courseDetail.getZanNum() < 999) {
                            tvHlPraiseNum.setText(courseDetail.getZanNum() + "");
                        } else {
                            tvHlPraiseNum.setText("999+");
                        }

                        Log.e("hlplay", "run: " + pos + Constant.KP_POS);

                        if (pos != -1) {
                            getCourseIndex(courseIdx, pos);
                        } else {
                            getCourseIndex(courseIdx, Constant.KP_POS);
                        }


                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the service is playing, the play overlay is hidden only if it plays
                        // this course.
                        if (HlPlayActivity.this.playerService != null && HlPlayActivity.this.playerService.getVideoPlayer().isPlaying()) {
                            if (courseDetail.getCourseId().equals(Connects.COUID)) {
                                rlPlay.setVisibility(View.GONE);
                            } else {
                                rlPlay.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                });

            }


            @Override
            public void failure(int code, String error) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed detail request shows the retry view and clears the title.
                        rlNoNetwork.setVisibility(View.VISIBLE);
                        pbCourse.setVisibility(View.GONE);
                        title.setText("");
                    }
                });

            }
        });
    }


    /**
     * 收藏
     */
    private void collection() {
        // Chooses the add or cancel endpoint from isCollection and flips the flag when the call
        // succeeds.
        if (!AppUtils.isLogin(this)) {
            Intent intent = new Intent(HlPlayActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", courseDetail.getCourseId());
        map.put("type", 2);
        String url;
        if (isCollection) {
            url = Connects.collection_cancel;
        } else {
            url = Connects.collection;
        }
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {

            @Override
            public void success(int code, String result) {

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
            public void failure(int code, String error) {

            }
        });
    }

    /**
     * 获取收藏数据
     *
     * @param courseId 课程id
     */
    private void getCollectionData(String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("id", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.is_collection, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2) {
                    return;
                }

                // The result is a quoted boolean: "\"true\"" becomes true and anything else
                // becomes false.
                String replace = result.replace("\"", "");
                boolean isCollec = Boolean.parseBoolean(replace);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCollec) {
                            isCollection = true;
                        } else {
                            isCollection = false;
                        }

                    }
                });

            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }


    /**
     * 获取二维码
     */
    private void getQrcode() {
        // Shows a loading dialog, requests the QR content, decodes it into a bitmap and opens the
        // course bill; a missing detail, user or bitmap shows the failure toast.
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
            public void success(int code, String result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            String replace = result.replace("\"", "");
                            Bitmap convertStringToIcon = QrCodeUtils.convertStringToIcon(replace);
                            User userBean = AppUtils.getUserBean(HlPlayActivity.this);
                            if (courseDetail == null || userBean == null || convertStringToIcon == null) {
                                showToastShort(HlPlayActivity.this, "分享失败");
                                return;
                            }
                            CourseBillDialog.showCourseBill(HlPlayActivity.this, courseDetail.getAdImage(), userBean, convertStringToIcon);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(HlPlayActivity.this, "分享失败");

                        }

                    }
                });

            }

            @Override
            public void failure(int code, String error) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customDialog != null) {
                            customDialog.cancel();
                        }
                        showToastShort(HlPlayActivity.this, "分享失败");
                    }
                });
            }
        });
    }


    /**
     * 发表评论
     */
    public void addComment(String noteId, String comment, String actionType) {
        // Posts a comment of type "0" on the given note, with actionType sent as the parent id;
        // success closes the dialog and posts GoodCommentEvent(true).
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "0");
        map.put("typeId", noteId);
        map.put("content", comment);// 评论内容
        map.put("parentId", actionType);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }

                        showToastShort(HlPlayActivity.this, "评论成功");
                        EventBus.getDefault().post(new GoodCommentEvent(true));

                    }
                });

            }

            @Override
            public void failure(int code, String error) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastUiShort(HlPlayActivity.this, "评论失败");
                    }
                });
            }
        });
    }


    private void showShareBottomDialog() {
        // Falls back to the service's kpoint id when no chapter has been chosen here.
        if (kpointId == null) {
            kpointId = playerService.getKpId();
        }
        CommentView commentView = new CommentView(this);


        shareClass(this, 2, 5, courseId, commentView, null, kpointId, null);


    }


    /**
     * 分享数据逻辑封装
     *
     * @param context
     * @param objectType
     * @param type
     * @param id                     对象Id（分享对象的id）
     * @param commentView
     * @param onInsideClickListener
     * @param objectId               章节id，用于拼接分享链接
     * @param extra
     */
    private void shareClass(Activity context, int objectType, int type, String id, CommentView commentView, ShareUtils.OnInsideClickListener onInsideClickListener, String objectId, String extra) {
        // Adds the user id only for a logged-in user with a non-blank id.
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("type", type);
        map.put("id", id);
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            map.put("userId", AppUtils.getUserId(context));
        }
        /**
         * 获取分享对象
         */
        HttpHelper.getHttpHelper().doGet(Connects.share_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A null parse result shows the failure toast; otherwise the share dialog is built
                // on the UI thread.
                Share share = (Share) DataFactory.getInstanceByJson(Share.class, result);
                if (share == null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            shareDialog = new ShareHlKpDialog(context, false);

                            shareDialog.setOnItemClickListener(new ShareHlKpDialog.OnItemClickListener() {


                                @Override
                                public void onItemClick(int index) {

                                    ShareBean bean = new ShareBean();
                                    bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    // The title comes from the current chapter, the description
                                    // depends on whether mType is 1, and options 0 and 1 pick the
                                    // two share targets.
                                    bean.setTitle(mDatas.get(mVideoPostion).getKpointName());
                                    if (mType == 1) {
                                        bean.setDescription("听的是故事，长的是见识！");
                                    } else {
                                        bean.setDescription("帮你理清家中事");
                                    }


                                    if (index == 0) {
                                        bean.setType(ShareBean.Type.WECHAT);

                                    } else if (index == 1) {
                                        bean.setType(ShareBean.Type.WXCIRCLE);

                                    } else if (index == 2) {
                                    } else if (index == 4) {
                                        // Option 4 hands control to the caller's listener; callers
                                        // in this class pass null.
                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }
                                    }

                                    shareDialog.cancel();


                                    if (mType == 1) {
                                        bean.setImage("https://oss.example/image/default/mobile/share/mmwz.png");
                                    } else {
                                        bean.setImage("https://oss.example/image/default/mobile/share/hljd.png");
                                    }
                                    // The link is the H5 chapter page for objectId with the user
                                    // id as both inviter parameters.
                                    bean.setUrl(Connects.baseH5Url + "explain/chapter/" + objectId + "?userId=" + mUserId + "&joinTraderId=" + mUserId);


                                    commentView.shareClass(bean);

                                }
                            });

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
     * 播放
     */
    private void playing(int position) {
        // Saves the course, play type and, when given, the course type globally for other screens.
        Constant.COURESE_ID = courseIdx;
        Constant.PLAY_TYPE = 2;
        if (mType != -1) {
            Connects.PLAY_COURSE_TYPE = mType;
        }
        this.position = position;
        // Strips the two-character "K?" prefix: "K?123" yields kpoint id "123".
        if (playBeanList.get(this.position).getVideoId().contains("K?")) {
            kpointId = playBeanList.get(this.position).getVideoId().substring(2);

        } else {
            kpointId = playBeanList.get(this.position).getVideoId();

        }


        initPlayer();
    }

    private void initPlayer() {
        Log.e("hlplay", "initPlayer: 初始化播放器啦" + mType + position);
        // Reads the chapter at position from mDatas, so mDatas and playBeanList must share the
        // same order.
        kpId = mDatas.get(position).getKpointId();
        Constant.KP_POS2 = mDatas.get(position).getKpointPosition();
        com.talrivel.player.entity.Chapter chapter = new com.talrivel.player.entity.Chapter();
        chapter.setCourseId(mDatas.get(position).getCourseId());
        chapter.setKpointId(mDatas.get(position).getKpointId());
        chapter.setImagePath(mDatas.get(position).getImagePath());
        chapter.setKpointName(mDatas.get(position).getKpointName());
        chapter.setUserId(mUserId);
        chapter.setKpointSummary(mDatas.get(position).getKpointSummary());


        // A new controller is built for each chapter and receives the chapter data used for its
        // title and sharing.
        videoPlayerController = new VideoPlayerController(this);
        videoPlayerController.setLoadingType(1);
        videoPlayerController.setTopVisibility(true);
        videoPlayerController.imageView().setBackgroundResource(R.color.black);
        videoPlayerController.setClickable(false);
        videoPlayerController.setShareVisibiable();

        videoPlayerController.setSpeekClick(new VideoPlayerController.SpeekClick() {
            @Override
            public void speek(String speek) {
                // Speed and timer choices made inside the player update this screen's label and
                // countdown.
                tvSpeek.setText(speek);
            }
        });

        videoPlayerController.setTimingClickListener(new VideoPlayerController.TimingClickListener() {
            @Override
            public void timing(long time) {
                timeClose(time, 1000);
            }
        });


        videoPlayerController.setPalyTitle(chapter.getKpointName());

        videoPlayerController.setComeType(JumpTypeConstant.JUMP_VIDEO_CONTROLLER_TYPE);
        videoPlayerController.setChapter(chapter);
        videoPlayerController.setShareClick(new VideoPlayerController.ShareClick() {
            @Override
            public void shareWx() {
                // Shares the chapter link at position through ShareUtils; the circle option also
                // requires the player to be playing.
                String shareUrl = Connects.baseH5Url + "explain/chapter/" + mDatas.get(position).getKpointId() + "?userId=" + mUserId + "&joinTraderId=" + mUserId;
                CommentView commentView = new CommentView(HlPlayActivity.this);
                if (videoPlayer != null) {
                    ShareUtils.shareOneWeb(HlPlayActivity.this, mDatas.get(position).getKpointName(), "帮你理清家中事", "https://oss.example/image/default/mobile/share/hljd.png", shareUrl, commentView, ShareBean.Type.WECHAT);
                }
            }

            @Override
            public void shareCicle() {
                String shareUrl = Connects.baseH5Url + "explain/chapter/" + mDatas.get(position).getKpointId() + "?userId=" + mUserId + "&joinTraderId=" + mUserId;
                CommentView commentView = new CommentView(HlPlayActivity.this);


                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    ShareUtils.shareOneWeb(HlPlayActivity.this, mDatas.get(position).getKpointName(), "帮你理清家中事", "https://oss.example/image/default/mobile/share/hljd.png", shareUrl, commentView, ShareBean.Type.WXCIRCLE);
                }

            }
        });

        videoPlayerController.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });


        // Attaches the controller to the shared player before the service event is posted.
        videoPlayerController.setVideoPlayer(videoPlayer);

        long now = new Date().getTime();

        //秒
        startTime = now / 1000;


        Log.e("startTime", "initPlayer: " + startTime);
        VoicePlayerController voicePlayerController = new VoicePlayerController(this, CheckImgUtils.checkImg(mDatas.get(position).getCoverUrl()));
        voicePlayerController.setLoadingType(2);
        voicePlayerController.setTopVisibility(true);
        voicePlayerController.hideBottom();

        voicePlayerController.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // State 3 posts PlayEvent and loads quality options into the controller; state 2
                // asks the service to change quality.
                if (playState == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                    videoPlayer.getQuality();
                    videoPlayerController.changeQuality(videoPlayer.getQuality(), videoPlayer.getCurrentQuality(), new VideoPlayerController.QualityDialogListenner() {
                        @Override
                        public void onTouch(String tag) {
                            videoPlayer.qualityChange(tag);
                        }
                    });


                } else if (playState == 7) {

                    if (videoPlayer != null) {

                        // In state 7 the last chapter shows a toast; other chapters just hide the
                        // play button.
                        if (mVideoPostion == mVideCourseNum - 1) {
                            ToastUtils.showLong(HlPlayActivity.this, "当前为最后章节");
                        } else {
                            play.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtils.showLong(HlPlayActivity.this, "请先播放视频");
                    }


                } else if (playState == 2) {
                    if (playerService != null) {
                        playerService.changeQuality();
                    }
                }
            }
        });


        // Hands position, list and both controllers to subscribers of PlayerServiceEvent.
        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));


        voicePlayerController.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {

                if (mDatas == null || courseDetail == null) {
                    return;
                }
                // Steps back with wraparound and skips a link entry: with 5 chapters, 0 becomes 4,
                // and a link at 4 becomes 3.
                if (position <= 0) {
                    position = (mDatas.size() - 1);
                } else {
                    position--;
                }

                if (position >= 0 && position < mDatas.size()) {


                    if (mDatas.get(position).isLink()) {
                        position = position > 0 ? position - 1 : mDatas.size() - 1;
                    }


                    // Going back needs a bought or free course; otherwise the step is undone and a
                    // VIP prompt opens the home screen for the column.
                    if (courseDetail.isBuy() || courseDetail.isFree()) {
                        checkView();
                        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
                    } else {


                        //未购买提示

                        position++;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(HlPlayActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(HlPlayActivity.this, FirstHomeActivity.class);
                                        intent.putExtra("columnId", columnId);
                                        startActivity(intent);

                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {

                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void nextPlay() {
                if (mDatas == null) {
                    return;
                }
                // Steps forward with wraparound and skips a link entry with a modulo: with 5
                // chapters, 4 becomes 0.
                if (position >= (mDatas.size() - 1)) {
                    position = 0;
                } else {
                    position++;
                }

                if (position >= 0 && position < mDatas.size()) {
                    if (mDatas.get(position).isLink()) {
                        position = (position + 1) % mDatas.size();
                    }
                    // A chapter open for viewing (whetherLook 1), a bought course or a free course
                    // plays; otherwise the step is undone and the VIP prompt opens.
                    if (mDatas.get(position).getWhetherLook() == 1 || courseDetail.isBuy() || courseDetail.isFree()) {
                        checkView();
                        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));

                    } else {

                        position--;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(HlPlayActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(HlPlayActivity.this, FirstHomeActivity.class);
                                        intent.putExtra("columnId", columnId);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void negativeButton(DialogInterface dialog, int which) {

                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

        // Exposes the current chapter and detail globally, tagging the detail with mType.
        Connects.chapter = mDatas.get(mVideoPostion);
        Connects.courseDetail = courseDetail;
        Connects.courseDetail.setType(mType);

        voicePlayerController.setOnCompletedListener(new OnCompletedListener() {
            @Override
            public void onCompleted() {

                if (mDatas == null) {
                    return;
                }

                // On completion the next playable chapter starts with the same wraparound and link
                // skip, and RefreshCourseEvent tells the list which one.
                if (position >= (mDatas.size() - 1)) {
                    position = 0;
                } else {
                    position++;
                }

                if (mDatas.get(position).isLink()) {
                    position = (position + 1) % mDatas.size();
                }
                if (mDatas.get(position).getWhetherLook() == 1 || courseDetail.isBuy() || courseDetail.isFree()) {

                    PlayerServiceEvent playerServiceEvent = new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController);

                    EventBus.getDefault().post(playerServiceEvent);

                    checkView();

                    EventBus.getDefault().post(new RefreshCourseEvent(position));

                }
            }
        });


        // A video chapter on the video page uses video quality; every other case uses audio
        // quality.
        if (playBeanList.get(position).getType() == 1 && playerService.getPage() == 0) {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseVideoQuality);
        } else {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseAudioQuality);
        }

        checkView();

        /**
         * 初始化进度条进度
         */
        tvStartTime.setText("00:00");
        // Progress ticks read the new controller; unlike initBar, dragging here does not pause.
        startUpdateProgressTimer();
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int newPosition = (int) ((videoPlayer.getDuration() * seekBar.getProgress()) / toMax);
                String totalTime = VideoPlayerUtils.formatTime(videoPlayer.getDuration());
                String totalPosition = VideoPlayerUtils.formatTime(newPosition);
                HlPlayActivity.this.setThumb(totalPosition, totalTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekStop = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekStop = false;

                int newPosition = (int) ((videoPlayer.getDuration() * seekBar.getProgress()) / toMax);
                videoPlayer.seekTo(newPosition);
            }
        });
    }


    protected void startWindowUpdateProgressTimer() {
        // The old timer is cancelled and a new one made, because a cancelled Timer or TimerTask
        // cannot be scheduled again.
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Every 500 ms a thread posts the bar position, elapsed time and total time to
                    // the UI thread, read through the player's own controller.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    seekbar.setProgress(videoPlayer.getController().getProgress());
                                    tvStartTime.setText(VideoPlayerUtils.formatTime(videoPlayer.getController().getCurrentPostion()));
                                    tvEndTime.setText(VideoPlayerUtils.formatTime(videoPlayer.getDuration()));
                                }
                            });


                        }
                    }).start();


                }
            };
        }
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 500);
    }


    /**
     * Same as the window variant, but reads progress from videoPlayerController.
     */
    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    seekbar.setProgress(videoPlayerController.getProgress());
                                    tvStartTime.setText(VideoPlayerUtils.formatTime(videoPlayerController.getCurrentPostion()));
                                    tvEndTime.setText(VideoPlayerUtils.formatTime(videoPlayer.getDuration()));
                                }
                            });


                        }
                    }).start();


                }
            };
        }
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 500);
    }

    protected void cancelUpdateProgressTimer() {
        // Both are nulled so the start methods build fresh instances.
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;

        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }

    }


    protected void updateProgress() {


    }


    private void setThumb(String position, String duration) {
        // Writes the thumb time and total time shown by the seek listeners.
        tvStartTime.setText(position);
        tvEndTime.setText(duration);
    }


    private void initFragment2() {
        // Page 0 is the video fragment and page 1 the audio fragment; the tabs are built before
        // addContainer attaches player views.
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

        // Without an intent chapter position the player pager is shown straight away and the play
        // overlays are hidden.
        if (pos == -1) {
            playerPager.setVisibility(View.VISIBLE);
            rlPlay.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
        }
        playerPager.setAdapter(new MyPagerAdapter2(getSupportFragmentManager()));
        playerPager.setOffscreenPageLimit(1);

        initIndicator2();
        playerPager.setCurrentItem(0);
    }

    private void initIndicator2() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles2.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(HlPlayActivity.this);
                simplePagerTitleView.setText(mTitles2[index]);
                simplePagerTitleView.setOnClickListener(view -> {
                    if (playerPager != null) {
                        try {
                            if (index == 0) {
                                // The video tab is refused when the service's current chapter is
                                // type 2, which checkView treats as having no video.
                                if (playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
                                    Toast.makeText(HlPlayActivity.this, "本章节暂无视频", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            }
                            playerPager.setCurrentItem(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                indicator.setLineWidth(DensityUtil.dip2px(context, 1));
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
                // Saves the page in the service, rescales, and shows full screen only on the video
                // page.
                playerService.setPage(position);
                changeView(position);
                if (position == 0){
                    llFullscreen.setVisibility(View.VISIBLE);
                }else {
                    llFullscreen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void changeView(int page) {
        // Both pages use 16:9; the audio page also hides the sign icon, then quality is refreshed.
        if (page == 0) {
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        } else if (page == 1) {
            //进入音频
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
            sign.setVisibility(View.GONE);

        }


        playerService.changeQuality();
    }

    public void addContainer() {
        Log.e("hlplay", "addContainer: 初始化frgment控制器" + videoPlayer.isPlaying());
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            ivHlPlayStuta.setImageResource(R.mipmap.icon_playing);
        }

        // The player's first container goes to the audio fragment and the second to the video
        // fragment.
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


        // With a type the pager visits page 1 before page 0, so onPageSelected runs for both pages
        // and ends on video.
        if (mType != -1) {
            playerPager.setCurrentItem(1);
        }


        playerPager.setCurrentItem(0);
    }

    private void removeContainer() {
        // Detaches the player views from the fragments so the player can be reattached elsewhere.
        if (voiceFragment != null) {
            voiceFragment.removeView();
        }

        if (videoFragment != null) {
            videoFragment.removeView();
        }

    }

    /**
     * 检查是否显示视频
     */
    private void checkView() {
        // Exits when the list is null or position is past its end.
        if (playBeanList == null) {
            return;
        }
        if (position >= playBeanList.size()) {
            return;
        }
        try {
            // Type 2 locks the pager on audio with a message and leaves the video page; other
            // types unlock swiping.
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
