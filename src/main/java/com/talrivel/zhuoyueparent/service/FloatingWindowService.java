/*
 * Shows a draggable video window over other apps; clients reach the service through LocalBinder.
 * Calls must come in order. showFloatingWindow (API 23+ with overlay permission) builds the view,
 * player and layout and starts the token refresh, then openFloatingWindow adds the view to the
 * WindowManager. Video ids arrive over EventBus as VideoIdFloatingEvent and start playing once a
 * TokenBean exists, whichever arrives first. Playback state goes back out as PlayEvent. The open
 * button returns the ids as VideoIdEvent before routing to the course. offFloatingWindow and
 * onDestroy release the player and detach the window.
 */
package com.talrivel.zhuoyueparent.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.player.controller.FloatingVideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.FloatingVideoPlayer;
import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdFloatingEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingWindowService extends Service {
    public final IBinder mBinder = new LocalBinder();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    /**
     * True only while floatView is attached to the WindowManager; addFloatingWindow and
     * removeFloatingWindow flip it.
     */
    private boolean isAdd = false;
    /**
     * Set once the view is built and cleared nowhere here, so showFloatingWindow builds the window
     * at most once per service instance.
     */
    private boolean isShow = false;
    private FloatingVideoPlayer floatingVideoPlayer;
    private LinearLayout floatOpen;
    private LinearLayout floatExit;
    /**
     * These four ids come from the latest VideoIdFloatingEvent; position is sent back in PlayEvent
     * and VideoIdEvent.
     */
    private String videoId;
    private int position;
    private String kpointId;
    private String courseId;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the whole life of the service, so events can arrive before the window is
        // shown; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal is tried only if the view was added, because WindowManager throws when removing
        // a view it does not hold.
        if (isAdd) {
            removeFloatingWindow(floatView);
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // timeCount is only created in showFloatingWindow, so it is null if the window was never
        // built.
        if (timeCount != null) {
            timeCount.cancel();
        }
        // Releases the player held by the shared VideoPlayerManager.
        VideoPlayerManager.getInstance().releaseVideoPlayer();
    }

    /**
     * 展示FloatingWindow
     */
    public void showFloatingWindow() {
        // Below API 23 this method does nothing and floatView stays null, so openFloatingWindow
        // must not be called there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isShow) {
                // Without overlay permission nothing is built and isShow stays false, so a later
                // call can try again once permission is granted.
                if (Settings.canDrawOverlays(this)) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    floatView = LayoutInflater.from(this).inflate(R.layout.layout_floating_window, null);

                    layoutParams = new WindowManager.LayoutParams();
                    // API 26+ requires TYPE_APPLICATION_OVERLAY for app overlays; older versions
                    // use TYPE_TOAST.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    }
                    // Touches outside the window go to whatever lies behind it, and the window
                    // never takes key focus.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    layoutParams.format = PixelFormat.RGBA_8888;
                    DisplayMetrics metric = getResources().getDisplayMetrics();
                    int width = metric.widthPixels;     // 屏幕宽度（像素）
                    int height = metric.heightPixels;   // 屏幕高度（像素）

                    // Width is 3/5 of the screen width and height is 27/80 = 3/5 × 9/16 of it, a
                    // 16:9 box. On a 1080×1920 screen that gives 648×364, with x = -216 + 20 =
                    // -196 and y = 960 - 189 - 20 - 180 = 571.
                    layoutParams.width = 3 * width / 5;
                    layoutParams.height = 27 * width / 80;
                    layoutParams.x = (-1 * width / 5) + 20;
                    layoutParams.y = 1 * height / 2 - (7 * width / 40) - 20 - 180;
                    floatOpen = floatView.findViewById(R.id.float_open);
                    floatExit = floatView.findViewById(R.id.float_exit);
                    floatingVideoPlayer = floatView.findViewById(R.id.video_player);
                    // The timer must exist before getToken, which starts it.
                    timeCount=new TimeCount(3500*1000, 1000);
                    getToken();
                    floatExit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            offFloatingWindow();
                        }
                    });
                    // Closes the window first, then posts the current ids so listeners can resume
                    // the same video, then routes to courseId.
                    floatOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            offFloatingWindow();
                            EventBus.getDefault().post(new VideoIdEvent(videoId,position,kpointId));
                            RouterCenter.toCourseComplete(courseId);
                        }
                    });
                    isShow = true;
                }
            }
        }
    }
    /**
     * 打开FloatingWindow
     */
    public void openFloatingWindow() {
        // Guards against adding the view twice. It relies on showFloatingWindow having set
        // floatView and layoutParams, and it sets the touch listener again on each add.
        if (!isAdd) {
            addFloatingWindow(floatView);
            floatView.setOnTouchListener(new FloatingOnTouchListener());
        }
    }

    /**
     * 关闭FloatingWindow
     */
    public void offFloatingWindow() {
        if (isAdd) {
            // Playback is released together with the window; the player object is kept for the
            // next initPlayer.
            floatingVideoPlayer.release();
            removeFloatingWindow(floatView);
        }
    }

    /**
     * 添加view在特定(layoutParams)位置并显示
     *
     * @param view the floating view
     */
    public void addFloatingWindow(View view) {
        // If addView throws, isAdd stays false, so a later open tries again.
        try {
            windowManager.addView(view, layoutParams);
            isAdd = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除viwe并从windowManager中移除
     *
     * @param view the floating view
     */
    public void removeFloatingWindow(View view) {
        try {
            // Cleared before removeView, so the state reads detached even if removal throws.
            isAdd = false;
            windowManager.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新view
     *
     * @param view the floating view
     */
    public void updateFloatingWindow(View view) {
        // Applies layoutParams as changed by dragging; only valid while the view is attached.
        windowManager.updateViewLayout(view, layoutParams);
    }
    /**
     * Null until the first token request succeeds, then replaced on every later success.
     */
    private TokenBean tokenBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIdFloatingEvent videoIdFloatingEvent) {
        // The ids are stored even before a token exists; getToken starts them once tokenBean is
        // set.
        if (videoIdFloatingEvent!=null){
            videoId = videoIdFloatingEvent.getVideoId();
            position = videoIdFloatingEvent.getPosition();
            kpointId = videoIdFloatingEvent.getKpointId();
            // objectId is kept as courseId, which the open button routes to.
            courseId = videoIdFloatingEvent.getObjectId();
            if (tokenBean != null){
                tokenBean.setVideoId(videoId);
                initPlayer(tokenBean);
            }
        }
    }

    /**
     * Only reached once tokenBean exists. That needs getToken, which only showFloatingWindow
     * starts, so floatingVideoPlayer is already set by then.
     */
    private void initPlayer(TokenBean tokenBean) {
        // Drops whatever was loaded before so the new resource replaces it.
        floatingVideoPlayer.release();
        floatingVideoPlayer.setResource(tokenBean,tokenBean.getVideoId(),null,1);
        //从上一次保存的位置继续播放
        floatingVideoPlayer.continueFromLastPosition(true);
        //设置速度
        floatingVideoPlayer.setSpeed(1f);
        //初始化控制器
        FloatingVideoPlayerController controller = new FloatingVideoPlayerController(this);
        // Each video gets a fresh controller with an empty title.
        controller.setTitle("");
        //设置加载进度条的样式
        controller.setLoadingType(2);
        //显示顶部控制栏
        controller.setTopVisibility(true);
        controller.imageView().setBackgroundResource(R.color.black);
        controller.setOnStateChangeListener(new FloatingVideoPlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // State codes 3 and 7 become PlayEvent true and false with the current position;
                // other states post nothing.
                if (playState == 3) {
                    //通知播放状态：正在播放
                    EventBus.getDefault().post(new PlayEvent(true, position));
                }else if(playState == 7){
                    EventBus.getDefault().post(new PlayEvent(false, position));
                }
            }
        });
        //设置控制器
        floatingVideoPlayer.setController(controller);
        floatingVideoPlayer.start();

    }
    /**
     * Created in showFloatingWindow; null before that.
     */
    private TimeCount timeCount;
    /**
     * 倒计时3500秒（每秒回调一次），结束后重新获取token
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // getToken restarts this timer, so the token refreshes every 3500 seconds until
            // onDestroy cancels it.
            getToken();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * 获取token
     */
    private void getToken() {
        timeCount.start();
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/content/ossToken/getOssToken", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                String token = jsonObject.get("token").toString();
                // Read before the assignment, so only the first token starts playback; later
                // refreshes just replace the bean and do not restart the video.
                final boolean waiting = tokenBean == null;
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
                // Ids that came before the first token start playing now, on the main thread.
                if (waiting && videoId != null) {
                    // The runnable reads videoId and tokenBean when it runs, so an event handled
                    // in between is what plays.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            tokenBean.setVideoId(videoId);
                            initPlayer(tokenBean);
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
     * Drags the window by the finger's movement in raw screen pixels, so moving the view does not
     * throw off the measurement.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Each move adds only the change since the previous event: a down at (100,
                    // 200) then a move to (130, 190) shifts the window by +30 in x and -10 in y.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    updateFloatingWindow(view);
                    break;
                default:
                    break;
            }
            // Returns false, so this listener marks no event as handled.
            return false;
        }
    }


    /**
     * Gives a bound client this instance so it can call the show, open and off methods directly.
     */
    public class LocalBinder extends Binder {
        public FloatingWindowService getService() {
            return FloatingWindowService.this;
        }
    }
}
