/*
 * Shows one column's detail page and plays its chapters through a bound PlayerService. initView
 * works out the column id, requests the column detail and starts and binds the service. The detail
 * response builds a two-tab details/chapters pager. The service connection gives the activity the
 * shared VideoPlayer and builds a second video/audio pager that hosts the player's two containers.
 * A VideoIdEvent on the EventBus supplies the chapter list and index. The activity then creates
 * fresh video and voice controllers and posts a PlayerServiceEvent so the service plays that
 * chapter. The position, playBeanList, playerService and videoPlayer fields are shared across
 * these callbacks. Playback works only after both the service has connected and the column detail
 * has loaded, because initPlayer reads the service and columnDetailEntity.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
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
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.entity.ColumnDetailEntity;
import com.talrivel.zhuoyueparent.entity.HomeAdvertisementEntity;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.WelfareListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.GetCourseDialog;
import com.talrivel.zhuoyueparent.ui.fragment.DistinguishCatalogFragment;
import com.talrivel.zhuoyueparent.ui.fragment.DistinguishIntroduceFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VideoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.VoiceFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login is checked in onCreate, and EventBus registration happens only for a logged-in user; all
 * player work goes through the bound service.
 */
public class DistinguishActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;

    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.playerMagicIndicator)
    public MagicIndicator playerMagicIndicator;
    @BindView(R.id.playerPager)
    public NoScrollViewPager playerPager;
    @BindView(R.id.sign)
    public ImageView sign;
    @BindView(R.id.adView)
    public AdvertiseVIPView adView;

    /**
     * Null until getDetail succeeds; initFragment and initPlayer both read the cover path or
     * course details from it.
     */
    private ColumnDetailEntity columnDetailEntity;
    /**
     * Raw JSON list from the launching intent, parsed into list; when it yields an empty list the
     * column id comes from the "columnId" extra instead.
     */
    private String detail;
    /**
     * Index into list that picks the column; defaults to 0 when the extra is absent.
     */
    private int listPosition;

    private List<HomeAdvertisementEntity> list;

    /**
     * Resolved in initView from list or the intent, and filled from the service's activityMsg1 in
     * onServiceConnected if still null.
     */
    private String columnId;
    private VideoPlayerController videoPlayerController;
    private VoicePlayerController voicePlayerController;
    /**
     * Set from the service on connection and again in onRestart; onKeyDown and initPlayer read it.
     */
    public VideoPlayer videoPlayer;
    private boolean isBind = false;
    /**
     * Index into playBeanList of the chapter currently handed to the service; set by playing, by
     * the previous/next handlers, by the VIP branch of isVip and from the service on connection.
     */
    private int position = 0;
    /**
     * Replaced in place by each VideoIdEvent, so the same list object is what every
     * PlayerServiceEvent carries.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"详情", "章节"};

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected.
     */
    public PlayerService playerService;
    /**
     * Cleared when this activity had to start the service itself because it was not already
     * running.
     */
    public boolean isRunning = true;

    @Override
    public int getContentView() {
        return R.layout.activity_distinguish;
    }

    @Override
    public void initView() {

        titleBar.setTitle("探索名门望族背后的秘密");

        Intent intent = getIntent();
        detail = intent.getStringExtra("detail");
        listPosition = intent.getIntExtra("listPosition", 0);
        list = DataFactory.jsonToArrayList(detail, HomeAdvertisementEntity.class);
        // With an empty list the extra is used; otherwise, for example with listPosition 2, the id
        // of the third parsed entry is taken.
        columnId = list.isEmpty() ? intent.getStringExtra("columnId") : list.get(listPosition).getId();

        adView.setSelect(columnId);

        // Asynchronous; the detail tabs are only built when the response arrives.
        getDetail(columnId);
        if (titleBar != null) {
            titleBar.setRightImageResource(R.mipmap.share_bg_black);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showShareBottomDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Sizes the player pager to a 16:9 box, the same ratio changeView uses for the video page.
        ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        try {
            titleBar.getTitleLayout().setBackgroundResource(R.color.white);
            playerMagicIndicator.setBackgroundResource(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The service is started as well as bound, so it keeps running after onDestroy unbinds.
        Intent service = new Intent(this, PlayerService.class);
        // The running check uses the service's fully qualified class name as a string, so it must
        // match PlayerService's real name.
        if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
            startService(service);
            isRunning = false;
        }
        if (!isBind) {
            try {
                // isBind records whether the bind request was accepted; onDestroy unbinds only
                // when it is true.
                isBind = bindService(service, serviceConnection, BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not-logged-in users are sent to LoginActivity, and the return skips EventBus
        // registration; onDestroy therefore checks isRegistered before unregistering.
        if (!AppUtils.isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts the same ShowFloatEvent as onServiceConnected, every time the activity comes back
        // to the foreground.
        EventBus.getDefault().post(new ShowFloatEvent(3));
        // Without a connected service there is no player to resume.
        if (playerService == null) {
            return;
        }
        try {
            // Resumes playback that onPause paused, then refreshes the cached player reference and
            // quality.
            if (playerService.getVideoPlayer().isPaused()) {
                playerService.getVideoPlayer().restart();
            }
            videoPlayer = playerService.getVideoPlayer();
            playerService.changeQuality();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses only when playing, so onRestart's isPaused check restarts exactly what was
            // interrupted here.
            if (playerService.getVideoPlayer().isPlaying()) {
                playerService.getVideoPlayer().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted while the service is still bound, before unbindService.
        EventBus.getDefault().post(new PlayerServiceEvent(-10, null, null, null));
        if (isBind) {
            unbindService(serviceConnection);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Detaches the player views from the two player fragments as the screen goes away.
        removeContainer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full screen; only a second back finishes. If the service never
        // supplied videoPlayer, back finishes at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPlayer == null) {
                finish();
                return false;
            }
            if (videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
                return false;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //重载收到的消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent event) {
        if (event != null) {
            playBeanList.clear();
            playBeanList.addAll(event.getPlayBeans());
            try {
                // initPlayer needs playerService, videoPlayer and columnDetailEntity; anything it
                // throws is logged here rather than leaving the subscriber.
                playing(event.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the UI thread after getDetail parses columnDetailEntity.
     */
    private void initFragment() {
        //详情和目录
        DistinguishIntroduceFragment detailFragment = new DistinguishIntroduceFragment();
        DistinguishCatalogFragment catalogFragment = new DistinguishCatalogFragment();
        // One Bundle instance is passed to both fragments, so each sees columnId, description and
        // cover.
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        for (int i = 0; i < mTitles2.length; i++) {
            switch (i) {
                case 0:
                    bundle.putString("description", columnDetailEntity.getCourseDetails());
                    detailFragment.setArguments(bundle);
                    break;
                case 1:
                    // The cover URL is a fixed host prefix plus the entity's relative path;
                    // initPlayer builds the voice controller's cover the same way.
                    bundle.putString("cover", "http://oss.media-host.example/" + columnDetailEntity.getCoverImagePath());
                    catalogFragment.setArguments(bundle);
                    break;
            }
        }
        // Cleared first because getDetail, and so this method, runs again when the GetCourseDialog
        // is dismissed.
        mFragments.clear();
        mFragments.add(detailFragment);
        mFragments.add(catalogFragment);
        initTab();
    }

    private void initTab() {

        // A new adapter is set on each rebuild; it reads mFragments, so the list must be filled
        // before this call.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Keeps both tabs alive so switching does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        initIndicator();
    }

    private void initIndicator() {

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(DistinguishActivity.this);
                simplePagerTitleView.setText(mTitles[index]);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            try {
                                // Tapping a title selects the matching pager page; the indicator
                                // follows through ViewPagerHelper.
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
                // Each tab underline is 20dp wide and 2dp high, converted to pixels for the
                // current density.
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The page opens on the second tab, index 1, not the first.
        viewPager.setCurrentItem(1);
    }

    /**
     * FragmentPagerAdapter keeps fragments it has already added under the pager's id and position,
     * so getItem is only asked for positions not yet created.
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

    /**
     * Fetches the column detail by id; the parsed entity drives the detail tabs, and a failure
     * leaves the screen without them.
     */
    private void getDetail(String columnId) {

        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.column_detail, params, new CallBack() {
            @Override
            public void success(int result, final String msg) {
                // A result code of 2 returns before any parsing, so no detail tabs are built.
                if (result == 2) {
                    return;
                }
                // Parsing and fragment setup are posted to the UI thread because initFragment
                // attaches an adapter to views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        columnDetailEntity = (ColumnDetailEntity) DataFactory.getInstanceByJson(ColumnDetailEntity.class, msg);
                        initFragment();
                    }
                });
            }

            @Override
            public void failure(int failureResult, String msg) {

            }
        });
    }

    /**
     * Read by the share dialog at the current playback position.
     */
    public List<WelfareListEntity> welfareListEntities = new ArrayList<>();

    /**
     * Runs when a chapter at index 5 or later finishes. An empty response body leads to the course
     * dialog; any other body goes on to the VIP check.
     */
    private void isGet(final String columnId) {

        Map<String, Object> params = new HashMap<>();
        params.put("courseId", columnId);

        HttpHelper.getHttpHelper().doGet(Connects.isget_course, params, new CallBack() {
            @Override
            public void success(int result, final String msg) {

                if (StringUtil.isEmpty(msg)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetCourseDialog getCourseDialog = new GetCourseDialog(DistinguishActivity.this, columnId);
                            getCourseDialog.show();
                            // The listener is attached after show(); dismissing the dialog reloads
                            // the column detail, which rebuilds the detail tabs.
                            getCourseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    getDetail(columnId);
                                }
                            });
                        }
                    });
                } else {
                    isVip(columnId);
                }
            }

            @Override
            public void failure(int result, final String msg) {

                // The failure message from the server is shown as a toast on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DistinguishActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Decides what happens after a chapter completes. For a VIP the next chapter is posted to the
     * service; otherwise the player leaves full screen and the user's VIP status is queried.
     */
    private void isVip(final String columnId) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int result, final String msg) {
                if (result == 2) {
                    return;
                }
                // Parsed on the callback's thread; only the resulting object is used on the UI
                // thread.
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, msg);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            if (playBeanList == null) {
                                return;
                            }
                            // Wraps to the first chapter: with 3 chapters and position 2,
                            // nextPosition becomes 3, which exceeds 2, so it is reset to 0.
                            int nextPosition = position + 1;
                            if (nextPosition > playBeanList.size() - 1) {
                                nextPosition = 0;
                            }
                            // The new index is posted first and only then stored in position,
                            // matching the previous/next handlers.
                            EventBus.getDefault().post(new PlayerServiceEvent(nextPosition, playBeanList, voicePlayerController, videoPlayerController));
                            position = nextPosition;
                        } else {
                            // Leaves full screen before the follow-up request.
                            if (videoPlayer.isFullScreen()) {
                                videoPlayer.exitFullScreen();
                            }
                            OkGo.<String>get(Connects.USER_IS_VIP)
                                    .execute(new NomalTokenCallback() {

                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Log.e("是否是vip", "onSuccess: " + response.body());

                                            // The body is parsed with Gson into IsVipBean and
                                            // checked for status 200 with a true data flag.
                                            IsVipBean bean = new Gson().fromJson(response.body(), IsVipBean.class);
                                            if (bean.getStatus() == 200 && bean.isData()) {
                                                return;
                                            }
                                        }
                                    });
                        }
                    }
                });
            }

            @Override
            public void failure(int result, String msg) {
                try {
                    // A failure whose message mentions "User Token" wipes the stored user, token
                    // and login flag and opens LoginActivity; this activity itself is not
                    // finished.
                    if (msg.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(DistinguishActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(DistinguishActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(DistinguishActivity.this, "is_login", false);
                        DistinguishActivity.this.startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the requested index before initPlayer, since every listener and the initial
     * PlayerServiceEvent read the field.
     */
    private void playing(int position) {
        this.position = position;
        initPlayer();
    }

    /**
     * Builds new video and voice controllers on every call, wires their callbacks to the shared
     * position and playlist, and hands everything to the service. It then updates the player pager
     * and reattaches containers.
     */
    private void initPlayer() {

        videoPlayerController = new VideoPlayerController(this);

        videoPlayerController.setLoadingType(2);
        videoPlayerController.setTopVisibility(true);

        videoPlayerController.imageView().setBackgroundResource(R.color.black);

        // The controller's own back button behaves like the system back button.
        videoPlayerController.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // The voice controller shows the column cover while audio plays.
        voicePlayerController = new VoicePlayerController(this, "http://oss.media-host.example/" + columnDetailEntity.getCoverImagePath());

        voicePlayerController.setLoadingType(2);
        voicePlayerController.setTopVisibility(true);
        voicePlayerController.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // PlayEvent carries the position field as it is when the state changes, not when
                // this listener was created. State 3 also refreshes the video controller's quality
                // menu from the player.
                if (playState == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                    videoPlayerController.changeQuality(videoPlayer.getQuality(), videoPlayer.getCurrentQuality(), new VideoPlayerController.QualityDialogListenner() {
                        @Override
                        public void onTouch(String quality) {
                            // A quality chosen in the menu is applied directly to the shared
                            // player.
                            videoPlayer.qualityChange(quality);
                        }
                    });
                } else if (playState == 7) {
                    EventBus.getDefault().post(new PlayEvent(false, position));
                } else if (playState == 2) {
                    // The service may be gone by the time this state arrives, hence the null
                    // check.
                    if (playerService != null) {
                        playerService.changeQuality();
                    }
                }
            }
        });

        voicePlayerController.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {
                if (playBeanList == null) {
                    return;
                }
                // Wraps backwards: with 3 chapters at position 0, prePosition becomes -1 and is
                // replaced by 2.
                int prePosition = position - 1;
                if (prePosition < 0) {
                    prePosition = playBeanList.size() - 1;
                }
                EventBus.getDefault().post(new PlayerServiceEvent(prePosition, playBeanList, voicePlayerController, videoPlayerController));
                position = prePosition;
            }

            @Override
            public void nextPlay() {
                if (playBeanList == null) {
                    return;
                }
                // Same forward wrap as the VIP branch of isVip.
                int nextPosition = position + 1;
                if (nextPosition > playBeanList.size() - 1) {
                    nextPosition = 0;
                }
                EventBus.getDefault().post(new PlayerServiceEvent(nextPosition, playBeanList, voicePlayerController, videoPlayerController));
                position = nextPosition;
            }
        });

        voicePlayerController.setOnCompletedListener(new OnCompletedListener() {
            @Override
            public void onCompleted() {
                // Indexes 0 to 4 go straight to the VIP check; from index 5, for example the sixth
                // chapter, the course-access check runs first.
                if (position > 4) {
                    isGet(columnId);
                } else {
                    isVip(columnId);
                }
            }
        });

        // Video quality is used only for a type 1 chapter while the service is on page 0; a type 2
        // chapter, or the audio page, gets the audio base quality.
        if (playBeanList.get(position).getType() == 1 && playerService.getPage() == 0) {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseVideoQuality);
        } else {
            playerService.getVideoPlayer().setNativeQuality(videoPlayer.BaseAudioQuality);
        }

        // Gives the service the index, playlist and both fresh controllers via EventBus; playback
        // itself happens in the service's subscriber.
        EventBus.getDefault().post(new PlayerServiceEvent(position, playBeanList, voicePlayerController, videoPlayerController));

        // May lock the player pager and switch to the audio page if this chapter is audio-only.
        checkView();

        addContainer();
    }

    /**
     * Resizes the player pager for the selected page. Page 0 uses 16:9. Page 1 uses 16:5 with a
     * 170dp value passed to the scaler, and hides the sign image. Any other page only refreshes
     * quality.
     */
    public void changeView(int page) {
        if (page == 0) {
            ViewScaleUtils.changeViewScale(16, 9, playerPager, this);
        } else if (page == 1) {
            ViewScaleUtils.changeViewScale(16, 5, playerPager, this, DensityUtil.dip2px(this, 170));
            sign.setVisibility(View.GONE);
        }
        // Quality is refreshed after every resize, so playerService must be connected before this
        // runs.
        playerService.changeQuality();
    }

    /**
     * The player's first container goes to the voice fragment and its second to the video
     * fragment. Each transfer is guarded on its own, so an error in one does not skip the other.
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
     * The fragments only exist once initFragment2 has run, so each is null-checked.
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
     * Both are created by initFragment2 when the service connects, and they receive the player's
     * containers.
     */
    private VideoFragment videoFragment;
    private VoiceFragment voiceFragment;

    /**
     * Guards against a missing list or an index past its end before reading the chapter type.
     */
    private void checkView() {
        if (playBeanList == null) {
            return;
        }
        if (position >= playBeanList.size()) {
            return;
        }
        try {
            // For an audio-only (type 2) chapter, swiping is locked with the same message the
            // video tab click shows as a toast. If the service is on the video page, the view
            // moves to the audio page and is resized.
            if (playBeanList.get(position).getType() == 2) {
                playerPager.setNoScroll(true, "本章节暂无视频");
                if (playerService.getPage() == 0) {
                    playerPager.setCurrentItem(1);
                    changeView(1);
                }
            } else {
                // Any other chapter type unlocks swiping with no message.
                playerPager.setNoScroll(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the activity to PlayerService. On connection it takes the service and its player,
     * restores the service's play position, builds the player pager and exchanges the column id
     * with the service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            if (playerService == null) {
                return;
            }
            EventBus.getDefault().post(new ShowFloatEvent(3));

            // Runs before getVideoPlayer and before initFragment2, whose addContainer reads the
            // player's containers.
            playerService.setVideoPlayer(DistinguishActivity.this);

            videoPlayer = playerService.getVideoPlayer();

            // Restores the index the service is already playing, so reopening the screen keeps the
            // current chapter.
            position = playerService.getPlayPosition();
            initFragment2();
            // isBind is already true once the bind request succeeds, so onDestroy unbinds even
            // when no connection has been made.
            isBind = true;
            // Falls back to the id the service kept when neither the intent nor the list supplied
            // one, then stores the current id back in the service and clears its second message.
            if (columnId == null) {
                columnId = playerService.getActivityMsg1();
            }
            playerService.setActivityMsg1(columnId);
            playerService.setActivityMsg2(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field makes onRestart return early until a new connection arrives.
            playerService = null;
        }
    };

    /**
     * Serves mFragments2 for the player pager, with the same position reuse as MyPagerAdapter.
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
     * Index 0 holds the video fragment and index 1 the voice fragment, matching mTitles2.
     */
    private List<Fragment> mFragments2 = new ArrayList<>();
    private final String[] mTitles2 = {"视频", "音频"};

    /**
     * Creates the video fragment for index 0 and the voice fragment for index 1, then sets up the
     * pager and hands over the player containers once the fragments exist.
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
        // Keeps both player pages alive so the container views stay attached when switching.
        playerPager.setOffscreenPageLimit(2);
        initIndicator2();
    }

    private void initIndicator2() {

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Unlike the detail indicator, adjust mode is not enabled here.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles2.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(DistinguishActivity.this);
                simplePagerTitleView.setText(mTitles2[index]);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playerPager != null) {
                            try {
                                if (index == 0) {
                                    // The video tab checks the chapter type through the service's
                                    // own playlist and index. Audio-only chapters get a toast and
                                    // the page does not change.
                                    if (playerService.getPlayBeanList().get(playerService.getPlayPosition()).getType() == 2) {
                                        Toast.makeText(DistinguishActivity.this, "本章节暂无视频", Toast.LENGTH_SHORT).show();
                                    } else {
                                        playerPager.setCurrentItem(index);
                                    }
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
                // The selected page is stored in the service, which initPlayer and checkView
                // consult through getPage, and then the pager is resized.
                playerService.setPage(position);
                changeView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shares the column along with the object id and name of welfareListEntities at the current
     * playback position; the title-bar click handler catches anything thrown here.
     */
    private void showShareBottomDialog() {
        CommentView view = new CommentView(DistinguishActivity.this);
        ShareUtils.shareWelfare(DistinguishActivity.this, 9, 5, columnId, view, null, welfareListEntities.get(position).getObjectId(), welfareListEntities.get(position).getObjectName());
    }
}
