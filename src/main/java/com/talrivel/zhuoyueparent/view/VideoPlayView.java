/*
 * Wraps a VideoPlayer and a VideoPlayerController for an activity. The player is created once from
 * the hosting BaseActivity. Each setPlayer call builds a fresh controller, releases the previous
 * playback, sets the new source, and starts playing. The controller's back button leaves full
 * screen or finishes the activity, and its state changes go out on the default EventBus.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayView extends FrameLayout {
    private VideoPlayer videoPlayer;
    private VideoPlayerController videoPlayerController;
    private BaseActivity activity;

    public VideoPlayView(Context context) {
        super(context);
        init(context, null);
    }

    public VideoPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The context must be a BaseActivity, or this cast throws ClassCastException. The same
        // activity is used by the player, the controller and the back handler.
        activity = (BaseActivity) context;
        videoPlayer = new VideoPlayer(activity);
    }

    public void setPlayer(TokenBean bean, String url, String savePath) {
        createController();
        // Releases whatever the player was doing before the new source is set.
        videoPlayer.release();
        // A null url plays the local savePath with mode 2. Otherwise the url is streamed with mode
        // 1 and no save path.
        if (url == null) {
            videoPlayer.setResource(bean, null, savePath, 2);
        } else {
            videoPlayer.setResource(bean, url, null, 1);
        }
        // Each new source plays from the start at normal speed, with caching on.
        videoPlayer.continueFromLastPosition(false);
        videoPlayer.setSpeed(1.0F);
        videoPlayer.setCache(true);
        if (videoPlayerController != null) {
            // Failures to attach the controller or to start playback are printed, and the method
            // carries on.
            try {
                videoPlayer.addController(videoPlayerController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            videoPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createController() {
        videoPlayerController = new VideoPlayerController(activity);
        videoPlayerController.setLoadingType(2);
        videoPlayerController.setTopVisibility(true);
        videoPlayerController.imageView().setBackgroundResource(R.color.black);

        videoPlayerController.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                if (videoPlayer.isFullScreen()) {
                    videoPlayer.exitFullScreen();
                    LogUtil.e("exitFullScreen--------------->");
                } else {
                    activity.finish();
                }
            }
        });
        // States 2, 3 and 4 each post their own event: 2 posts a PlayerServiceEvent with code
        // -100, 3 posts PlayStutaEvent(true), and 4 posts PlayStutaEvent(false). Other states post
        // nothing.
        videoPlayerController.setOnStateChangeListener(new VideoPlayerController.OnStateChangeListener() {
            @Override
            public void onStateChanged(int playState) {
                if (playState == 2) {
                    EventBus.getDefault().post(new PlayerServiceEvent(-100,null,null,null));
                }
                if (playState == 3) {
                    EventBus.getDefault().post(new PlayStutaEvent(true));
                }
                if (playState == 4) {
                    EventBus.getDefault().post(new PlayStutaEvent(false));
                }
            }
        });
        videoPlayerController.setVideoPlayer(videoPlayer);
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }
}
