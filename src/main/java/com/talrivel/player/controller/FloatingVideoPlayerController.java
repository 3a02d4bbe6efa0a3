/*
 * Controller for a floating window. It shows the cover, the title, a centre start/pause button, a
 * loading spinner and a thin 0 to 1000 progress bar. Only the centre button takes clicks, so
 * touches on the rest of the surface stay available to the window for dragging. Each state change
 * redraws the views and then notifies listeners, and the base class's timer drives the progress
 * bar.
 */
package com.talrivel.player.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.player.R;

/**
 * 悬浮窗播放控制器：封面、标题、中间开始/暂停按钮和加载，底部细进度条。
 * 画面本身不处理点击，触摸交给悬浮窗用来拖动。
 */
public class FloatingVideoPlayerController extends AbsVideoPlayerController implements View.OnClickListener {

    private ImageView mImage;
    private TextView mTitle;
    private ProgressBar mLoading;
    private ImageView mCenterStart;
    private ProgressBar mProgress;

    /**
     * 2 shows the spinner while preparing and buffering. Any other value keeps it hidden.
     */
    private int loadingType = 2;

    public FloatingVideoPlayerController(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this FrameLayout, so
     * findViewById can find them right after.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.player_floating_controller, this, true);
        mImage = (ImageView) findViewById(R.id.floating_image);
        mTitle = (TextView) findViewById(R.id.floating_title);
        mLoading = (ProgressBar) findViewById(R.id.floating_loading);
        mCenterStart = (ImageView) findViewById(R.id.floating_center_start);
        mProgress = (ProgressBar) findViewById(R.id.floating_progress);
        // Matches the 0 to 1000 scale that progressOf returns.
        mProgress.setMax(1000);

        // Only the centre button gets a listener. Unlike the other controllers, this one never
        // registers itself as a click listener.
        mCenterStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No view check is needed, because the centre button is the only registered view.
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
        // Here the top-bar switch only affects the title, because this layout has no back button.
        mTitle.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingType(int type) {
        // A type other than 2 hides the spinner at once. Setting 2 does not show it until the next
        // preparing or buffering state arrives.
        this.loadingType = type;
        if (type != 2) {
            mLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Case 2 starts the progress timer before playback, and case 3 starts it again. The base
        // method cancels first, so there is still only one loop.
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
                mLoading.setVisibility(View.GONE);
                mCenterStart.setImageResource(R.drawable.player_ic_pause);
                mCenterStart.setVisibility(View.VISIBLE);
                startUpdateProgressTimer();
                break;
            case 4:
            case 6:
                mCenterStart.setImageResource(R.drawable.player_ic_center_start);
                mCenterStart.setVisibility(View.VISIBLE);
                // States 4 and 6 share the start icon. The spinner is shown only while buffering
                // in pause (6) and only when loadingType is 2.
                mLoading.setVisibility(playState == 6 && loadingType == 2 ? View.VISIBLE : View.GONE);
                break;
            case 5:
                mCenterStart.setVisibility(View.GONE);
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                break;
            case 7:
            case -1:
                // The timer is stopped first, and then a single last refresh shows the final
                // position, because the loop will not run again.
                cancelUpdateProgressTimer();
                updateProgress();
                mLoading.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                mCenterStart.setImageResource(R.drawable.player_ic_center_start);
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
        // 悬浮窗大小由窗口决定，不随模式改变
    }

    @Override
    public void reset() {
        // Stops the progress loop before zeroing the bar, so a pending refresh cannot redraw an
        // old position.
        cancelUpdateProgressTimer();
        mProgress.setProgress(0);
        mImage.setVisibility(View.VISIBLE);
        mCenterStart.setImageResource(R.drawable.player_ic_center_start);
        mCenterStart.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    protected void updateProgress() {
        // Shows 0 when no player is attached or the duration is unknown, because progressOf and
        // the base accessors both fall back to 0.
        mProgress.setProgress(progressOf(currentPosition(), duration()));
    }

}
