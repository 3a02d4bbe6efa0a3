/*
 * Hosts the app's five-tab main screen and a floating mini player for background playback. The
 * tabs are fragments created lazily inside one container and switched by hide/show transactions in
 * setSelect. Tab clicks and EventBus events from other screens drive those switches. A bound
 * PlayerService feeds the floating view, whose progress one worker thread refreshes every second,
 * while vertical swipes seen through dispatchTouchEvent hide or reveal it. At start the activity
 * asks the server for a newer version and reports a locally saved learning record; two back
 * presses in a row clear caches and end the process.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.Event.FindIndexEvent;
import com.talrivel.zhuoyueparent.Event.HomeIntentRefresh;
import com.talrivel.zhuoyueparent.Event.HomeScrollToSayEvent;
import com.talrivel.zhuoyueparent.Event.HomeVipEvent;
import com.talrivel.zhuoyueparent.Event.MineSignEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshLearnHistoryEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.ToVipEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.Version;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.request.LearnHistoryRequest;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.JhkVipFragment;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.fragment.Aboutme2Fragment;
import com.talrivel.zhuoyueparent.ui.fragment.FindSomethingFragment;
import com.talrivel.zhuoyueparent.ui.fragment.HomeFragment;
import com.talrivel.zhuoyueparent.ui.fragment.TaskFragment;
import com.talrivel.zhuoyueparent.update.UpdateService;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AnimationUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.CourseSPUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.PermissionsChecker;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/main")
public class MainActivity extends BaseActivity {
    /**
     * Filled from the "index" intent extra by the generated ARouter injector; setSelect reads it
     * only to send a logged-out user away from tab 2.
     */
    @Autowired(name = "index")
    int index;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

    @BindView(R.id.id_content)
    FrameLayout idContent;
    @BindView(R.id.iv_tab_home)
    ImageView ivTabHome;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.ll_tab_home)
    LinearLayout llTabHome;
    @BindView(R.id.iv_tab_find)
    ImageView ivTabFind;
    @BindView(R.id.tv_tab_find)
    TextView tvTabFind;
    @BindView(R.id.ll_tab_find)
    LinearLayout llTabFind;
    @BindView(R.id.iv_tab_vip)
    ImageView ivTabVip;
    @BindView(R.id.tv_tab_vip)
    TextView tvTabVip;
    @BindView(R.id.ll_tab_vip)
    LinearLayout llTabVip;
    @BindView(R.id.iv_tab_learn_ground)
    ImageView ivTabLearnGround;
    @BindView(R.id.tv_tab_learn_ground)
    TextView tvTabLearnGround;
    @BindView(R.id.ll_tab_ground)
    LinearLayout llTabGround;
    @BindView(R.id.iv_tab_mine)
    ImageView ivTabMine;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.ll_tab_mine)
    LinearLayout llTabMine;
    @BindView(R.id.lin)
    LinearLayout lin;


    /**
     * Index of the visible tab, 0 to 4, compared in onViewClicked to tell a repeat tap from a
     * switch.
     */
    private int currentTabIndex;
    /**
     * Transaction begun by the latest setSelect call; each call starts a fresh one.
     */
    private FragmentTransaction transaction;
    /**
     * Each is created on first selection and afterwards only hidden or shown, so a tab keeps its
     * state while the activity lives.
     */
    private Fragment mHomeFragment, mFindFragmen, mVipFragment, mLearnGroundFragment, mMineFragment;

    /**
     * Shows and fills the floating view only when the service's player is playing, hides it when a
     * player exists but is paused, and leaves it untouched when there is no player. Before
     * starting a new refresher it interrupts the previous one, so only one thread updates the
     * progress. Called from onServiceConnected, onRestart and the play-state event.
     */
    private void setPlayer(PlayerService playerService) {
        if (playerService.getVideoPlayer() != null) {
            if (playerService.getVideoPlayer().isPlaying()) {
                flFloat.setService(playerService);
                Log.e("lixiaofei", "onServiceConnected: " + playerService.getVideoPlayer().getDuration());
                flFloat.setVisibility(View.VISIBLE);
                String img = playerService.getImg();
                String name = playerService.getName();
                flFloat.setImgAndName(name, img);
                flFloat.setProgress(playerService.getVideoPlayer());
                // Interrupting the old refresher makes its sleep throw, which breaks its loop.
                if (progressThread != null) {
                    progressThread.interrupt();
                }
                progressThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //每秒刷新一次悬浮窗进度
                        while (!Thread.currentThread().isInterrupted()) {
                            try {
                                // The worker only sleeps and posts; the view update itself runs on
                                // the main thread. If the interrupt lands between posts, the loop
                                // condition ends the thread instead of the catch.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again on the main thread because the player may
                                        // have stopped or gone since the worker posted.
                                        if (playerService.getVideoPlayer() != null) {
                                            if (playerService.getVideoPlayer().isPlaying()) {

                                                flFloat.setProgress(playerService.getVideoPlayer());
                                            }
                                        }
                                    }
                                });
                                Thread.sleep(1000);//休眠1秒
                            } catch (InterruptedException e) {
                                // Leaves the loop; interruption is the only way this thread stops.
                                break;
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
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().post(new HomeVipEvent(1));

        if (Connects.IS_CLOCKIN) {
            ToastUtils.showShort(MainActivity.this, "打卡成功");
            Connects.IS_CLOCKIN = false;
            Log.e("打卡成功", "onRestart: ");
        }

        if (Constant.IS_PLYING) {
            Log.e("lixiaofei", "onRestart: 没在播");
            // Clearing isFinish lets swipe gestures show the floating view again after it was
            // closed.
            isFinish = false;
            Intent intent = new Intent(this, PlayerService.class);
            // Starting the service before binding keeps it alive past a later unbind; it is
            // started only when not already running.
            if (!ServiceUtils.isServiceRunning(this, "com.talrivel.zhuoyueparent.service.PlayerService")) {
                LogUtil.e("startService-------------------------------------success");
                startService(intent);
            }
            // Binding is asynchronous and onServiceConnected calls setPlayer once connected, so
            // the branch below only acts on a service reference kept from an earlier connection;
            // without one the float stays hidden until then.
            isBind = bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
            if (playerService != null) {
                setPlayer(playerService);
            } else {
                flFloat.setVisibility(View.GONE);
            }
        } else {
            flFloat.setVisibility(View.GONE);
        }
        // Rebuilds the gesture detector; initDetector swaps the old listener out, so only one
        // stays registered.
        initDetector();
    }

    /**
     * Fed every touch event through touchListener; built in initDetector.
     */
    GestureDetector detector;

    private MyTouchListener touchListener;

    /**
     * Listeners here see each touch event before normal view dispatch, whether or not a child view
     * consumes it.
     */
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();

    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    /**
     * Forwards the event to every registered listener first, then runs the default dispatch and
     * returns its result, so the listeners never stop delivery to the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (MyTouchListener myTouchListener : myTouchListeners) {
            myTouchListener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Callback for raw touch events forwarded by dispatchTouchEvent; add with
     * registerMyTouchListener and remove with unRegisterMyTouchListener.
     */
    public interface MyTouchListener {
        public void onTouchEvent(MotionEvent event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exit(), which needs two presses within two seconds.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                exit();
                // Returning false without calling super.onKeyDown leaves the default back handling
                // unstarted, so a single press does not close the activity.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        // Saves the running version code under "version" before getVersion asks the server for the
        // latest one.
        PreferencesUtils.setIntPreference(this, "version", XjfApplication.mVersionCode);
        getVersion();
        // Registers the @Subscribe handlers below, which run on the main thread; unregistered in
        // onDestroy.
        EventBus.getDefault().register(MainActivity.this);
        initDetector();
    }

    private void initDetector() {
        // Only onScroll acts; the other callbacks return false or do nothing.
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            //按下
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            //快速滑动
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            //长按
            @Override
            public void onLongPress(MotionEvent e) {

            }

            //滑动
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // e1 is the press that started the scroll and e2 the current point, so x and y are
                // the total movement so far, not the step since the last call.
                float x1 = e1.getX();
                float y1 = e1.getY();
                float x2 = e2.getX();
                float y2 = e2.getY();

                float x = x2 - x1;
                float y = y2 - y1;
                // A movement counts as horizontal when |x| exceeds both |y| and 100 px; horizontal
                // swipes change nothing.
                if (Math.abs(x) > Math.abs(y) && Math.abs(x) > 100) {
                    if (x < 0) {
                        //左滑动
                    } else {
                        //右滑动
                        if (x == 0) {
                            //无
                        } else {

                        }

                    }
                } else {
                    // Vertical case: a press at y=800 that is now at y=650 gives y=-150, an upward
                    // swipe that hides the float; now at y=950 gives +150 and shows it. Either
                    // needs a service with a player and isFinish false.
                    if (Math.abs(y) > 100) {
                        if (y < 0) {
                            if (playerService != null) {
                                if (playerService.getVideoPlayer() != null) {
                                    if (!isFinish) {
                                        Log.e("上滑", "onScroll: 上滑");
                                        // onScroll fires repeatedly during one gesture; checking
                                        // visibility first applies the animation only on the first
                                        // change.
                                        if (flFloat.getVisibility() == View.VISIBLE) {
                                            flFloat.setVisibility(View.GONE);
                                            flFloat.setAnimation(AnimationUtil.moveToViewBottom());
                                        }
                                    }
                                }
                            }
                        } else {
                            if (playerService != null) {
                                if (playerService.getVideoPlayer() != null) {
                                    if (!isFinish) {
                                        Log.e("上滑", "onScroll: 下滑");
                                        if (flFloat.getVisibility() == View.GONE) {
                                            flFloat.setVisibility(View.VISIBLE);
                                            flFloat.setAnimation(AnimationUtil.moveToViewLocation());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //上滑为负值，隐藏悬浮窗；下滑为正值，显示悬浮窗
                return false;
            }

            //单击抬起
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }
        });
        // Removing the previous listener before adding the new one keeps a single detector
        // listener when this runs again from onRestart; on the first call touchListener is null
        // and nothing is removed.
        unRegisterMyTouchListener(touchListener);
        touchListener = new MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                detector.onTouchEvent(event);
            }
        };
        registerMyTouchListener(touchListener);

    }


    /**
     * Opens the first tab and reports any saved learning record; the permission check waits two
     * seconds on a main-thread Handler.
     */
    @Override
    public void initView() {
        //申请权限
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionsChecker mPermissionsChecker = new PermissionsChecker(MainActivity.this);
                // Opens PermissionsActivity with request code 0 when any entry of PERMISSIONS is
                // missing.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    PermissionsActivity.startActivityForResult(MainActivity.this, 0, PERMISSIONS);
                }
            }
        }, 2000);
        // Always opens home first; index only matters for the logged-out check inside setSelect.
        setSelect(0);
        getLastLearn();
    }

    /**
     * 上报本地保存的上次学习记录
     */
    private void getLastLearn() {
        // Reads the last playback record saved through CourseSPUtils and posts it as JSON to the
        // learn-history endpoint. A type of "-1", the default when nothing was saved, or an empty
        // course name means there is no record, and nothing is sent. Only onSuccess clears the
        // stored values, so when the request does not succeed the record is sent again on the next
        // launch.
        String courseName = CourseSPUtils.getString(MainActivity.this, "courseName", "");
        String teacherName = CourseSPUtils.getString(MainActivity.this, "teacherName", "");
        String img = CourseSPUtils.getString(MainActivity.this, "img", "");
        String kpNum = CourseSPUtils.getInt(MainActivity.this, "kpNum", -1);
        String kpId = CourseSPUtils.getString(MainActivity.this, "kpId", "");
        String courseId = CourseSPUtils.getString(MainActivity.this, "courseId", "");
        String type = CourseSPUtils.getInt(MainActivity.this, "type", -1);
        //没有播放记录，不进行上报
        if (type.equals("-1")) {
            return;
        }
        long maxLength = CourseSPUtils.getLong(MainActivity.this, "maxLength", 0);
        long playTimeNum = CourseSPUtils.getLong(MainActivity.this, "playTimeNum", 0);
        long memberId = CourseSPUtils.getLong(MainActivity.this, "memberId", 0);
        long thisPlay = CourseSPUtils.getLong(MainActivity.this, "thisPlay", 0);
        String teacherId = CourseSPUtils.getString(MainActivity.this, "teacherId", "");
        if (!courseName.equals("")) {
            // Stored values are copied field by field; kpNum and type arrive as strings and are
            // parsed to int here.
            LearnHistoryRequest request = new LearnHistoryRequest();
            request.setTeacherName(teacherName);
            request.setObjectId(kpId);

            request.setCourseName(courseName);
            request.setCoverUrl(img);

            request.setKpointNum(Integer.parseInt(kpNum));
            request.setObjectType(Integer.parseInt(type));
            request.setObjectParentId(courseId);

            request.setVideoMaxSec(maxLength);
            request.setThisPlaySec(thisPlay);
            request.setMemberId(String.valueOf(memberId));
            // Values above 10,000,000 are sent as 0: for example 12,000,000 becomes 0, while 3,600
            // is sent as 3,600.
            if (playTimeNum > 10000000) {
                request.setPlaySec(0);
            } else {
                request.setPlaySec(playTimeNum);
            }
            request.setTeacherId(teacherId);
            OkGo.<String>post(Connects.ADD_LEARN_HISTORY).upJson(new Gson().toJson(request)).execute(new NomalTokenCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    CourseSPUtils.removeAll(MainActivity.this);
                }
            });
        }
    }


    /**
     * Checked in initView: writing external storage and the camera.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * 选择界面
     *
     * @param i
     */
    public void setSelect(int i) {
        // Hides every created fragment and greys all tab icons, then adds the fragment for i
        // (first time) or shows it, marks its tab and commits. An i outside 0 to 4 commits a
        // transaction that only hides, leaving no tab shown and currentTabIndex unchanged.
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        resetAll();
        // Uses the field index, not the argument: while logged out with index 2, any call resets
        // index to 0 and reselects home; the transaction begun above is left uncommitted and the
        // nested call commits its own.
        if (!AppUtils.isLogin(this) && index == 2) {
            index = 0;
            setSelect(0);
            return;
        }
        switch (i) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.id_content, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                setGifImg(ivTabHome, tvTabOne, R.drawable.tab_icon_home_pre, "#000000");
                currentTabIndex = 0;
                break;
            case 1:
                if (mFindFragmen == null) {
                    mFindFragmen = new FindSomethingFragment();
                    transaction.add(R.id.id_content, mFindFragmen);
                } else {
                    transaction.show(mFindFragmen);
                }
                setGifImg(ivTabFind, tvTabFind, R.drawable.tab_icon_find_pre, "#000000");
                currentTabIndex = 1;
                break;
            case 2:
                if (mVipFragment == null) {
                    mVipFragment = new JhkVipFragment();
                    transaction.add(R.id.id_content, mVipFragment);
                } else {
                    transaction.show(mVipFragment);
                }
                currentTabIndex = 2;
                setGifImg(ivTabVip, tvTabVip, R.drawable.icon_vip_select, "#DCB86E");
                break;

            case 3:
                if (mLearnGroundFragment == null) {
                    mLearnGroundFragment = new TaskFragment();
                    transaction.add(R.id.id_content, mLearnGroundFragment);
                } else {
                    transaction.show(mLearnGroundFragment);
                }
                currentTabIndex = 3;
                setGifImg(ivTabLearnGround, tvTabLearnGround, R.drawable.icon_learn_ground_select, "#000000");
                break;
            case 4:
                if (mMineFragment == null) {
                    mMineFragment = new Aboutme2Fragment();
                    transaction.add(R.id.id_content, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                currentTabIndex = 4;
                setGifImg(ivTabMine, tvTabMine, R.drawable.tab_icon_mine_pre, "#000000");
                break;
        }
        // commit schedules the change on the main thread instead of applying it at once, which is
        // why callers that post events to the new fragment wait before doing so.
        transaction.commit();
    }

    /**
     * Gives all five tabs their static grey icons; setSelect then overwrites the chosen one.
     */
    private void resetAll() {
        setImg(ivTabHome, tvTabOne, R.mipmap.icon_home_normal, "#AEAEAE");
        setImg(ivTabFind, tvTabFind, R.mipmap.icon_finding_normal, "#AEAEAE");

        setImg(ivTabVip, tvTabVip, R.drawable.icon_vip_normal, "#AEAEAE");
        setImg(ivTabLearnGround, tvTabLearnGround, R.mipmap.icon_learn_ground_normal, "#AEAEAE");
        setImg(ivTabMine, tvTabMine, R.mipmap.icon_mine_normal, "#AEAEAE");
    }

    /**
     * Loads through Glide bound to the application context rather than the activity, and sets the
     * label colour.
     */
    private void setAnimalImg(ImageView iv, TextView tv, int id, String color) {
        Glide.with(getApplicationContext())
                .load(id)
                .into(iv);
        tv.setTextColor(Color.parseColor(color));
    }

    /**
     * Sets a static drawable and the label colour directly, with no Glide request.
     */
    private void setImg(ImageView iv, TextView tv, int id, String color) {
        iv.setImageResource(id);
        tv.setTextColor(Color.parseColor(color));
    }

    /**
     * Loads the selected tab's icon as a GIF. Skipping the memory cache gives a newly decoded
     * drawable each time, and the listener sets it to play once, so the animation runs on each
     * selection and then stops. Returning false from both callbacks lets Glide set the image or
     * the error drawable itself.
     */
    private void setGifImg(ImageView iv, TextView tv, int id, String color) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.white_radius)
                .placeholder(R.drawable.white_radius)
                .skipMemoryCache(true);
        Glide.with(MainActivity.this)
                .asGif()
                .apply(options)
                .load(id)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        return false;
                    }
                })
                .into(iv);
        tv.setTextColor(Color.parseColor(color));
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Hides only fragments already created; null ones are not yet in the container.
        if (null != mHomeFragment)
            transaction.hide(mHomeFragment);
        if (null != mFindFragmen)
            transaction.hide(mFindFragmen);
        if (null != mVipFragment)
            transaction.hide(mVipFragment);
        if (null != mLearnGroundFragment)
            transaction.hide(mLearnGroundFragment);
        if (null != mMineFragment)
            transaction.hide(mMineFragment);
    }


    @Override
    public void initListener() {

    }

    /**
     * Wires the floating view's close and open buttons to the player service; both use the
     * playerService field.
     */
    @Override
    public void initData() {
        flFloat.setClick(new FloatPlayerView.ClickBut() {
            @Override
            public void exitClick() {
                // Closing stops and unbinds the service, hides the float and sets isFinish, so
                // swipes cannot reveal it again until onRestart clears the flag.
                playerService.stopSelf();
                unbindService(serviceConnection);
                flFloat.setVisibility(View.GONE);
                isBind = false;
                isFinish = true;
            }

            @Override
            public void comeClick() {
                //跳转到播放页面
                playerService.jumpActivity(playerService.getServiceActivity());
                // Flag set after launching the player screen.
                Connects.IS_FLOAT_COME = true;
            }
        });
    }


    public void setEnClick(LinearLayout linearLayout) {
        linearLayout.setClickable(true);
    }

    /**
     * A tap on another tab selects it and makes the other four tabs clickable again. A tap on the
     * current tab makes that tab unclickable, so repeat taps are ignored until a different tab is
     * chosen. For example, on tab 1, tapping home selects 0; tapping home again then disables it.
     */
    @OnClick({R.id.ll_tab_home, R.id.ll_tab_find, R.id.ll_tab_ground, R.id.ll_tab_vip, R.id.ll_tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
                if (currentTabIndex != 0) {
                    setSelect(0);
                    setEnClick(llTabFind);
                    setEnClick(llTabVip);
                    setEnClick(llTabGround);
                    setEnClick(llTabMine);
                } else {
                    llTabHome.setClickable(false);
                }
                break;
            case R.id.ll_tab_find:
                if (currentTabIndex != 1) {
                    setSelect(1);
                    setEnClick(llTabHome);
                    setEnClick(llTabVip);
                    setEnClick(llTabGround);
                    setEnClick(llTabMine);
                } else {
                    llTabFind.setClickable(false);
                }
                break;
            case R.id.ll_tab_vip:
                if (currentTabIndex != 2) {
                    setSelect(2);
                    setEnClick(llTabHome);
                    setEnClick(llTabFind);
                    setEnClick(llTabGround);
                    setEnClick(llTabMine);
                } else {
                    llTabVip.setClickable(false);
                }
                break;
            case R.id.ll_tab_ground:
                if (currentTabIndex != 3) {
                    setSelect(3);
                    setEnClick(llTabHome);
                    setEnClick(llTabFind);
                    setEnClick(llTabVip);
                    setEnClick(llTabMine);
                } else {
                    llTabGround.setClickable(false);
                }
                break;
            case R.id.ll_tab_mine:
                if (currentTabIndex != 4) {
                    // The mine tab asks for a learn-history refresh before it is shown.
                    EventBus.getDefault().post(new RefreshLearnHistoryEvent(1));
                    setSelect(4);
                    setEnClick(llTabHome);
                    setEnClick(llTabFind);
                    setEnClick(llTabVip);
                    setEnClick(llTabGround);
                } else {
                    llTabMine.setClickable(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 服务端返回的版本信息
     */
    private Version version;

    /**
     * 获取版本信息
     */
    private void getVersion() {
        // Asks the update endpoint for the Android release and compares its version with
        // XjfApplication.mVersionCode. Only a strictly greater server version opens the update
        // dialog, for example server 12 against local 11. A response that does not parse leaves
        // version null, and nothing happens.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "android");
        HttpHelper.getHttpHelper().doGet(Connects.update_url, map, new CallBack() {
            @Override
            public void success(int code, String msg) {
                version = (Version) DataFactory.getInstanceByJson(Version.class, msg);
                if (version == null) {
                    return;
                }
                int vCode = XjfApplication.mVersionCode;
                if (version.getVersion() > vCode) {
                    // Posted to the main thread so the dialog is built there, whatever thread the
                    // callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                showUpdate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {
                try {
                    // A failure whose message mentions "User Token" clears the saved user, the
                    // token and the login flag and replaces this screen with the login screen;
                    // other failures are ignored.
                    if (msg.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(MainActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(MainActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(MainActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提示版本更新的方法
     */
    private void showUpdate() {
        // Uses the version set by getVersion; confirming checks the network type before
        // downloading.
        AlertDialogUtil.createNormalDialog(this, version.getDescription(), "版本升级", false, new AlertDialogUtil.DialogClick() {
            @Override
            public void positiveButton(DialogInterface alterDialog, int which) {
                LogUtil.e("下载apk,更新");
                // Network state 2 leads to a second dialog warning about mobile data charges; any
                // other state downloads at once.
                if (NetworkUtils.getNetworkState(MainActivity.this) == 2) {
                    showNetWorkDialog();
                } else {
                    downLoad();
                }
            }

            @Override
            public void negativeButton(DialogInterface alterDialog, int which) {
                return;
            }
        });
    }

    private void showNetWorkDialog() {
        AlertDialogUtil.createNormalDialog(this, "正在使用移动网络，更新将产生流量费用", "网络状态", true, new AlertDialogUtil.DialogClick() {
            @Override
            public void positiveButton(DialogInterface alterDialog, int which) {
                downLoad();
            }

            @Override
            public void negativeButton(DialogInterface alterDialog, int which) {
                return;
            }
        });
    }

    private void downLoad() {
        // Hands the release URL from version to UpdateService, which downloads in the background.
        UpdateService.Builder
                .create(version.getUrl())
                .build(this);
        Toast.makeText(this, "正在后台进行下载", Toast.LENGTH_SHORT).show();
    }


    /**
     * 退出应用程序方法
     */
    private void exit() {
        // Two back presses within 2000 ms exit. A press at t=10,000 ms stores exitTime and shows
        // the hint; a press at 11,500 ms is 1,500 ms later and exits, while one at 12,500 ms only
        // shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            //清除图片缓存
            String path = XjfApplication.mSdcardImageDir;
            File file = new File(path);
            //清除数据缓存目录
            String cacheFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhk/dataCache/";
            File dir = new File(cacheFilePath);
            deleteFile(file);
            deleteFile(dir);
            // Posts PlayerServiceEvent with -100 to its subscribers, then finish and
            // System.exit(0), which ends the whole process rather than only this activity.
            EventBus.getDefault().post(new PlayerServiceEvent(-100, null, null, null));
            finish();
            System.exit(0);
        }
    }

    /**
     * Recursively deletes files under the given path but leaves directories in place: under
     * dataCache/a/b.json only b.json goes. listFiles returns null for a directory it cannot read,
     * which is then skipped.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    //后台播放服务
    public PlayerService playerService;

    /**
     * Floating mini player; hidden unless setPlayer, a play-state event or a swipe shows it.
     */
    @BindView(R.id.fl_float)
    FloatPlayerView flFloat;

    /**
     * On connect, stores the service taken from its LocalBinder, marks it bound and syncs the
     * float through setPlayer; an unexpected disconnect only clears the reference.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder localBinder = (PlayerService.LocalBinder) service;
            playerService = localBinder.getService();
            isBind = true;
            setPlayer(playerService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };
    /**
     * True while serviceConnection is bound; checked before unbinding, because unbinding a
     * connection that is not bound throws.
     */
    private boolean isBind = false;
    /**
     * Set when playback is closed from the float or by StopServiceEvent; while true, swipes
     * neither hide nor show the float.
     */
    private boolean isFinish = false;
    /**
     * The single progress refresher; each code path that starts a new one interrupts the previous
     * one first.
     */
    private Thread progressThread;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayNextEvent playNextEvent) {
        // When the service moves to another item, refreshes the float's title, cover and progress
        // and restarts the refresher, without checking the play state first.
        if (playerService != null) {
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
                    //每秒刷新一次悬浮窗进度
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            if (playerService.getVideoPlayer() != null) {
                                if (playerService.getVideoPlayer().isPlaying()) {
                                    flFloat.setProgress(playerService.getVideoPlayer());
                                }
                            }
                            Thread.sleep(1000);//休眠1秒
                        } catch (InterruptedException e) {
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            progressThread.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ToVipEvent toVipEvent) {
        // Selects the VIP tab directly; the tabs' clickable flags stay as they were.
        setSelect(2);
    }

    /**
     * 停止播放服务并隐藏悬浮窗
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopServiceEvent event) {
        // Unbinds only if bound, stops the service, hides the float and sets isFinish so swipes
        // cannot bring it back.
        if (isBind) {
            unbindService(serviceConnection);
        }
        isBind = false;
        if (playerService != null) {
            playerService.stopSelf();
        }
        flFloat.setVisibility(View.GONE);
        isFinish = true;
    }

    /**
     * 播放状态变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        // A playing state with a connected service shows the float and resyncs it through
        // setPlayer; the play/pause look is updated for every non-null event.
        if (event != null) {
            if (playerService != null && event.isPlaying()) {
                //播放中时显示悬浮窗
                flFloat.setVisibility(View.VISIBLE);
                setPlayer(playerService);
            }
            flFloat.setPlayStuta(event.isPlaying());
        }
    }

    //签到跳转首页事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MineSignEvent event) {
        // Switches to home, then asks it to scroll to its section through HomeScrollToSayEvent.
        if (event != null) {
            setSelect(0);
            EventBus.getDefault().post(new HomeScrollToSayEvent(1));
        }
    }

    //直播间跳转首页事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HomeIntentRefresh event) {
        // Index 0 and 1 open the find tab and post FindIndexEvent with 2 or 1 after 500 ms, so the
        // committed transaction runs first. Index 2 opens the VIP tab, and any other index does
        // nothing.
        if (event != null) {
            switch (event.getIndex()) {
                case 0:
                    setSelect(1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new FindIndexEvent(2));
                        }
                    }, 500);
                    break;
                case 1:
                    setSelect(1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new FindIndexEvent(1));
                        }
                    }, 500);
                    break;
                case 2:
                    setSelect(2);
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the refresher, unbinds if still bound and leaves EventBus; the isRegistered check
        // keeps unregister from running for an object that is not registered.
        super.onDestroy();
        if (progressThread != null) {
            progressThread.interrupt();
        }
        if (isBind) {
            unbindService(serviceConnection);
            isBind = false;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
