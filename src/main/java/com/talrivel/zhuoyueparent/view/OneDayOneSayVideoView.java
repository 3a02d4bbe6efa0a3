/*
 * Card showing a video cover with a play button that forwards taps to the owner's VideoPlay
 * callback. Only the four-argument constructor supplies the cover path, the type and the callback.
 * It stores them before calling init, because init loads the cover and sets the visibility of
 * iv_des right away. With the XML constructors these fields keep their defaults, so a play tap
 * does nothing and type 0 keeps iv_des visible.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;

public class OneDayOneSayVideoView extends LinearLayout {

    private ImageView play;
    private VideoPlay videoPlay;
    private String imgUrl;
    private int type;
    private RoundedImageView cover;
    private BaseActivity activity;

    public OneDayOneSayVideoView(Context context, String url, int type, VideoPlay videoPlay) {
        super(context);
        this.videoPlay = videoPlay;
        this.imgUrl = url;
        this.type = type;
        init(context, null);
    }

    public OneDayOneSayVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OneDayOneSayVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The context must be a BaseActivity; any other Context fails this cast with
        // ClassCastException.
        activity = ((BaseActivity) context);
        LayoutInflater.from(context).inflate(R.layout.layout_one_day_one_say_video, this);
        cover = (RoundedImageView) findViewById(R.id.cover);
        ViewScaleUtils.changeViewScale(315, 190, cover, activity);
        play = (ImageView) findViewById(R.id.play);
        ImageView desc = (ImageView) findViewById(R.id.iv_des);
        // imgUrl is appended to a fixed image host prefix, so it is treated as a path under that
        // host.
        Glide.with(XjfApplication.context).load("http://images.example/" + imgUrl).into(cover);
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This null check covers the XML constructors, which never set videoPlay.
                if (videoPlay != null) {
                    videoPlay.start();
                }
            }
        });
        if (type == 2) {
            desc.setVisibility(GONE);
        } else {
            desc.setVisibility(VISIBLE);
        }
    }

    /**
     * Implemented by the owner to start playback when the play button is tapped.
     */
    public interface VideoPlay {
        /**
         * 播放
         */
        void start();
    }
}
