/*
 * Shows a two-tab course screen with a floating mini player that mirrors playback held by
 * PlayerService. When Constant.IS_PLYING is set, initView and onRestart start PlayerService if it
 * is not running and then bind to it. The connection callback stores the service and calls
 * setPlayer, which fills the FloatPlayerView and starts a one-second progress refresh. checkNet
 * chooses between the no-network panel and building the tabs through initTab and initIndicator.
 * Every touch passes through dispatchTouchEvent to a GestureDetector whose vertical drags hide or
 * show the float player. The flags isBind and isFinish are shared by the exit button, the
 * StopServiceEvent handler, the gestures and onDestroy.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.fragment.CourseFragment;
import com.talrivel.zhuoyueparent.ui.fragment.SmallCourseFragment;
import com.talrivel.zhuoyueparent.utils.AnimationUtil;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.iv_course_buy_vip)
    ImageView ivCourseBuyVip;


    /**
     * Tab titles, index-aligned with mFragments. The pager adapter and the indicator both read the
     * two lists by position, so they must always hold the same number of entries.
     */
    private List<String> titleLists = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    @Override
    public void initView() {

        titleBar.setTitle("知识超市");
        titleBar.getRightLayout().setVisibility(View.GONE);

        // Only when Constant.IS_PLYING is set does this screen touch PlayerService. Otherwise
        // playerService stays null, and the gesture handlers never show the float player.
        if (Constant.IS_PLYING) {
            Intent serviceIntent = new Intent(this, PlayerService.class);
            // Starting the service before binding keeps it running on its own, so releasing this
            // activity's binding in onDestroy does not end playback.
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(serviceIntent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            // bindService returns whether the request was accepted, not that the service is
            // connected. The connection arrives later in onServiceConnected, which calls
            // setPlayer.
            isBind = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            // playerService is non-null here only if an earlier connection already delivered it to
            // this activity instance, because binding never completes synchronously.
            if (playerService != null) {
                setPlayer(playerService);
            }
        }

        // Exit stops the service, drops this activity's binding and sets isFinish, so later swipes
        // cannot bring the float player back. Clearing isBind stops onDestroy from unbinding a
        // second time.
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
                // Opens the activity the service reports for the current item and raises the
                // global Connects.IS_FLOAT_COME flag.
                playerService.jumpActivity(playerService.getServiceActivity());
                Connects.IS_FLOAT_COME = true;
            }
        });

        // Creates the detector and registers the listener that forwards touches to it. Until this
        // runs, dispatchTouchEvent has no listeners to call.
        initDetector();
        checkNet();

    }

    /**
     * 检测网络
     */
    private void checkNet() {
        // A network state of 0 is treated as offline and shows the retry panel. Any other value
        // hides the panel and builds the tabs.
        if (NetworkUtils.getNetworkState(this) == 0) {
            viewPager.setVisibility(View.GONE);
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);
            initTab();
        }
    }

    /**
     * Requests VIP status with a token-bearing callback. With status 200 and data true the buy-VIP
     * image is hidden. With status 200 and data false it is made visible and loaded. With any
     * other status the image is loaded but its visibility is left unchanged.
     */
    private void isVip() {
        OkGo.get(Connects.USER_IS_VIP).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("是否是vip", "onSuccess: " + response.body());
                IsVipBean isVipBean = new Gson().fromJson(response.body(), IsVipBean.class);
                if (isVipBean.getStatus() == 200) {
                    if (isVipBean.isData()) {
                        ivCourseBuyVip.setVisibility(View.GONE);
                    } else {
                        ivCourseBuyVip.setVisibility(View.VISIBLE);
                        Glide.with(CourseActivity.this).load(R.drawable.icon_small_buy_vip).into(ivCourseBuyVip);
                    }
                } else {
                    Glide.with(CourseActivity.this).load(R.drawable.icon_small_buy_vip).into(ivCourseBuyVip);
                }
            }
        });
    }

    //初始化MagicIndicator
    private void initTab() {

        // Title order must match the order in which the fragments are added below: index 0 is the
        // first fragment, index 1 the second.
        titleLists.add("精品课");
        titleLists.add("微课");

        CourseFragment courseFragment = new CourseFragment();
        SmallCourseFragment smallCourseFragment = new SmallCourseFragment();

        // A single Bundle instance is given to both fragments as arguments, so both read the same
        // courseTab value.
        Bundle bundle = new Bundle();
        bundle.putString("courseTab", "1314");

        courseFragment.setArguments(bundle);
        smallCourseFragment.setArguments(bundle);

        mFragments.add(courseFragment);
        mFragments.add(smallCourseFragment);

        // The adapter is attached only after both fragments are in mFragments, because getCount
        // reads that list's size.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);

        // All three callbacks are empty. Tab highlighting follows the pager through
        // ViewPagerHelper in initIndicator instead.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        initIndicator();
    }
    /**
     * Serves fragments and titles by position from the activity's two lists. FragmentPagerAdapter
     * keeps created fragments in the FragmentManager, so getItem is only called for positions not
     * yet instantiated.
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
            return titleLists.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Builds one clickable title view per entry in titleLists, each moving the pager to its index,
     * plus a line indicator 20dp wide and 2dp high. ViewPagerHelper then forwards page scrolls and
     * selections to the indicator.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(CourseActivity.this);
                simplePagerTitleView.setText(titleLists.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getContentView() {
        return R.layout.activity_course;
    }

    @Override
    public void initData() {

    }

    /**
     * Tapping the offline panel re-runs the network check. When the network is back, the pager
     * appears and the tabs are built.
     */
    @OnClick(R.id.rl_no_network)
    public void onViewClicked() {
        checkNet();
    }
    /**
     * Does the same teardown as the exit button, but for a stop requested elsewhere through
     * EventBus. It is delivered on the main thread, so touching flFloat here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopServiceEvent event) {
        isBind = false;
        unbindService(serviceConnection);
        playerService.stopSelf();
        flFloat.setVisibility(View.GONE);
        isFinish = true;
    }

    @BindView(R.id.fl_float)
    FloatPlayerView flFloat;
    /**
     * Set once playback was stopped from this screen, either by exit or by StopServiceEvent. It
     * makes both swipe branches leave the float player alone from then on.
     */
    private boolean isFinish;
    /**
     * Assigned in onServiceConnected and cleared in onServiceDisconnected. It is null before the
     * first connection.
     */
    public PlayerService playerService;
    /**
     * True while this activity holds an accepted binding request. Exit and StopServiceEvent clear
     * it so that onDestroy skips unbindService.
     */
    private boolean isBind = false;
    /**
     * isBind is already true once the bind request succeeds. The cast assumes PlayerService
     * returns its LocalBinder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            playerService = binder.getService();
            isBind = true;
            // ServiceConnection callbacks are delivered on the main thread, so setPlayer can
            // update views directly here.
            setPlayer(playerService);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared. isBind keeps its value, so onDestroy still calls
            // unbindService.
            playerService = null;

        }
    };

    /**
     * Fills the float player with the service's current image, name and player position, and makes
     * it visible. It then starts a background thread that posts a progress update to the UI thread
     * once per second. Each call starts its own thread.
     */
    private void setPlayer(PlayerService playerService) {
        flFloat.setService(playerService);
        Log.e("floatplayer", "onServiceConnected: " + playerService.getVideoPlayer().getDuration());
        flFloat.setVisibility(View.VISIBLE);
        String img = playerService.getImg();
        String name = playerService.getName();
        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        //每秒刷新一次悬浮播放器的进度
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Views may only be changed on the main thread, so the update is posted
                        // with runOnUiThread. The one-second sleep stays on the background thread.
                        CourseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While the player is null or paused, the progress bar keeps its
                                // last position.
                                if (playerService.getVideoPlayer() != null && playerService.getVideoPlayer().isPlaying()) {
                                    flFloat.setProgress(playerService.getVideoPlayer());
                                }
                            }
                        });
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if the bind request succeeded and was not already released by exit or
        // StopServiceEvent.
        if (isBind) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every registered listener sees each touch before normal dispatch. Their results are
        // ignored, so they never consume an event.
        for (MainActivity.MyTouchListener myTouchListener : myTouchListeners) {
            myTouchListener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * 创建手势识别器
     */
    GestureDetector detector;
    /**
     * Listeners called from dispatchTouchEvent. The only one added here comes from initDetector.
     */
    private ArrayList<MainActivity.MyTouchListener> myTouchListeners = new ArrayList<>();

    /**
     * The detector reacts only in onScroll, and every other callback returns false or does
     * nothing. The registered listener feeds it every event the activity dispatches, including
     * touches that child views go on to handle.
     */
    private void initDetector() {
        //手势
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            //e1  从那个信息开始滑   e2 滑到那个信息
            //velocityX  x轴的速度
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
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float downX = e1.getX();
                float downY = e1.getY();
                float moveX = e2.getX();
                float moveY = e2.getY();
                // Deltas are measured from the gesture's first down event, not from the previous
                // move. For example, a down at (50, 500) and a current point of (60, 350) give
                // alartX = 10 and alartY = -150. The vertical branch wins, 150 > 100, and the
                // value is negative, so the float player is hidden.
                float alartX = moveX - downX;
                float alartY = moveY - downY;
                int flag = 0;
                // The larger axis decides the direction, and the drag must exceed 100 pixels on
                // that axis before anything happens. Horizontal drags only set flag to -1 or 1.
                if (Math.abs(alartX) > Math.abs(alartY)) {
                    //说明是水平方向滑动
                    if (Math.abs(alartX) > 100) {
                        //flag 为负数说明是从 右向左
                        //flag 为 0 说明是相同位置
                        //flag 为正数说明是 从左向右
                        flag = alartX < 0 ? -1 : (alartX == 0 ? 0 : 1);
                    }
                } else {
                    //说明是垂直方向的滑动
                    if (Math.abs(alartY) > 100) {
                        // A negative Y is an upward drag, which hides the player; a positive Y
                        // shows it. Both need a connected service with a player and isFinish
                        // false. Both act only on a visibility change, so repeated onScroll calls
                        // during one drag start the animation only once.
                        if (alartY < 0) {
                            //负值   上滑  隐藏悬浮播放器
                            if (playerService != null && playerService.getVideoPlayer() != null && !isFinish) {

                                if (flFloat.getVisibility() == View.VISIBLE) {
                                    flFloat.setVisibility(View.GONE);
                                    flFloat.setAnimation(AnimationUtil.moveToViewBottom());
                                }
                            }

                        } else {
                            //正值  下滑  显示悬浮播放器
                            if (playerService != null && playerService.getVideoPlayer() != null && !isFinish) {

                                if (flFloat.getVisibility() == View.GONE) {
                                    flFloat.setVisibility(View.VISIBLE);
                                    flFloat.setAnimation(AnimationUtil.moveToViewLocation());
                                }
                            }
                        }
                    }
                }
                // Returning false reports the scroll as not consumed. The forwarding listener
                // ignores the result either way.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
        });
        registerMyTouchListener(new MainActivity.MyTouchListener() {

            @Override
            public void onTouchEvent(MotionEvent event) {
                detector.onTouchEvent(event);

            }
        });
    }

    /**
     * Appends without checking for duplicates, so a listener registered twice receives every event
     * twice.
     */
    public void registerMyTouchListener(MainActivity.MyTouchListener myTouchListener) {
        myTouchListeners.add(myTouchListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Repeats initView's start-and-bind sequence when the activity returns from the stopped
        // state, so the float player reflects playback started on another screen.
        if (Constant.IS_PLYING) {
            Log.e("floatplayer", "onRestart: 没在播");
            Intent serviceIntent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(serviceIntent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            isBind = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            if (playerService != null) {
                setPlayer(playerService);
            }
        }
    }

    /**
     * When playback moves to the next item, refreshes the float player's image, name and progress
     * from the service. It also starts another one-second progress loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent event) {
        String img = playerService.getImg();
        String name = playerService.getName();
        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {

                        if (playerService.getVideoPlayer() != null && playerService.getVideoPlayer().isPlaying()) {
                            flFloat.setProgress(playerService.getVideoPlayer());
                        }

                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();

    }

    /**
     * Copies the play or pause state into the float player. Null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        if (event != null) {
            flFloat.setPlayStuta(event.isPlaying());
        }

    }

}
