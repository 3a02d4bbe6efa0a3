/*
 * Shows one course: its chapter list, a player area with a video page and an audio page, and
 * actions to share the course, get a poster and add it to the user's collection. Playback belongs
 * to a bound PlayerService and its shared VideoPlayer. Once the service connects, the two
 * fragments are built and the player's containers are placed into them. A chapter is started
 * through a VideoIdEvent, which leads to playing and then initPlayer, and that posts a
 * PlayerServiceEvent with the list, the index and two controllers. Network callbacks write shared
 * fields such as course, courseDetail, user and isCollection, and the UI changes run through
 * runOnUiThread.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnPreNextListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.HlAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.GetVipId;
import com.talrivel.zhuoyueparent.bean.HlDetailsBean;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.home.FirstHomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareClassDialog;
import com.talrivel.zhuoyueparent.ui.fragment.VideoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VoiceFragment;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * The activity passes itself to appBarLayout in initView, so each change in the app bar's offset
 * reaches onOffsetChanged.
 */
public class HlDetailsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.playerPager)
    public NoScrollViewPager playerPager;

    @BindView(R.id.playerMagicIndicator)
    public MagicIndicator playerMagicIndicator;

    @BindView(R.id.coverImg)
    public ImageView coverImg;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.view_coursedetail_divider)
    public View viewDivider;
    @BindView(R.id.courseLayout)
    public LinearLayout courseLayout;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.adView)
    public AdvertiseVIPView adView;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Filled only by initFragment2, with the video fragment first and the voice fragment second.
     * That order has to match mTitles2 and the pager indices, because MyPagerAdapter2 reads both
     * lists by the same position.
     */
    private List<Fragment> mFragments2 = new ArrayList<>();

    /**
     * Index 0 is the video page and index 1 is the audio page. The navigator's tab count and
     * MyPagerAdapter2's page titles come from this array.
     */
    private final String[] mTitles2 = {"视频", "音频"};
    /**
     * Set from courseDetail in getDetail. It is passed to adView and sent to FirstHomeActivity
     * when a locked chapter's dialog is confirmed.
     */
    private String columnId;//vip权限专区
    /**
     * Set in onServiceConnected and reset to null in onServiceDisconnected. Most player actions
     * here read it without a null check, so they expect the service to be connected.
     */
    public PlayerService playerService;
    /**
     * The player owned by the service, taken again on each connect and restart. addContainer reads
     * its first and second containers.
     */
    public VideoPlayer videoPlayer;
    /**
     * Index into playBeanList for the current item, and for pre/next also into chapters. It starts
     * from the service's play position and is then moved by playing, prePlay, nextPlay and
     * onCompleted.
     */
    private int position = 0;
    private VoiceFragment voiceFragment;
    private VideoFragment videoFragment;
    private boolean isFirst = true;
    /**
     * Holds the result of bindService. onDestroy unbinds only when it is true.
     */
    private boolean isBind = false;
    /**
     * The items handed to the player. getDatas appends to it only if the service is already
     * connected, and Event(VideoIdEvent) replaces all of its contents with the event's list.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    /**
     * Set only by the List<Chapter> event. prePlay, nextPlay and onCompleted return at once while
     * it is still null.
     */
    private List<Chapter> chapters;
    private boolean fromFree;
    /**
     * Mirrors the server's collection state. getCollectionData and a successful collection() call
     * set it, and collection() reads it to choose which URL to call.
     */
    private boolean isCollection;
    /**
     * Raw id from the intent extra "id", or from the service's stored value. It may carry a
     * "/free" or "-kpointId" suffix, and courseId is cut from it.
     */
    String courseIdx;
    private CustomDialog customDialog;
    private ShareClassDialog shareDialog;
    private User user;
    private CourseDetail courseDetail;
    private String userId;
    private String courseId;
    private String name;
    /**
     * Set by playing from the current item's video id. shareClass sends it as objectId in the
     * share URL.
     */
    private String kpointId;
    private int vipStua;
    /**
     * Written by getDetail. prePlay and onCompleted read isBuy() from it to decide whether a
     * locked chapter may play.
     */
    private Course course;
    private CommentDialog commentDialog;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.rl_hl_botom)
    RelativeLayout rlHlBotom;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_go_last)
    ImageView ivGoLast;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.tv_hl_praise_num)
    TextView tvHlPraiseNum;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_hl_comment_num)
    TextView tvHlCommentNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    private BottomDialog bottomDialog;
    private HlAdapter mAdapter;

    /**
     * The order in this callback matters. videoPlayer must be taken from the service before
     * initFragment2, because initFragment2 ends in addContainer, which reads the player's
     * containers. isBind is already true once the bind request succeeds, so onDestroy unbinds
     * even when no connection has been made.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The IBinder from a local bind is cast to PlayerService.LocalBinder to reach the
            // service instance directly.
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            EventBus.getDefault().post(new ShowFloatEvent(3));
            // The activity is handed to the service before getVideoPlayer is read, so the player
            // below is taken after the service knows its activity.
            playerService.setVideoPlayer(HlDetailsActivity.this);
            videoPlayer = playerService.getVideoPlayer();
            position = playerService.getPlayPosition();
            initFragment2();
            isBind = true;
            // With no intent extra, the id saved through setActivityMsg1 on an earlier connection
            // is used instead.
            if (courseIdx == null) {
                courseIdx = playerService.getActivityMsg1();
            }
            try {
                // "/free" is checked before "-kpointId", so an id with both is cut at "/free". For
                // example "88/free" gives courseId "88" and sets fromFree, "88-kpointId9" gives
                // "88", and "88" stays as it is.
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
            // getDetail sends courseId, so the cut above has to happen first.
            getDetail(playerService);
            // Saving the raw id lets a later connection without an extra fall back to it, as in
            // the step above.
            playerService.setActivityMsg1(courseIdx);
            playerService.setActivityMsg2(null);

            // If the shared player is already playing, such as after coming back to this screen,
            // the play button starts hidden.
            if (playerService.getVideoPlayer().isPlaying()) {
                play.setVisibility(View.GONE);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            playerService = null;
        }
    };
    private int tabPosition = 0;
    private boolean touchState = true;
    /**
     * Handles the rows of bottomDialog. Row 0 opens the share flow for the course and row 1 builds
     * the poster QR code.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                CommentView commentView = new CommentView(HlDetailsActivity.this);
                shareClass(HlDetailsActivity.this, 2, 5, courseId, commentView, null, kpointId, null);
            } else if (position == 1) {
                getQrcode();
            }
            // The dialog closes after any row, including rows that trigger no action.
            if (bottomDialog != null) {
                bottomDialog.cancel();
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_hl_details;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        courseIdx = getIntent().getStringExtra("id");
        // getInfo fills name and userId in the background. Nothing in initView waits for it.
        getInfo();

        titleBar.setTitle("精品课");
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBottomDialog();
            }
        });
        titleBar.setRightImageResource2(R.mipmap.comm_collection);
        titleBar.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collection();
            }
        });


        // 启动服务
        Intent intent = new Intent(this, PlayerService.class);
        // The service is started as well as bound, so it stays alive after onDestroy calls
        // unbindService. It is started only when ServiceUtils does not already find it running.
        if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            LogUtil.e("startService-------------------------------------success");
            startService(intent);
        }
        if (!isBind) {
            LogUtil.e("bindService-------------------------------------binding");
            // The connection is not ready yet at this point. onServiceConnected runs later and
            // builds the fragments.
            isBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        appBarLayout.addOnOffsetChangedListener(this);

        // The adapter is built on mDatas, so addData in getDatas appends to that same list.
        mAdapter = new HlAdapter(R.layout.item_hl_course, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // enclosing scroll view.
        recyclerView.setNestedScrollingEnabled(false);

        // Any "/free" or "-kpointId" suffix is dropped from courseIdx before the request.
        getDatas(courseIdx == null ? null : courseIdx.split("/free")[0].split("-kpointId")[0]);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click only reveals the player area. It does not start a chapter.
                getVideoId(position);
            }
        });
    }

    //点击子条目后显示播放区域
    private void getVideoId(int position) {
        // This is the same visibility switch that Event(VideoIdEvent) makes before it plays.
        coverImg.setVisibility(View.GONE);
        play.setVisibility(View.GONE);

        playerPager.setVisibility(View.VISIBLE);
        playerMagicIndicator.setVisibility(View.VISIBLE);


    }



    /**
     * The adapter's backing list. It is created when the field is initialised, so it already
     * exists when initView passes it to HlAdapter.
     */
    private List<HlDetailsBean.DataBean> mDatas = new ArrayList<>();

    /**
     * Asks for page 1 with limit 200, so only the first 200 chapters are loaded. Each call appends
     * to the adapter rather than replacing its data.
     */
    private void getDatas(String courseIdx) {
        OkGo.<String>get(Connects.chapter_list)
                .params("limit", 200)
                .params("page", 1)
                .params("courseId", courseIdx)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("devlog", "onSuccess:章节内容 " + response.body());
                        HlDetailsBean bean = new Gson().fromJson(response.body(), HlDetailsBean.class);
                        // Only status 200 fills the list. Any other status shows a toast, and both
                        // the adapter and playBeanList stay as they were.
                        if (bean.getStatus() == 200) {
                            List<HlDetailsBean.DataBean> data = bean.getData();
                            mAdapter.addData(data);

                            // If the service is not yet connected when the response arrives, no
                            // play items are built here. playBeanList then stays empty until a
                            // VideoIdEvent supplies one.
                            if (playerService != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    PlayerServiceEvent.PlayBean playBean = new PlayerServiceEvent.PlayBean();
                                    // The two-character prefix added here is removed again by
                                    // playing when it derives kpointId, for example "K?42" gives
                                    // "42".
                                    playBean.setVideoId("K?" + data.get(i).getKpointId());
                                    // Long.parseLong throws NumberFormatException for a
                                    // non-numeric or null duration, which stops the loop partway
                                    // through.
                                    playBean.setDuration(Long.parseLong(data.get(i).getCourseDuration()));
                                    // The cover image is set only if getDetail has already
                                    // returned. Otherwise the item has no image.
                                    if (courseDetail != null) {
                                        playBean.setImage("http://cdn.example/" + courseDetail.getCoverImagePath());
                                    }
                                    playBean.setName(data.get(i).getKpointName());
                                    playBean.setType(data.get(i).getResourceType());
                                    playBeanList.add(playBean);
                                }
                            }

                        } else {
                            ToastUtils.showLong(HlDetailsActivity.this, "获取章节失败");
                        }
                    }
                });

    }

    @Override
    public void initData() {
        getUserInfo();//获取当前登录的身份

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // This only logs. For example, with a total scroll range of 300, an offset of 0 logs
        // expanded, -300 logs collapsed and -150 logs the in-between case.
        if (verticalOffset == 0) {
            Log.e("devlog", "onOffsetChanged: 展开");
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            Log.e("devlog", "onOffsetChanged: 折叠");
        } else {
            Log.e("devlog", "onOffsetChanged: 中间值");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same cut of courseIdx as in onServiceConnected. It runs again there once the service id
        // fallback is known.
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
        // A user who is not logged in goes to the login screen. The return comes before EventBus
        // registration, so onDestroy's isRegistered check skips the unregister.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // The cover image and the pager both get a 16:9 size. changeView later switches the pager
        // between 16:9 and 16:5.
        ViewScaleUtils.changeViewScale(16, 9, coverImg, this);
        ViewScaleUtils.changeViewScale(16, 9, playerPager, this);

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
        // When the screen comes back, the detail is fetched again, a paused player resumes, and
        // the player reference is taken again from the service.
        getDetail(playerService);
        EventBus.getDefault().post(new ShowFloatEvent(3));
        if (playerService.getVideoPlayer().isPaused()) {
            playerService.getVideoPlayer().restart();
        }
        videoPlayer = playerService.getVideoPlayer();
        playerService.changeQuality();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts ShowFloatEvent(1) only while the service's player is playing. onServiceConnected
        // and onRestart post 3.
        if (playerService != null && playerService.getVideoPlayer().isPlaying()) {
            EventBus.getDefault().post(new ShowFloatEvent(1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if bindService reported success. removeContainer then takes the player
        // views out of both fragments.
        if (isBind) {
            unbindService(serviceConnection);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        removeContainer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen if the player is in it, and otherwise finishes. The key is
        // always reported as not handled.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 closes this screen and routes to the completion page for courseId.
        if (resultCode == 1) {
            //结束本页跳转
            finish();
            RouterCenter.toCourseComplete(courseId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(List<Chapter> chapters) {
        if (chapters != null) {
            this.chapters = chapters;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent videoIdEvent) {
        coverImg.setVisibility(View.GONE);
        play.setVisibility(View.GONE);

        playerPager.setVisibility(View.VISIBLE);
        playerMagicIndicator.setVisibility(View.VISIBLE);

        if (videoIdEvent != null) {
            playBeanList.clear();
            playBeanList.addAll(videoIdEvent.getPlayBeans());
            PlayerServiceEvent.PlayBean playBean = videoIdEvent.getPlayBeans().get(videoIdEvent.getPosition());
            int type = playBean.getType();
            try {
                playing(videoIdEvent.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick(R.id.play)
    public void onViewPlayClicked(View view) {
        switch (view.getId()) {
            case R.id.play:
                Log.e("devlog", "onViewClicked: 播放");
                EventBus.getDefault().post(new StartVideoEvent(1));
                play.setVisibility(View.GONE);
                if (courseDetail != null) {
                    Connects.COUID = courseDetail.getCourseId();
                }
                break;
        }
    }


    /**
     * Returns null at once, without waiting. The response is only logged and parsed inside the
     * callback.
     */
    private String getVipId(String vipID) {
        OkGo.<String>get(Connects.GET_VIP_ID + vipID)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("devlog", "onSuccess: vipID" + response.body());
                        GetVipId getVipId = new Gson().fromJson(response.body(), GetVipId.class);
                    }
                });
        return null;
    }

    /**
     * Fills name from the PersonRole matched to the user's validate status, and fills userId. A
     * failed call leaves both null.
     */
    private void getInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, final String json) {
                User user = (User) DataFactory.getInstanceByJson(User.class, json);
                if (user != null) {
                    PersonRole role = PersonRole.getByValue(user.getValidateStatus());
                    name = role.getName();
                    userId = user.getId();
                }
            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }

    /**
     * Sets user and vipStua from the same endpoint getInfo uses. getDetail later replaces user
     * with the course's user data.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, final String json) {
                user = (User) DataFactory.getInstanceByJson(User.class, json);
                if (user != null) {
                    vipStua = user.getValidateStatus();
                }
            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }

    /**
     * The parameter hides the field, so the UI step reads the service that was passed in. A code
     * of 2 or an unparsable body leaves course, user and courseDetail unchanged.
     */
    private void getDetail(PlayerService playerService) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.course_detail, params, new CallBack() {
            @Override
            public void success(int code, String json) {
                if (code == 2) {
                    return;
                }
                course = (Course) DataFactory.getInstanceByJson(Course.class, json);
                if (course == null) {
                    return;
                }
                user = course.getUserData();
                courseDetail = course.getCourseData();
                columnId = courseDetail.getColumnId();
                adView.setSelect(columnId);
                HlDetailsActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        Log.e("devlog", "run: 当前课程id" + courseDetail.getCourseId() + "之前存的" + Connects.COUID);
                        // Only matters while the player is playing. If the same course started it,
                        // the play button hides; for example "A" against a stored "B" shows the
                        // button. When nothing is playing, the button is left as it is.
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

            @Override
            public void failure(int code, String error) {

            }
        });
    }

    /**
     * The URL is chosen from the current state, and the flag and icon take the state that URL sets,
     * only on success. A failure leaves both as they were.
     */
    private void collection() {
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // type 2 matches the type that getCollectionData sends, and the object is the loaded
        // course's id, so courseDetail must already be set.
        final Map<String, Object> params = new HashMap<>();
        params.put("objectId", courseDetail.getCourseId());
        params.put("type", 2);
        String url = Connects.collection;
        // The state is captured before the request, so the success handler flips from the value
        // used to choose the URL, even if isCollection changes in the meantime.
        final boolean wasCollection = isCollection;
        if (isCollection) {
            url = Connects.collection_cancel;
        }
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                HlDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wasCollection) {
                            isCollection = false;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection);
                        } else {
                            isCollection = true;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection_true);
                        }
                    }
                });
            }

            @Override
            public void failure(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * The body has its quotes removed and is read with Boolean.parseBoolean. For example
     * "\"true\"" gives true, while "\"false\"", an empty body or any other text gives false. A
     * code of 2 changes nothing.
     */
    private void getCollectionData(String courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("id", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.is_collection, params, new CallBack() {
            @Override
            public void success(int code, String data) {
                if (code == 2) {
                    return;
                }
                final boolean isCollected = Boolean.parseBoolean(data.replace("\"", ""));
                HlDetailsActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isCollected) {
                            isCollection = true;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection_true);
                        } else {
                            isCollection = false;
                            titleBar.setRightImageResource2(R.mipmap.comm_collection);
                        }

                    }
                });
            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }

    private void getQrcode() {
        // A loading dialog shows until the request ends. The success path and the failure path
        // both cancel it.
        customDialog = CustomDialog.show(this, true);
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", 2);
        params.put("type", 5);
        params.put("id", courseId);
        // userId is added only for a logged-in user with a non-blank id. Otherwise the request
        // goes without it.
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            params.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, params, new CallBack() {

            @Override
            public void success(int code, final String result) {
                HlDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            // The body with its quotes removed becomes the QR bitmap. The poster
                            // dialog needs courseDetail, the stored user from AppUtils rather than
                            // the user field, and a bitmap that is not null. Otherwise, or on any
                            // exception, a failure toast shows.
                            Bitmap bitmap = QrCodeUtils.convertStringToIcon(result.replace("\"", ""));
                            User user = AppUtils.getUserBean(HlDetailsActivity.this);
                            if (courseDetail != null && user != null && bitmap != null) {
                                CourseBillDialog.showCourseBill(HlDetailsActivity.this, courseDetail.getAdImage(), user, bitmap);
                            } else {
                                showToastShort(HlDetailsActivity.this, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(HlDetailsActivity.this, "分享失败");
                        }
                    }
                });
            }

            @Override
            public void failure(int errorNo, String strMsg) {
                HlDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customDialog != null) {
                            customDialog.cancel();
                        }

                        showToastShort(HlDetailsActivity.this, "分享失败");
                    }
                });
            }
        });
    }

    //分享
    private void showShareBottomDialog() {
        // Does the same as row 0 of the bottom dialog: shares the course with kpointId as the
        // object id.
        CommentView commentView = new CommentView(HlDetailsActivity.this);
        shareClass(HlDetailsActivity.this, 2, 5, courseId, commentView, null, kpointId, null);
    }

    /**
     * Fetches the share data first and builds the dialog only from a parsed Share. An unparsable
     * body or a failed request shows a toast on the context's UI thread instead.
     */
    private void shareClass(final Activity context, final int objectType, int type, String id, final CommentView commentView, final ShareUtils.OnInsideClickListener
            onInsideClickListener, final String objectId, final String desc) {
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
                final Share share = (Share) DataFactory.getInstanceByJson(Share.class, result);
                if (share != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareDialog = new ShareClassDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareClassDialog.OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    ShareBean bean = new ShareBean();
                                    bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    bean.setTitle(share.getTitle());
                                    if (desc != null) {
                                        bean.setDescription(desc);
                                    } else {
                                        if (share.getDescription() == null) {
                                            bean.setDescription("家慧库分享");
                                        } else if (share.getDescription().contains("http://")) {
                                            bean.setDescription("家慧库分享");
                                        } else {
                                            bean.setDescription(share.getDescription());
                                        }
                                    }
                                    // Rows 0 and 1 set a share type, row 2 opens the QR poster and
                                    // row 4 calls the optional listener. Every row still falls
                                    // through to the image, URL and commentView.shareClass below.
                                    if (position == 0) {
                                        bean.setType(ShareBean.Type.WECHAT);
                                    } else if (position == 1) {
                                        bean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (position == 2) {

                                        getQrcode();
                                    } else if (position == 4) {

                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }

                                    }
                                    shareDialog.cancel();
                                    // A leading "/" is dropped before the CDN prefix is added, so
                                    // "/a.png" and "a.png" give the same URL. A blank image path
                                    // uses a fixed default image.
                                    if (StringUtils.isNotBlank(share.getImag())) {
                                        if (share.getImag().startsWith("/")) {
                                            bean.setImage("http://cdn.example/" + share.getImag().substring(1));
                                        } else {
                                            bean.setImage("http://cdn.example/" + share.getImag());
                                        }
                                    } else {
                                        bean.setImage("http://cdn.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png");
                                    }
                                    // The object id is added to the base URL. If kpointId is still
                                    // null, Java string concatenation appends the text null.
                                    bean.setUrl(share.getBaseurl() + "&objectId=" + objectId);
                                    commentView.shareClass(bean);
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
            public void failure(int errorNo, String strMsg) {
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }


    private void playing(final int position) {
        // The index is stored before initPlayer, because initPlayer and its listeners read the
        // position field. kpointId is derived only afterwards.
        this.position = position;
        initPlayer();
        if (playBeanList.get(position).getVideoId().contains("K?")) {
            kpointId = playBeanList.get(position).getVideoId().substring(2);
        } else {
            kpointId = playBeanList.get(position).getVideoId();
        }
    }

    private void initPlayer() {
        // Each call builds a new pair of controllers and posts them. Earlier controllers are
        // replaced by what the event receivers do with the new ones.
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

        // courseDetail must already be loaded by getDetail for the cover path. Otherwise this
        // throws NullPointerException, which Event(VideoIdEvent) catches.
        final VoicePlayerController voicePlayerController = new VoicePlayerController(this, "http://cdn.example/" + courseDetail.getCoverImagePath());
        voicePlayerController.setLoadingType(2);
        voicePlayerController.setTopVisibility(true);
        voicePlayerController.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                // These listeners read the position field when they fire, not its value when they
                // were created, so PlayEvent reports the index after any pre/next move.
                if (state == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                    // When state 3 is reported, the video controller's quality menu is refreshed
                    // from the player, and any quality the user picks is passed to
                    // videoPlayer.qualityChange.
                    videoPlayerController.changeQuality(videoPlayer.getQuality(), videoPlayer.getCurrentQuality(), new VideoPlayerController.QualityDialogListenner() {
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
                // Moves back one chapter and wraps from the first to the last. For example, with 5
                // chapters position 0 becomes 4, and if chapter 4 is a link it steps once more to
                // 3. Only one link in a row is skipped.
                if (chapters == null || course == null) {
                    return;
                }
                final int current = position;
                if (position <= 0) {
                    position = chapters.size() - 1;
                } else {
                    position--;
                }

                // After the wrap this holds for any non-empty list. With an empty list position
                // becomes -1 and nothing happens.
                if (0 <= position && position < chapters.size()) {
                    if (chapters.get(position).isLink()) {
                        position = position > 0 ? position - 1 : chapters.size() - 1;
                    }
                    // A chapter plays if it is marked watchable (getWhetherLook() == 1) or the
                    // course is bought. Otherwise the saved index is restored and a dialog offers
                    // FirstHomeActivity with columnId.
                    if (chapters.get(position).getWhetherLook() == 1 || course.isBuy()) {
                        checkView();
                        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
                    } else {
                        position = current;
                        HlDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(HlDetailsActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {

                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(HlDetailsActivity.this, FirstHomeActivity.class);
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
                // Moves forward one chapter and wraps from the last to the first. For example,
                // with 5 chapters position 4 becomes 0, and if chapter 0 is a link the modulo
                // takes it to 1.
                if (chapters == null) {
                    return;
                }
                if (position >= chapters.size() - 1) {
                    position = 0;
                } else {
                    position++;
                }

                if (0 <= position && position < chapters.size()) {
                    if (chapters.get(position).isLink()) {
                        position = (position + 1) % chapters.size();
                    }
                    if (chapters.get(position).getWhetherLook() == 1 || course.isBuy()) {
                        checkView();
                        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
                    } else {
                        // On a locked chapter, position is decremented once and the same VIP
                        // dialog as in prePlay opens.
                        position--;
                        HlDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtil.createNormalDialog(HlDetailsActivity.this, "加入VIP解锁全部课程", null, true, new AlertDialogUtil.DialogClick() {

                                    @Override
                                    public void positiveButton(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(HlDetailsActivity.this, FirstHomeActivity.class);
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

        voicePlayerController.setOnCompletedListener(new OnCompletedListener() {

            @Override
            public void onCompleted() {
                // Advances like nextPlay, with one link skipped, but a locked chapter simply stops
                // here. position stays on that chapter, nothing is posted and no dialog shows.
                if (chapters == null || course == null) {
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
                if (chapters.get(position).getWhetherLook() == 1 || course.isBuy()) {
                    EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
                    checkView();
                }
            }
        });

        // The native quality is the video one only for a type 1 item while the service is on page
        // 0. Any other item type or page uses the audio quality.
        if (playBeanList.get(position).getType() == 1 && playerService.getPage() == 0) {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseVideoQuality);
        } else {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseAudioQuality);
        }
        // Hands the list, the index and both new controllers to the event's receivers. checkView
        // then locks the pager for audio-only items, and addContainer puts the player's containers
        // back into the fragments.
        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));
        checkView();
        addContainer();
    }

    /**
     * Runs on each service connection. It creates fragments in mTitles2 order, sets up the pager
     * and indicator, and then places the player's containers, so videoPlayer must already be set.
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

    private void initTab2() {
        playerPager.setAdapter(new MyPagerAdapter2(getSupportFragmentManager()));
        // A limit of 2 with only two pages keeps both fragments alive, so each keeps the container
        // it was given.
        playerPager.setOffscreenPageLimit(2);
        initIndicator2();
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
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(HlDetailsActivity.this);
                simplePagerTitleView.setText(mTitles2[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (playerPager != null) {
                            try {
                                // The video tab is refused when the service's current item has
                                // type 2, and the audio tab is always allowed. A missing service
                                // or an index outside the list throws, which is caught, so the tap
                                // is ignored.
                                if (index == 0 && playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
                                    Toast.makeText(HlDetailsActivity.this, "本章节暂无视频", Toast.LENGTH_SHORT).show();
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
                // The tab underline is 20dp wide and 2dp tall, converted to pixels for the current
                // screen density.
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
                // The chosen page is stored in the service before resizing. checkView and
                // initPlayer read it back through getPage.
                playerService.setPage(position);
                changeView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void changeView(int position) {
        // Page 0 sizes the pager 16:9. Page 1 uses 16:5 with an extra 170dp value passed to the
        // scaler. Any other index only asks the service to change quality.
        if (position == 0) {
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        } else if (position == 1) {
            ViewScaleUtils.changeViewScale(16, 5, playerPager, this, DensityUtil.dip2px(this, 170));
        }
        playerService.changeQuality();
    }

    public void addContainer() {
        // The first container goes to the voice fragment and the second to the video fragment.
        // Each assignment is skipped when its container is null, and failures are caught and
        // printed.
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

    private void removeContainer() {
        // Both fragments are created only once the service connects, so either one may still be
        // null here.
        if (voiceFragment != null) {
            voiceFragment.removeView();
        }
        if (videoFragment != null) {
            videoFragment.removeView();
        }
    }


    private void checkView() {
        // For a type 2 item the pager is locked with a message, and if the service is on page 0 it
        // moves to the audio page. Any other type unlocks it. An index outside the list, or a
        // missing service, leaves the pager as it is.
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

    @OnClick({R.id.ll_head, R.id.iv_qrcode, R.id.tv_sort, R.id.rl_praise, R.id.rl_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                break;
            case R.id.iv_qrcode:
                break;
            case R.id.tv_sort:
                break;
            case R.id.rl_praise:
                break;
            case R.id.rl_comment:
                break;
        }
    }


    /**
     * Pages come from mFragments2 and titles from mTitles2 by the same index, so the two must stay
     * the same length and in the same order.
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
}
