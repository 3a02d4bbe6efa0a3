/*
 * Shows one audio course: it loads the course's details, keeps a storage token fresh, and plays
 * whichever chapter another screen selects through EventBus. initView reads the course id, builds
 * three tab fragments and requests the token and the details. A VideoIdEvent calls playing, which
 * swaps the cover for the player and rebuilds it with the shared TokenBean. The previous and next
 * buttons move through the chapter list received as a List<Chapter> event, and they fetch each
 * chapter's video id before playing it again. A bottom menu can share the course or build a poster
 * from a Base64 QR code image returned by the server.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnPreNextListener;
import com.talrivel.player.listener.OnTextDetailListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.CourseBillDialog;
import com.talrivel.zhuoyueparent.view.CourseDescriptionDialog;
import com.talrivel.zhuoyueparent.view.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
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
 * 音频详情页面
 */
public class CourseVoiceDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.authorInfoView_coursedetail)
    public AuthorInfoView authorInfoView;
    @BindView(R.id.tv_coursedetail_count)
    public TextView tvCount;
    @BindView(R.id.tv_coursedetail_voice_title)
    public TextView tvCourseTitle;
    @BindView(R.id.roundiv_coursedetail_voice_icon)
    public RoundedImageView roundedImageView;
    @BindView(R.id.view_coursedetail_divider)
    public View viewDivider;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.iv_course_imageurl)
    public ImageView ivImageurl;
    /**
     * Course id from the "course_id" intent extra; it is passed to every tab fragment, the detail
     * request and both share actions.
     */
    private String courseId;
    /**
     * Stays null until the detail request succeeds. playing, getVideoId and getQrcode each check
     * it and skip or fail while it is null.
     */
    private CourseDetail courseDetail;
    @BindView(R.id.video_player)
    public VideoPlayer videoPlayer;
    @BindView(R.id.ll_videoplayer)
    public LinearLayout llVideoPlayer;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.ll_coursedetail_info)
    public LinearLayout llInfo;
    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;
    /**
     * Prebuilt tab fragments. Their order must match mTitles, because the adapter and the
     * indicator both index by the same position.
     */
    List<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = new String[]{"详情", "章节", "笔记"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.rl_coursedetial_cover)
    public RelativeLayout rlCover;
    @BindView(R.id.tv_coursedetail_topname)
    public TextView tvTopname;
    @BindView(R.id.tv_coursedetail_watchcount)
    public TextView tvWatchcount;
    /**
     * Identifiers of the chapter now playing. They are written only by playing, so they stay in
     * step with position.
     */
    private String videoId, kpointId;
    /**
     * Token for the player's storage access. It is replaced on every successful getToken call and
     * is null until the first call succeeds, and while it is null playing refuses to start.
     */
    private TokenBean tokenBean;
    /**
     * Countdown that triggers the periodic token refresh. It is created in initView and cancelled
     * in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Chapter list delivered by EventBus. prePlay and nextPlay use it, together with position, to
     * choose a neighbouring chapter.
     */
    private List<Chapter> chapters;
    /**
     * Index into chapters of the chapter now playing. It is also sent in every PlayEvent.
     */
    private int position = 0;
    private boolean restart, isfromad;
    private CustomDialog customDialog;
    private BottomDialog bottomDialog;
    private CourseDetailFragment detailFragment;
    private CourseCatalogFragment catalogFragment;
    private CourseCommentFragment commentFragment;
    /**
     * Handles the share menu built in showShareBottomDialog. Item 0 shares the course, item 1
     * builds the poster, and any other item, such as the third "取消" entry, only closes the dialog.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                CommentView commentView = new CommentView(CourseVoiceDetailActivity.this);
                ShareUtils.share(CourseVoiceDetailActivity.this, 2, 5, courseId, commentView, null);
            } else if (position == 1) {
                getQrcode();
            }
            bottomDialog.cancel();
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_detail_course_voice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the VideoIdEvent and List<Chapter> subscribers below. onDestroy undoes
        // this.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The order here matters. courseId must be read before initFragment copies it into the
        // bundles, and timeCount must exist before getToken calls start on it.
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        isfromad = intent.getBooleanExtra("ISFROMAD", false);
        // 3,500,000 ms is about 58 minutes 20 seconds with a tick every second. When it finishes,
        // getToken runs again and restarts the countdown, so the token is refreshed at that
        // interval for as long as the activity lives.
        timeCount = new TimeCount(3500000L, 1000L);
        initFragment();
        initTab();
        getToken();
        getDetail();
        appBarLayout.addOnOffsetChangedListener(this);

    }

    /**
     * Sizes the cover area to a 16:9 frame based on the screen width. For example, a 1080 px wide
     * screen gives a height of 1080 * 9 / 16 = 607 px with integer division. The variable names
     * are swapped: the value called height is the screen width, and the value called width is the
     * resulting height.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams params = rlCover.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rlCover.measure(w, h);
        int height = metrics.widthPixels;
        int width = height * 9 / 16;
        params.height = width;
        rlCover.setLayoutParams(params);
    }

    /**
     * Builds the detail, chapter and notes fragments in mTitles order. Each one gets its own
     * Bundle that carries the course id.
     */
    private void initFragment() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle bundle = new Bundle();
            bundle.putString("course_id", courseId);
            if (i == 0) {//详情
                detailFragment = CourseDetailFragment.getInstance(mTitles[i]);
                detailFragment.setArguments(bundle);
                mFragments.add(detailFragment);
            } else if (i == 1) {//章节
                catalogFragment = CourseCatalogFragment.getInstance(mTitles[i]);
                catalogFragment.setArguments(bundle);
                mFragments.add(catalogFragment);
            } else if (i == 2) {//随堂笔记
                commentFragment = CourseCommentFragment.getInstance(mTitles[i]);
                commentFragment.setArguments(bundle);
                mFragments.add(commentFragment);
            }
        }
    }

    /**
     * Sets the adapter and indicator again when the activity comes back to the foreground. This
     * also moves the pager back to the chapter tab, because initIndicator selects page 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initTab();
        restart = true;
    }

    /**
     * Returns the fragments already held in mFragments instead of creating new ones, so the fields
     * detailFragment, catalogFragment and commentFragment point to the same instances the pager
     * shows.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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

    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps all three fragments alive from any selected page,
        // so switching tabs does not destroy them.
        viewPager.setOffscreenPageLimit(2);
        initIndicator();

    }

    /**
     * Builds the tab strip. Adjust mode spreads the titles across the width, and each title click
     * selects the pager page at the same index.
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
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(CourseVoiceDetailActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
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
        // Once the indicator is bound to the ViewPager, it follows swipes. Selecting page 1
        // afterwards opens the screen on the chapter tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fetches the course and its author. On a successful callback, courseDetail is assigned on the
     * callback thread and the views are filled on the UI thread. A failed request leaves the
     * header empty and courseDetail null.
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet("https://api.lesson-app.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                Course course = (Course) DataFactory.getInstanceByJson(Course.class, result);
                if (course != null) {
                    final User user = course.getUserData();
                    courseDetail = course.getCourseData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (courseDetail != null) {
                                Glide.with(CourseVoiceDetailActivity.this)
                                        .load("http://oss.lesson-app.example/" + courseDetail.getCoverImagePath())
                                        .apply(GlideUtil.getCourseOptions())
                                        .into(ivImageurl);
                                tvTopname.setText(courseDetail.getCourseName());
                                // For example, a play count of 120 shows as "120人学过", and a period
                                // count of 8 shows as "共8个课时".
                                tvWatchcount.setText(courseDetail.getPlayNum() + "人学过");
                                tvCount.setText("共" + courseDetail.getSumPeriod() + "个课时");
                            }
                            if (user != null) {
                                authorInfoView.setAuthorView(user);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Runs on the main thread when a chapter is chosen elsewhere and forwards its video id, index
     * and kpoint id to playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent videoIdEvent) {
        if (videoIdEvent != null) {
            playing(videoIdEvent.getVideoId(), videoIdEvent.getPosition(), videoIdEvent.getKpointId());
        }
    }

    /**
     * Stores the latest chapter list that was posted. A null list keeps the previous one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(List<Chapter> chapter) {
        if (chapter != null) {
            chapters = chapter;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Both back buttons behave the same way: when the screen was opened from an ad, they first
     * start MainActivity and then close this screen.
     */
    @OnClick({R.id.iv_coursedetail_back, R.id.iv_coursedetail_voice_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_coursedetail_back:
                if (isfromad) {
                    startActivity(MainActivity.class);
                }
                finish();
                break;
            case R.id.iv_coursedetail_voice_back:
                if (isfromad) {
                    startActivity(MainActivity.class);
                }
                finish();
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
    }

    /**
     * After unregistering from EventBus, this releases the shared player and stops the token
     * countdown, so no refresh fires after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        VideoPlayerManager.getInstance().releaseVideoPlayer();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here in the same way as the back buttons, and every other key
        // goes to the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            if (isfromad) {
                startActivity(MainActivity.class);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds playback for the video id already set on the bean. The old player is released
     * first. Playback resumes from the last saved position at normal speed, and a new controller
     * is attached for each chapter.
     */
    private void initPlayer(TokenBean bean) {
        videoPlayer.release();
        videoPlayer.setResource(bean, bean.getVideoId(), null, 1);
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setSpeed(1);
        VoicePlayerController controller = new VoicePlayerController(this);
        controller.setTitle("");
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        controller.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {

            }

        });
        // Opens the chapter's text description only when a kpoint id has been set by playing.
        controller.setOnTextDetailListener(new OnTextDetailListener() {
            @Override
            public void onToText() {
                LogUtil.e("kpointId----" + kpointId);
                if (StringUtils.isNotBlank(kpointId)) {
                    CourseDescriptionDialog dialog = new CourseDescriptionDialog(CourseVoiceDetailActivity.this);
                    dialog.showBottom(CourseVoiceDetailActivity.this, kpointId, null);
                }
            }
        });
        // Sends a PlayEvent carrying the current chapter index so that other screens can show the
        // play or stop state.
        controller.setOnStateChangeListener(new VoicePlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // 3: playing, 7: stopped
                if (playState == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                } else if (playState == 7) {
                    EventBus.getDefault().post(new PlayEvent(false, position));
                }
            }
        });
        controller.setOnPreNextListener(new OnPreNextListener() {
            @Override
            public void prePlay() {
                // Previous needs a non-empty chapter list and an index above 0. For example, at
                // position 2 it requests the video id for chapters.get(1) and passes index 1.
                if (chapters == null || chapters.size() == 0) {
                    showToastShort(CourseVoiceDetailActivity.this, "获取资源失败");
                    return;
                }
                if (position <= 0) {
                    showToastShort(CourseVoiceDetailActivity.this, "已经是第一个章节了");
                    return;
                }
                Chapter chapter = chapters.get(position);
                if (chapter == null) {
                    showToastShort(CourseVoiceDetailActivity.this, "获取资源失败");
                    return;
                }
                getVideoId(chapters.get(position - 1).getKpointId(), position - 1);
            }

            @Override
            public void nextPlay() {
                // Next is blocked on the last index. With 5 chapters at position 3 it loads
                // chapter 4, and at position 4 it shows the last-chapter toast.
                if (chapters == null || chapters.size() == 0) {
                    showToastShort(CourseVoiceDetailActivity.this, "获取资源失败");
                    return;
                }
                if (position >= chapters.size() - 1) {
                    showToastShort(CourseVoiceDetailActivity.this, "已经是最后个章节了");
                    return;
                }
                Chapter chapter = chapters.get(position);
                if (chapter == null) {
                    showToastShort(CourseVoiceDetailActivity.this, "获取资源失败");
                    return;
                }
                getVideoId(chapters.get(position + 1).getKpointId(), position + 1);

            }
        });
        // The controller has to be attached before start so that its listeners see the first state
        // changes.
        videoPlayer.setController(controller);
        videoPlayer.start();
    }


    /**
     * Starts playing the given chapter only when a storage token is present. Otherwise it shows
     * the "播放失败" toast and leaves the current state unchanged. It hides the cover, info block and
     * divider and shows the player area, and the vertical cover and title appear only if the
     * course details have already loaded.
     */
    private void playing(String videoID, int positions, String kpoint) {
        if (tokenBean != null) {
            this.videoId = videoID;
            this.position = positions;
            this.kpointId = kpoint;
            // The shared tokenBean carries the current video id into initPlayer, so each call
            // overwrites the one before.
            tokenBean.setVideoId(videoID);
            initPlayer(tokenBean);
            rlCover.setVisibility(View.GONE);
            llVideoPlayer.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            if (courseDetail != null) {
                Glide.with(this).load("http://oss.lesson-app.example/" + courseDetail.getCoverImageVertical()).into(roundedImageView);
                tvCourseTitle.setText(courseDetail.getCourseName());
            }
        } else {
            showToastShort(this, "播放失败");
        }
    }

    /**
     * Resolves a chapter's kpoint id to a playable video id. Users who are not logged in are sent
     * to the login screen. Without course details the request is never sent.
     */
    private void getVideoId(String kpointId, int position) {
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
        } else {
            if (courseDetail != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("kpointId", kpointId);
                HttpHelper.gethttpHelper().doGet("https://api.lesson-app.example/api/content/v1/app/getPlayVideoId", map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A callback type of 2 is treated as failure, as is a missing or
                                // blank videoId in the response. Only a non-blank id reaches
                                // playing, together with the index and kpoint id that were
                                // requested.
                                if (type == 2) {
                                    showToastShort(CourseVoiceDetailActivity.this, "获取资源失败");
                                } else {
                                    String videoId = DataFactory.getValue("videoId", result);
                                    LogUtil.e("videoID----" + videoId);
                                    if (StringUtils.isBlank(videoId)) {
                                        showToastShort(CourseVoiceDetailActivity.this, "获取资源失败");
                                    } else {
                                        playing(videoId, position, kpointId);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(int type, String msg) {
                        showToastUiShort(CourseVoiceDetailActivity.this, "获取资源失败");
                    }
                });
            }
        }
    }

    /**
     * A result code of 1 closes this screen and opens the course-complete route for the same
     * course.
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
     * Restarts the countdown first, so each call, whether from initView or from
     * TimeCount.onFinish, schedules the next refresh. If the request fails, the previous tokenBean
     * is kept.
     */
    private void getToken() {
        timeCount.start();
        HttpHelper.gethttpHelper().doGet("https://api.lesson-app.example/api/content/ossToken/getOssToken", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                // toString on the Gson element gives back the JSON text of the "token" member,
                // which is then parsed into a TokenBean.
                String token = object.get("token").toString();
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Countdown that exists only to trigger a refresh when it finishes. The ticks do nothing.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getToken();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Shows the three-entry share menu. The item positions match the branches in
     * onItemClickListener.
     */
    private void showShareBottomDialog() {
        String[] title = {"分享课程", "分享海报", "取消"};
        List<String> strings = Arrays.asList(title);
        bottomDialog = BottomDialog.showBottom(this, strings, onItemClickListener);
    }

    /**
     * Requests the poster QR code while a progress dialog is shown. The dialog is cancelled on
     * both the success path and the failure path before anything else happens. userId is added
     * only when the user is logged in and has a non-blank id.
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
        HttpHelper.gethttpHelper().doGet(Connects.qrcode_content_url, map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try {
                            // The response is treated as a quoted Base64 string. The quotes are
                            // removed before decoding.
                            String qrcode = result.replace("\"", "");
                            Bitmap bitmap = convertStringToIcon(qrcode);
                            User user = AppUtils.getUserBean(CourseVoiceDetailActivity.this);
                            // The poster needs the course details for its ad image, a logged-in
                            // user bean and a decoded image. If any of these is null, or if an
                            // exception is thrown on this path, the "分享失败" toast is shown.
                            if (courseDetail == null || user == null || bitmap == null) {
                                showToastShort(CourseVoiceDetailActivity.this, "分享失败");
                            } else {
                                CourseBillDialog.showCourseBill(CourseVoiceDetailActivity.this, courseDetail.getAdImage(), user, bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(CourseVoiceDetailActivity.this, "分享失败");
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        showToastShort(CourseVoiceDetailActivity.this, "分享失败");
                    }
                });
            }
        });
    }

    /**
     * Decodes Base64 text with the DEFAULT flags into a Bitmap. It returns null when the text is
     * not valid Base64, because the exception is caught. BitmapFactory also returns null when the
     * bytes are not a readable image.
     */
    public Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = android.util.Base64.decode(st, android.util.Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

}
