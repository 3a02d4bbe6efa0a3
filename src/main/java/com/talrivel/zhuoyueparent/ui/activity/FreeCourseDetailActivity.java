/*
 * Shows a course's free-trial detail page. It starts and binds a shared PlayerService, and once
 * the service connects it builds the video and audio player tabs, works out the course id and
 * loads the course detail. The detail response then leads into a VIP check that fills the header
 * text, picks which purchase, VIP or comment bar to show and, on the first load only, builds the
 * detail, chapter and note fragments. Chapter lists and play requests arrive over EventBus, and
 * playing() wires up player controllers whose previous, next and completion callbacks move the
 * shared position field through the chapters and post PlayerServiceEvent to the service. Network
 * callbacks use runOnUiThread for most view changes, and onDestroy unbinds the service and
 * detaches the player containers.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnPreNextListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.FinishPlayerIconEvent;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.TabRefreshEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.VipDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareClassDialog;
import com.talrivel.zhuoyueparent.ui.dialog.VipPayDialog;
import com.talrivel.zhuoyueparent.ui.fragment.CourseCommentFragment;
import com.talrivel.zhuoyueparent.ui.fragment.CourseDetailFragment;
import com.talrivel.zhuoyueparent.ui.fragment.CourseFreeCatalogFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VideoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VoiceFragment;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GestureTouchUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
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
 * 课程详情
 */
@SuppressLint("Registered")
public class FreeCourseDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    /**
     * Placeholder image, resized to 16:9 in onCreate and hidden as soon as a VideoIdEvent starts
     * playback.
     */
    @BindView(R.id.coverImg)
    public ImageView coverImg;
    /**
     * Two-page pager holding the video and audio fragments; checkView locks its scrolling for
     * chapters that have only audio.
     */
    @BindView(R.id.playerPager)
    public NoScrollViewPager playerPager;
    @BindView(R.id.authorInfoView_coursedetail)
    public AuthorInfoView authorInfoView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.tv_coursedetail_topname)
    public TextView tvTopname;
    @BindView(R.id.tv_coursedetail_watchcount)
    public TextView tvWatchcount;
    @BindView(R.id.tv_coursedetail_count)
    public TextView tvCount;
    @BindView(R.id.ll_coursedetail_info)
    public LinearLayout llInfo;
    @BindView(R.id.view_coursedetail_divider)
    public View viewDivider;
    /**
     * Detail, chapter and note pager; initTab's listener copies the selected page index into
     * tabPosition.
     */
    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.playerMagicIndicator)
    public MagicIndicator playerMagicIndicator;
    /**
     * Shows the discount price in the bottom purchase bar; it is set in both the retail branch and
     * the non-VIP branch of isVip.
     */
    @BindView(R.id.priceNum)
    public TextView priceNum;
    @BindView(R.id.sign)
    public ImageView sign;
    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;
    @BindView(R.id.commentLayout)
    public LinearLayout commentLayout;

    /**
     * Member price: equal to the discount price for retail column-VIP courses and 90% of it for
     * courses that are not column-VIP.
     */
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv1)
    TextView tv;

    @BindView(R.id.fl_buy)
    FrameLayout flBuy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.gift_to_friends)
    public TextView gift_to_friends;
    @BindView(R.id.gift_to_friends2)
    public TextView gift_to_friends2;
    @BindView(R.id.rl_buy_vip)
    RelativeLayout rlBuyVip;
    @BindView(R.id.ll_specail)
    LinearLayout llSpecail;
    @BindView(R.id.play)
    ImageView play;
    /**
     * getDetail shows this while the service is playing a different course than the one recorded
     * in Connects.COUID, and hides it when they match.
     */
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.ll_normal_course)
    LinearLayout llNormalCourse;
    @BindView(R.id.ll_normal_course_feel)
    LinearLayout llNormalCourseFeel;
    @BindView(R.id.ll_course_feel)
    LinearLayout llCourseFeel;

    /**
     * Raw id from the intent extra "id", which may end in a "/free" or "-kpointId" suffix;
     * courseId holds the same id with that suffix removed.
     */
    String courseIdx;
    @BindView(R.id.courseLayout)
    public LinearLayout courseLayout;
    @BindView(R.id.join_vip)
    public LinearLayout join_vip;
    @BindView(R.id.join_vip2)
    public TextView join_vip2;
    @BindView(R.id.vip_go)
    public TextView vip_go;
    /**
     * Receives the course's column id in getDetail.
     */
    @BindView(R.id.adView)
    public AdvertiseVIPView adView;
    /**
     * Visibility is set by getVip; it is hidden only when the endpoint answers status 200 with a
     * true data flag.
     */
    @BindView(R.id.vip_view)
    AdvertiseVIPView vipView;
    @BindView(R.id.fl_free_lear)
    FrameLayout flFreeLear;

    private CourseDetailFragment detailFragment;
    /**
     * Assigned twice in initFragment, first to the instance placed in fl_content and then to the
     * one added to the tab pager, so later reads get the pager copy.
     */
    private CourseFreeCatalogFragment catalogFragment;
    private CourseCommentFragment commentFragment;
    /**
     * Pages for viewPager, filled once by initFragment in the same order as mTitles, which
     * MyPagerAdapter uses for titles.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = new String[]{"详情", "章节", "笔记"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Local favourite flag. getCollectionData sets it, collection() flips it after each successful
     * call, and it also decides which endpoint collection() calls.
     */
    private boolean isCollection;
    private CustomDialog customDialog;
    private BottomDialog bottomDialog;
    private CommentDialog commentDialog;
    /**
     * Null until getDetail parses a response; handlers such as the gift button and the play button
     * read it, so they depend on that load having finished.
     */
    private CourseDetail courseDetail;
    private Course course;
    private String columnId; //小专业id
    private User user;
    private ShareClassDialog shareDialog;

    private VideoFragment videoFragment;
    private VoiceFragment voiceFragment;
    private List<Fragment> mFragments2 = new ArrayList<>();
    private final String[] mTitles2 = new String[]{"视频", "音频"};

    /**
     * Course id with any suffix removed; it is sent as courseId or course_id in the requests and
     * intents built here.
     */
    private String courseId;
    /**
     * Chapter id of the current play item, set by playing(); it is passed as objectId when
     * sharing, so it stays null until something has been played.
     */
    private String kpointId;

    @Override
    public int getContentView() {
        return R.layout.activity_detail_course_free;
    }


    /**
     * 播放器全局
     */
    private int position = 0;
    /**
     * Player owned by PlayerService, taken from it on connect and on restart; it is null until the
     * service connects, which onKeyDown checks.
     */
    public VideoPlayer videoPlayer;
    public PlayerService playerService;
    /**
     * Limits initFragment to the first detail load, so the reload from onRestart does not create
     * the fragments again.
     */
    private boolean isFirst = true;

    @Override
    public void initView() {
        // Read before binding so onServiceConnected can use it; when the extra is missing, the id
        // stored in the service is used instead.
        courseIdx = getIntent().getStringExtra("id");
        titleBar.setTitle("免费体验");
        Intent intent = new Intent(this, PlayerService.class);
        // Starting the service as well as binding it keeps it running after this activity unbinds
        // in onDestroy. The check by class name means onStartCommand is not triggered again while
        // it is already running.
        if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            LogUtil.e("startService-------------------------------------success");
            startService(intent);
        }
        // bindService returns whether the bind was accepted, and onDestroy checks that result
        // before unbinding.
        if (!isBind) {
            LogUtil.e("bindService-------------------------------------binding");
            isBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        getVip();
    }

    /**
     * Checks whether the user is a member and sets the vipView banner. Status 200 with data true
     * hides it, status 200 with data false shows it after clearing its selection, and any other
     * status shows it. It runs at start-up and again on every restart.
     */
    private void getVip() {
        OkGo.get(Connects.USER_IS_VIP).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("是否是vip", "onSuccess: " + response.body());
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
     * Lets other screens switch the detail pager to a given tab; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TabRefreshEvent event) {
        if (event != null) {
            int postion = event.getPostion();
            viewPager.setCurrentItem(postion);
        }
    }

    /**
     * Loads only the user profile here; course data waits for the service connection.
     */
    @Override
    public void initData() {
        getUserInfo();
    }

    @Override
    public void initListener() {

    }

    /**
     * Gift purchase: only paid courses (whetherFree 0) open PayPreActivity with isGift true, and
     * free ones get a toast instead. courseDetail must already be loaded.
     */
    @OnClick({R.id.gift_to_friends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gift_to_friends:
                if (courseDetail.getWhetherFree() == 0) {
                    Intent intent = new Intent(FreeCourseDetailActivity.this, PayPreActivity.class);
                    intent.putExtra("course_id", courseId);
                    intent.putExtra("isGift", true);
                    startActivity(intent);
                } else {
                    showToastShort(FreeCourseDetailActivity.this, "免费课程不需要赠送");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Strips the id suffix, requires login, then registers with EventBus and sizes the cover and
     * player pager. A user who is not logged in is sent to LoginActivity and the activity finishes
     * before registering, which is why onDestroy checks isRegistered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: "42/free" gives courseId "42" and sets fromFree, "42-kpointId..." gives "42",
        // and any other value is used unchanged. A null courseIdx leaves courseId for
        // onServiceConnected to fill.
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
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // The cover and the player pager get the same 16:9 proportions, so the player takes the
        // cover's place at the same shape.
        ViewScaleUtils.changeViewScale(16, 9, coverImg, FreeCourseDetailActivity.this);

        ViewScaleUtils.changeViewScale(16, 9, playerPager, this);

        // 设置背景色
        try {
            // Failures while restyling the title bar or indicator are only printed, so onCreate
            // still completes.
            titleBar.getTitleLayout().setBackgroundResource(R.color.white);
            playerMagicIndicator.setBackgroundResource(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the user returns to the activity, it reloads the detail (which re-runs the VIP checks
     * but not initFragment) and the VIP banner, posts ShowFloatEvent(3), resumes a paused player
     * and takes the player reference again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (playerService != null) {
            getDetail(playerService);
        }
        getVip();
        EventBus.getDefault().post(new ShowFloatEvent(3));
        if (playerService == null) {
            return;
        }
        // Only a paused player is restarted; a player in any other state is left as it is.
        if (playerService.getVideoPlayer().isPaused()) {
            playerService.getVideoPlayer().restart();
        }
        videoPlayer = playerService.getVideoPlayer();
        playerService.changeQuality();
    }

    /**
     * Posts ShowFloatEvent(1) only while the service's player is playing, so leaving a paused page
     * posts nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playerService != null && playerService.getVideoPlayer().isPlaying()) {
            EventBus.getDefault().post(new ShowFloatEvent(1));
        }
    }

    /**
     * isBind stays false when bindService refused the bind, and then unbinding is skipped.
     * removeContainer detaches the player views from the two player fragments.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBind) {
            unbindService(serviceConnection);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        removeContainer();
    }

    /**
     * Back in full screen leaves full screen and keeps the page open; otherwise the activity
     * finishes. Returning false for the back key means super.onKeyDown is not reached for that
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全屏时按返回键执行退出全屏方法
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
     * Required by AppBarLayout.OnOffsetChangedListener; offset changes are not handled.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    /**
     * Result code 1 from a started activity closes this page and opens the full course page for
     * courseId.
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
     * Chapter list received over EventBus; it is null until the first List<Chapter> event, and the
     * previous, next and completion callbacks return early while it is null.
     */
    private List<Chapter> chapters;

    /**
     * EventBus matches this method by the posted object's type, and generics are erased, so any
     * posted List reaches it whatever its element type; null is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(List<Chapter> chapters) {
        if (chapters != null) {
            this.chapters = chapters;
        }
    }

    /**
     * Starts playback from a chapter selection: swaps the cover for the player, replaces
     * playBeanList with the event's list and plays the chosen index. Exceptions from playing() are
     * only printed, so a failed start still leaves the player views shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent event) {
        coverImg.setVisibility(View.GONE);
        playerPager.setVisibility(View.VISIBLE);
        playerMagicIndicator.setVisibility(View.VISIBLE);
        if (event != null) {
            // Clearing and refilling keeps the same list object, which PlayerServiceEvent hands to
            // the service.
            playBeanList.clear();
            playBeanList.addAll(event.getPlayBeans());
            event.getPlayBeans().get(event.getPosition()).getType();
            try {
                playing(event.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the chapter fragment shown in fl_content and the three pages of the tab pager from
     * the loaded course. Both need course, courseId and columnId, so isVip calls this only after
     * the detail has loaded, and isFirst limits it to once per activity.
     */
    private void initFragment() {
        catalogFragment = new CourseFreeCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Course", course);
        bundle.putString("course_id", courseId);
        bundle.putString("columnId", columnId);
        catalogFragment.setArguments(bundle);
        // This first catalogFragment goes straight into fl_content; the loop below creates a
        // second one for the pager and overwrites the field.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_content, catalogFragment);
        fragmentTransaction.commit();
        // Index i follows mTitles: 0 is the detail page, 1 the chapter page with columnId added, 2
        // the comment page; each page gets its own Bundle with the course and id.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("Course", course);
            bundle1.putString("course_id", courseId);
            if (i == 0) {
                detailFragment = new CourseDetailFragment();
                detailFragment.setArguments(bundle1);
                mFragments.add(detailFragment);
            } else if (i == 1) {
                catalogFragment = new CourseFreeCatalogFragment();
                bundle1.putString("columnId", columnId);
                catalogFragment.setArguments(bundle1);
                mFragments.add(catalogFragment);
            } else if (i == 2) {
                commentFragment = new CourseCommentFragment();
                commentFragment.setArguments(bundle1);
                mFragments.add(commentFragment);
            }
        }
    }

    /**
     * Attaches MyPagerAdapter, keeps up to two pages on each side alive so all three tabs stay
     * created, and records the selected tab in tabPosition.
     */
    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        initIndicator();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Half a second after the chapter or note tab is selected, it reads both indicators'
            // screen positions and passes them to GestureTouchUtils.simulateScroll; the delay
            // means the positions are read after the page change has been laid out. Selecting the
            // detail tab does nothing more.
            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] playerIndicatorLocation = new int[2];
                        int[] magicIndicatorLocation = new int[2];
                        playerMagicIndicator.getLocationOnScreen(playerIndicatorLocation);
                        magicIndicator.getLocationOnScreen(magicIndicatorLocation);
                        // Cases 1 and 2 pass the same values: 700, the tab strip's screen y, the
                        // player indicator's screen x and 0.
                        switch (position) {
                            case 1:
                                GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                                        700, magicIndicatorLocation[1],
                                        playerIndicatorLocation[0], 0);
                                break;
                            case 2:
                                GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                                        700, magicIndicatorLocation[1],
                                        playerIndicatorLocation[0], 0);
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
     * Draws the tab strip with equal-width titles (adjust mode), each title moving the pager when
     * clicked, and a 20dp by 2dp underline. After one second, if the intent carried an int extra
     * "type", it calls simulateScroll and opens the chapter tab.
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
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(FreeCourseDetailActivity.this);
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
        viewPager.setCurrentItem(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // getIntExtra returns -1 when the extra is absent (or set to -1), so any other
                // value triggers the jump to the chapter tab.
                if (getIntent().getIntExtra("type", -1) != -1) {
                    Log.e("devtag", "initData: 我是章节进来的");
                    int[] playerIndicatorLocation = new int[2];
                    int[] magicIndicatorLocation = new int[2];
                    playerMagicIndicator.getLocationOnScreen(playerIndicatorLocation);
                    magicIndicator.getLocationOnScreen(magicIndicatorLocation);
                    // Uses a fixed y of 1570 here, while onPageSelected uses the tab strip's
                    // measured position.
                    GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                            700, 1570,
                            playerIndicatorLocation[0], 0);
                    viewPager.setCurrentItem(1);
                }
            }
        }, 1000);
    }

    /**
     * Hides the play button and brings the page back to the detail tab. When another tab is
     * showing, it switches first and runs the scroll 300 ms later on a new Timer's background
     * thread; on tab 0 it scrolls at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoTopEvent goTopEvent) {
        if (goTopEvent != null) {
            play.setVisibility(View.GONE);
            if (tabPosition != 0) {
                viewPager.setCurrentItem(0);
                final TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                                700, 1570,
                                0, 30000);
                    }
                };
                // Each call schedules its task on a new Timer.
                new Timer().schedule(timerTask, 300);
            } else {
                GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                        700, 1570,
                        0, 30000);
            }
        }
    }

    /**
     * Handles the free-learn, course-feel, play and buy-VIP clicks. The first two do nothing when
     * the chapter tab (index 1) is already showing.
     */
    @OnClick({R.id.fl_free_lear, R.id.ll_course_feel, R.id.play, R.id.rl_buy_vip})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fl_free_lear:
                if (tabPosition == 1) {
                    return;
                }
                // fl_free_lear switches the tab before scrolling, while ll_course_feel below
                // scrolls first and then switches.
                viewPager.setCurrentItem(1);
                int[] playerIndicatorLocation = new int[2];
                playerMagicIndicator.getLocationOnScreen(playerIndicatorLocation);
                GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                        700, 1570,
                        playerIndicatorLocation[0], 0);
                break;
            case R.id.ll_course_feel:
                if (tabPosition == 1) {
                    return;
                }
                int[] playerIndicatorLocation2 = new int[2];
                int[] magicIndicatorLocation2 = new int[2];
                playerMagicIndicator.getLocationOnScreen(playerIndicatorLocation2);
                magicIndicator.getLocationOnScreen(magicIndicatorLocation2);
                GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                        700, 1570,
                        playerIndicatorLocation2[0], 0);
                viewPager.setCurrentItem(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.play:
                Log.e("devtag", "onViewClicked: 播放");
                // Tells subscribers to start playback, marks this course's player icon with
                // FinishPlayerIconEvent, and stores the course id in Connects.COUID so getDetail
                // can later tell whether the service is playing this course.
                EventBus.getDefault().post(new StartVideoEvent(1));
                EventBus.getDefault().post(new FinishPlayerIconEvent(courseDetail.getCourseId()));
                play.setVisibility(View.GONE);
                Connects.COUID = courseDetail.getCourseId();
                break;
            case R.id.rl_buy_vip:
                // When the pay dialog is dismissed for any reason, column VIP status is checked
                // again, and a positive answer opens the full course page.
                VipPayDialog dialog = new VipPayDialog(this);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isVip2(columnId);
                    }
                });
                break;
        }
    }

    /**
     * Checks column membership again after the VIP dialog. code 2 is ignored; otherwise the result
     * is parsed, and only when isIsVIP is true does a success toast show and the full course page
     * open. A false answer gives no feedback.
     */
    private void isVip2(String columnId) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                //失败直接返回
                if (code == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()){
                            Log.e("devtag", "run: " + isVipEntity.isIsVIP());
                            Toast.makeText(FreeCourseDetailActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                            RouterCenter.toCourseComplete(courseDetail.getCourseId());
                        }
                    }
                });

            }

            @Override
            public void failure(int code, String result) {

            }
        });
    }

    /**
     * Looks up the VIP entry id for a column in the cached "vipList" JSON preference. Returns the
     * first entry whose columnId equals the argument, and null when the cache is missing, nothing
     * matches or parsing throws (for example on an entry with a null columnId).
     */
    private String getVipId(String columnId) {
        try {
            String json = PreferencesUtils.getStringPreference(FreeCourseDetailActivity.this, "vipList", null);
            if (json == null) {
                return null;
            }
            ArrayList<VipListEntity> vipLists;
            vipLists = DataFactory.jsonToArrayList(json, VipListEntity.class);
            for (int i = 0; i < vipLists.size(); i++) {
                if (vipLists.get(i).getColumnId().equals(columnId)) {
                    return vipLists.get(i).getId();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Same as the ll_course_feel branch of onViewClicked: ignored on the chapter tab, otherwise it
     * scrolls and opens tab 1.
     */
    @OnClick(R.id.ll_normal_course_feel)
    public void onViewClicked() {
        if (tabPosition == 1) {
            return;
        }
        int[] playerIndicatorLocation = new int[2];
        int[] magicIndicatorLocation = new int[2];
        playerMagicIndicator.getLocationOnScreen(playerIndicatorLocation);
        magicIndicator.getLocationOnScreen(magicIndicatorLocation);
        GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                700, 1570,
                playerIndicatorLocation[0], 0);
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(1);
    }

    /**
     * Same flow as the GoTopEvent handler, except that the play button stays visible.
     */
    @OnClick(R.id.iv_to_top)
    public void onTotopViewClicked() {
        if (tabPosition != 0) {
            viewPager.setCurrentItem(0);
            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                            700, 1570,
                            0, 30000);
                }
            };
            new Timer().schedule(timerTask, 300);
        } else {
            GestureTouchUtils.simulateScroll(FreeCourseDetailActivity.this,
                    700, 1570,
                    0, 30000);
        }
    }

    /**
     * Plain purchase of this course, unlike the gift buttons, which pass isGift true.
     */
    @OnClick(R.id.fl_buy)
    public void onBbyViewClicked() {
        Intent intent = new Intent(FreeCourseDetailActivity.this, PayPreActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("isGift", false);
        startActivity(intent);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Only vipStua is taken from this response; getDetail also writes user from the course
        // response, so the field holds whichever of the two arrived last.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                user = DataFactory.getInstanceByJson(User.class, result);
                if (user != null) {
                    vipStua = user.getValidateStatus();
                }

            }

            @Override
            public void failure(int code, String result) {


            }
        });
    }

    /**
     * Validation status from the profile, 0 until getUserInfo succeeds. The retail join_vip button
     * opens the payment page when it is at least 10 and NumberActivity otherwise.
     */
    private int vipStua;

    /**
     * 获取课程详情
     */
    private void getDetail(PlayerService playerService) {

        // playerService is passed in so the result can be compared with what the service is
        // playing; the success path goes on to isVip, which builds the rest of the page.
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.course_detail, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                Log.e("devtag", "success: 课程" + result);
                //失败直接返回
                if (code == 2) {
                    return;
                }
                course = DataFactory.getInstanceByJson(Course.class, result);
                if (course == null) {
                    return;
                }
                user = course.getUserData();
                courseDetail = course.getCourseData();
                // columnId feeds the ad view, both VIP checks, the chapter fragment and the VIP
                // dialogs, so it is set before isVip runs.
                columnId = courseDetail.getColumnId();
                adView.setSelect(columnId);
                isVip(columnId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("devtag", "run: 当前课程id" + courseDetail.getCourseId() + "之前存的" + Connects.COUID);
                        // rlPlay is changed only while the service is playing: the course from the
                        // last play-button press hides it, and a different course shows it. When
                        // nothing is playing its visibility stays as it was.
                        if (playerService.getVideoPlayer().isPlaying()) {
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
            public void failure(int code, String result) {
                try {
                    // A token error clears the stored user, empties the token and the login flag,
                    // then opens login; the try catches errors such as a null result.
                    if (result.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(FreeCourseDetailActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(FreeCourseDetailActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(FreeCourseDetailActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 是否是vip
     */
    private void isVip(String columnId) {
        // Fills the page from courseDetail and picks the action bar. Bought, authorized or free
        // courses get comments. Other column-VIP courses get comments (column bought), a retail
        // price bar, a special-offer block or a join-VIP link, and courses that are not column-VIP
        // get a price bar with a 10% lower member price. It also fetches the favourite state and,
        // on the first load, builds the fragments.
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                //失败直接返回
                if (code == 2) {
                    return;
                }
                // isVipEntity is read only inside the join_vip click handlers, at click time.
                final IsVipEntity isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, result);

                if (courseDetail != null) {
                    Log.e("devtag", "success:新参数 " + courseDetail.isFlagLin());
                    getCollectionData(courseDetail.getCourseId());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTopname.setText(courseDetail.getCourseName());
                            tvWatchcount.setText(courseDetail.getPlayNum() + "人学过");
                            tvCount.setText("共" + courseDetail.getSumPeriod() + "个课时");
                            // Gift buttons are hidden for free courses and for courses with
                            // whetherRetail 0.
                            if (courseDetail.getWhetherFree() == 1 || courseDetail.getWhetherRetail() == 0) {
                                gift_to_friends.setVisibility(View.GONE);
                                gift_to_friends2.setVisibility(View.GONE);
                            }
                        }
                    });

                    // Case for bought, authorized or free courses. The comment layout is hidden
                    // but still gets a click listener that opens CommentDialog and posts the text
                    // with parent id "-1".
                    if (course.isBuy() || course.isAuth() || courseDetail.getWhetherFree() == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentLayout.setVisibility(View.GONE);
                            }
                        });
                        gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (courseDetail.getWhetherFree() == 0) {
                                    Intent intent2 = new Intent(FreeCourseDetailActivity.this, PayPreActivity.class);
                                    intent2.putExtra("course_id", courseId);
                                    intent2.putExtra("isGift", true);
                                    startActivity(intent2);
                                } else {
                                    showToastShort(FreeCourseDetailActivity.this, "免费课程不需要赠送");
                                }
                            }
                        });
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commentDialog = new CommentDialog(FreeCourseDetailActivity.this, true);
                                commentDialog.show();
                                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                    @Override
                                    public void onCommit(EditText editText, String commit) {
                                        addComment(courseId, commit, "-1");
                                    }
                                });
                            }
                        });
                    } else {
                        // isBuy and isAuth are already false in this branch, so only isColumnVip
                        // can make this condition true.
                        if (course.isBuy()||course.isAuth() || courseDetail.isColumnVip()) {
                            // When the column is bought, the comment and gift wiring is the same
                            // as in the first case.
                            if (courseDetail.isBuyColumn()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentLayout.setVisibility(View.GONE);
                                    }
                                });
                                gift_to_friends2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (courseDetail.getWhetherFree() == 0) {
                                            Intent intent2 = new Intent(FreeCourseDetailActivity.this, PayPreActivity.class);
                                            intent2.putExtra("course_id", courseId);
                                            intent2.putExtra("isGift", true);
                                            startActivity(intent2);
                                        } else {
                                            showToastShort(FreeCourseDetailActivity.this, "免费课程不需要赠送");
                                        }
                                    }
                                });
                                commentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commentDialog = new CommentDialog(FreeCourseDetailActivity.this, true);
                                        commentDialog.show();
                                        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                                            @Override
                                            public void onCommit(EditText editText, String commit) {
                                                addComment(courseId, commit, "-1");
                                            }
                                        });
                                    }
                                });
                            } else {

                                // Column-VIP course with whetherRetail 1: shows the price bar with
                                // the discount price in both price fields.
                                if (courseDetail.getWhetherRetail() == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bottomLayout.setVisibility(View.VISIBLE);
                                            priceNum.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                            String price = String.valueOf(courseDetail.getDiscountPrice());
                                            tvVipPrice.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                        }
                                    });
                                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent2 = new Intent(FreeCourseDetailActivity.this, PayPreActivity.class);
                                            intent2.putExtra("course_id", courseId);
                                            intent2.putExtra("isGift", false);
                                            startActivity(intent2);
                                        }
                                    });
                                    join_vip.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("devtag", "onClick: " + isVipEntity.isIsVIP());
                                            if (vipStua >= 10) {
                                                Intent intent2 = new Intent(FreeCourseDetailActivity.this, PayPreActivity.class);
                                                intent2.putExtra("course_id", courseId);
                                                intent2.putExtra("isGift", false);
                                                startActivity(intent2);
                                            } else {
                                                startActivity(NumberActivity.class);
                                            }
                                        }
                                    });
                                } else {
                                    // Column not bought and whetherRetail not 1: isFlagLin picks
                                    // the special-offer block with struck-through text, otherwise
                                    // the plain block whose button opens VipDetailActivity for the
                                    // column.
                                    if (courseDetail.isFlagLin()) {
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
                                                join_vip2.setText("开通家慧库VIP免费学");
                                            }
                                        });
                                        join_vip2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(FreeCourseDetailActivity.this, VipDetailActivity.class);
                                                intent.putExtra("columnId", course.getCourseData().getColumnId());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // Course that is not column-VIP. Example: a discount price of 100
                            // shows ￥100, and the member price is String.format("%.2f", 90.0),
                            // which gives "90.00".
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    priceNum.setText("￥" + String.valueOf(courseDetail.getDiscountPrice()));
                                    Log.e("devtag", "run: 不是vip");
                                    tvVipPrice.setText("￥" + String.format("%.2f", courseDetail.getDiscountPrice() * 0.9));
                                }
                            });
                            bottomLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent2 = new Intent(FreeCourseDetailActivity.this, PayPreActivity.class);
                                    intent2.putExtra("course_id", courseId);
                                    intent2.putExtra("isGift", false);
                                    startActivity(intent2);
                                }
                            });
                            // Here the target depends on this response's isIsVIP, while the retail
                            // branch uses vipStua.
                            join_vip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isVipEntity.isIsVIP()) {
                                        Intent intent2 = new Intent(FreeCourseDetailActivity.this, PayPreActivity.class);
                                        intent2.putExtra("course_id", courseId);
                                        intent2.putExtra("isGift", false);
                                        startActivity(intent2);
                                    } else {
                                        startActivity(NumberActivity.class);
                                    }
                                }
                            });
                        }

                    }
                    // This block is posted after the branch above, so it runs after it. For a
                    // course that is not column-VIP, not retail and not free, it hides the price
                    // bar that the non-VIP branch just showed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!courseDetail.isColumnVip() && courseDetail.getWhetherRetail() == 0 && courseDetail.getWhetherFree() == 0) {
                                llNormalCourse.setVisibility(View.GONE);
                                commentLayout.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                            }
                            // Fragments are built only once; later detail reloads from onRestart
                            // only refresh the texts and bars.
                            if (isFirst) {
                                initFragment();
                                isFirst = false;
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String result) {
            }
        });
    }

    /**
     * Set when the raw id ends in a "/free" suffix.
     */
    private boolean fromFree;

    /**
     * 收藏
     */
    private void collection() {
        // Toggles the favourite. Users who are not logged in go to login; otherwise isCollection
        // picks the cancel or add endpoint, and a successful call flips the flag. A failure leaves
        // the flag unchanged. courseDetail must be loaded.
        if (!AppUtils.isLogin(FreeCourseDetailActivity.this)) {
            startActivity(new Intent(FreeCourseDetailActivity.this, LoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", courseDetail.getCourseId());
        params.put("type", 2);
        String url;
        if (isCollection) {
            url = Connects.collection_cancel;
        } else {
            url = Connects.collection;
        }
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                FreeCourseDetailActivity.this.runOnUiThread(new Runnable() {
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
            public void failure(int code, String result) {
            }
        });
    }

    /**
     * 获取收藏
     *
     * @param courseId 课程id
     */
    private void getCollectionData(String courseId) {
        // Uses type 2, the same type value that collection() sends.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("id", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.is_collection, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                //失败直接返回
                if (code == 2) {
                    return;
                }
                // The reply is a quoted string; the quotes are stripped before parsing, so
                // "\"true\"" gives true. Any other text, including "false" or an error body, gives
                // false.
                final boolean collection = Boolean.parseBoolean(result.replace("\"", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (collection) {
                            isCollection = true;
                        } else {
                            isCollection = false;
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
            }
        });
    }

    /**
     * Shows a loading dialog and requests QR content for this course (objectType 2, type 5, with
     * userId added only for a logged-in user whose id is not blank). The reply is turned into a
     * bitmap for CourseBillDialog. A missing piece, a conversion exception or a failed request
     * ends in a share-failed toast.
     */
    private void getQrcode() {
        customDialog = CustomDialog.show(FreeCourseDetailActivity.this, true);
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", 2);
        params.put("type", 5);
        params.put("id", courseId);
        if (AppUtils.isLogin(FreeCourseDetailActivity.this) && StringUtils.isNotBlank(AppUtils.getUserId(FreeCourseDetailActivity.this))) {
            params.put("userId", AppUtils.getUserId(FreeCourseDetailActivity.this));
        }
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, params, new CallBack() {
            @Override
            public void success(int code, final String result) {

                FreeCourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is closed before conversion, so it is already
                        // dismissed when the conversion throws.
                        customDialog.cancel();
                        try {
                            Bitmap qrcode = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));
                            // The bill uses the locally stored user rather than the user field,
                            // together with the course's ad image.
                            User user = AppUtils.getUserBean(FreeCourseDetailActivity.this);
                            if (courseDetail != null && user != null && qrcode != null) {
                                CourseBillDialog.showCourseBill(FreeCourseDetailActivity.this, courseDetail.getAdImage(), user, qrcode);
                            } else {
                                showToastShort(FreeCourseDetailActivity.this, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(FreeCourseDetailActivity.this, "分享失败");
                        }

                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                FreeCourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customDialog != null) {
                            customDialog.cancel();
                        }
                        showToastShort(FreeCourseDetailActivity.this, "分享失败");
                    }
                });
            }
        });
    }

    /**
     * Posts a comment with type "0" for the given id and parent. On success it closes the comment
     * dialog, shows a toast and posts GoodCommentEvent(true) for subscribers; on failure it only
     * shows a toast.
     */
    public void addComment(String typeId, String content, String parentId) {
        Map params = new HashMap();
        params.put("type", "0");
        params.put("typeId", typeId);
        params.put("content", content);
        params.put("parentId", parentId);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                FreeCourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        showToastShort(FreeCourseDetailActivity.this, "评论成功");
                        EventBus.getDefault().post(new GoodCommentEvent(true));
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                FreeCourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastUiShort(FreeCourseDetailActivity.this, "评论失败");
                    }
                });
            }
        });
    }

    /**
     * Asks which related item to promote for this course and user. Type "1" shows courseLayout,
     * with vip_go opening FirstHomeActivity for the returned column. Type "2" makes vip_go close
     * this page and open the returned course. Any other type changes nothing. course and
     * courseDetail must be loaded.
     */
    private void link() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseDetail.getCourseId());
        params.put("userId", course.getUserData().getId());
        HttpHelper.getHttpHelper().doGet(Connects.link_course, params, new CallBack() {

            @Override
            public void success(int code, String result) {
                if (code == 2) {
                    return;
                }
                final String linkType = DataFactory.getValue("type", result);
                FreeCourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (linkType.equals("1")) {
                            // This local columnId comes from the link response and hides the field
                            // with the same name.
                            final String columnId = DataFactory.getValue("columnId", result);
                            courseLayout.setVisibility(View.VISIBLE);
                            vip_go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(FreeCourseDetailActivity.this, FirstHomeActivity.class);
                                    intent.putExtra("columnId", columnId);
                                    startActivity(intent);
                                }
                            });
                        } else if (linkType.equals("2")) {
                            // This local courseId comes from the link response, not from the
                            // field.
                            final String courseId = DataFactory.getValue("courseId", result);
                            courseLayout.setVisibility(View.VISIBLE);
                            vip_go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                    RouterCenter.toCourseComplete(courseId);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String result) {

            }
        });
    }

    /**
     * 找到课程的分享信息以及连接生成底部分享框
     */
    private void showShareBottomDialog() {
        // Shares at course level (objectType 2, type 5), with the current chapter id as objectId
        // and no extra button handler or description.
        CommentView commentView = new CommentView(this);
        shareClass(this, 2, 5, courseId, commentView, null, kpointId, null);
    }

    /**
     * 第一个参数就是context
     * 第二个参数是objectType
     * 第三个参数是type
     * 第四个参数是id
     * 第五个参数是分享的view
     * 第六个参数是点击底部其他按钮的回调
     */
    private void shareClass(final Activity context, int objectType, int type, String id, final CommentView commentView, final ShareUtils.OnInsideClickListener onInsideClickListener, final String objectId, final String description) {
        // Fetches share data; a null parse result or a failed request gives a toast. On success it
        // creates a ShareClassDialog and sets its item handler, which builds the ShareBean when an
        // item is picked.
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", objectType);
        params.put("type", type);
        params.put("id", id);
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            params.put("userId", AppUtils.getUserId(context));
        }
        HttpHelper.getHttpHelper().doGet(Connects.share_url, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                final Share share = DataFactory.getInstanceByJson(Share.class, result);
                if (share != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareDialog = new ShareClassDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareClassDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    shareBean.setTitle(share.getTitle());
                                    if (description != null) {
                                        shareBean.setDescription(description);
                                    } else if (share.getDescription() == null) {
                                        shareBean.setDescription("家慧库分享");
                                    } else if (share.getDescription().contains("http://")) {
                                        shareBean.setDescription("家慧库分享");
                                    } else {
                                        shareBean.setDescription(share.getDescription());
                                    }
                                    // Positions 0 and 1 set the two chat share types, 2 starts the
                                    // QR bill flow and 4 calls the caller's handler; other
                                    // positions set no type. The bean is still completed and
                                    // shared below for every position.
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
                                    // A leading slash is dropped before the media host prefix is
                                    // added, so "/a.png" and "a.png" give the same image URL; a
                                    // blank path falls back to a default image.
                                    if (StringUtils.isNotBlank(share.getImag())) {
                                        if (share.getImag().startsWith("/")) {
                                            shareBean.setImage("http://oss.media.example/" +
                                                    share.getImag().substring(1));
                                        } else {
                                            shareBean.setImage("http://oss.media.example/" + share.getImag());
                                        }
                                    } else {
                                        shareBean.setImage("http://oss.media.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png");
                                    }
                                    // Example: baseurl "x?id=7" and objectId "45" give
                                    // "x?id=7&objectId=45". A null objectId is joined in as the
                                    // text "null".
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
            public void failure(int code, String result) {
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
     * 播放音频支持
     */
    private boolean isBind = false;
    /**
     * Current play queue, refilled in place by each VideoIdEvent; position indexes it, and it goes
     * to the service with every PlayerServiceEvent.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    /**
     * The page's main setup runs once the service is bound.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Takes the service's player and play position, registers this activity with the player,
        // builds the player tabs, then works out courseId and loads the detail. When the intent
        // had no id, the id saved in the service by an earlier visit is used, and the resolved id
        // is saved back for the next visit.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            EventBus.getDefault().post(new ShowFloatEvent(3));
            playerService.setVideoPlayer(FreeCourseDetailActivity.this);
            videoPlayer = playerService.getVideoPlayer();
            position = playerService.getPlayPosition();
            initFragment2();
            isBind = true;
            if (courseIdx == null) {
                courseIdx = playerService.getActivityMsg1();
            }
            // Same suffix rules as in onCreate, applied here because courseIdx may only now be
            // known.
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
            getDetail(playerService);
            playerService.setActivityMsg1(courseIdx);
            playerService.setActivityMsg2(null);
        }

        // Only playerService is cleared; videoPlayer keeps its old reference.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };

    /**
     * Index of the selected detail tab, kept up to date by initTab's page listener; several click
     * handlers return early when it is 1 or jump to tab 0 when it is not 0.
     */
    private int tabPosition = 0;

    /**
     * Stores the index, builds the controllers with initPlayer and derives kpointId from the
     * item's video id. The check is contains("K?"), and when it matches the first two characters
     * are cut, so "K?45" gives "45"; other ids are used whole.
     */
    private void playing(int position) {
        this.position = position;
        initPlayer();
        if (playBeanList.get(position).getVideoId().contains("K?")) {
            kpointId = playBeanList.get(position).getVideoId().substring(2);
        } else {
            kpointId = playBeanList.get(position).getVideoId();
        }
    }

    /**
     * Creates a video controller and an audio controller for the item at position, sets their
     * back, state, previous, next and completion callbacks, sets the native quality, then posts
     * PlayerServiceEvent so the service plays the item. courseDetail (for the cover path) and
     * playerService must be set.
     */
    private void initPlayer() {
        final VideoPlayerController controller = new VideoPlayerController(FreeCourseDetailActivity.this);
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.imageView().setBackgroundResource(R.color.black);
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        final VoicePlayerController voicePlayerController =
                new VoicePlayerController(this, "http://oss.media.example/" + courseDetail.getCoverImagePath());
        voicePlayerController.setLoadingType(2);
        voicePlayerController.setTopVisibility(true);
        // State 3 posts PlayEvent(true) and gives the video controller the quality list, 7 posts
        // PlayEvent(false), and 2 asks the service to apply the quality again; other states are
        // ignored.
        voicePlayerController.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                    controller.changeQuality(videoPlayer.getQuality(), videoPlayer.getCurrentQuality(),
                            new VideoPlayerController.QualityDialogListenner() {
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
        voicePlayerController.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {
                // Steps backwards with wrap-around: with 5 chapters, position 0 goes to 4, and if
                // chapter 4 is a link it moves on to 3. A locked chapter (whetherLook not 1 on a
                // course that is not bought) restores the old position and offers the VIP dialog.
                if (chapters == null || course == null) {
                    return;
                }
                final int current = position;
                if (position <= 0) {
                    position = chapters.size() - 1;
                } else {
                    position = position - 1;
                }
                if (position >= 0 && position < chapters.size()) {
                    //如果章节是链接 则跳过该章节
                    if (chapters.get(position).isLink()) {
                        // Only one link is skipped; a second link in a row becomes the target.
                        position = position > 0 ? position - 1 : chapters.size() - 1;
                    }
                    if (chapters.get(position).getWhetherLook() == 1 || course.isBuy()) {
                        checkView();
                        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList,
                                voicePlayerController, controller));
                    } else {
                        position = current;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(FreeCourseDetailActivity.this,
                                        "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                            @Override
                                            public void positiveButton(DialogInterface dialogInterface, int i) {
                                                Intent intent = new Intent(FreeCourseDetailActivity.this, FirstHomeActivity.class);
                                                intent.putExtra("columnId", columnId);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void negativeButton(DialogInterface dialogInterface, int i) {
                                            }
                                        });
                            }
                        });
                    }
                }
            }

            // Steps forward with wrap-around: with 5 chapters, position 4 goes to 0, and a link at
            // 0 moves it to 1. On a locked chapter the new position is reduced by one, so moving
            // from 2 to a locked 3 returns to 2, and the VIP dialog is offered.
            @Override
            public void nextPlay() {
                if (chapters == null) {
                    return;
                }
                if (position >= chapters.size() - 1) {
                    position = 0;
                } else {
                    position = position + 1;
                }
                if (position >= 0 && position < chapters.size()) {
                    //如果章节是链接 则跳过该章节
                    if (chapters.get(position).isLink()) {
                        position = position < chapters.size() - 1 ? position + 1 : 0;
                    }
                    if (chapters.get(position).getWhetherLook() == 1 || course.isBuy()) {
                        checkView();
                        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList,
                                voicePlayerController, controller));
                    } else {
                        position = position - 1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(FreeCourseDetailActivity.this,
                                        "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {
                                            @Override
                                            public void positiveButton(DialogInterface dialogInterface, int i) {
                                                Intent intent = new Intent(FreeCourseDetailActivity.this, FirstHomeActivity.class);
                                                intent.putExtra("columnId", columnId);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void negativeButton(DialogInterface dialogInterface, int i) {
                                            }
                                        });
                            }
                        });
                    }
                }
            }
        });
        // Advances the same way as nextPlay, but posts only when the new chapter can be played and
        // shows no dialog otherwise; position stays on the new index in both cases.
        voicePlayerController.setOnCompletedListener(new OnCompletedListener() {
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
                if (chapters.get(position).getWhetherLook() == 1 || course.isBuy()) {
                    EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, controller));
                    checkView();
                }
            }
        });
        // Video quality is used only for a type 1 item while the service is on page 0; other
        // items, or page 1, use the audio quality.
        if (playBeanList.get(position).getType() == 1 && playerService.getPage() == 0) {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseVideoQuality);
        } else {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseAudioQuality);
        }
        // The event carries both controllers and the shared list so the service can run playback;
        // checkView then adjusts the pager, and addContainer attaches the player views again.
        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, controller));
        checkView();
        addContainer();
    }

    /**
     * Handler for a BottomDialog: item 0 shares the course, item 1 builds the QR bill, and the
     * dialog is closed after any item.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                CommentView view = new CommentView(FreeCourseDetailActivity.this);
                shareClass(FreeCourseDetailActivity.this, 2, 5, courseId, view, null, kpointId, null);
            } else if (position == 1) {
                getQrcode();
            }
            if (bottomDialog != null) {
                bottomDialog.cancel();
            }
        }
    };

    /**
     * Creates the video fragment (page 0) and the audio fragment (page 1) in mTitles2 order,
     * attaches the pager and indicator, then places the player containers.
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
    }

    /**
     * Two pages with an offscreen limit of 2 keep both player fragments created.
     */
    private void initTab2() {
        playerPager.setAdapter(new MyPagerAdapter2(getSupportFragmentManager()));
        playerPager.setOffscreenPageLimit(2);
        initIndicator2();
    }

    /**
     * Tabs for the player pager, without adjust mode. Clicking the video tab while the service's
     * current item is audio-only (type 2) shows a toast instead of switching; an empty list or
     * missing service throws inside the try, and the error is printed. Page changes are reported
     * to the service and resize the pager.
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
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(FreeCourseDetailActivity.this);
                simplePagerTitleView.setText(mTitles2[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playerPager != null) {
                            try {
                                if (index == 0 && playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
                                    Toast.makeText(FreeCourseDetailActivity.this, "本章节暂无视频", Toast.LENGTH_SHORT).show();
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
            public void onPageSelected(final int position) {
                // The service keeps the page so initPlayer and checkView can read it later.
                playerService.setPage(position);
                changeView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Resizes the player pager for the selected page: 16:9 for video, and for audio a 16:5 call
     * with an extra 170dp argument plus hiding the sign icon. Both cases ask the service to apply
     * the quality again, so playerService must be set.
     */
    public void changeView(int position) {
        if (position == 0) {
            ViewScaleUtils.changeViewScale(16, 9, playerPager, FreeCourseDetailActivity.this);
        } else if (position == 1) {
            ViewScaleUtils.changeViewScale(16, 5, playerPager, FreeCourseDetailActivity.this,
                    DensityUtil.dip2px(FreeCourseDetailActivity.this, 170));
            sign.setVisibility(View.GONE);
        }

        playerService.changeQuality();
    }

    /**
     * Gives the player's two containers to the fragments, the first to the audio fragment and the
     * second to the video fragment. Null containers are skipped, and a failure on one does not
     * stop the other. videoPlayer must be set, which happens when the service connects.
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
     * The null checks cover a destroy that happens before the service ever connected.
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
     * Matches the player pager to the current item. Type 2 locks scrolling with a no-video message
     * and, if the service is on the video page, moves to the audio page and resizes; any other
     * type unlocks it. An out-of-range position changes nothing.
     */
    private void checkView() {
        if (playBeanList == null) {
            return;
        }
        if (position >= playBeanList.size()) {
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

    /**
     * Serves mFragments with titles from mTitles; the count follows mFragments, so the pager is
     * empty until initFragment fills it, and titles assume the two arrays line up.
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
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Same pattern for the two player pages in mFragments2 and mTitles2.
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
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles2[position];
        }
    }
}
