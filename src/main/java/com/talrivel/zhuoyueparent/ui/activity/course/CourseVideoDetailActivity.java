/*
 * Shows one course's detail screen: a video player above a pager of three fragments titled by
 * mTitles, under a header with cover, name, watch count, lesson count and author. initView reads
 * the course id from the Intent, builds the fragments and tabs, then starts two independent
 * requests: getDetail fills the header and keeps courseDetail, and getToken fetches a player token
 * that a countdown timer requests again when it runs out. Playback starts from a VideoIdEvent
 * received over EventBus, but only once both a video id and a token exist, whichever arrives
 * second. Player state changes go back out as PlayEvents, and a bottom sheet offers sharing the
 * course or a poster built from an image the server returns as Base64 text.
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
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.MainActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.CourseBillDialog;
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

public class CourseVideoDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager_coursedetail)
    public ViewPager viewPager;
    @BindView(R.id.iv_course_imageurl)
    public ImageView ivImageurl;
    @BindView(R.id.tv_coursedetail_topname)
    public TextView tvTopname;
    @BindView(R.id.tv_coursedetail_watchcount)
    public TextView tvWatchcount;
    @BindView(R.id.tv_coursedetail_count)
    public TextView tvCount;
    @BindView(R.id.authorInfoView_coursedetail)
    public AuthorInfoView authorInfoView;
    @BindView(R.id.rl_coursedetial_cover)
    public RelativeLayout rlCover;
    @BindView(R.id.video_player)
    public VideoPlayer videoPlayer;
    @BindView(R.id.videoLayout)
    public FrameLayout videoLayout;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;

    /**
     * Countdown that calls getToken again when it finishes; created in initView, restarted by
     * every getToken call and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Id from the latest VideoIdEvent, kept so getToken can still start it if the token arrives
     * after the event.
     */
    private String videoId;
    /**
     * Latest player token; it stays null until the first getToken success, and that null is how
     * Event and getToken tell whether playback can start yet.
     */
    private TokenBean tokenBean;
    private String courseId;
    /**
     * Index sent with the VideoIdEvent and echoed back in every PlayEvent this screen posts.
     */
    private int position;
    /**
     * Read from the ISFROMAD extra; when true, leaving by the back key or the back button opens
     * MainActivity before finishing.
     */
    private boolean isfromad;
    private CustomDialog customDialog;
    /**
     * Filled by initFragment in the same order as mTitles, so index i of both describes the same
     * page.
     */
    List<Fragment> mFragments = new ArrayList<Fragment>();
    String mTitles[] = new String[]{"详情", "章节", "笔记"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CourseDetailFragment detailFragment;
    private CourseCatalogFragment catalogFragment;
    private CourseCommentFragment commentFragment;
    private BottomDialog bottomDialog;
    /**
     * Set by getDetail; getQrcode refuses to build the poster while it is still null.
     */
    private CourseDetail courseDetail;

    @Override
    public int getContentView() {
        return R.layout.activity_detail_course_video;
    }

    /**
     * Set to true in onRestart.
     */
    private boolean restart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Resizes the video area on every focus change to a 16:10 box: height is the screen width
        // times 10 / 16 in integer math, so a 1080-pixel-wide screen gives 675.
        FrameLayout videoLayout = (FrameLayout) findViewById(R.id.videoLayout);
        super.onWindowFocusChanged(hasFocus);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        videoLayout.measure(w, h);
        int width = displayMetrics.widthPixels;
        int height = width * 10 / 16;
        params.height = height;
        videoLayout.setLayoutParams(params);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        isfromad = intent.getBooleanExtra("ISFROMAD", false);
        // 3,500,000 ms in total (about 58 minutes) with 1-second ticks; onTick does nothing, only
        // onFinish matters.
        timeCount = new TimeCount(3500000L, 1000L);
        // Pushes the player below the notch, or below the status bar when no notch height is
        // reported, so the top controls are not covered.
        boolean hasNotchScreen = ImmersionBar.hasNotchScreen(this);
        int notchHeight = 0;
        if (hasNotchScreen) {
            notchHeight = ImmersionBar.getNotchHeight(this);
        }
        if (notchHeight == 0) {
            notchHeight = ScreenUtils.getStatusHeight(this);
        }
        videoPlayer.setPadding(0, notchHeight, 0, 0);
        // initFragment must run before initTab because the pager adapter reads mFragments; the two
        // requests come after courseId has been read.
        initFragment();
        initTab();
        getToken();
        getDetail();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    private void initFragment() {
        // Each fragment gets its own Bundle carrying course_id; the three i branches must stay in
        // step with the three titles, or mFragments ends up shorter than mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle bundle = new Bundle();
            bundle.putString("course_id", courseId);
            if (i == 0) {
                detailFragment = CourseDetailFragment.getInstance(mTitles[i]);
                detailFragment.setArguments(bundle);
                mFragments.add(detailFragment);
            } else if (i == 1) {
                catalogFragment = CourseCatalogFragment.getInstance(mTitles[i]);
                catalogFragment.setArguments(bundle);
                mFragments.add(catalogFragment);
            } else if (i == 2) {
                commentFragment = CourseCommentFragment.getInstance(mTitles[i]);
                commentFragment.setArguments(bundle);
                mFragments.add(commentFragment);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the pager adapter and indicator when the screen comes back, which also resets
        // the selected tab to index 1.
        initTab();
        restart = true;
    }

    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(CourseVideoDetailActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to its index; ViewPagerHelper.bind below
                        // keeps the indicator in step with swipes.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // A 20 dp by 2 dp underline, converted to pixels for the current screen density.
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Opens on the second tab, index 1, which holds the catalog fragment.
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


    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        // Fetches details for courseId; the parsed Course carries user data and course data
        // separately, and each is null-checked before use. The failure branch does nothing, so the
        // header keeps its layout defaults.
        HttpHelper.gethttpHelper().doGet("https://api.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                Course course = (Course) DataFactory.getInstanceByJson(Course.class, result);
                if (course != null) {
                    final User user = course.getUserData();
                    courseDetail = course.getCourseData();
                    // View updates are posted through runOnUiThread rather than made directly in
                    // the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != courseDetail) {
                                // The cover path from the response is appended to a fixed image
                                // host.
                                Glide.with(CourseVideoDetailActivity.this).load("http://oss.example/" + courseDetail.getCoverImagePath()).apply(GlideUtil.getCourseOptions()).into(ivImageurl);
                                tvTopname.setText(courseDetail.getCourseName());
                                tvWatchcount.setText(courseDetail.getPlayNum() + "人学过");
                                // Play count and lesson count are wrapped in fixed text around the
                                // numbers.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdEvent videoIdEvent) {
        if (videoIdEvent != null) {
            videoId = videoIdEvent.getVideoId();
            position = videoIdEvent.getPosition();
            // If the token has not arrived yet, the event only records videoId and position, and
            // getToken starts that video when the token arrives.
            if (tokenBean != null) {
                // One token serves any video by swapping its video id; the cover is hidden and the
                // player shown before playback starts.
                tokenBean.setVideoId(videoId);
                rlCover.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                initPlayer(tokenBean);
            }
        }
    }

    private void initPlayer(TokenBean tokenBean) {
        // Releasing first stops any earlier video before the new resource is set; every call also
        // builds a fresh controller and resets speed to 1.0.
        videoPlayer.release();
        videoPlayer.setResource(tokenBean, tokenBean.getVideoId(), null, 1);
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setSpeed(1.0f);
        final VideoPlayerController playerController = new VideoPlayerController(this);
        playerController.setTitle("");
        playerController.setLoadingType(2);
        playerController.setTopVisibility(true);
        playerController.imageView().setBackgroundResource(R.color.black);
        playerController.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                // The controller's back arrow takes the same path as the system back press.
                onBackPressed();
            }
        });
        playerController.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {

            }
        });
        playerController.setOnStateChangeListener(new VideoPlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // State 3 posts PlayEvent(true, position) and state 7 posts PlayEvent(false,
                // position); other states post nothing.
                if (playState == 3) {
                    EventBus.getDefault().post(new PlayEvent(true, position));
                } else if (playState == 7) {
                    EventBus.getDefault().post(new PlayEvent(false, position));
                }
            }
        });
        videoPlayer.setController(playerController);
        videoPlayer.start();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_coursedetail_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_coursedetail_back:
                // Same exit path as the back key in onKeyDown.
                if (isfromad) {
                    startActivity(MainActivity.class);
                }
                finish();
                break;
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float percent = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when still registered; then releases the shared player through
        // VideoPlayerManager and cancels the timer so no token request starts after the screen is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        VideoPlayerManager.getInstance().releaseVideoPlayer();
        timeCount.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key mirrors the back button and returns false after finishing; all other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isfromad) {
                startActivity(MainActivity.class);
            }
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 closes this screen and routes to the course-complete screen with the same
        // courseId.
        if (resultCode == 1) {
            finish();
            RouterCenter.toCourseComplete(courseId);
        }
    }

    private void getToken() {
        // Restarting here means the next refresh comes 3,500,000 ms after the latest request
        // began, not after the first one.
        timeCount.start();//初始化即启动倒计时
        HttpHelper.gethttpHelper().doGet("https://api.example/api/content/ossToken/getOssToken", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The token member is turned back into JSON text with toString and then parsed
                // into a TokenBean by DataFactory.
                String token = new JsonParser().parse(result).getAsJsonObject().get("token").toString();
                // Read before tokenBean is replaced, so only the first successful token replays a
                // pending video; later refreshes just swap the token used by the next Event.
                final boolean waiting = tokenBean == null;
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
                // A video chosen before the first token arrived starts now.
                if (waiting && videoId != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replays through Event on the UI thread with the stored videoId and
                            // position, passing null as the third argument.
                            Event(new VideoIdEvent(videoId, position, null));
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                // On failure the message is shown, and the running countdown still triggers
                // another attempt when it ends.
                showToastUiShort(CourseVideoDetailActivity.this, msg);
            }
        });
    }

    /**
     * Its only job is to request a fresh token in onFinish; with getToken restarting it, the two
     * form a refresh loop that runs until onDestroy cancels it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕执行方法
            getToken();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }


    /**
     * Serves the prebuilt fragments from mFragments and takes page titles from mTitles by the same
     * index, so both lists must be the same length.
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

    private void showShareBottomDialog() {
        // Index 0 shares the course, 1 builds the poster, and 2 only closes the sheet.
        String[] titles = new String[3];
        titles[0] = "分享课程";
        titles[1] = "分享海报";
        titles[2] = "取消";
        List<String> strings = Arrays.asList(titles);
        bottomDialog = BottomDialog.showBottom(this, strings, onItemClickListener);
    }


    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                CommentView view = new CommentView(CourseVideoDetailActivity.this);
                // Passes the fixed values 2 and 5 with courseId, the same pair getQrcode sends as
                // objectType and type.
                ShareUtils.share(CourseVideoDetailActivity.this, 2, 5, courseId, view, null);
            } else if (position == 1) {
                getQrcode();
            }
            // The sheet closes after any item, the cancel entry included.
            bottomDialog.cancel();
        }
    };


    private void getQrcode() {
        // The loading dialog opened here is closed in both the success and the failure callbacks.
        customDialog = CustomDialog.show(this, true);
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", 2);
        map.put("type", 5);
        map.put("id", courseId);
        // userId is added only when the user is logged in and the stored id is not blank;
        // otherwise the request goes without it.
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
                            // The body is Base64 text wrapped in JSON quotes, so every double
                            // quote is stripped before decoding.
                            String str = result.replace("\"", "");
                            Bitmap bitmap = convertStringToIcon(str);
                            User userBean = AppUtils.getUserBean(CourseVideoDetailActivity.this);
                            // The poster needs courseDetail from getDetail, the saved user and a
                            // decoded bitmap; if any is missing, only the failure toast appears.
                            if (null == courseDetail || null == userBean || bitmap == null) {
                                showToastShort(CourseVideoDetailActivity.this, "分享失败");
                                return;
                            }
                            CourseBillDialog.showCourseBill(CourseVideoDetailActivity.this, courseDetail.getAdImage(), userBean, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(CourseVideoDetailActivity.this, "分享失败");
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
                        showToastShort(CourseVideoDetailActivity.this, "分享失败");
                    }
                });
            }
        });
    }


    /**
     * 将经过Base64编码过的字符串解析为Bitmap
     *
     * @param output 经过Base64编码过的字符串
     * @return 一个Bitmap
     */
    public Bitmap convertStringToIcon(String output) {
        // Returns null both when Base64.decode rejects the text, since the exception is caught,
        // and when BitmapFactory cannot make a bitmap from the bytes.
        Bitmap bmp = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(output, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }

}
