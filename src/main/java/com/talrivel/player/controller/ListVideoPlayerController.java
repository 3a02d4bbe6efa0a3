/*
 * Adds a duration label and a start hook to its parent controller for use inside list items. A
 * click on the centre start while the player is idle first calls the OnStartListener, so the
 * caller can set the playback source, and then the parent's own handling runs.
 */
package com.talrivel.player.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

/**
 * 列表项中的播放控制器：在封面上显示时长，点击开始时先回调OnStartListener(设置播放资源)再开始播放。
 */
public class ListVideoPlayerController extends VoicePlayerController {

    private VideoPlayerController.OnStartListener mOnStartListener;

    public ListVideoPlayerController(@NonNull Context context) {
        super(context);
        // List items start without the top bar.
        setTopVisibility(false);
    }

    /**
     * 显示视频时长文字
     */
    public void setConent(String content) {
        mLength.setText(content);
        // TextUtils.isEmpty treats null and "" alike, so either value hides the label.
        mLength.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setOnStartListener(VideoPlayerController.OnStartListener listener) {
        this.mOnStartListener = listener;
    }

    @Override
    protected void onCenterStartClick() {
        // Runs only on the first start from idle. Later pause and resume clicks skip the listener.
        if (mVideoPlayer != null && mVideoPlayer.isIdle() && mOnStartListener != null) {
            mOnStartListener.onStart();
        }
        // Always called, so the parent's handling of the click runs whether or not the listener
        // ran.
        super.onCenterStartClick();
    }

}
