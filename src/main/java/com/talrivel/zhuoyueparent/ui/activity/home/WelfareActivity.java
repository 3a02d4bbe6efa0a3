/*
 * Shows the welfare column as a ViewPager of WelfareFragment pages. Its tab titles come from a
 * category request, and a MagicIndicator tab strip is kept in step with the pager. A floating mini
 * player covers background playback: when Constant.IS_PLYING is set, the activity starts
 * PlayerService if it is not running and binds to it. Once connected, setPlayer shows the panel,
 * and a polling thread refreshes its progress once a second. EventBus events on the main thread
 * update the play state, load the next track's details or tear the service down, while vertical
 * swipes seen by a gesture detector hide or reveal the panel. A network check chooses between the
 * tab content and a tappable no-network layout.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.Event.NetRefreshEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.CategoryEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.fragment.WelfareFragment;
import com.talrivel.zhuoyueparent.utils.AnimationUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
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

public class WelfareActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * One WelfareFragment per tab; initTab appends to this list and MyPagerAdapter serves pages
     * from it by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, rebuilt from list on each successful category response; initTab and the
     * indicator both take their counts from its size.
     */
    private List<String> homeTabs = new ArrayList<>();
    private int page = 0;
    /**
     * Set once the user closes the panel or the service is stopped; while true, swipes no longer
     * show or hide the panel.
     */
    private boolean isFinish = false;
    /**
     * Tracks whether serviceConnection is bound, so that unbindService is only called for a
     * binding this activity holds.
     */
    private boolean isBind = false;
    public PlayerService playerService;
    /**
     * The poller that refreshes the panel progress; a new poller is started only after the
     * previous one is interrupted.
     */
    private Thread progressThread;

    @BindView(R.id.button)
    public TextView button;
    /**
     * Categories from the last successful request; initTab reads list.get(i) for each homeTabs
     * index, so both must come from the same response.
     */
    private List<CategoryEntity> list;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.fl_float)
    FloatPlayerView flFloat;//浮动面板

    /**
     * Passes the playing flag carried by the event on to the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        if (event != null) {
            flFloat.setPlayStuta(event.isPlaying());
        }
    }

    /**
     * Only a playing service gets the panel; otherwise the panel is hidden and no poller starts.
     */
    private void setPlayer(PlayerService playerService) {
        if (playerService.getVideoPlayer().isPlaying()) {
            flFloat.setService(playerService);
            flFloat.setVisibility(View.VISIBLE);
            String img = playerService.getImg();
            String name = playerService.getName();
            flFloat.setImgAndName(name, img);
            flFloat.setProgress(playerService.getVideoPlayer());
            // Interrupting the old poller before starting another keeps a single thread posting
            // progress updates.
            if (progressThread != null) {
                progressThread.interrupt();
            }
            progressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each pass posts a UI update and sleeps a second. An interrupt during sleep
                    // throws InterruptedException and ends the thread, and an interrupt between
                    // sleeps is caught by the loop condition. Other exceptions are printed and the
                    // loop continues.
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This check runs on the UI thread, so it sees the player
                                    // state at the moment the update is applied rather than when
                                    // it was posted.
                                    if (playerService.getVideoPlayer() != null) {
                                        if (playerService.getVideoPlayer().isPlaying()) {
                                            flFloat.setProgress(playerService.getVideoPlayer());
                                        }
                                    }
                                }
                            });
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            progressThread.start();
        } else {
            flFloat.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopServiceEvent event) {
        // isBind is cleared before unbinding so onDestroy does not unbind a second time; the
        // service is then asked to stop, and isFinish keeps swipes from bringing the panel back.
        if (isBind) {
            isBind = false;
            unbindService(serviceConnection);
        }
        if (playerService != null) {
            playerService.stopSelf();
        }
        flFloat.setVisibility(View.GONE);
        isFinish = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the binding steps of initView. bindService connects asynchronously, so
        // playerService here is non-null only from an earlier connection; otherwise
        // onServiceConnected updates the panel once the service is up.
        if (Constant.IS_PLYING) {
            Intent intent = new Intent(WelfareActivity.this, PlayerService.class);
            boolean serviceRunning = ServiceUtils.isServiceRunning(WelfareActivity.this, PlayerService.class.getName());
            if (!serviceRunning) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            isBind = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            } else {
                flFloat.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poller so it no longer posts updates to this activity after it is destroyed.
        if (progressThread != null) {
            progressThread.interrupt();
        }
        if (isBind) {
            unbindService(serviceConnection);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent event) {
        String img = playerService.getImg();
        String name = playerService.getName();
        flFloat.setImgAndName(name, img);
        flFloat.setProgress(playerService.getVideoPlayer());
        // Capturing the service in a final local keeps the poller on this instance even if the
        // playerService field is later set to null on disconnect.
        final PlayerService service = playerService;
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (service.getVideoPlayer() != null) {
                                    if (service.getVideoPlayer().isPlaying()) {
                                        flFloat.setProgress(service.getVideoPlayer());
                                    }
                                }
                            }
                        });
                        Thread.sleep(1000);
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
        return R.layout.activity_first_welfare;
    }

    @Override
    public void initView() {
        titleBar.setTitle("公益");
        button.setVisibility(View.VISIBLE);
        // The share link carries the current user's id as both userId and joinTraderId.
        button.setOnClickListener(view -> {
            CommentView commentView = new CommentView(WelfareActivity.this);
            String h5String = ConnectsH5.free_welfare + "?userId=" + AppUtils.getUserBean(WelfareActivity.this).getId() +
                    "&joinTraderId=" + AppUtils.getUserBean(WelfareActivity.this).getId();
            ShareUtils.shareWeb(WelfareActivity.this, "公益", "家慧库公益专栏", null, h5String, commentView);
        });
        // At this point homeTabs is empty, so this call only installs an empty adapter and
        // indicator; the real tabs arrive when getTab's response calls initTab again.
        initTab();
        if (Constant.IS_PLYING) {
            Intent intent = new Intent(WelfareActivity.this, PlayerService.class);
            boolean serviceRunning = ServiceUtils.isServiceRunning(WelfareActivity.this, PlayerService.class.getName());
            if (!serviceRunning) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            LogUtil.e("bindService-------------------------------------binding");
            // isBind takes bindService's return value, which says whether the bind request was
            // accepted, not that the connection is already up; onServiceConnected sets it to true
            // again once it is.
            isBind = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            }
        }
        flFloat.setClick(new FloatPlayerView.ClickBut() {
            @Override
            public void exitClick() {
                // Closing the panel stops and unbinds the service and sets isFinish, so later
                // swipes leave the panel hidden.
                playerService.stopSelf();
                unbindService(serviceConnection);
                flFloat.setVisibility(View.GONE);
                isFinish = true;
                isBind = false;
            }

            @Override
            public void comeClick() {
                // Opens the activity the service reports, then sets the shared
                // Connects.IS_FLOAT_COME flag.
                playerService.jumpActivity(playerService.getServiceActivity());
                Connects.IS_FLOAT_COME = true;
            }
        });
        initDetector();
        checkNet();
    }

    private void checkNet() {
        // A network state of 0 hides the content and shows the no-network layout. A tap on that
        // layout (its @OnClick handler) calls checkNet again to retry.
        if (NetworkUtils.getNetworkState(this) == 0) {
            button.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            // Each time the network is found up, the category list is requested again and a
            // NetRefreshEvent is posted on the default EventBus.
            getTab();
            EventBus.getDefault().post(new NetRefreshEvent());
        }
    }

    /**
     * onServiceConnected stores the service, marks it bound and updates the panel, while
     * onServiceDisconnected only clears the reference and leaves isBind unchanged.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PlayerService.LocalBinder localBinder = (PlayerService.LocalBinder) iBinder;
            playerService = localBinder.getService();
            isBind = true;
            setPlayer(playerService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            playerService = null;
        }

    };
    private ArrayList<MainActivity.MyTouchListener> myTouchListeners = new ArrayList<MainActivity.MyTouchListener>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every registered listener sees each touch before normal dispatch, and none can consume
        // it, because the super call always runs afterwards.
        for (MainActivity.MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    GestureDetector detector;
    private void initDetector() {
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Offsets are measured from the gesture's first down event, not from the last
                // scroll step. Example: down at y=500 and now at y=350 with x unchanged gives a
                // Yoffset of -150, which passes the 100 px threshold, so it counts as an upward
                // swipe and hides a visible panel.
                float oldX = e1.getX(), oldY = e1.getY();//获取点击事件的e1的坐标
                float newX = e2.getX(), newY = e2.getY();//获取点击事件的e2的坐标
                float Xoffset = newX - oldX, Yoffset = newY - oldY;//获得xy轴的坐标差
                // A mostly horizontal move of more than 100 px takes this branch and leaves the
                // panel unchanged.
                if (Math.abs(Xoffset) > Math.abs(Yoffset) && Math.abs(Xoffset) > 100) {
                    int direction = Xoffset < 0 ? -1 : Xoffset == 0 ? 0 : 1;
                } else if (Math.abs(Yoffset) > 100) {
                    if (Yoffset < 0) {//向上滑动
                        // Hiding and showing both need a live player, a panel the user has not
                        // closed, and the opposite visibility, so the many scroll callbacks of one
                        // swipe change the panel only once.
                        if (playerService != null && playerService.getVideoPlayer() != null && !isFinish && flFloat.getVisibility() == View.VISIBLE) {
                            flFloat.setVisibility(View.GONE);
                            flFloat.setAnimation(AnimationUtil.moveToViewBottom());
                        }
                    } else {//向下滑动
                        if (playerService != null && playerService.getVideoPlayer() != null && !isFinish && flFloat.getVisibility() == View.GONE) {
                            flFloat.setVisibility(View.VISIBLE);
                            flFloat.setAnimation(AnimationUtil.moveToViewLocation());
                        }
                    }

                }
                // Returning false leaves the touch unconsumed, so the detector only observes.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }
        });
        // The detector is fed from dispatchTouchEvent, so it sees touches even when child views
        // such as the pager consume them.
        registerMyTouchListener(new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                detector.onTouchEvent(event);
            }

        });
    }

    /**
     * 添加监听器
     * @param listener
     */
    public void registerMyTouchListener(MainActivity.MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    private void getTab() {
        Map<String, Object> params = new HashMap<>();
        // Asks for the first page of up to 100 categories of type 3.
        params.put("page", 1);
        params.put("limit", 100);
        params.put("type", 3);
        HttpHelper.getHttpHelper().doGetList(Connects.get_category, params, new CallBack() {

            @Override
            public void success(int code, String result) {
                // A code of 2 returns early and leaves the current tabs as they are.
                if (code == 2) {
                    return;
                }
                // Parsing happens on the callback's thread, and only the finished list is handed
                // to the UI thread, where list, homeTabs and the pager are updated together.
                final List<CategoryEntity> parsed = DataFactory.jsonToArrayList(result, CategoryEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list = parsed;
                        // homeTabs is cleared and rebuilt so that its indexes line up with list
                        // when initTab reads both.
                        homeTabs.clear();
                        for (int i = 0; i < list.size(); i++) {
                            homeTabs.add(list.get(i).getCategoryName());
                        }
                        initTab();
                    }
                });
            }

            @Override
            public void failure(int errorCode, String msg) {

            }
        });
    }

    private void initTab() {
        // Each tab's fragment gets its category id; names containing "家园社" get type 12, names
        // containing "家校社" get type 13, and other names get no type.
        for (int i = 0; i < homeTabs.size(); i++) {
            WelfareFragment welfareFragment = new WelfareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", list.get(i).getCategoryId());
            if (list.get(i).getCategoryName().contains("家园社")) {
                bundle.putInt("type", 12);
            } else if (list.get(i).getCategoryName().contains("家校社")) {
                bundle.putInt("type", 13);
            }
            welfareFragment.setArguments(bundle);
            fragments.add(welfareFragment);
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(WelfareActivity.this);
                simplePagerTitleView.setText(homeTabs.get(index));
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
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(WelfareActivity.this);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the strip follow pager scrolls and selections, while each title's click
        // listener moves the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public void initData() {

    }

    /**
     * The page count comes from fragments and the titles from homeTabs, so the two lists must stay
     * index-aligned.
     */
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
            return homeTabs.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.rl_no_network)
    public void onViewClicked() {
        checkNet();
    }
}
