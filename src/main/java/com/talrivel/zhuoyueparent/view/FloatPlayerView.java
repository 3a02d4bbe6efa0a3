/*
 * Shows a floating mini-player panel with a cover image, a title, a progress text and play/pause
 * and exit buttons. The host calls setFloat, or setService plus setProgress, to hand over the
 * PlayerService and VideoPlayer, and calls setClick to receive panel and exit clicks. The play
 * button toggles between pause and restart on the shared player. Exit releases the player, updates
 * the service notification, stops the service and notifies the listener.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.service.PlayerService;

public class FloatPlayerView extends LinearLayout {
    private LinearLayout flLayout;
    private VideoPlayer videoPlayer;
    private TextView progressText, nameText;
    private RoundedImageView imgView;
    private PlayerService service;
    private String courseName;
    private String imgUrl;
    private ImageView exit, play;
    private BaseActivity activity;

    /**
     * Leaves the view empty, because only the attribute constructors inflate the panel and attach
     * listeners.
     */
    public FloatPlayerView(Context context) {
        //无论何时，确保View的构造函数都存在
        super(context);

    }

    public FloatPlayerView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        // The context must be a BaseActivity, because setProgress posts through its runOnUiThread.
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_floating_window, this);
        progressText = findViewById(R.id.progressText);
        nameText = findViewById(R.id.nameText);
        imgView = findViewById(R.id.imgView);
        exit = findViewById(R.id.exit);
        play = findViewById(R.id.play);
        flLayout = findViewById(R.id.floatingLayout);
        flLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects setClick to have provided a listener before the panel is tapped.
                clickButListner.comeClick();
            }
        });
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a player has been handed over, exit does nothing, so the service and
                // listener are left untouched.
                if (videoPlayer == null) return;
                videoPlayer.pause();
                videoPlayer.release();
                // Requires that a service was set through setService or setFloat, since exit uses
                // it after the player check.
                service.getNotificationUpload().setText("家慧库", "播放停止");
                // Releases before stopping the service, then tells the listener so the host can
                // remove the panel.
                service.stopSelf();
                clickButListner.exitClick();
            }
        });
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer == null) return;
                // The icon shows the action a tap would perform next: play while paused and pause
                // while playing.
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    play.setImageResource(R.mipmap.float_play);
                } else {
                    videoPlayer.restart();
                    play.setImageResource(R.mipmap.float_pause);
                }
            }
        });

    }

    /**
     * Lets the host sync the icon with playback changes made outside this panel, with true meaning
     * playing.
     */
    public void setPlayStuta(boolean b) {
        if (b) {
            play.setImageResource(R.mipmap.float_pause);
        } else {
            play.setImageResource(R.mipmap.float_play);
        }
    }

    public ClickBut clickButListner;

    public interface ClickBut {
        void comeClick();

        void exitClick();
    }

    public void setClick(ClickBut listener) {
        this.clickButListner = listener;
    }

    /**
     * 设置播放服务
     *
     * @param service
     */
    public void setService(PlayerService service) {
        this.service = service;
    }

    public FloatPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Returns the course name from the last setFloat call, or null if there was none.
     */
    public String getDatas() {
        return courseName;
    }

    /**
     * 名字图片
     *
     * @param name
     * @param imgUrl
     */
    public void setImgAndName(String name, String imgUrl) {
        // Updates only the displayed title and image; the stored courseName and imgUrl are not
        // changed.
        nameText.setText(name);
        Glide.with(XjfApplication.context).load(imgUrl).into(imgView);
    }

    /**
     * 设置当前播放进度
     */
    public void setProgress(final VideoPlayer videoPlayer) {
        // Text updates are posted to the UI thread, so progress callbacks may call this from other
        // threads.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                progressText.setText(VideoPlayerUtils.formatTime(videoPlayer.getCurrentPosition())
                        + "/" + VideoPlayerUtils.formatTime(videoPlayer.getDuration()));
            }
        });
        // The field is stored after posting, and the runnable reads the parameter, so the shown
        // text matches the player passed in.
        this.videoPlayer = videoPlayer;
    }

    public void setFloat(PlayerService service, VideoPlayer videoPlayer, String imgUrl, String courseName) {
        this.service = service;
        this.videoPlayer = videoPlayer;
        this.imgUrl = imgUrl;
        this.courseName = courseName;
        nameText.setText(courseName);
        // The progress text is set once here as current position and duration; later updates come
        // through setProgress.
        progressText.setText(VideoPlayerUtils.formatTime(videoPlayer.getCurrentPosition()) + "/"
                + VideoPlayerUtils.formatTime(videoPlayer.getDuration()));
        Glide.with(XjfApplication.context).load(imgUrl).into(imgView);
        Log.e("gg", "setFloat: 初始化控制面板" + courseName);
    }

}
