/*
 * Runs a single-tab charity course screen: a ViewPager of CharitableFragment pages with a
 * MagicIndicator tab strip, a banner sized after it loads, a share button, and a floating mini
 * player tied to PlayerService. When Constant.IS_PLYING is set, initView and onRestart start the
 * service if it is not running and bind to it. onServiceConnected stores the service and calls
 * setPlayer, which shows the float and starts a thread that posts a progress refresh to the UI
 * thread once a second. EventBus messages update play state, switch to the next episode, or stop
 * the service and hide the float. Every touch also goes to a GestureDetector, so vertical swipes
 * hide or show the float.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.fragment.CharitableFragment;
import com.talrivel.zhuoyueparent.utils.AnimationUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.view.FreeBannerView;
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

public class CharitableActivity extends BaseActivity {
    /**
     * CharitableActivity_ViewBinding assigns these fields from the layout, so they cannot be
     * private, and they are null again after unbind.
     */
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.button)
    public TextView button;
    @BindView(R.id.freeBanner)
    public FreeBannerView freeBanner;
    /**
     * Holds one fragment per title in homeTabs, built in initTab. MyPagerAdapter reads both lists
     * by position, so they must keep the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 接受播放状态的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        if (event != null) {
            // Only the float's play/pause display changes here. The progress thread keeps running
            // either way.
            flFloat.setPlayStuta(event.isPlaying());
        }
    }

    /**
     * 接受停止服务的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopServiceEvent event) {
        // Unbinds only when a bind was recorded. Clearing isBind first stops onDestroy from
        // unbinding the same connection again.
        if (isBind) {
            isBind = false;
            unbindService(serviceConnection);
        }
        // playerService is null if the connection never arrived or onServiceDisconnected cleared
        // it.
        if (playerService != null) {
            playerService.stopSelf();//自杀
        }
        flFloat.setVisibility(View.GONE);
        // isFinish blocks the swipe gesture from showing the float again after the service is
        // stopped.
        isFinish = true;
    }

    /**
     * Called from onServiceConnected, and from initView or onRestart when a service is already
     * held. It points the float at the service, shows its name, image and current progress, and
     * replaces the polling thread.
     */
    private void setPlayer(final PlayerService playerService) {
        flFloat.setService(playerService);
        Log.e("lixiaofei", "onServiceConnected: " + playerService.getVideoPlayer().getDuration());
        flFloat.setVisibility(View.VISIBLE);

        String img = playerService.getImg();
        String name = playerService.getName();

        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        // The interrupt makes the old thread's sleep throw InterruptedException, so it returns. If
        // the interrupt lands while it is posting, the flag stays set and the next sleep throws at
        // once, so only the newest loop keeps refreshing.
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The outer loop restarts polling after any other exception; an interrupt
                    // ends this thread.
                    try {
                        while (true) {
                            // The loop runs off the UI thread, but the view update is posted to
                            // the UI thread because views may only be touched there. Updates
                            // happen only while playing, so a paused player keeps its last shown
                            // position.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //获取当前播放进度
                                    if (playerService.getVideoPlayer() != null && playerService.getVideoPlayer().isPlaying()) {
                                        flFloat.setProgress(playerService.getVideoPlayer());
                                    }
                                }
                            });
                            // The one-second sleep sets the refresh rate. It is also the point
                            // where an interrupt stops the loop.
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        progressThread.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reconnects only while the app flags playback. The service is started only if
        // ServiceUtils reports it not running. bindService returns whether the request was
        // accepted, and that result goes into isBind so onDestroy knows whether to unbind.
        if (Constant.IS_PLYING) {
            Log.e("lixiaofei", "onRestart: 没在播");
            Intent intent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            isBind = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            // The connection arrives later through onServiceConnected. This uses a service kept
            // from an earlier connection so the float refreshes at once.
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
    }

    /**
     * 播放下一集
     *
     * @param playNextEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent playNextEvent) {
        // Shows the next episode's name, image and progress. It also restarts the once-a-second
        // progress loop, replacing any loop already running.
        if (playerService == null) {
            return;
        }
        String img = playerService.getImg();
        String name = playerService.getName();
        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        while (true) {
                            // Unlike the loop in setPlayer, this one rechecks playerService, which
                            // onServiceDisconnected can set to null while the loop runs.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //获取当前播放进度
                                    if (playerService != null && playerService.getVideoPlayer() != null && playerService.getVideoPlayer().isPlaying()) {
                                        flFloat.setProgress(playerService.getVideoPlayer());
                                    }
                                }
                            });
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        progressThread.start();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_first_charetable;
    }

    /**
     * Created in initDetector and fed every touch through the listener it registers.
     */
    GestureDetector detector;
    /**
     * Tab titles. initTab adds exactly one, so the pager and indicator each show a single page.
     */
    private List<String> homeTabs = new ArrayList<>();

    @Override
    public void initView() {
        titleBar.setTitle("慈善");
        // This adapter sees an empty fragments list. initTab sets a fresh adapter once the list is
        // filled.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentView commentView = new CommentView(CharitableActivity.this);
                // The share link carries the current user's id as both userId and joinTraderId on
                // the ConnectsH5.free_charitable address.
                String url = ConnectsH5.free_charitable + "?userId=" + AppUtils.getUserBean(CharitableActivity.this).getId() + "&joinTraderId=" + AppUtils.getUserBean(CharitableActivity.this).getId();
                ShareUtils.shareWeb(CharitableActivity.this, "慈善", "家慧库慈善专栏", null, url, commentView);
            }
        });
        initTab();
        // The float's layout depends on the loaded banner: once the banner of type 11 reports
        // success, adaptWindow sets its height from the screen width.
        freeBanner.setType(11, new FreeBannerView.LoadBanner() {
            @Override
            public void success() {
                adaptWindow();
            }
        });
        // Same reconnect steps as onRestart, so the float also appears when the screen is first
        // built during playback.
        if (Constant.IS_PLYING) {
            Log.e("lixiaofei", "onRestart: 没在播");
            Intent intent = new Intent(this, PlayerService.class);
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            isBind = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
        // Exit stops the service, unbinds, hides the float and sets isFinish so swipes cannot
        // bring it back. Come opens the screen the service reports and raises
        // Connects.IS_FLOAT_COME.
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
                playerService.jumpActivity(playerService.getServiceActivity());
                Connects.IS_FLOAT_COME = true;
            }
        });
        // initDetector registers the touch listener, so swipe handling starts only from here on.
        initDetector();
        checkNet();
    }

    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;

    private void checkNet() {
        int netState = NetworkUtils.getNetworkState(this);
        // A network state of 0 counts as offline: the content and share button are hidden and the
        // retry panel is shown. Any other value restores them.
        if (netState == 0) {
            button.setVisibility(View.GONE);
            clContent.setVisibility(View.GONE);
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            clContent.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch reaches every registered listener before normal dispatch. Their results are
        // ignored, so child views such as the ViewPager still receive the event.
        for (MainActivity.MyTouchListener mTouchListener : myTouchListeners) {
            mTouchListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set by the exit button and by StopServiceEvent, and never cleared in this class, so a
     * dismissed float stays dismissed for the life of the activity.
     */
    private boolean isFinish = false;

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private boolean isBind = false;
    /**
     * The single polling thread currently refreshing the float, replaced on each setPlayer or
     * PlayNextEvent.
     */
    private Thread progressThread;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressThread != null) {
            // Stops polling so no refresh is posted to the views of a destroyed activity.
            progressThread.interrupt();
        }
        // isBind is true from a successful bind request until the exit or stop paths. Unbinding a
        // connection that is not registered throws IllegalArgumentException.
        if (isBind) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so it may be null on any
     * path.
     */
    public PlayerService playerService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Assumes the binder is a PlayerService.LocalBinder. Any other binder would throw
            // ClassCastException here.
            PlayerService.LocalBinder myBinder = (PlayerService.LocalBinder) service;
            playerService = myBinder.getService();
            isBind = true;
            setPlayer(playerService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared. isBind and the float's visibility stay as they were.
            playerService = null;
        }
    };
    @BindView(R.id.fl_float)
    FloatPlayerView flFloat;

    private void initDetector() {
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // e1 is the gesture's down event, so x and y are the total movement since the
                // finger went down, not the per-callback distance.
                float oldX = e1.getX();
                float oldY = e1.getY();

                float newX = e2.getX();
                float newY = e2.getY();
                float x = newX - oldX;
                float y = newY - oldY;
                //abs 绝对值
                if (Math.abs(x) > Math.abs(y) && Math.abs(x) > 100) {
                    //x轴移动的绝对值大于y轴移动的值，并x轴移动的绝对值大于100代表 左右滑动，不做处理
                } else if (Math.abs(y) > 100) {
                    // For example, a drag from (200,500) to (230,350) gives x=30 and y=-150. |x|
                    // is not over |y| and |y| exceeds 100, so the float hides. A drag to (350,540)
                    // gives x=150 and y=40, which counts as horizontal and is ignored.
                    if (y < 0) {
                        //从下往上滑动 消失 加入移除动画
                        if (playerService != null && playerService.getVideoPlayer() != null && !isFinish && flFloat.getVisibility() == View.VISIBLE) {
                            // The visibility check keeps repeated scroll callbacks of one gesture
                            // from restarting the animation.
                            flFloat.setVisibility(View.GONE);
                            flFloat.setAnimation(AnimationUtil.moveToViewBottom());
                        }
                    } else {
                        //从上到下移动 显示 加入动画
                        if (playerService != null && playerService.getVideoPlayer() != null && !isFinish && flFloat.getVisibility() == View.GONE) {
                            flFloat.setVisibility(View.VISIBLE);
                            flFloat.setAnimation(AnimationUtil.moveToViewLocation());
                        }
                    }
                }
                // Returning false reports the scroll as unhandled. dispatchTouchEvent ignores the
                // result anyway.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {


            }
        });

        // Routes every touch from dispatchTouchEvent to the detector, so swipes are seen even over
        // children that consume them.
        registerMyTouchListener(new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                detector.onTouchEvent(event);
            }
        });
    }

    private ArrayList<MainActivity.MyTouchListener> myTouchListeners = new ArrayList<>();


    public void registerMyTouchListener(MainActivity.MyTouchListener listener) {
        myTouchListeners.add(listener);
    }


    /**
     * With one title the loop runs once and hits case 0, so the fragment gets type 2. Cases 1 and
     * 2 apply only if more titles are added before the loop.
     */
    private void initTab() {
        homeTabs.add("精品课");
        for (int i = 0; i < homeTabs.size(); i++) {
            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    bundle.putInt("type", 2);
                    break;
                case 1:
                    bundle.putInt("type", 6);
                    break;
                case 2:
                    bundle.putInt("type", 4);
                    break;
            }

            CharitableFragment charitableFragment = new CharitableFragment();
            charitableFragment.setArguments(bundle);
            fragments.add(charitableFragment);
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Keeps up to four pages on each side alive. With a single page this has no visible
        // effect.
        viewPager.setOffscreenPageLimit(4);
        // The indicator is built only after homeTabs is filled, because its adapter reads the list
        // for its count and titles.
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView commonSimplePagerTitleView = new CommonSimplePagerTitleView(CharitableActivity.this);
                commonSimplePagerTitleView.setText(homeTabs.get(index));
                commonSimplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that tab's index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(CharitableActivity.this);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and line position in step with the pager's scrolling.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes homeTabs with the same position used for fragments, so the two lists must
            // stay aligned.
            return homeTabs.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Tapping the offline panel rechecks the network and restores the content if a connection is
     * back.
     */
    @OnClick(R.id.rl_no_network)
    public void onViewClicked() {
        checkNet();
    }

    public void adaptWindow() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        ViewGroup.LayoutParams layoutParams = freeBanner.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        freeBanner.measure(w, h);
        // The height is integer arithmetic on the screen width minus 30 dp, times 26/69. For
        // example, a 1080 px wide screen where 30 dp is 90 px gives 990*26/69 = 373 px.
        layoutParams.height = (int) ((outMetrics.widthPixels - DensityUtil.dip2px(this, 30)) * 26 / 69);
        freeBanner.setLayoutParams(layoutParams);
    }


}
