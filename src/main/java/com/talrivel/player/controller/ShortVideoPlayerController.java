/*
 * Controller for full-screen short videos. A tap anywhere on the surface, or on the centre button,
 * toggles playback through the base togglePlay. The centre button is visible only while paused,
 * buffering in pause or after an error, and the back button is forwarded to OnVideoBackListener.
 * The thin bottom bar follows the base 0 to 1000 progress loop and is forced to 1000 on
 * completion.
 */
package com.talrivel.player.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.player.R;

/**
 * 短视频控制器：全屏封面，点击画面暂停/继续，暂停时中间显示开始按钮，底部一条细进度条。
 */
public class ShortVideoPlayerController extends AbsVideoPlayerController implements View.OnClickListener {

    private ImageView mImage;
    private LinearLayout mTop;
    private ImageView mBack;
    private TextView mTitle;
    private ProgressBar mLoading;
    private ImageView mCenterStart;
    private ProgressBar mProgress;

    /**
     * 2 shows the spinner while preparing and buffering. Any other value keeps it hidden.
     */
    private int loadingType = 2;

    public ShortVideoPlayerController(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.player_short_controller, this, true);
        mImage = (ImageView) findViewById(R.id.short_image);
        mTop = (LinearLayout) findViewById(R.id.short_top);
        mBack = (ImageView) findViewById(R.id.short_back);
        mTitle = (TextView) findViewById(R.id.short_title);
        mLoading = (ProgressBar) findViewById(R.id.short_loading);
        mCenterStart = (ImageView) findViewById(R.id.short_center_start);
        mProgress = (ProgressBar) findViewById(R.id.short_progress);
        // Matches the 0 to 1000 scale that progressOf returns.
        mProgress.setMax(1000);

        mBack.setOnClickListener(this);
        mCenterStart.setOnClickListener(this);
        // Registering the controller itself makes a tap anywhere on the video act like the centre
        // button.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A back click with no listener set does nothing. This controller has no full-screen
        // fallback.
        if (v == mBack) {
            if (mOnVideoBackListener != null) {
                mOnVideoBackListener.onBackClick();
            }
        } else if (v == mCenterStart || v == this) {
            onCenterStart();
        }
    }

    /**
     * 开始按钮的动作：空闲时开始，播放中暂停，暂停、完成或出错时继续播放
     * (页面onResume时调用，恢复onPause时暂停的播放)
     */
    public void onCenterStart() {
        // Public, so the hosting screen can call it. Its effect depends on the current state, so
        // calling it while playing pauses playback.
        togglePlay();
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void setTopVisibility(boolean isVisibility) {
        mTop.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingType(int type) {
        this.loadingType = type;
        // Any type other than 2 hides the spinner at once. Setting 2 waits for the next preparing
        // or buffering state to show it.
        if (type != 2) {
            mLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Each case sets only the views that change. For example, state 4 leaves the cover hidden,
        // as it was while playing.
        switch (playState) {
            case 1:
                mImage.setVisibility(View.VISIBLE);
                mCenterStart.setVisibility(View.GONE);
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                break;
            case 2:
                startUpdateProgressTimer();
                break;
            case 3:
                mImage.setVisibility(View.GONE);
                // The centre button is hidden while playing, because a tap on the surface pauses
                // playback.
                mCenterStart.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                startUpdateProgressTimer();
                break;
            case 4:
                mLoading.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.VISIBLE);
                break;
            case 5:
                mCenterStart.setVisibility(View.GONE);
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                break;
            case 6:
                // Buffering in pause shows the start button and the spinner at the same time, but
                // the spinner only when loadingType is 2.
                mCenterStart.setVisibility(View.VISIBLE);
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                break;
            case 7:
                cancelUpdateProgressTimer();
                // Sets the bar to full instead of reading the position, because the refresh loop
                // has just been stopped.
                mProgress.setProgress(1000);
                mLoading.setVisibility(View.GONE);
                break;
            case -1:
                cancelUpdateProgressTimer();
                mLoading.setVisibility(View.GONE);
                // After an error the start button reappears, and togglePlay restarts playback from
                // the error state.
                mCenterStart.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Listeners are called after the views are updated, so a listener that reads view state
        // sees the new state.
        notifyStateChanged(playState);
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        // 短视频总是竖屏铺满，不随模式改变
    }

    @Override
    public void reset() {
        // Stops the progress loop before zeroing the bar, so a pending refresh cannot redraw an
        // old position.
        cancelUpdateProgressTimer();
        mProgress.setProgress(0);
        mImage.setVisibility(View.VISIBLE);
        mCenterStart.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    protected void updateProgress() {
        // Shows 0 when no player is attached or the duration is unknown.
        mProgress.setProgress(progressOf(currentPosition(), duration()));
    }

}
