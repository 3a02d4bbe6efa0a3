/*
 * Serves as a launch pad of buttons: once created, each of the seven bound buttons opens its own
 * screen for login, the two payment flows, voice and video playback, course detail and upload. The
 * button and player fields are filled by the generated view binding and then read by the click
 * listeners set up in onCreate. The private initPlayer configures the bound video player with a
 * controller and starts playback.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.paywx.PayActivity;
import com.talrivel.zhuoyueparent.payzfb.PayDemoActivity;
import com.talrivel.zhuoyueparent.ui.activity.course.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.VideoPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.VoicePlayActivity;
import com.talrivel.zhuoyueparent.upload.UpLoadActivity;

/**
 * The layout comes from getContentView, and the init hooks are left empty, so all wiring happens
 * in onCreate.
 */
public class MainTestActivity extends BaseActivity {


    /**
     * These fields stay public and non-final because the binding class assigns them directly by
     * resource id and clears them again in its unbind.
     */
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.btn_zfb_pay)
    public Button btnzfbpay;
    @BindView(R.id.btn_weichat_pay)
    public Button btnweichatpay;
    @BindView(R.id.btn_voice_play)
    public Button btnVoicePlay;
    @BindView(R.id.btn_video_play)
    public Button btnVideoPlay;
    @BindView(R.id.videoPlayer)
    public VideoPlayer videoPlayer;
    @BindView(R.id.btn_course)
    public Button btncourse;
    @BindView(R.id.btn_upload)
    public Button btnupload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the listeners below dereference the bound fields, which must already be
        // assigned when super.onCreate returns, or the first setOnClickListener throws a
        // NullPointerException.
        super.onCreate(savedInstanceState);

        // Each listener starts a new activity on top of this one with an explicit Intent and no
        // extras.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainTestActivity.this, LoginActivity.class));
            }
        });
        btnzfbpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainTestActivity.this, PayDemoActivity.class));
            }
        });
        btnweichatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainTestActivity.this, PayActivity.class));
            }
        });
        btnVoicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainTestActivity.this, VoicePlayActivity.class));
            }
        });
        btnVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainTestActivity.this, VideoPlayActivity.class));
            }
        });

        btncourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainTestActivity.this, CourseCompleteDetailActivity.class));
            }
        });

        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainTestActivity.this, UpLoadActivity.class));
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.activity_main_test;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void initData() {


    }

    private String small;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Sets the source before building the controller, then attaches the controller and only then
     * calls start, so playback begins with the title, loading type 2 and a visible top bar already
     * in place.
     */
    private void initPlayer(TokenBean tokenBean) {
        String videoUrl = "http://www.ytmp3.cn/down/55919.mp3";
        videoPlayer.setResource(null,"", videoUrl, 2);
        // Asks the player to resume from its last saved position rather than from the beginning,
        // at normal speed 1.0.
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setSpeed(1f);
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle("高仿优酷视频播放页面");
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.imageView().setBackgroundResource(R.color.black);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

}
