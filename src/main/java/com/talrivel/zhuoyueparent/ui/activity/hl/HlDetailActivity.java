/*
 * Runs a course detail screen whose audio and video playback lives in a PlayerService that the
 * screen starts, binds to, and then mirrors on its own controls. When the service connects, the
 * screen takes the service's VideoPlayer, builds a two-page player pager with video on page 0 and
 * audio on page 1, and works out courseId from the raw id. It then calls getDetail, which installs
 * the chapter catalog fragment once the course bean arrives. Playing a chapter starts with an
 * EventBus VideoIdEvent, which goes through playing and initPlayer to build new controllers, post
 * a PlayerServiceEvent and start a progress timer that ticks every 500 ms. Separate requests load
 * the like state, the comment count, the VIP state, the last-viewed chapter and a clock-in. Much
 * state is shared through static Connects fields and through the chapters, playBeanList, position
 * and mVideoPostion fields, so events must arrive in order: the chapter list first, then the
 * chapter count and selection.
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
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnPreNextListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.Event.FinishPlayerIconEvent;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.Event.LastHistoryEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshPostionEvent;
import com.talrivel.zhuoyueparent.Event.ShareSuccessEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.TabRefreshEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.Event.play.GetHlRvHeightEvent;
import com.talrivel.zhuoyueparent.Event.play.GoLastEvent;
import com.talrivel.zhuoyueparent.Event.play.HlCourseNameEvent;
import com.talrivel.zhuoyueparent.Event.play.HlCourseNumEvent;
import com.talrivel.zhuoyueparent.Event.play.HlScrollEventHeightEvent;
import com.talrivel.zhuoyueparent.Event.play.HlScrollHeightHide;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.Event.play.RefreshCourseEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.GetCommentNumBean;
import com.talrivel.zhuoyueparent.bean.HlJdBean;
import com.talrivel.zhuoyueparent.bean.IsPraiseBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.bean.LastCourseBean;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;
import com.talrivel.zhuoyueparent.bean.SortEvent;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.commom.JumpTypeConstant;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.request.LearnHistoryRequest;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.OneDayOneSpeckCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareHlClassDialog;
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
import com.talrivel.zhuoyueparent.view.HlAdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.zyyoona7.popup.EasyPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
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
 * View.OnClickListener is implemented for the rows of the speed popup and the sleep-timer popup,
 * which all route to onClick. The AppBarLayout offset callback is registered in initView.
 */
@SuppressLint("Registered")
public class HlDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {


    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Besides being a view, its height is one term of the threshold that decides whether the
     * go-last button is shown in the HlScrollHeightHide handler.
     */
    @BindView(R.id.adView)
    public AdvertiseVIPView adView;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.tv1)
    TextView tv;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;


    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;
    @BindView(R.id.coverImg)
    public ImageView coverImg;
    @BindView(R.id.view)
    View view;

    /**
     * Has two pages, 0 for video and 1 for audio. It is sized to 16:9 in onCreate and changeView.
     * checkView locks it through setNoScroll when the current entry has type 2.
     */
    @BindView(R.id.playerPager)
    public NoScrollViewPager playerPager;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    @BindView(R.id.gift_to_friends)
    public TextView gift_to_friends;
    @BindView(R.id.gift_to_friends2)
    public TextView gift_to_friends2;
    @BindView(R.id.join_vip)
    public LinearLayout join_vip;

    @BindView(R.id.join_vip2)
    public TextView join_vip2;

    @BindView(R.id.sign)
    public ImageView sign;

    @BindView(R.id.authorInfoView_coursedetail)
    public AuthorInfoView authorInfoView;

    @BindView(R.id.ll_hl_play)
    LinearLayout llHlPlay;

    @BindView(R.id.tv_hl_praise_num)
    TextView tvHlPraiseNum;
    @BindView(R.id.rl_hl_botom)
    RelativeLayout rlHlBotom;

    @BindView(R.id.iv_play_last)
    ImageView ivPlayLast;
    @BindView(R.id.iv_play_next)
    ImageView ivPlayNext;
    @BindView(R.id.iv_play_last_fifteen)
    ImageView ivPlayLastFifteen;
    @BindView(R.id.iv_play_next_fifteen)
    ImageView ivPlayNextFifteen;

    @BindView(R.id.ll_speek)
    LinearLayout llSpeek;
    @BindView(R.id.ll_time_close)
    LinearLayout llTimeClose;

    @BindView(R.id.ll_fullscreen)
    LinearLayout llFullscreen;


    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;

    @BindView(R.id.tv_hl_praise)
    TextView tvHlPraise;

    @BindView(R.id.tv_hl_comment)
    TextView tvHlComment;

    @BindView(R.id.tv_hl_comment_num)
    TextView tvHlCommentNum;

    @BindView(R.id.priceNum)
    public TextView priceNum;

    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;

    @BindView(R.id.courseLayout)
    public LinearLayout courseLayout;

    @BindView(R.id.commentLayout)
    public LinearLayout commentLayout;
    /**
     * Not bound from the layout. It is the service's player, read in onServiceConnected and read
     * again in onRestart, so it stays null until the service has connected.
     */
    public VideoPlayer videoPlayer;

    @BindView(R.id.ll_normal_course)
    LinearLayout llNormalCourse;

    @BindView(R.id.scollview)
    NestedScrollView scollview;

    @BindView(R.id.ll_coursedetail_info)
    public LinearLayout llInfo;

    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;

    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.ll_normal_course_feel)
    LinearLayout llNormalCourseFeel;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    @BindView(R.id.iv_go_last)
    ImageView ivGoLast;
    /**
     * Its progress runs from 0 to toMax. The update timers write it every 500 ms, and its change
     * listener turns a progress value back into a seek time.
     */
    @BindView(R.id.seekbar)
    SeekBar seekbar;

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;

    @BindView(R.id.playerMagicIndicator)
    public MagicIndicator playerMagicIndicator;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_coursedetail_topname)
    public TextView tvTopname;
    @BindView(R.id.view_coursedetail_divider)
    public View viewDivider;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;

    @BindView(R.id.tv_coursedetail_watchcount)
    public TextView tvWatchcount;
    @BindView(R.id.tv_coursedetail_count)
    public TextView tvCount;

    @BindView(R.id.tv_hl_course_num)
    TextView tvHlCourseNum;

    @BindView(R.id.ll_share_course)
    LinearLayout llShareCourse;

    /**
     * Hidden when the VIP check reports a VIP user. It is shown when the check reports false or
     * returns any status other than 200.
     */
    @BindView(R.id.vip_view)
    HlAdvertiseVIPView vipView;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.ll_specail)
    LinearLayout llSpecail;

    @BindView(R.id.iv_hl_play_stuta)
    ImageView ivHlPlayStuta;

    @BindView(R.id.tv_speek)
    TextView tvSpeek;

    @BindView(R.id.ll_course_feel)
    LinearLayout llCourseFeel;

    @BindView(R.id.vip_go)
    public TextView vip_go;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.fl_free_lear)
    FrameLayout flFreeLear;
    @BindView(R.id.fl_buy)
    FrameLayout flBuy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rl_buy_vip)
    RelativeLayout rlBuyVip;
    @BindView(R.id.ll_check_audio)
    LinearLayout llCheckAudio;

    /**
     * The sleep-timer label. PeterTimeCountRefresh receives this view, and cancelling the timer
     * resets its text.
     */
    @BindView(R.id.tv_time_close)
    TextView tvTimeClose;

    @BindView(R.id.iv_check_video)
    ImageView ivCheckVideo;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Bound through the onTotopViewClicked handler, which scrolls back to the detail tab.
     */
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * The three tab labels of the lower pager. initIndicator sizes the navigator from this array's
     * length, and MyPagerAdapter reads the titles from it by index.
     */
    private String[] mTitles = {"详情", "章节", "笔记"
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The chapter list fragment. initFragment rebuilds it on every successful getDetail and places
     * it in fl_content.
     */
    private CoursehlFragment catalogFragment;
    private CourseCommentFragment commentFragment;
    private CourseDetailFragment detailFragment;
    /**
     * courseIdx with any "/free" or "-kpointId" suffix removed. It is used for payment, history,
     * sharing and the QR request.
     */
    private String courseId;
    /**
     * Filled only by the List<Chapter> EventBus handler. initPlayer, postLearnHistory and the
     * share code index into it without a null check, so the list must arrive before a chapter is
     * played.
     */
    private List<Chapter> chapters;
    /**
     * Null until getDetail succeeds. Clicking play, liking, sharing and the prev/next callbacks
     * all dereference it.
     */
    private NewCourseDetailBean courseDetail;
    /**
     * The id of the chapter being played, derived in playing. If it is still null,
     * showShareBottomDialog takes it from the service.
     */
    private String kpointId;
    private boolean isCollection;
    private boolean isFold;
    private Gson mGson;
    private BottomDialog bottomDialog;
    /**
     * Holds the last QR bitmap that createQRImage produced.
     */
    private Bitmap bitmap;
    private CustomDialog customDialog;
    private ShareHlClassDialog shareDialog;
    private CommentDialog commentDialog;
    /**
     * Set to true when the raw id carried a "/free" suffix.
     */
    private boolean fromFree;
    /**
     * Filled by getUserInfo and appended as both userId and joinTraderId to every share URL built
     * here.
     */
    private String mUserId;
    private int vipStua;
    /**
     * The raw course id from the "id" intent extra. If the extra is absent, the service's stored
     * activity message is used when the service connects.
     */
    String courseIdx;
    private Drawable drawableLikeNormal;
    private Drawable drawableLikeSelect;
    private EasyPopup mSpeekPop;
    private EasyPopup mTimeClosePop;
    /**
     * Read from the "type" extra, with -1 as the default. A value of -1 skips history upload, 3
     * makes getDatas request 5 instead of 1, and 1 selects the first set of titles and share
     * texts.
     */
    private int mType;

    private List<Fragment> mFragments2 = new ArrayList<>();
    /**
     * Two empty titles. They only size the player pager and its indicator to two pages.
     */
    private final String[] mTitles2 = {"", ""};
    /**
     * The index into playBeanList and chapters that initPlayer and the prev/next callbacks work
     * on. It is first taken from the service's play position.
     */
    private int position = 0;
    public PlayerService playerService;
    /**
     * The active sleep-timer countdown, or null if none has been started. timeClose cancels the
     * old countdown before it starts a new one.
     */
    private PeterTimeCountRefresh timeCount;
    private VideoFragment videoFragment;
    private VoiceFragment voiceFragment;
    /**
     * The timer and task that cancelUpdateProgressTimer stops and nulls. Both start methods
     * therefore always create a fresh pair.
     */
    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;
    /**
     * Created again on every initPlayer call and null until the first chapter plays. The speed and
     * timer popup handlers call it without a null check.
     */
    private VideoPlayerController videoPlayerController;

    //判断是不是第一次进入页面
    private boolean isFirst = true;

    //判断是否已经绑定服务
    private boolean isBind = false;

    /**
     * True until the user starts playback on this screen or a VideoIdEvent arrives. It gates
     * prev/next, changes what the play-status button does, and decides whether go-last replays
     * history.
     */
    private boolean isFirstCom = true;

    /**
     * A copy of the entries from the latest VideoIdEvent. It is passed to the service inside every
     * PlayerServiceEvent.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();

    //进度条最大值
    private int toMax = 1000;
    /**
     * Set while the user drags the seekbar.
     */
    private boolean seekStop = false;
    /**
     * Toggles between -1 and 1 on each sort tap and is posted as a SortEvent. It starts at -1, so
     * the first tap sends 1.
     */
    private int orderType = -1;

    /**
     * Tracks the player pager page: true on page 0 (video) and false on page 1 (audio). The
     * audio-switch button reads it.
     */
    private boolean isVideo = true;

    /**
     * On connect, the steps must run in this order: take the player, build the player pager (which
     * needs the player's containers), resolve the ids, then load the details.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only because PlayerService runs in-process and returns its
            // LocalBinder from onBind.
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            // The same event is posted again in onRestart, each time this screen takes over
            // display of the service's player.
            EventBus.getDefault().post(new ShowFloatEvent(3));

            // The service is given this activity first and the player it owns is read back
            // afterwards. initBar and addContainer both need videoPlayer to be non-null.
            playerService.setVideoPlayer(HlDetailActivity.this);
            videoPlayer = playerService.getVideoPlayer();

            // The seekbar is wired at this point only when the service is already playing this
            // type of content, or when no type was passed.
            if (Connects.PLAY_COURSE_TYPE == mType || mType == -1) {
                initBar(videoPlayer);
            }

            // Taking the service's index means that the pager and any later initPlayer call start
            // on the chapter the service is already at.
            position = playerService.getPlayPosition();
            initFragment2();

            isBind = true;

            // When the screen is reopened without an "id" extra, for example from the floating
            // window, the id the service remembered is used instead.
            if (courseIdx == null) {
                courseIdx = playerService.getActivityMsg1();
            }
            Connects.CURRENT_COURSE_ID = courseIdx;
            //获取课程id
            try {
                // Example: "abc/free" gives courseId "abc" and sets fromFree; "abc-kpointId9"
                // gives "abc"; "abc" stays as it is. The "/free" check comes first, so it wins
                // when both suffixes appear.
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


            // getDetail sends courseIdx, which must be resolved by this point. On success it also
            // rebuilds the catalog fragment.
            getDetail();
            // An existing stored id is kept. Only when none is stored is this screen's courseIdx
            // written to the service, and the second message is cleared either way.
            if (playerService.getActivityMsg1() != null) {
                playerService.setActivityMsg1(playerService.getActivityMsg1());
            } else {
                playerService.setActivityMsg1(courseIdx);
            }
            playerService.setActivityMsg2(null);

            // If playback is already running, the big play overlay is hidden so it does not cover
            // the player.
            if (playerService.getVideoPlayer().isPlaying()) {
                play.setVisibility(View.GONE);
            }


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is dropped here. isBind stays true, so onDestroy still calls
            // unbindService.
            playerService = null;
        }
    };
    /**
     * The chapter index taken from the "kpointNum" extra and passed to the catalog as "index". A
     * value of -1 means none was given, in which case getLastHistory runs instead.
     */
    private int mLastIndex = -1;
    /**
     * The chapter count from HlCourseNumEvent. The next button and the audio state-7 callback
     * compare mVideoPostion against this value minus 1.
     */
    private int mVideCourseNum;
    private String qrCode;
    /**
     * Cleared after the first go-last tap has replayed history, so later taps only post
     * GoLastEvent.
     */
    private boolean isHasLastHistory = true;
    private LastCourseBean.DataBean lastCourseData;
    private String name = "";

    /**
     * Used when the screen reattaches to playback that is already running. Progress comes from the
     * player's own controller, and the seek listener pauses playback during a drag and restarts it
     * on release.
     */
    private void initBar(VideoPlayer videoPlayer) {
        // If nothing is playing, the seekbar is left unwired here. initPlayer installs its own
        // listener later.
        if (videoPlayer.isPlaying()) {
            Log.e("devlog", "onResume: 我再次启动了");
            tvStartTime.setText("00:00");
            startWindowUpdateProgressTimer();
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Example: with a duration of 600000 ms and progress 250 out of 1000, time is
                    // 150000 ms. The product is computed before the division, so precision is
                    // kept.
                    int time = (int) (videoPlayer.getDuration() * seekBar.getProgress() / toMax);
                    setThumb(VideoPlayerUtils.formatTime(time), VideoPlayerUtils.formatTime(videoPlayer.getDuration()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seekStop = true;
                    videoPlayer.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekStop = false;
                    // After the drag, playback is restarted only if the player is paused, which
                    // the pause at drag start normally causes; then it seeks.
                    if (videoPlayer.isBufferingPaused() || videoPlayer.isPaused()) {
                        videoPlayer.restart();
                    }
                    int time = (int) (videoPlayer.getDuration() * seekBar.getProgress() / toMax);
                    videoPlayer.seekTo(time);
                }
            });
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_hl_detail;
    }

    @Override
    public void initListener() {

    }

    /**
     * The index of the current chapter as reported by VideoIdEvent and RefreshPostionEvent. The
     * prev/next bounds, history and share titles use it.
     */
    private int mVideoPostion = 0;

    /**
     * Reads the intent extras, starts the per-course requests, starts and binds the player
     * service, and registers the scroll and offset listeners. The play-status button stays
     * unclickable until the chapter count arrives.
     */
    @Override
    public void initView() {
        Connects.ISMICRO = false;
        drawableLikeNormal = getResources().getDrawable(R.mipmap.icon_hl_like);
        drawableLikeSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        mGson = new Gson();
        courseIdx = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        qrCode = getIntent().getStringExtra("qrcode");
        // A "kpointNum" extra means the caller already chose a chapter. Only when it is absent is
        // the last-history lookup needed.
        int intExtra = getIntent().getIntExtra("kpointNum", -1);
        if (intExtra != -1) {
            mLastIndex = intExtra;
        } else {
            getLastHistory();

        }
        // Both requests run before mType is read, because they depend only on courseIdx.
        getPraise(courseIdx);
        getCommentNum(courseIdx);
        mType = getIntent().getIntExtra("type", -1);

        titleBar.getRightLayout().setVisibility(View.VISIBLE);
        titleBar.setShare(R.drawable.icon_share_anim);
        Glide.with(this).load(R.drawable.icon_share_anim).into(ivShare);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBottomDialog();
            }
        });
        // If the service is already on this course, it keeps running. Otherwise playback of
        // another course is stopped, unless the screen was opened from the floating window.
        if (Connects.CURRENT_COURSE_ID.equals(courseIdx)) {
            Log.e("devlog", "initView: " + Connects.CURRENT_COURSE_ID + "--" + courseIdx);
        } else {
            //如果不是来自浮窗页面
            if (!Connects.IS_FLOAT_COME) {
                Log.e("devlog", "initView: 停止");
                EventBus.getDefault().post(new StopServiceEvent(1));
            }
        }

        //开启服务
        Intent intent = new Intent(this, PlayerService.class);
        // The service is started before it is bound, so it can outlive this activity's binding.
        if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            startService(intent);
        }
        // Binding happens once per instance. isBind is set as soon as the bind request succeeds.
        if (!isBind) {
            LogUtil.e("bindService-------------------------------------binding");
            isBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // The offset callback is registered here.
        appbarLayout.addOnOffsetChangedListener(this);
        getVip();

        // Type 3 requests summary 5; every other type requests 1. The same choice is repeated in
        // the retry path of onViewClicked.
        if (mType == 3) {
            getDatas(5);
        } else {
            getDatas(1);
        }
        initScrollListerner();
        // Made clickable again by the HlCourseNumEvent handler once the chapter count is known.
        ivHlPlayStuta.setClickable(false);
    }

    /**
     * Fetches a summary for the given type, then performs the clock-in with it. A status other
     * than 200 shows the server's message instead.
     */
    private void getDatas(int typex) {
        OkGo.<String>get(Connects.GET_HL_AND_MMWZ + typex).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HlJdBean hlJdBean = mGson.fromJson(response.body(), HlJdBean.class);
                if (hlJdBean.getStatus() == 200) {
                    HlJdBean.DataBean data = hlJdBean.getData();
                    // The type is read again from the intent rather than from mType. Both come
                    // from the same "type" extra with a default of -1.
                    clockIn(courseIdx, getIntent().getIntExtra("type", -1), data.getSummary());
                } else {
                    ToastUtils.showLong(HlDetailActivity.this, hlJdBean.getMessage());
                }
            }
        });
    }

    /**
     * On status 200 a null data field hides the go-last button; otherwise the record is kept for
     * the first go-last tap. Other statuses leave the button unchanged.
     */
    private void getLastHistory() {
        OkGo.<String>get(Connects.GET_LAST_HISTORY_COURSE + courseIdx + "&deleted=0").execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("获取上次章节", "onSuccess: " + response.body());
                LastCourseBean lastCourseBean = new Gson().fromJson(response.body(), LastCourseBean.class);
                if (lastCourseBean.getStatus() == 200) {
                    if (lastCourseBean.getData() == null) {
                        // 历史为空
                        ivGoLast.setVisibility(View.GONE);
                    } else {
                        lastCourseData = lastCourseBean.getData();
                        ivGoLast.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
    }

    /**
     * The path is built as type + "/" + course id. On success it posts ClockInStutaEvent(1) and
     * shows the confirmation popup.
     */
    private void clockIn(String courseIdx, int type, String summary) {
        OkGo.<String>get(Connects.CLOCK_IN + type + "/" + courseIdx).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SuccessBean successBean = new Gson().fromJson(response.body(), SuccessBean.class);
                if (successBean.getStatus() == 200) {
                    ToastUtils.showLong(HlDetailActivity.this, "打卡成功");
                    EventBus.getDefault().post(new ClockInStutaEvent(1));
                    // The success popup is delayed by 1000 ms after the toast and the event.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EasyPopup mCirclePop = new EasyPopup(HlDetailActivity.this)
                                    .setContentView(R.layout.dialog_success_clock_in)
                                    .setAnimationStyle(R.style.DialogStyle)
                                    .setFocusAndOutsideEnable(true)
                                    .setBackgroundDimEnable(true)
                                    .setDimValue(0.6f)
                                    .apply();
                            View contentView = mCirclePop.getContentView();
                            initPopView(contentView, mCirclePop, summary);
                            mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }, 1000);


                }

            }
        });
    }

    /**
     * Fills the clock-in popup with the current time, a title chosen by mType (1 picks the first
     * title, anything else the second) and the summary. The confirm button closes it.
     */
    private void initPopView(View contentView, EasyPopup mCirclePop, String summary) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date date = new java.util.Date(System.currentTimeMillis());
        TextView tvT = contentView.findViewById(R.id.tv_time);
        tvT.setText(sdf.format(date));
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        if (mType == 1) {
            tvTitle.setText("《名门望族》");
        } else {
            tvTitle.setText("《红兰解读》");
        }
        TextView tvDes = contentView.findViewById(R.id.tv_des);
        tvDes.setText(summary);
        TextView tvOk = contentView.findViewById(R.id.tv_confirm);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
    }

    /**
     * OnScrollChangeListener on a View exists only from API 23 (M). On older devices scrollHeight
     * stays 0.
     */
    private void initScrollListerner() {
        Rect bounds = new Rect();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Each scroll step posts a GetHlRvHeightEvent and records scrollY, which the
                    // HlScrollHeightHide handler compares against.
                    EventBus.getDefault().post(new GetHlRvHeightEvent(1));
                    scrollHeight = scrollY;
                    Log.e("scrollview", "onScrollChange: 高度" + scrollY);
                }
            });
        }

    }

    /**
     * The last scrollY seen on the nested scroll view, in pixels.
     */
    private int scrollHeight;

    /**
     * Shows go-last when the reported height passes the bottom of the visible area. Example:
     * scrollHeight 500, decor 2000, adView 200, course-count text 50, back icon 50 gives a
     * threshold of 2100; a height of 2500 shows the button and 1800 hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HlScrollHeightHide hlScrollHeightHide) {
        if (hlScrollHeightHide != null) {
            Log.e("devlog", "Event: " + hlScrollHeightHide.getHeight());
            int height = hlScrollHeightHide.getHeight();
            if (height > scrollHeight + getWindow().getDecorView().getHeight() - adView.getHeight() - tvHlCourseNum.getHeight() - 100 - ivBack.getHeight()) {
                ivGoLast.setVisibility(View.VISIBLE);
            } else {
                ivGoLast.setVisibility(View.GONE);
            }
            // A second rule applied afterwards: once the view has scrolled past the reported
            // height, the button is shown whatever the first test decided.
            if (scrollHeight > height) {
                ivGoLast.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The server's data string is put straight into the counter text. A non-200 status shows a
     * failure toast.
     */
    private void getCommentNum(String courseIdx) {

        OkGo.<String>get(Connects.GET_COMMENT_NUM + courseIdx).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("评论个数", "onSuccess: " + response.body());
                GetCommentNumBean getCommentNumBean = mGson.fromJson(response.body(), GetCommentNumBean.class);
                if (getCommentNumBean.getStatus() == 200) {
                    tvHlCommentNum.setText(getCommentNumBean.getData());
                } else {
                    ToastUtils.showShort(HlDetailActivity.this, "获取评论失败");
                }
            }
        });

    }

    /**
     * Chooses the liked or normal heart icon from the server's answer. Type 2 is the object type
     * sent with this course id.
     */
    private void getPraise(String courseIdx) {
        OkGo.<String>get(Connects.is_like + "?type=2&id=" + courseIdx).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("devlog", "onSuccess: 是否点赞" + response.body());
                IsPraiseBean isPraiseBean = mGson.fromJson(response.body(), IsPraiseBean.class);
                if (isPraiseBean.getStatus() == 200) {
                    boolean data = isPraiseBean.isData();
                    if (data) {
                        //点赞了
                        tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                    } else {
                        tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeNormal, null, null);
                    }
                }
            }
        });
    }


    /**
     * Only a 200 response with true data hides the VIP advert. Any other status shows it.
     */
    private void getVip() {
        OkGo.<String>get(Connects.USER_IS_VIP)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IsVipBean isVipBean = new Gson().fromJson(response.body(), IsVipBean.class);
                        if (isVipBean.getStatus() == 200) {
                            if (isVipBean.isData()) {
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

    /**
     * Lets other components switch the lower tab pager to a given index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TabRefreshEvent tabRefreshEvent) {
        if (tabRefreshEvent != null) {
            int postion = tabRefreshEvent.getPostion();
            viewPager.setCurrentItem(postion);
        }
    }

    /**
     * After a share completes, the player's controller runs initFull if a player exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShareSuccessEvent shareSuccessEvent) {
        if (shareSuccessEvent != null) {
            if (videoPlayer != null) {
                videoPlayer.getController().initFull();
            }


        }
    }

    /**
     * Scrolls the nested scroll view to the y offset in the event, with x fixed at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollEvent(HlScrollEventHeightEvent hlScrollEventHeightEvent) {
        if (hlScrollEventHeightEvent != null) {
            int heiht = hlScrollEventHeightEvent.getHeiht();
            scollview.scrollTo(0,heiht);
        }
    }


    /**
     * Loads the user's id and status for share URLs. Setting the course name as selected lets a
     * single-line TextView marquee.
     */
    @Override
    public void initData() {
        getUserInfo();
        tvCourseName.setSelected(true);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset != 0) {
            int abs = Math.abs(verticalOffset);
            int totalScrollRange = appBarLayout.getTotalScrollRange();
        }
    }

    /**
     * Parses courseIdx only if it is already set when super.onCreate returns. Not-logged-in users
     * are sent to login before any EventBus registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same suffix rules as in onServiceConnected; for example "abc-kpointId9" gives courseId
        // "abc".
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

        // Returning here skips the EventBus registration, so onDestroy checks isRegistered before
        // it unregisters.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // The cover and the player pager are both sized to 16:9 from the screen width.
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
     * Coming back to the screen reloads the details and the VIP state, resumes paused playback and
     * reapplies quality. It relies on playerService having connected.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        getDetail();
        getVip();
        EventBus.getDefault().post(new ShowFloatEvent(3));
        //返回再次播放
        if (playerService.getVideoPlayer().isPaused()) {
            playerService.getVideoPlayer().restart();
        }

        // The reference is taken from the service again so that this screen follows any player the
        // service now holds.
        videoPlayer = playerService.getVideoPlayer();

        playerService.changeQuality();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * When the user leaves while something is playing, ShowFloatEvent(1) is posted.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (playerService != null) {
            if (playerService.getVideoPlayer().isPlaying()) {
                EventBus.getDefault().post(new ShowFloatEvent(1));
            }
        }

    }

    /**
     * The cleanup below runs even when onCreate returned early for a logged-out user. Each step is
     * therefore guarded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the next open of this screen is not treated as coming from the floating
        // window.
        Connects.IS_FLOAT_COME = false;
        //解绑service
        if (isBind) {
            unbindService(serviceConnection);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the 500 ms progress updates, which would otherwise keep writing to the views of
        // this destroyed screen.
        cancelUpdateProgressTimer();
        // Takes the player's containers out of the two fragments.
        removeContainer();
        Log.e("devlog", "onDestroy: 我销毁了");
        // Stops pending Glide loads into these views and drops the references.
        if (coverImg != null) {
            Glide.with(this).clear(coverImg);
            coverImg = null;
        }
        if (ivQrcode != null) {
            Glide.with(this).clear(ivQrcode);
            ivQrcode = null;
        }


    }

    /**
     * Back leaves full screen first if the player is in it; otherwise it finishes the screen. It
     * returns false after handling Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPlayer == null) {
                finish();
            } else {
                if (videoPlayer.isFullScreen()) {
                    videoPlayer.exitFullScreen();
                } else {
                    finish();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A result code of 1 closes this screen and opens the course-complete route for courseId.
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
     * EventBus matches this handler on the raw List type. Whatever List is posted becomes the
     * chapter list that initPlayer and the history code index into.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(List<Chapter> chapters) {
        if (chapters != null) {
            this.chapters = chapters;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCourseName(HlCourseNameEvent event) {
        if (event != null) {
            tvCourseName.setText(event.getName());
        }
    }

    /**
     * Handles a chapter selection. The outgoing chapter's history is sent first, while
     * mVideoPostion still points at it, and then the new index is taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent videoIdEvent) {
        //记录播放历史
        if (videoPlayerController != null) {
            postLearnHistory(videoPlayerController, mVideoPostion);
        }
        // Once a chapter has been chosen, the play-status button and prev/next work on the live
        // player instead of starting the course.
        isFirstCom = false;
        coverImg.setVisibility(View.GONE);
        playerPager.setVisibility(View.VISIBLE);
        playerMagicIndicator.setVisibility(View.VISIBLE);
        mVideoPostion = videoIdEvent.getPosition();
        if (videoIdEvent != null) {
            // The list is replaced, not merged, so playBeanList matches the new selection exactly.
            playBeanList.clear();
            playBeanList.addAll(videoIdEvent.getPlayBeans());

            int playType = videoIdEvent.getPlayBeans().get(videoIdEvent.getPosition()).getType();

            try {
                // playing indexes into chapters and playBeanList. A failure here is caught, so the
                // views above stay switched even if the player is not built.
                playing(videoIdEvent.getPosition());
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Expands the app bar so the player is visible after the selection.
        toTop();
        // A new listener is set on every selection. It keeps isVideo in step when the user swipes
        // between video and audio.
        playerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int postion) {
                if (postion == 0) {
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

    /**
     * Expands the app bar by resetting the AppBarLayout behavior's offset to 0, which takes effect
     * when the behavior is an AppBarLayout.Behavior.
     */
    private void toTop() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior abl = (AppBarLayout.Behavior) behavior;
            if (abl != null & abl.getTopAndBottomOffset() != 0) {
                abl.setTopAndBottomOffset(0);
            }

        }
    }

    /**
     * Updates the current chapter index without rebuilding the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshPostionEvent refreshPostionEvent) {
        if (refreshPostionEvent != null) {
            mVideoPostion = refreshPostionEvent.getPosition();
        }
    }

    /**
     * Seconds since the epoch at which the current chapter's player was built in initPlayer. Its
     * default is 0.
     */
    private long startTime;

    /**
     * Uploads one history record for the chapter at mPostion: course and teacher data from
     * courseDetail, the duration and the current position in seconds, and the time spent since
     * initPlayer.
     */
    private void postLearnHistory(VideoPlayerController videoPlayerController, int mPostion) {
        // No history is sent when the screen was opened without a type.
        if (mType == -1) {
            return;
        }
        // The value is in seconds, to match startTime.
        long endTime = new Date().getTime() / 1000;
        LearnHistoryRequest request = new LearnHistoryRequest();
        request.setTeacherName(courseDetail.getUsername());
        request.setObjectId(chapters.get(mPostion).getKpointId());//课时id
        request.setCourseName(courseDetail.getCourseName());
        request.setCoverUrl(courseDetail.getCoverImageVertical());

        request.setKpointNum(chapters.get(mVideoPostion).getKpointPosition());

        request.setObjectType(mType);
        request.setObjectParentId(courseId);//课程id
        if (videoPlayer != null) {
            // The player's duration is in milliseconds and is divided by 1000 to get seconds. It
            // is skipped when no player exists.
            request.setVideoMaxSec(videoPlayer.getDuration() / 1000);//视频总时长 豪秒 需要转成秒
        }
        request.setThisPlaySec(videoPlayerController.getCurrentPostion() / 1000);//当前播放时长 毫秒 需要转成秒
        // Example: with startTime 120 s before endTime, playSec is 120. Any gap over 1000000 s,
        // which includes the case where startTime is still 0, is sent as 0.
        if (endTime - startTime > 1000000) {
            request.setPlaySec(0);
        } else {
            request.setPlaySec(endTime - startTime);//观看总时长 需要计算
        }

        request.setTeacherId(courseDetail.getUserId());//讲师id
        OkGo.<String>post(Connects.ADD_LEARN_HISTORY)
                .upJson(mGson.toJson(request))
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("devlog", "onSuccess: " + response.body());
                    }
                });
    }

    /**
     * Replaces the content of fl_content with a new catalog fragment. The fragment's arguments
     * carry the course bean, courseId, mType and, when known, the requested chapter index.
     */
    private void initFragment() {

        catalogFragment = new CoursehlFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Course", courseDetail);
        bundle.putString("course_id", courseId);
        bundle.putInt("type", mType);
        // The "index" argument is left out when no chapter index was passed in.
        if (mLastIndex != -1) {
            bundle.putInt("index", mLastIndex);
        }
        catalogFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, catalogFragment);
        transaction.commit();

    }

    /**
     * The selected index of the lower tab pager. The course-feel and free-learn clicks do nothing
     * while it is 1.
     */
    private int tabPosition = 0;

    /**
     * Attaches MyPagerAdapter and the indicator to the lower pager. A page change records
     * tabPosition and, after 500 ms, fires a synthetic scroll for tabs 1 and 2.
     */
    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps all three pages alive while any one of them is shown.
        viewPager.setOffscreenPageLimit(2);
        initIndicator();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabPosition = i;
                // The delay lets the indicators settle before their screen positions are read for
                // the synthetic scroll.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] playerVpLoc = new int[2];
                        int[] magicLoc = new int[2];
                        playerMagicIndicator.getLocationOnScreen(playerVpLoc);
                        magicIndicator.getLocationOnScreen(magicLoc);
                        switch (i) {
                            case 0:
                                break;
                            case 1:

                                GestureTouchUtils.simulateScroll(HlDetailActivity.this, 700, magicLoc[1], playerVpLoc[0], 0);
                                break;
                            case 2:

                                GestureTouchUtils.simulateScroll(HlDetailActivity.this, 700, magicLoc[1], playerVpLoc[0], 0);
                                break;
                        }
                    }
                }, 500);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * Builds the lower tab indicator from mTitles, with a click on a title selecting that page.
     * When the screen was opened with a type, it jumps to tab 1 after 1000 ms.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the navigator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView titleView = new CommonSimplePagerTitleView(HlDetailActivity.this);
                titleView.setText(mTitles[index]);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            try {
                                viewPager.setCurrentItem(index);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

                return titleView;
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

        // Keeps the indicator and the pager in step in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);


        viewPager.setCurrentItem(0);
        // The delay gives the layout time to settle before screen positions are read and the
        // synthetic scroll is injected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getIntExtra("type", -1) != -1) {
                    Log.e("devlog", "initData: 我是章节进来的");
                    int[] locationPaid = new int[2];
                    int[] magicLoc = new int[2];
                    playerMagicIndicator.getLocationOnScreen(locationPaid);
                    magicIndicator.getLocationOnScreen(magicLoc);
                    GestureTouchUtils.simulateScroll(HlDetailActivity.this, 700, 1570, locationPaid[0], 0);
                    viewPager.setCurrentItem(1);
                }
            }
        }, 1000);

    }

    /**
     * Handles the course-feel, buy-VIP, free-learn, play-overlay and no-network views. The buy-VIP
     * id is listed but has no case, so it does nothing here.
     */
    @OnClick({R.id.ll_course_feel, R.id.rl_buy_vip, R.id.fl_free_lear, R.id.play, R.id.rl_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fl_free_lear:
                // Already on tab 1, so nothing happens. Otherwise the screen switches to tab 1 and
                // injects the fixed synthetic scroll.
                if (tabPosition == 1) {

                } else {
                    viewPager.setCurrentItem(1);
                    int[] locationPaid = new int[2];
                    playerMagicIndicator.getLocationOnScreen(locationPaid);
                    GestureTouchUtils.simulateScroll(this, 700, 1570, locationPaid[0], 0);
                }
                break;
            case R.id.ll_course_feel:
                if (tabPosition == 1) {

                } else {
                    int[] locationPaid = new int[2];
                    int[] magicLoc = new int[2];
                    playerMagicIndicator.getLocationOnScreen(locationPaid);
                    magicIndicator.getLocationOnScreen(magicLoc);
                    GestureTouchUtils.simulateScroll(this, 700, 1570, locationPaid[0], 0);
                    viewPager.setCurrentItem(1);
                    viewPager.setCurrentItem(1);
                }
                break;

            // Starts playback of the course through events, hides the overlay and records the
            // course as the one playing in Connects.COUID. courseDetail must already be loaded.
            case R.id.play:
                Log.e("devlog", "onViewClicked: 播放");
                EventBus.getDefault().post(new StartVideoEvent(1));
                EventBus.getDefault().post(new FinishPlayerIconEvent(courseDetail.getCourseId()));
                play.setVisibility(View.GONE);
                Connects.COUID = courseDetail.getCourseId();
                isFirstCom = false;

                break;
            // Retry after a failed load: the error view is hidden, the spinner is shown, and every
            // request that initView started is repeated.
            case R.id.rl_no_network:
                rlNoNetwork.setVisibility(View.GONE);
                pbCourse.setVisibility(View.VISIBLE);
                //重新获取数据
                getPraise(courseIdx);
                getCommentNum(courseIdx);

                getDetail();
                getVip();
                if (mType == 3) {
                    getDatas(5);
                } else {
                    getDatas(1);
                }
                break;
        }

    }

    /**
     * Checks VIP for a column id. Responses with task id 2 are ignored, and a VIP answer shows a
     * success toast and opens the course-complete route.
     */
    private void isVip2(String columnId) {

        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);

        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int taskId, final String result) {

                if (taskId == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, result);
                // The HttpHelper callback may run off the main thread, so the toast and navigation
                // are posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            //是VIP
                            Log.e("devlog", "run: " + isVipEntity.isIsVIP());

                            Toast.makeText(HlDetailActivity.this, "购买成功", Toast.LENGTH_SHORT).show();

                            RouterCenter.toCourseComplete(courseDetail.getCourseId());
                        }
                    }
                });
            }

            @Override
            public void failure(int taskId, String errorMsg) {

            }
        });
    }


    /**
     * Looks up the VIP id for a column in the cached "vipList" preference JSON. It returns null if
     * nothing is cached, no entry matches, or parsing throws. The first match wins.
     */
    private String getVipId(String columnId) {
        try {
            String vipListStr = PreferencesUtils.getStringPreference(this, "vipList", null);
            if (vipListStr == null) {
                return null;
            } else {
                List<VipListEntity> vipListEntityList = DataFactory.jsonToArrayList(vipListStr, VipListEntity.class);

                for (int i = 0; i < vipListEntityList.size(); i++) {
                    if (vipListEntityList.get(i).getColumnId().equals(columnId)) {
                        return vipListEntityList.get(i).getId();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Same behaviour as the course-feel case in onViewClicked: it switches to tab 1 with the
     * synthetic scroll unless tab 1 is already selected.
     */
    @OnClick({R.id.ll_normal_course_feel})
    public void onViewClicked() {
        if (tabPosition == 1) {

        } else {
            int[] locationPaid = new int[2];
            int[] magicLoc = new int[2];
            playerMagicIndicator.getLocationOnScreen(locationPaid);
            magicIndicator.getLocationOnScreen(magicLoc);
            GestureTouchUtils.simulateScroll(this, 700, 1570, locationPaid[0], 0);
            viewPager.setCurrentItem(1);
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Scrolls back to the top of the detail tab. If another tab is shown, the screen switches to
     * tab 0 first and scrolls after 300 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoTopEvent goTopEvent) {
        if (goTopEvent != null) {
            play.setVisibility(View.GONE);
            if (tabPosition != 0) {
                viewPager.setCurrentItem(0);
                // The TimerTask runs on the Timer's own thread, not the main thread.
                // GestureTouchUtils is called from there.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        GestureTouchUtils.simulateScroll(HlDetailActivity.this, 700, 1570, 0, 30000);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 300);
            } else {
                GestureTouchUtils.simulateScroll(this, 700, 1570, 0, 30000);
            }

        }
    }

    /**
     * Same steps as the GoTopEvent handler, minus hiding the play overlay.
     */
    @OnClick({R.id.iv_to_top})
    public void onTotopViewClicked() {
        if (tabPosition != 0) {
            viewPager.setCurrentItem(0);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    GestureTouchUtils.simulateScroll(HlDetailActivity.this, 700, 1570, 0, 30000);
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 300);
        } else {
            GestureTouchUtils.simulateScroll(this, 700, 1570, 0, 30000);
        }

    }

    /**
     * Opens the payment screen for this course as a purchase for oneself, with isGift set to
     * false.
     */
    @OnClick({R.id.fl_buy})
    public void onBbyViewClicked() {
        Intent intent = new Intent(this, PayPreActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("isGift", false);
        startActivity(intent);
    }

    /**
     * The player controller takes touches only in landscape. videoPlayer must be set before the
     * orientation changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoPlayer.getController().setClickable(true);
        } else {
            videoPlayer.getController().setClickable(false);
        }
    }

    /**
     * Handles the player toolbar: switching between audio and video, seeking 15 s back or forward,
     * like, go-last, previous and next chapter, play/pause, QR code, full screen, sort, comments,
     * speed and the sleep timer.
     */
    @OnClick({R.id.ll_speek, R.id.ll_time_close, R.id.iv_hl_play_stuta, R.id.iv_play_last, R.id.iv_play_next, R.id.tv_sort,
            R.id.iv_play_last_fifteen, R.id.rl_comment, R.id.iv_play_next_fifteen, R.id.iv_go_last, R.id.rl_praise, R.id.ll_check_audio,
            R.id.ll_fullscreen, R.id.iv_qrcode})
    public void onViewHlClicked(View view) {
        switch (view.getId()) {
            // Flips the player pager page and the icon together, so isVideo always matches the
            // page chosen here.
            case R.id.ll_check_audio:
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
            case R.id.iv_play_last_fifteen:
                if (videoPlayer.isPlaying()) {
                    // Example: at 60000 ms this seeks to 45000; forward from 60000 goes to 75000.
                    // The long result is cast to int for seekTo.
                    long position = videoPlayer.getCurrentPosition() - 15000;
                    videoPlayer.seekTo((int) position);
                    ToastUtils.showShort(HlDetailActivity.this, "快退15秒");
                } else {
                    ToastUtils.showShort(HlDetailActivity.this, "您未开始播放视频");
                }
                break;
            case R.id.iv_play_next_fifteen:
                if (videoPlayer.isPlaying()) {
                    long position = videoPlayer.getCurrentPosition() + 15000;
                    videoPlayer.seekTo((int) position);
                    ToastUtils.showShort(HlDetailActivity.this, "快进15秒");
                } else {
                    ToastUtils.showShort(HlDetailActivity.this, "您未开始播放视频");
                }
                break;
            case R.id.rl_praise:
                praise();
                break;
            // The first tap with saved history jumps to the last-viewed chapter through
            // LastHistoryEvent before posting GoLastEvent. Later taps only collapse the app bar
            // and post GoLastEvent.
            case R.id.iv_go_last:
                if (isFirstCom && isHasLastHistory && lastCourseData != null) {
                    isFirstCom = false;
                    isHasLastHistory = false;
                    // Collapses the app bar at once, without animation.
                    appbarLayout.setExpanded(false, false);
                    EventBus.getDefault().post(new LastHistoryEvent(lastCourseData.getKpointNum()));
                    EventBus.getDefault().post(new GoLastEvent(1));
                } else {
                    appbarLayout.setExpanded(false, false);
                    EventBus.getDefault().post(new GoLastEvent(1));
                }

                break;
            // Does nothing until a chapter has been selected on this screen.
            case R.id.iv_play_last:
                if (isFirstCom) {
                    return;
                }
                if (videoPlayer != null) {
                    // The chapter is changed only by posting a CoursePositionEvent, so this
                    // handler does not itself rebuild the player.
                    if (mVideoPostion == 0) {
                        ToastUtils.showLong(HlDetailActivity.this, "当前为第一章节");
                    } else {
                        EventBus.getDefault().post(new CoursePositionEvent(mVideoPostion - 1));
                        play.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.showLong(HlDetailActivity.this, "请先播放视频");
                }


                break;
            case R.id.iv_play_next:
                if (isFirstCom) {
                    return;
                }
                if (videoPlayer != null) {
                    // Example: with 10 chapters, index 9 is the last and only shows a toast; index
                    // 4 posts CoursePositionEvent(5).
                    if (mVideoPostion == mVideCourseNum - 1) {
                        ToastUtils.showLong(HlDetailActivity.this, "当前为最后章节");
                    } else {
                        EventBus.getDefault().post(new CoursePositionEvent(mVideoPostion + 1));
                        play.setVisibility(View.GONE);
                    }


                } else {
                    ToastUtils.showLong(HlDetailActivity.this, "请先播放视频");
                }
                break;
            // Before the first start on this screen, a tap either pauses running playback or
            // starts the course the way the play overlay does. After that it toggles between pause
            // and restart.
            case R.id.iv_hl_play_stuta:
                if (isFirstCom) {
                    if (videoPlayer.isPlaying()) {
                        videoPlayer.pause();
                    } else {
                        EventBus.getDefault().post(new StartVideoEvent(1));
                        EventBus.getDefault().post(new FinishPlayerIconEvent(courseDetail.getCourseId()));
                        play.setVisibility(View.GONE);
                        Connects.COUID = courseDetail.getCourseId();
                    }

                    isFirstCom = false;
                } else {
                    if (videoPlayer.isPlaying()) {
                        videoPlayer.pause();
                    } else {
                        videoPlayer.restart();
                    }
                }

                break;

            case R.id.iv_qrcode:
                popQrCode();
                break;

            case R.id.ll_fullscreen:
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    videoPlayer.getController().initFull();
                } else {
                    ToastUtils.showShort(this, "请先播放视频");
                }
                break;

            case R.id.tv_sort:
                // Disabled for 3000 ms, which throttles sort requests.
                tvSort.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSort.setClickable(true);
                    }
                }, 3000);
                // Each tap flips between 1 and -1, updates the label and posts the new order as a
                // SortEvent.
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

            // Opens the comment screen with type 0 and the raw course id.
            case R.id.rl_comment:

                Intent intent = new Intent(this, OneDayOneSpeckCommentActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("id", courseIdx);
                startActivity(intent);
                break;
            // Both popups open only while something is playing.
            case R.id.ll_speek:

                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    initSpeekPop();
                } else {
                    ToastUtils.showLong(this, "您还未开始播放视频");
                }

                break;

            case R.id.ll_time_close:
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    initTimeClose();
                } else {
                    ToastUtils.showLong(this, "您还未开始播放视频");
                }

                break;
        }
    }

    /**
     * Sends a like for this course with type 2. On status 200 the heart turns selected and the
     * counter shows one more; status 99101 sends the user to login.
     */
    private void praise() {
        ((GetRequest) OkGo.<String>get(Connects.good).params("objectId", courseIdx)
                .params("type", 2)).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SuccessBean successBean = mGson.fromJson(response.body(), SuccessBean.class);
                if (successBean.getStatus() == 200) {
                    tvHlPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                    // Example: a zanNum of 41 shows "42" and 998 shows "999". From 999 upward the
                    // text is the fixed "999+".
                    if (courseDetail.getZanNum() < 999) {
                        tvHlPraiseNum.setText(String.valueOf(courseDetail.getZanNum() + 1));
                    } else {
                        tvHlPraiseNum.setText("999+");
                    }
                } else {
                    if (successBean.getStatus() == 99101) {
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Shows a centred popup with the QR image passed in through the "qrcode" extra. Tapping the
     * image saves it under a timestamp name, and the cancel icon closes the popup.
     */
    private void popQrCode() {
        EasyPopup mCirclePop = new EasyPopup(this)
                .setContentView(R.layout.layout_hl_qrcode)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();

        View contentView = mCirclePop.getContentView();
        // This local variable hides the bound ivQrcode field. Only the popup's own image is
        // affected.
        ImageView ivQrcode = contentView.findViewById(R.id.iv_hl_qr_code);
        ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.viewSaveToImage(ivQrcode, System.currentTimeMillis() + "");
                ToastUtils.showShort(HlDetailActivity.this, "保存成功");
                mCirclePop.dismiss();
            }
        });
        // Without the extra, the popup opens with its layout's default image.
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
     * Shows the sleep-timer popup, full width and anchored on the decor view. Its rows are routed
     * to onClick.
     */
    private void initTimeClose() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mTimeClosePop = new EasyPopup(this)
                .setContentView(R.layout.layout_pop_time_close, width, 0)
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
     * Every row uses this activity as its listener. The choice is made in onClick by view id.
     */
    private void initComfirmTimeCloseView(View view) {
        view.findViewById(R.id.tv_time_close_sixty).setOnClickListener(this);
        view.findViewById(R.id.tv_time_close_thirty).setOnClickListener(this);
        view.findViewById(R.id.tv_time_close_ten).setOnClickListener(this);
        view.findViewById(R.id.tv_time_close_this).setOnClickListener(this);
        view.findViewById(R.id.tv_time_close).setOnClickListener(this);//停止定时
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Keeps the play-status icon in step with the playing state reported by the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent playStutaEvent) {
        if (playStutaEvent != null) {
            if (playStutaEvent.isPlaying()) {
                ivHlPlayStuta.setImageResource(R.mipmap.icon_playing);
            } else {
                ivHlPlayStuta.setImageResource(R.mipmap.icon_hl_zanting);
            }
        }
    }


    /**
     * Records the chapter count for the next-chapter bound and shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCourseNum(HlCourseNumEvent hlCourseNumEvent) {
        if (hlCourseNumEvent != null) {
            mVideCourseNum = hlCourseNumEvent.getNum();
            tvHlCourseNum.setText("已更新" + hlCourseNumEvent.getNum() + "节");
            // From here on, the play-status button can be tapped.
            ivHlPlayStuta.setClickable(true);
        }
    }

    /**
     * Shows the speed popup, full width and anchored on the decor view. Its rows are handled in
     * onClick.
     */
    private void initSpeekPop() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mSpeekPop = new EasyPopup(this)
                .setContentView(R.layout.layout_pop_speek, width, 0)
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
     * The popup parameter is not used; dismissal goes through the mSpeekPop field in setSpeek and
     * onClick.
     */
    private void initComfirmView(View view, final EasyPopup popup) {
        view.findViewById(R.id.tv_speek_one_of_percent).setOnClickListener(this);//x1.25
        view.findViewById(R.id.tv_speek_normal).setOnClickListener(this);//x1.0
        view.findViewById(R.id.tv_speek_one_five).setOnClickListener(this);//x1.5
        view.findViewById(R.id.tv_speek_two).setOnClickListener(this);//x2.0
        view.findViewById(R.id.tv_cancel_speek).setOnClickListener(this);//取消

    }

    /**
     * Handles the speed and sleep-timer popup rows. Each speed or timer choice is also passed to
     * videoPlayerController so its own controls show the same value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_speek_one_of_percent:
                setSpeek(1.25f, "x1.25");
                // setSpeek changes the player and this screen's label; the controller gets the
                // same label text here.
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

            case R.id.tv_cancel:
                mTimeClosePop.dismiss();
                break;

            // Sleeps when the current chapter ends. Example: a duration of 600000 ms at position
            // 150000 gives 450000 ms.
            case R.id.tv_time_close_this:
                long currentPostion = videoPlayer.getCurrentPosition();
                long timex = videoPlayer.getDuration() - currentPostion;
                timeClose(timex, 1000);
                videoPlayerController.setTimingFromOutzie(timex);
                break;

            case R.id.tv_time_close_ten:
                // 15 × 60 × 1000 = 900000 ms. The two rows below use 1800000 ms and 3600000 ms.
                timeClose(15 * 60 * 1000, 1000);
                videoPlayerController.setTimingFromOutzie(15 * 60 * 1000);
                break;

            case R.id.tv_time_close_thirty:
                timeClose(30 * 60 * 1000, 1000);
                videoPlayerController.setTimingFromOutzie(30 * 60 * 1000);
                break;

            case R.id.tv_time_close_sixty:
                timeClose(1 * 60 * 60 * 1000, 1000);
                videoPlayerController.setTimingFromOutzie(1 * 60 * 60 * 1000);
                break;

            // Stops a running countdown, resets the label and tells the controller 0. If no
            // countdown was ever created, a toast is shown; the popup closes either way.
            case R.id.tv_time_close:
                if (timeCount != null) {
                    timeCount.cancel();
                    tvTimeClose.setText("定时");
                    videoPlayerController.setTimingFromOutzie(0);
                } else {
                    ToastUtils.showLong(this, "您还未开启定时");
                }

                mTimeClosePop.dismiss();

                break;
        }
    }


    /**
     * @param time 多久之后时间结束
     */
    private void timeClose(long time, long countdownInt) {
        // Any running countdown is cancelled first, so only one ever runs. The countdownInt
        // argument is not read; the tick is always 1000 ms.
        if (timeCount != null) {
            timeCount.cancel();
            // The last flag is true only when time is 0.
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

        // The popup may not exist when the player controller starts a timer, hence the null check.
        if (mTimeClosePop != null) {
            mTimeClosePop.dismiss();
        }

    }

    /**
     * Applies the speed to the player if one exists, then updates the label and closes the speed
     * popup. mSpeekPop must already have been created by initSpeekPop.
     */
    private void setSpeek(float speek, String str) {
        if (videoPlayer != null) {
            videoPlayer.setSpeed(speek);
        }

        tvSpeek.setText(str);
        mSpeekPop.dismiss();
    }

    /**
     * Handles the back icon, which finishes the screen, and the share button, which opens the
     * share flow.
     */
    @OnClick({R.id.iv_back, R.id.ll_share_course})
    public void onShareViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share_course:
                showShareBottomDialog();
                break;
        }
    }

    /**
     * Requests the app user's info. mUserId and vipStua are filled in only when the response
     * parses.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");

        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params,
                new CallBack() {
                    @Override
                    public void success(int taskId, final String result) {
                        User user = DataFactory.getInstanceByJson(User.class, result);
                        if (user != null) {
                            vipStua = user.getValidateStatus();
                            mUserId = user.getId();
                        }
                    }

                    @Override
                    public void failure(int taskId, String errorMsg) {

                    }
                });
    }

    /**
     * Loads the course bean for courseIdx, then fills the header, updates the play overlay and
     * rebuilds the catalog fragment. On failure it shows the no-network view.
     */
    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseIdx);
        HttpHelper.getHttpHelper().doGet(Connects.NEW_COURSE_DETAILS, params, new CallBack() {
            @Override
            public void success(int taskId, String result) {
                // Responses with task id 2 are ignored.
                if (taskId == 2) {
                    return;
                }
                // The bean is assigned on the callback thread. Every view update below is posted
                // to the main thread.
                courseDetail = (NewCourseDetailBean) DataFactory.getInstanceByJson(NewCourseDetailBean.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llContent.setVisibility(View.VISIBLE);
                        pbCourse.setVisibility(View.GONE);
                        tvCourseName.setText(courseDetail.getCourseName());
                        ImageLoadUtils.loadHeadImg(HlDetailActivity.this, CheckImgUtils.checkImg(courseDetail.getCoverImagePath()), coverImg);
                        title.setText("名门望族");
                        // Like counts from 999 upward are shown as "999+"; for example 1500 gives
                        // "999+" and 12 gives "12".
                        if (courseDetail.getZanNum() < 999) {
                            tvHlPraiseNum.setText(courseDetail.getZanNum() + "");
                        } else {
                            tvHlPraiseNum.setText("999+");
                        }
                    }
                });

                // The overlay is changed only while the service is playing: it is hidden if the
                // playing course is this one and shown if it is another.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (playerService != null) {
                            if (playerService.getVideoPlayer().isPlaying()) {
                                if (courseDetail.getCourseId().equals(Connects.COUID)) {
                                    rlPlay.setVisibility(View.GONE);
                                } else {
                                    rlPlay.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });

                // initFragment runs after the header update, because the three posts run on the
                // main thread in the order they were posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initFragment();
                    }
                });

            }

            // Clears the title so that the error view is not shown under stale text.
            @Override
            public void failure(int taskId, String errorMsg) {
                Log.e("请求失败", "failure: 请求失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlNoNetwork.setVisibility(View.VISIBLE);
                        pbCourse.setVisibility(View.GONE);
                        title.setText("");
                    }
                });
            }
        });

    }


    /**
     * Resizes the player pager to 16:9 for either page, hides sign on the audio page, then asks
     * the service to apply the right quality.
     */
    public void changeView(int a) {

        if (a == 0) {//视频
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);

        } else if (a == 1) {//音频
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);

            sign.setVisibility(View.GONE);
        }
        // playerService must be connected, since this is called from page changes and from
        // checkView.
        playerService.changeQuality();
    }


    /**
     * Toggles the favourite state of this course. The cancel URL is used when isCollection is
     * already true, and the local flag flips on any success callback.
     */
    private void collection() {
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", courseDetail.getCourseId());
        params.put("type", 2);
        String url = isCollection ? Connects.collection_cancel : Connects.collection;
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int taskId, String result) {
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
            public void failure(int taskId, String errorMsg) {
            }
        });
    }

    /**
     * Reads the favourite state for a course id. The response text is stripped of quotes and
     * parsed as a boolean, so "\"true\"" becomes true. Task id 2 is ignored.
     */
    private void getCollectionData(String courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("id", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.is_collection, params, new CallBack() {
            @Override
            public void success(int taskId, String result) {
                if (taskId == 2) {
                    return;
                }
                boolean is_collection = Boolean.parseBoolean(result.replace("\"", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (is_collection) {
                            isCollection = true;
                        } else {
                            isCollection = false;
                        }
                    }
                });

            }

            @Override
            public void failure(int taskId, String errorMsg) {

            }
        });
    }

    /**
     * Encodes the URL as a 200×200 UTF-8 QR matrix and paints each module black or white into an
     * ARGB_8888 bitmap. A null or empty URL returns null.
     */
    private Bitmap createQRImage(String url) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 200, 200, hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // The 2D matrix is flattened row by row. Example: with a width of 200,
                        // module (x=3, y=2) goes to index 2×200+3 = 403.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // The result is also stored in the bitmap field.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {

            e.printStackTrace();
        }
        // If encoding throws WriterException, whatever the bitmap field held before is returned.
        return bitmap;
    }

    /**
     * Requests the server QR content for this course while a progress dialog is shown. On success
     * it opens the course poster with a QR code generated here for the course detail link.
     */
    private void getQrcode() {
        customDialog = CustomDialog.show(this, true);
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", 2);
        params.put("type", 5);
        params.put("id", courseId);
        // userId is sent only for a logged-in user with a non-blank id.
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            params.put("userId", AppUtils.getUserId(this));
        }

        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, params, new CallBack() {
            @Override
            public void success(int taskId, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            // The response is stripped of quotes and turned into a bitmap. This
                            // bitmap only serves as the success check below; the poster uses the
                            // locally generated code.
                            Bitmap bmp = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));

                            User user = AppUtils.getUserBean(HlDetailActivity.this);
                            // A missing course bean, user or decoded bitmap ends with a failure
                            // toast instead of a poster.
                            if (courseDetail == null || user == null || bmp == null) {
                                showToastShort(HlDetailActivity.this, "分享失败");
                                return;
                            }
                            String adImagePath;
                            adImagePath = courseDetail.getAdImage();
                            CourseBillDialog.showCourseBill(HlDetailActivity.this, adImagePath, user, createQRImage(Connects.baseH5Url + "famous/detail/" + courseIdx + "?userId=" + mUserId + "&joinTraderId=" + mUserId));

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(HlDetailActivity.this, "分享失败");
                        }
                    }
                });
            }

            @Override
            public void failure(int taskId, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customDialog != null) {
                            customDialog.cancel();
                        }
                        showToastShort(HlDetailActivity.this, "分享失败");
                    }
                });
            }
        });
    }


    /**
     * Posts a comment of type "0" on typeId, with parentId for replies. On success the comment
     * dialog closes and GoodCommentEvent(true) lets other screens refresh.
     */
    public void addComment(String typeId, String content, String parentId) {
        Map map = new HashMap<>();
        map.put("type", "0");
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int taskId, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        showToastShort(HlDetailActivity.this, "评论成功");
                        EventBus.getDefault().post(new GoodCommentEvent(true));
                    }
                });

            }

            @Override
            public void failure(int taskId, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastUiShort(HlDetailActivity.this, "评论失败");
                    }
                });

            }
        });
    }


    /**
     * Handles rows of the bottom dialog: row 0 starts the share flow and row 1 the QR poster. The
     * dialog is cancelled after any row.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                CommentView commentView = new CommentView(HlDetailActivity.this);
                shareClass(HlDetailActivity.this, 2, 5, courseId, commentView, null, kpointId, null);

            } else if (position == 1) {
                getQrcode();
            }

            if (bottomDialog != null) {
                bottomDialog.cancel();
            }
        }
    };

    /**
     * Opens the share flow for this course. It needs playerService when kpointId has not been set
     * yet.
     */
    private void showShareBottomDialog() {
        if (kpointId == null) {
            kpointId = playerService.getKpId();
        }
        CommentView commentView = new CommentView(this);
        shareClass(this, 2, 5, courseId, commentView, null, kpointId, null);
    }


    /**
     * The last share URL built in shareClass. It keeps its value between calls.
     */
    private String url;

    /**
     * Fetches share data, then sets up a ShareHlClassDialog. In it, rows 0 and 1 pick the share
     * target, row 2 opens the QR poster, and row 4 calls the inside-click listener. A null parse
     * or a failure shows a failure toast.
     */
    private void shareClass(final Activity context, int type2, int type3, String id, final CommentView commentView, final ShareUtils.OnInsideClickListener onInsideClickListener ,String kpoitId, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", type2);
        params.put("type", type3);
        params.put("id", id);
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            params.put("userId", AppUtils.getUserId(context));
        }
        HttpHelper.getHttpHelper().doGet(Connects.share_url, params, new CallBack() {
            @Override
            public void success(int taskId, String result) {
                final Share share = DataFactory.getInstanceByJson(Share.class, result);
                if (share != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareDialog = new ShareHlClassDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareHlClassDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    shareBean.setDescription("听的是故事，长的是见识！");
                                    // Rows other than 0 and 1 leave the share type unset but still
                                    // reach commentView.shareClass below.
                                    if (position == 0) {
                                        shareBean.setType(ShareBean.Type.WECHAT);
                                    } else if (position == 1) {
                                        shareBean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (position == 2) {
                                        getQrcode();
                                    } else if (position == 4) {
                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }
                                    }
                                    shareDialog.cancel();
                                    shareBean.setImage("https://cdn.example/image/default/mobile/share/mmwz.png");
                                    // While playing, the chapter's title and share URL are used;
                                    // otherwise the course's name and detail URL. With no player,
                                    // url keeps its previous value.
                                    if (videoPlayer != null) {
                                        if (videoPlayer.isPlaying()) {
                                            shareBean.setTitle(chapters.get(mVideoPostion).getKpointName());
                                            url = Connects.baseH5Url+"famous/chapterShare/"+kpointId+"?userId="+mUserId+"&joinTraderId="+mUserId;
                                        }else {
                                            shareBean.setTitle(courseDetail.getCourseName());
                                            url = Connects.baseH5Url + "famous/detail/" + courseIdx + "?userId=" +mUserId+"&joinTraderId="+mUserId;
                                        }
                                    }

                                    shareBean.setUrl(url);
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
            public void failure(int taskId, String errorMsg) {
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
     * Marks this content as play type 4, stores mType for the service unless it is -1, builds the
     * player for the chapter, then derives kpointId.
     */
    private void playing(int position) {
        Constant.PLAY_TYPE = 4;

        if (mType != -1) {
            Connects.PLAY_COURSE_TYPE = mType;
        }
        this.position = position;
        initPlayer();

        // Example: a video id "K?123" gives kpointId "123", while "123" is used as it is.
        // substring(2) drops the first two characters whenever "K?" appears anywhere in the id.
        if (playBeanList.get(position).getVideoId().contains("K?")) {
            kpointId = playBeanList.get(position).getVideoId().substring(2);
        } else {
            kpointId = playBeanList.get(position).getVideoId();
        }


    }

    /**
     * Builds the video and audio controllers for chapters[position], wires their callbacks to this
     * screen, publishes the chapter and course through Connects, and hands everything to the
     * service through PlayerServiceEvent. It then starts the progress timer.
     */
    private void initPlayer() {
        // The player library has its own Chapter type, filled field by field from this app's
        // chapter at position.
        com.talrivel.player.entity.Chapter chapter = new com.talrivel.player.entity.Chapter();
        chapter.setCourseId(chapters.get(position).getCourseId());
        chapter.setKpointId(chapters.get(position).getKpointId());
        chapter.setImagePath(chapters.get(position).getImagePath());
        chapter.setKpointName(chapters.get(position).getKpointName());
        chapter.setUserId(mUserId);
        chapter.setKpointSummary(chapters.get(position).getKpointSummary());


        // A new controller is made on each call, so callbacks from earlier chapters stop being
        // referenced here.
        videoPlayerController = new VideoPlayerController(this);
        videoPlayerController.setLoadingType(1);//隐藏控制器中间的进度部分
        videoPlayerController.setTopVisibility(true);
        videoPlayerController.imageView().setBackgroundResource(R.color.black);
        videoPlayerController.setClickable(false);
        videoPlayerController.setShareVisibiable();
        // The controller's own speed and timer choices are mirrored into this screen's label and
        // countdown.
        videoPlayerController.setSpeekClick(new VideoPlayerController.SpeekClick() {
            @Override
            public void speek(String speek) {
                tvSpeek.setText(speek);
            }
        });
        videoPlayerController.setTimingClickListener(new VideoPlayerController.TimingClickListener() {
            @Override
            public void timing(long timing) {
                timeClose(timing, 1000);
            }
        });
        videoPlayerController.setPalyTitle(chapter.getKpointName());
        videoPlayerController.setComeType(JumpTypeConstant.JUMP_VIDEO_CONTROLLER_TYPE);
        videoPlayerController.setChapter(chapter);
        videoPlayerController.setShareClick(new VideoPlayerController.ShareClick() {
            @Override
            public void shareWx() {
                // The chapter share URL is built from kpointId and mUserId. Title and description
                // depend on playback and on mType, where 1 picks the first text set.
                String url = Connects.baseH5Url + "famous/chapterShare/" + kpointId + "?userId=" + mUserId+"&joinTraderId="+mUserId;
                CommentView commentView = new CommentView(HlDetailActivity.this);
                if (videoPlayer!=null) {
                    if (videoPlayer.isPlaying()) {
                        if(mType==1){
                            ShareUtils.shareOneWeb(HlDetailActivity.this, chapters.get(position).getKpointName(), "听的是故事，长的是知识！", "https://cdn.example/image/default/mobile/share/mmwz.png", url, commentView, ShareBean.Type.WECHAT);
                        }else {
                            ShareUtils.shareOneWeb(HlDetailActivity.this, chapters.get(position).getKpointName(), "帮你理清家中事！", "https://cdn.example/image/default/mobile/share/hljd.png", url, commentView, ShareBean.Type.WECHAT);
                        }

                    }else {
                        if(mType==1){
                            ShareUtils.shareOneWeb(HlDetailActivity.this, courseDetail.getCourseName(), "听的是故事，长的是知识！", "https://cdn.example/image/default/mobile/share/mmwz.png", url, commentView, ShareBean.Type.WECHAT);
                        }else {
                            ShareUtils.shareOneWeb(HlDetailActivity.this, courseDetail.getCourseName(), "帮你理清家中事", "https://cdn.example/image/default/mobile/share/hljd.png", url, commentView, ShareBean.Type.WECHAT);
                        }

                    }
                }

            }

            @Override
            public void shareCicle() {
                String url = Connects.baseH5Url + "famous/chapterShare/" + kpointId + "?userId=" + mUserId+"&joinTraderId="+mUserId;
                CommentView commentView = new CommentView(HlDetailActivity.this);
                if (videoPlayer!=null) {
                    if (videoPlayer.isPlaying()) {
                        if(mType==1){
                            ShareUtils.shareOneWeb(HlDetailActivity.this, chapters.get(position).getKpointName(), "听的是故事，长的是知识！", "https://cdn.example/image/default/mobile/share/mmwz.png", url, commentView, ShareBean.Type.WXCIRCLE);
                        }else {
                            ShareUtils.shareOneWeb(HlDetailActivity.this, chapters.get(position).getKpointName(), "帮你理清家中事！", "https://cdn.example/image/default/mobile/share/hljd.png", url, commentView, ShareBean.Type.WXCIRCLE);
                        }

                    }else {
                        if(mType==1){
                            ShareUtils.shareOneWeb(HlDetailActivity.this, courseDetail.getCourseName(), "听的是故事，长的是知识！", "https://cdn.example/image/default/mobile/share/mmwz.png", url, commentView, ShareBean.Type.WXCIRCLE);
                        }else {
                            ShareUtils.shareOneWeb(HlDetailActivity.this, courseDetail.getCourseName(), "帮你理清家中事", "https://cdn.example/image/default/mobile/share/hljd.png", url, commentView, ShareBean.Type.WXCIRCLE);
                        }

                    }
                }
            }


        });
        videoPlayerController.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // The controller is tied to the service's player before the service receives it.
        videoPlayerController.setVideoPlayer(videoPlayer);

        // The start time in seconds for the time-spent value in postLearnHistory.
        startTime = new Date().getTime() / 1000;
        Log.e("startTime", "initPlayer: " + startTime);

        // The audio controller shows the cover of chapters[position] as checked by CheckImgUtils.
        VoicePlayerController voicePlayerController = new VoicePlayerController(this, CheckImgUtils.checkImg(chapters.get(position).getCoverUrl()));
        voicePlayerController.setLoadingType(2);//隐藏控制器中间的进度部分
        voicePlayerController.setTopVisibility(true);
        voicePlayerController.hideBottom();
        // State 2 reapplies quality. State 7 checks the last-chapter bound and posts
        // PlayEvent(false). State 3 posts PlayEvent(true) and offers the player's quality list.
        voicePlayerController.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                if (playState == 2) {
                    if (playerService != null) {
                        playerService.changeQuality();
                    }
                } else if (playState == 7) {
                    if (videoPlayer != null) {
                        if (mVideoPostion == mVideCourseNum - 1) {
                            ToastUtils.showLong(HlDetailActivity.this, "当前为最后章节");
                        } else {
                            play.setVisibility(View.GONE);
                        }


                    } else {
                        ToastUtils.showLong(HlDetailActivity.this, "请先播放视频");
                    }
                    EventBus.getDefault().post(new PlayEvent(false, position));
                } else if (playState == 3) {//播放
                    EventBus.getDefault().post(new PlayEvent(true, position));
                    //改变清晰度
                    List<String> quality = videoPlayer.getQuality();
                    String currentQuality = videoPlayer.getCurrentQuality();
                    // Choosing an entry in the controller's quality dialog switches the player to
                    // that quality.
                    videoPlayerController.changeQuality(quality, currentQuality, new VideoPlayerController.QualityDialogListenner() {
                        @Override
                        public void onTouch(String quality) {
                            // 切换清晰度
                            videoPlayer.qualityChange(quality);
                        }
                    });
                }
            }
        });

        // Steps back one chapter, wrapping from the first to the last and skipping one link
        // chapter. It plays only if the chapter is free to view or the course is bought; otherwise
        // it undoes the step and shows the VIP dialog.
        voicePlayerController.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {
                if (chapters == null || courseDetail == null) {
                    return;
                }
                // Example: with 5 chapters, position 0 becomes 4 and position 3 becomes 2. If
                // chapter 4 is a link, it moves on to 3.
                if (position <= 0) {
                    position = chapters.size() - 1;
                } else {
                    position--;
                }
                if (position < 0 || position >= chapters.size()) {
                    return;
                }

                // Only one link chapter is skipped. The skip wraps from 0 to the last chapter.
                if (chapters.get(position).isLink()) {
                    position = position > 0 ? position - 1 : chapters.size() - 1;
                }

                // getWhetherLook() == 1 marks a chapter open without purchase.
                if (chapters.get(position).getWhetherLook() == 1 || courseDetail.isBuy()) {

                    checkView();

                    EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
                } else {
                    // Only the single step back is undone here.
                    position++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtil.createNormalDialog(HlDetailActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                @Override
                                public void positiveButton(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(HlDetailActivity.this, FirstHomeActivity.class);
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

            // Steps forward one chapter, wrapping from the last to the first and skipping one link
            // chapter, with the same free-or-bought rule as prePlay.
            @Override
            public void nextPlay() {
                if (chapters == null) {
                    return;
                }
                // Example: with 5 chapters, position 4 becomes 0 and position 1 becomes 2. A link
                // at 0 then moves to (0+1) % 5 = 1.
                if (position >= chapters.size() - 1) {
                    position = 0;
                } else {
                    position++;
                }

                if (position < 0 || position >= chapters.size()) {
                    return;
                }

                if (chapters.get(position).isLink()) {
                    position = (position + 1) % chapters.size();
                }

                if (chapters.get(position).getWhetherLook() == 1 || courseDetail.isBuy()) {
                    checkView();
                    EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
                } else {
                    // Only the single step forward is undone here.
                    position--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtil.createNormalDialog(HlDetailActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                @Override
                                public void positiveButton(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(HlDetailActivity.this, FirstHomeActivity.class);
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
        });
        // Published globally for other parts of the app. Note that this uses mVideoPostion while
        // the rest of the method uses position.
        Connects.chapter = chapters.get(mVideoPostion);
        Connects.courseDetail = courseDetail;
        // This sets the type on the shared course bean itself.
        Connects.courseDetail.setType(mType);
        Log.e("devlog", "initPlayer: 类型" + mType);
        // When a chapter finishes, advances the same way as nextPlay. A permitted chapter is
        // posted to the service and RefreshCourseEvent is sent; otherwise nothing is posted and
        // position stays advanced.
        voicePlayerController.setOnCompletedListener(new OnCompletedListener() {
            @Override
            public void onCompleted() {
                if (chapters == null) {
                    return;
                }
                if (position >= chapters.size() - 1) {
                    position = 0;
                } else {
                    position++;
                }

                if (chapters.get(position).isLink()) {
                    position = (position + 1) % chapters.size();
                }
                if (chapters.get(position).getWhetherLook() == 1 || courseDetail.isBuy()) {
                    PlayerServiceEvent playerServiceEvent = new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController);
                    EventBus.getDefault().post(playerServiceEvent);
                    checkView();
                    EventBus.getDefault().post(new RefreshCourseEvent(position));
                }

            }
        });

        // Video quality is chosen only for a type 1 entry while the service is on page 0. Every
        // other case uses audio quality.
        if (playBeanList.get(position).getType() == 1 && playerService.getPage() == 0) {
            //视频
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseVideoQuality);
        } else {
            //音频
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseAudioQuality);
        }

        // This event hands the service the new index, list and both controllers.
        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
        //显示音频
        checkView();


        // The player's containers are attached to the fragments again for the new controllers.
        addContainer();

        tvStartTime.setText("00:00");
        // Progress here comes from this screen's videoPlayerController, unlike the window timer
        // used by initBar.
        startUpdateProgressTimer();
        // This listener replaces any one set by initBar. It does not pause during a drag, but it
        // seeks on release using the same progress-to-time formula.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int time = (int) (videoPlayer.getDuration() * seekBar.getProgress() / toMax);
                setThumb(VideoPlayerUtils.formatTime(time), VideoPlayerUtils.formatTime(videoPlayer.getDuration()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekStop = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekStop = false;
                int time = (int) (videoPlayer.getDuration() * seekBar.getProgress() / toMax);
                videoPlayer.seekTo(time);
            }
        });

    }

    /**
     * Restarts the 500 ms progress refresh using the player's own controller.
     * cancelUpdateProgressTimer nulls both fields first, so a new Timer and TimerTask are always
     * created.
     */
    protected void startWindowUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick starts a new thread that posts the view update back to the main
                    // thread. Views are touched only on the main thread.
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
        // No initial delay, then every 500 ms until cancelUpdateProgressTimer runs.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 500);
    }

    /**
     * Same schedule as the window timer, but it reads progress and position from
     * videoPlayerController, so initPlayer must have run.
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

    /**
     * A cancelled Timer cannot be scheduled again, so both references are dropped and the next
     * start creates new ones.
     */
    protected void cancelUpdateProgressTimer() {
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

    /**
     * Writes the formatted position and duration while the seekbar moves.
     */
    private void setThumb(String progress, String duration) {
        tvStartTime.setText(progress);
        tvEndTime.setText(duration);
    }


    /**
     * Builds the video fragment (index 0) and the audio fragment (index 1) in mTitles2 order,
     * gives them the player's containers, then builds the player pager.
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

        addContainer();
        initTab2();
    }


    /**
     * The player's first container goes into the audio fragment and its second into the video
     * fragment. A null container is skipped, and a failing hand-over is caught.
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
     * Detaches whatever each fragment holds; it runs from onDestroy.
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
     * Sets the two-fragment adapter; a limit of 1 keeps the other page alive while one is shown.
     */
    private void initTab2() {
        playerPager.setAdapter(new MyPagerAdapter2(getSupportFragmentManager()));
        playerPager.setOffscreenPageLimit(1);
        initIndicator2();
    }

    /**
     * Builds the two-page player indicator. A tap on a title switches pages, except that the video
     * tab is refused with a toast when the service's current entry has type 2.
     */
    private void initIndicator2() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles2.length;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView titleView = new CommonSimplePagerTitleView(HlDetailActivity.this);
                titleView.setText(mTitles2[index]);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (playerPager != null) {
                            try {
                                // The current entry is read from the service's own list and
                                // position, not from this screen's fields.
                                if (index == 0 && playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
                                    Toast.makeText(HlDetailActivity.this, "本章节暂无视频", Toast.LENGTH_SHORT).show();
                                } else {
                                    playerPager.setCurrentItem(index);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

                return titleView;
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

        // Every page change is recorded in the service and then resizes the view and reapplies
        // quality through changeView.
        playerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                playerService.setPage(i);
                changeView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Serves mFragments2 by index; the page titles come from mTitles2.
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
     * Locks the player pager onto audio for entries of type 2 and moves it off the video page if
     * the service is on it. Other types unlock it. An out-of-range position does nothing.
     */
    private void checkView() {

        if (playBeanList == null) {
            return;
        }

        if (position >= playBeanList.size()) {
            return;
        }


        try {
            // setNoScroll receives the message shown when the user tries to swipe to the locked
            // page.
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
     * Serves mFragments by index, with titles taken from mTitles.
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
}
