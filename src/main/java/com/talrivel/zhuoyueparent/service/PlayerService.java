/*
 * Runs a bound, foreground Android service that owns one shared VideoPlayer and plays items from a
 * list pushed to it over EventBus. A PlayerServiceEvent replaces the list and controllers, then
 * control passes through getToken, tokenHandler and initPlayer, and for ids starting with K?
 * through getVideoId and playHandler, before setPlayer loads the resource. setVideoPlayer must be
 * called first, or nothing is loaded. The controller's state listener drives the notification text
 * and icon, the status events, a timer that saves progress through CourseSPUtils, and
 * learn-history uploads built from Connects.courseDetail and Connects.chapter. Notification button
 * intents arrive through onStartCommand, and onDestroy releases the player and ends the background
 * loops through the stopThread and destroyed flags.
 */
package com.talrivel.zhuoyueparent.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.zhuoyueparent.Event.CoursePositionEvent;
import com.talrivel.zhuoyueparent.Event.FinishPlayerIconEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshPostionEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatEvent;
import com.talrivel.zhuoyueparent.Event.ShowFloatRefreshEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.play.HlPlayingEvent;
import com.talrivel.zhuoyueparent.Event.play.PauseEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.request.LearnHistoryRequest;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDesActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.RosePlanDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.SmallCompletePlayActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.CourseSPUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NotificationPlay;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.view.FloatingWindowView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clients reach the instance by binding and calling getService on the LocalBinder. Most state
 * lives in fields shared by the main thread, the Timer thread and the two polling threads.
 */
public class PlayerService extends Service {

    /**
     * Returned for every bind, so all bound clients get this same service instance.
     */
    public final IBinder mBinder = new LocalBinder();

    /**
     * Selects the target quality in changeQuality: 1 moves to the audio quality, 0 to the video
     * quality, and any other value changes nothing.
     */
    private int page = 0;

    /**
     * Created once by setVideoPlayer; until then initPlayer and setPlayer return early and no
     * resource is loaded.
     */
    private VideoPlayer videoPlayer;
    /**
     * Stored by setVideoPlayer and used as the context for CourseSPUtils writes and the
     * overlay-permission prompt.
     */
    private Activity activity;
    private VideoPlayerController videoPlayerController;
    private VoicePlayerController voicePlayerController;
    /**
     * Replaced by PlayerServiceEvent. playPosition indexes into this list, so a new list must
     * still cover the position being played.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    //当前播放位置
    private int playPosition = -1;
    //播放器是否已创建
    private boolean hasPlayer = false;
    /**
     * Parsed from the token response in getToken and passed to setResource on every load.
     */
    private TokenBean tokenBean;
    /**
     * Guards startForeground in onCreate and is reset to false in onDestroy.
     */
    private boolean isStartForeground = false;
    /**
     * Notification id 1 serves as the foreground notification and is updated with the title,
     * progress text, cover and play state.
     */
    private NotificationPlay notificationUpload = new NotificationPlay(this);

    private FloatingWindowView floatingWindowView;
    private FloatPlayerView floatView;


    /**
     * Set after the first overlay-permission prompt, so checkWindow asks only once per service
     * instance.
     */
    private boolean apply = false;
    private String kpId;
    /**
     * Epoch seconds of the latest change to the playing state; saveCourseMsg and postLearnHistory
     * measure listening time from it.
     */
    private long startTime;
    private Chapter chapter;
    private CourseDetail courseDetail;
    private Timer timer;
    private TimerTask task;
    /**
     * Id set by FinishPlayerIconEvent and returned by getCourId; it stays empty until such an
     * event arrives.
     */
    private String curId="";
    private String activityMsg1;
    private String activityMsg2;


    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }

    }

    @Override
    public IBinder onBind(Intent arg0) {
        return mBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("devuser", "onCreate: 广播创建");
        // Registers the @Subscribe methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        floatingWindowView = new FloatingWindowView(this);
        floatView = new FloatPlayerView(this);
        // startForeground uses id 1, the same id that the exit action and onDestroy cancel. It is
        // skipped when the notification could not be built.
        if (!isStartForeground) {
            notificationUpload.sendNotification("家慧库", "准备播放");
            isStartForeground = true;
            if (notificationUpload.getNotification() != null) {
                startForeground(1, notificationUpload.getNotification());
            }
        }

        // Polls once a second for the life of the service. stopThread is not consulted here, and
        // any exception is swallowed so the loop keeps going.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // destroyed is volatile and is set in onDestroy, so this loop sees the change and
                // ends within about one sleep.
                while (!destroyed) {
                    try {
                        if (videoPlayer != null && videoPlayer.isPlaying()) {
                            windowHandler.sendEmptyMessage(1000);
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
     * Ends the notification-progress thread started in setPlayer after its next sleep. The exit
     * action and onDestroy set it, and the paused state clears it again.
     */
    private boolean stopThread = false;
    private volatile boolean destroyed = false;
    /**
     * Only one progress thread runs at a time, because a new one starts only when this is null or
     * has ended.
     */
    private Thread updaterThread;

    /**
     * Runs on the Timer thread every 0.5 s while playing and writes a snapshot of the course for a
     * later resume. Nothing is written unless Connects.courseDetail, Connects.chapter and the
     * video controller are all set.
     */
    private void saveCourseMsg() {
        if (Connects.courseDetail != null && Connects.chapter != null && videoPlayerController != null) {
            long thisTime = new Date().getTime() / 1000;
            CourseSPUtils.putString(activity, "courseName", Connects.courseDetail.getCourseName());
            CourseSPUtils.putString(activity, "teacherName", Connects.courseDetail.getUsername());
            CourseSPUtils.putString(activity, "img", Connects.courseDetail.getCoverImageVertical());
            // Stored 1-based: playPosition 0 is saved as kpNum 1.
            CourseSPUtils.putInt(activity, "kpNum", playPosition + 1);
            CourseSPUtils.putString(activity, "kpId", Connects.chapter.getKpointId());
            CourseSPUtils.putString(activity, "courseId", Connects.courseDetail.getCourseId());

            // A type of -1 is not stored, so the previously saved type stays.
            if (Connects.courseDetail.getType() != -1) {
                CourseSPUtils.putInt(activity, "type", Connects.courseDetail.getType());
            }

            if (videoPlayer != null) {
                // The duration is in milliseconds and is saved as whole seconds, e.g. 125400
                // becomes 125.
                CourseSPUtils.putLong(activity, "maxLength", videoPlayer.getDuration() / 1000);
            }
            // Seconds since startTime, e.g. started at 1000 and now 1030 gives 30. If startTime is
            // still 0, the difference is the full epoch-seconds count, which exceeds 100000000, so
            // 0 is stored instead.
            if (thisTime - startTime > 100000000) {
                CourseSPUtils.putLong(activity, "playTimeNum", 0);
            } else {
                CourseSPUtils.putLong(activity, "playTimeNum", thisTime - startTime);
            }

            // Current controller position, saved in whole seconds.
            CourseSPUtils.putLong(activity, "thisPlay", videoPlayerController.getCurrentPostion() / 1000);
            CourseSPUtils.putString(activity, "teacherId", Connects.courseDetail.getUserId());

            // Column courses store memberId 1, all others store 0.
            if (Connects.courseDetail.isColumn()) {
                CourseSPUtils.putLong(activity, "memberId", 1);
            } else {
                CourseSPUtils.putLong(activity, "memberId", 0);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("devuser", "onStartCommand: 广播创建onStartCommand");
        // A restarted service can receive a null intent, so both reads are guarded.
        String action = intent != null ? intent.getAction() : null;
        String extra = intent != null ? intent.getStringExtra("btnPlay") : null;
        // Only intents with action NOTIFICATION are handled; the btnPlay extra then selects toggle
        // or exit.
        if (TextUtils.equals(action, "NOTIFICATION")) {
            if (TextUtils.equals(extra, "btnPlay")) {
                Log.e("devuser", "onStartCommand: 播放");
                if (videoPlayer != null) {

                    // Toggles playback and keeps the notification's play icon in step with it.
                    if (videoPlayer.isPlaying()) {
                        videoPlayer.pause();
                        notificationUpload.setPlay(false);
                    } else {
                        videoPlayer.restart();
                        notificationUpload.setPlay(true);
                    }
                }
            } else if (TextUtils.equals(extra, "exit")) {//通知关闭
                // Exit keeps the service running: it notifies listeners, stops the progress
                // thread, leaves foreground, removes the notification and pauses playback, without
                // calling stopSelf.
                EventBus.getDefault().post(new StopServiceEvent(1));
                stopThread = true;
                stopForeground(true);
                notificationUpload.getManager().cancel(1);
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    Log.e("devuser", "onStartCommand: 退出");
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // Teardown order: free the player, cancel notification 1, signal both loops through the
        // flags, stop the save timer, leave foreground, then unregister from EventBus.
        notificationUpload.getManager().cancel(1);
        stopThread = true;
        destroyed = true;
        cancelSaveTimer();
        stopForeground(true);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isStartForeground = false;
        Log.e("服务", "onDestroy: 服务结束了");
    }

    /** Stops the timer that saves the playing course every 0.5 s; play creates both again. */
    private void cancelSaveTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FinishPlayerIconEvent event) {
        if (event != null) {
            curId = event.getType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshPostionEvent event) {
        if (event != null) {
            playPosition = event.getPosition();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PauseEvent event) {
        if (event != null) {
            videoPlayer.pause();
            videoPlayer.release();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShowFloatEvent event) {
    }


    /**
     * Needs playPosition to be a valid index; at the initial -1 or past the end of the list,
     * List.get throws IndexOutOfBoundsException.
     */
    public String getImg() {
        return playBeanList.get(playPosition).getImage();
    }

    /**
     * Same index rule as getImg.
     */
    public String getName() {
        return playBeanList.get(playPosition).getName();
    }

    public String getCourId() {
        return curId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayerServiceEvent event) {
        if (event.getPosition() == -100) {
            stopSelf();
            return;
        }
        //退出播放
        if (event.getPosition() == -10) {
            videoPlayer.release();
            return;
        }
        //更新控制器
        if (event.getVideoPlayerController() != null) {
            videoPlayerController = event.getVideoPlayerController();
        }
        //更新控制器
        if (event.getVoicePlayerController() != null) {
            voicePlayerController = event.getVoicePlayerController();
        }
        //更新视听列表数据
        if (event.getPlayBeans() != null) {
            playBeanList.clear();
            playBeanList.addAll(event.getPlayBeans());
        }

        getToken(event.getPosition());
    }


    /**
     * Runs on the main thread from tokenHandler. kpId and the shared name are updated even when no
     * player exists yet.
     */
    private void initPlayer(int position) {
        Log.e("我走了广播", "initPlayer:章节id " + playBeanList.get(position).getKpId());
        setKpId(playBeanList.get(position).getKpId());
        Constant.HL_COURESE_KP_NAME = playBeanList.get(position).getName();
        if (videoPlayer == null) {
            return;
        }
        // playPosition is set before the async id lookup, so it already points at the new item
        // while getVideoId runs.
        playPosition = position;
        //设置播放资源，"K?"开头的需先获取真实的videoId
        try {
            // An id such as K?123 passes 123 to getVideoId, which resolves the playable id. A null
            // id throws here, the exception is caught, and setPlayer then receives null.
            if (playBeanList.get(position).getVideoId().contains("K?")) {
                getVideoId(playBeanList.get(position).getVideoId().substring(2), position);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setPlayer(playBeanList.get(position).getVideoId());
    }

    /**
     * Written by the getVideoId callback and read by playHandler on the main thread.
     */
    private String videoIdK;

    /**
     * Acts only when the floating window is not yet added and the stored activity has been
     * destroyed. On API 23 and later without overlay permission it prompts once through the
     * settings screen; otherwise it attaches the player to the floating window and shows the
     * current item's name and image.
     */
    private void checkWindow() {
        if (!floatingWindowView.isAdd() && activity.isDestroyed()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                    if (!apply) {
                        Toast.makeText(activity, "请开启浮窗权限", Toast.LENGTH_SHORT).show();
                        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
                        apply = true;
                    }
                } else {
                    floatingWindowView.showFloatingWindow(getVideoPlayer());
                    floatingWindowView.openFloatingWindow();
                    floatingWindowView.initWindow(playBeanList.get(playPosition).getName(), playBeanList.get(playPosition).getImage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置播放器资源
     */
    private void setPlayer(String videoId) {
        // Loads into the existing player. Release comes first so the previous source is dropped,
        // then resource, resume-from-last-position, speed 1.0 and caching are set before starting.
        if (videoPlayer == null) {
            return;
        }
        videoPlayer.release();
        videoPlayer.setResource(tokenBean, videoId, null, 1);
        //设置是否从上一次位置继续播放
        videoPlayer.continueFromLastPosition(true);
        //播放倍速
        videoPlayer.setSpeed(1.0f);
        //缓存
        videoPlayer.setCache(true);
        // The voice controller is set as the player's controller and the video controller is added
        // after it. A failure in either is logged and loading continues.
        if (voicePlayerController != null) {
            try {
                videoPlayer.setController(voicePlayerController);
            } catch (Exception r) {
                r.printStackTrace();
            }
        }
        if (videoPlayerController != null) {
            try {
                videoPlayer.addController(videoPlayerController);
            } catch (Exception r) {
                r.printStackTrace();
            }
        }
        // start and restart share one try, so an exception from either is only logged.
        try {
            videoPlayer.start();
            videoPlayer.restart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //播放状态监听
        if (videoPlayerController == null) {
            return;
        }
        // A new listener is registered on every load. The playing, paused and completed branches
        // below drive the notification, the status events and the save timer.
        videoPlayerController.setOnStateChangeListener(new VideoPlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                // 监听VideoPlayer的状态
                //播放中
                if (playState == 3) {
                    // The progress thread rewrites the notification each second with the name and
                    // current/total time. It keeps running through pauses and ends only when
                    // stopThread is set, checked after each sleep.
                    if (updaterThread == null || !updaterThread.isAlive()) {
                    updaterThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (true) {
                                try {
                                    notificationUpload.setText(playBeanList.get(playPosition).getName(), VideoPlayerUtils.formatTime(videoPlayer.getCurrentPosition()) + "/" + VideoPlayerUtils.formatTime(videoPlayer.getDuration()));
                                    Thread.sleep(1000);
                                    if (stopThread) {
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    updaterThread.start();
                    }
                    notificationUpload.setImg(playBeanList.get(playPosition).getImage());
                    notificationUpload.setPlay(true);
                    // Announces playback: it refreshes the float view, sets the global playing
                    // flag and posts HlPlayingEvent(0) and PlayStutaEvent(true).
                    EventBus.getDefault().post(new ShowFloatRefreshEvent(floatView));
                    Constant.IS_PLYING = true;
                    EventBus.getDefault().post(new HlPlayingEvent(0));
                    EventBus.getDefault().post(new PlayStutaEvent(true));
                    // startTime restarts on every change to playing, so saved and uploaded
                    // listening times count from the latest resume.
                    startTime = new Date().getTime() / 1000;
                    // Progress is saved only when Connects.ISMICRO is false.
                    if (!Connects.ISMICRO) {
                        // The timer and task are created together, only when no task exists. Pause
                        // clears both, so they normally come back together. The
                        // first save runs 1.5 s in and then every 0.5 s.
                        if (task == null) {
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    saveCourseMsg();
                                }
                            };
                            timer.schedule(task, 1500, 500);
                        }
                    }
                }

                //暂停
                if (playState == 4) {
                    // Clears stopThread so the progress thread keeps running, then posts the
                    // paused events and icon. Outside micro mode it uploads history with type 0
                    // and stops the save timer.
                    stopThread = false;
                    Constant.IS_PLYING = false;
                    EventBus.getDefault().post(new HlPlayingEvent(1));
                    EventBus.getDefault().post(new PlayStutaEvent(false));
                    notificationUpload.setPlay(false);
                    if (!Connects.ISMICRO) {
                        postLearnHistory(videoPlayerController, playPosition, 0);
                        cancelSaveTimer();
                        Log.e("devuser", "onStateChanged: 关闭定时器");
                    }

                }

                //播放完成
                if (playState == 7) {
                    Log.e("devuser", "onStateChanged: 播放下一章节" + playPosition);
                    // Advances playPosition by one and announces it with CoursePositionEvent and
                    // PlayNextEvent. This branch does not load the next item itself.
                    playPosition = playPosition + 1;
                    EventBus.getDefault().post(new CoursePositionEvent(playPosition));
                    EventBus.getDefault().post(new PlayNextEvent(playPosition));
                    if (!Connects.ISMICRO) {
                        // Type 1 reports the full duration as the played second.
                        postLearnHistory(videoPlayerController, playPosition, 1);
                    }

                }
            }
        });

    }

    public FloatPlayerView getFloatView() {
        return floatView;
    }


    /**
     * Uploads a learning record built from Connects.courseDetail and Connects.chapter, but only
     * when more than 5 s have passed since startTime; e.g. started at 1000 and paused at 1004
     * posts nothing. A course type of -1 also returns before posting.
     */
    private void postLearnHistory(VideoPlayerController videoPlayerController, int position, int type) {
        //当前时间
        long nowTime = new Date().getTime() / 1000;
        if (nowTime - startTime > 5) {
            LearnHistoryRequest request = new LearnHistoryRequest();
            request.setTeacherName(Connects.courseDetail.getUsername());
            request.setObjectId(Connects.chapter.getKpointId());
            request.setCourseName(Connects.courseDetail.getCourseName());
            request.setCoverUrl(Connects.courseDetail.getCoverImageVertical());
            request.setKpointNum(Connects.chapter.getKpointPosition());


            if (Connects.courseDetail.getType() != -1) {
                request.setObjectType(Connects.courseDetail.getType());
            } else {
                return;
            }

            request.setObjectParentId(Connects.courseDetail.getCourseId());
            // Duration is sent in whole seconds.
            request.setVideoMaxSec(videoPlayer.getDuration() / 1000);

            request.setTeacherId(Connects.courseDetail.getUserId());
            if (Connects.courseDetail.isColumn()) {
                request.setMemberId(String.valueOf(1));
            } else {
                request.setMemberId(String.valueOf(0));
            }

            // Type 1 sends the full duration and skips the field when the duration is 0; any other
            // type sends the controller's current position.
            if (type == 1) {
                if (videoPlayer.getDuration() != 0) {
                    request.setThisPlaySec(videoPlayer.getDuration() / 1000);
                }
            } else {
                request.setThisPlaySec(videoPlayerController.getCurrentPostion() / 1000);
            }

            // Same guard as in saveCourseMsg but with a 10000000 s limit: a larger gap sends 0.
            if (nowTime - startTime > 10000000) {
                request.setPlaySec(0);
            } else {
                request.setPlaySec(nowTime - startTime);
            }

            // Posts the request as JSON with OkGo; only the success body is logged.
            OkGo.<String>post(Connects.ADD_LEARN_HISTORY).upJson(new Gson().toJson(request)).execute(new NomalTokenCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("devuser", "onSuccess: " + response.body());
                }
            });
        }
    }


    /**
     * Asks the voice controller to reload its image before returning the player. Errors there are
     * logged, and the player is still returned.
     */
    public VideoPlayer getVideoPlayer() {
        try {
            if (voicePlayerController != null) {
                voicePlayerController.loadImg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoPlayer;
    }


    /**
     * Receives message 1000 from the polling thread in onCreate; handleMessage only defers to the
     * base class.
     */
    private Handler windowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Stores the activity on every call but creates the VideoPlayer only once. hasPlayer stays
     * false if construction throws, so a later call tries again.
     */
    public void setVideoPlayer(Activity activity) {
        this.activity = activity;
        if (!hasPlayer) {
            try {
                videoPlayer = new VideoPlayer(this);
                hasPlayer = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public String getKpId() {
        return kpId;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public List<PlayerServiceEvent.PlayBean> getPlayBeanList() {
        return playBeanList;
    }

    public FloatingWindowView getFloatingWindowView() {
        return floatingWindowView;
    }

    public NotificationPlay getNotificationUpload() {
        return notificationUpload;
    }

    public Activity getServiceActivity() {
        return activity;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    /**
     * Switches to BaseAudioQuality for page 1 or BaseVideoQuality for page 0, each only if it is
     * not already current. Errors, including a null player, are logged.
     */
    public void changeQuality() {
        try {
            if (page == 1 && !videoPlayer.getCurrentQuality().equals(videoPlayer.BaseAudioQuality)) {
                videoPlayer.qualityChange(videoPlayer.BaseAudioQuality);
            } else if (page == 0 && !videoPlayer.getCurrentQuality().equals(videoPlayer.BaseVideoQuality)) {
                videoPlayer.qualityChange(videoPlayer.BaseVideoQuality);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the play_permission endpoint for the playable id of kpointId. Code 2 releases the
     * player. Other successes store videoId in videoIdK and post the position to playHandler, and
     * failures post -100, which playHandler treats as release.
     */
    private void getVideoId(String kpointId, final int position) {

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("kpointId", kpointId);
        HttpHelper.getHttpHelper().doGet(Connects.play_permission, paramsMap, new CallBack() {
            @Override
            public void success(int code, String data) {
                if (code == 2) {
                    videoPlayer.release();
                    return;
                }
                videoIdK = DataFactory.getValue("videoId", data);
                Message message = new Message();
                message.arg1 = position;
                playHandler.sendMessage(message);
            }

            @Override
            public void failure(int code, String msg) {
                Message message = new Message();
                message.arg1 = -100;
                playHandler.sendMessage(message);
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the service, which is the main thread, so
     * setPlayer runs there after the network callback.
     */
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoPlayer == null) {
                return;
            }
            if (msg.arg1 == -100) {
                videoPlayer.release();
                return;
            }
            if (notificationUpload != null) {
                // Shows the item's name with a loading text before the resource is set.
                notificationUpload.setText(playBeanList.get(msg.arg1).getName(), "正在播放...");
            }
            setPlayer(videoIdK);
            // The position comes from the message and is set after setPlayer has started the load.
            playPosition = msg.arg1;
        }
    };

    /**
     * Fetches a fresh storage token before every load. Without a login it opens LoginActivity, and
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service.
     */
    private void getToken(final int position) {
        Log.e("devuser", "getToken: token");
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int code, String data) {
                LogUtil.e("token received");
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                // toString on the token element yields its JSON text, which DataFactory parses
                // into a TokenBean.
                String token = jsonObject.get("token").toString();
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
                // Hands the position to tokenHandler, so initPlayer runs on the main thread.
                Message message = new Message();
                message.arg1 = position;
                tokenHandler.sendMessage(message);
            }

            @Override
            public void failure(int code, String msg) {
                try {
                    // A failure whose message contains User Token logs the user out. It posts
                    // position -100 so this service stops itself, resets the stored user, token
                    // and login flag, then opens login.
                    if (msg.contains("User Token")) {
                        EventBus.getDefault().post(new PlayerServiceEvent(-100, null, null, null));
                        User user = new User();
                        PreferencesUtils.putBean(PlayerService.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(PlayerService.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(PlayerService.this, "is_login", false);
                        startActivity(new Intent(PlayerService.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Main-thread bridge from the token callback to initPlayer.
     */
    private Handler tokenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initPlayer(msg.arg1);
        }
    };

    /**
     * 根据播放类型跳转页面
     */
    public void jumpActivity(Activity activity) {
        // Maps Constant.PLAY_TYPE 1 to 6 to a screen; any other value opens nothing. Each screen
        // starts from the service context, so each intent carries FLAG_ACTIVITY_NEW_TASK.
        switch (Constant.PLAY_TYPE) {
            case 1:
                startActivity(new Intent(this, HlDesActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 2:
                startActivity(new Intent(this, HlPlayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 3:
                startActivity(new Intent(this, CourseCompleteDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 4:
                startActivity(new Intent(this, HlDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 5:
                startActivity(new Intent(this, SmallCompletePlayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 6:
                startActivity(new Intent(this, RosePlanDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;

        }
    }

    /**
     * These two strings are kept only for callers through these accessors.
     */
    public String getActivityMsg1() {
        return activityMsg1;
    }

    public void setActivityMsg1(String activityMsg1) {
        this.activityMsg1 = activityMsg1;
    }

    public String getActivityMsg2() {
        return activityMsg2;
    }

    public void setActivityMsg2(String activityMsg2) {
        this.activityMsg2 = activityMsg2;
    }
}
