/*
 * Base class for player controllers. A player passes itself in through setVideoPlayer and then
 * reports state and mode changes, and each subclass redraws its views and calls notifyStateChanged
 * to pass the state on to listeners. Progress is refreshed on the main looper by a self-reposting
 * runnable that runs only while mUpdatingProgress is true. The shared helpers togglePlay and
 * seekToProgress act on the player, and progressOf maps milliseconds onto the 0 to 1000 scale that
 * every subclass's progress bar uses. Every helper becomes a no-op or returns 0 while no player is
 * set.
 */
package com.talrivel.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrivel.player.listener.OnCompletedListener;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.player.InterVideoPlayer;

/**
 * 控制器基类：播放器把自己交给控制器(setVideoPlayer)，并在状态和模式改变时通知控制器；
 * 控制器通过InterVideoPlayer操作播放器，并按固定间隔刷新进度。
 * 播放状态: 0空闲 1准备中 2准备完成 3播放中 4暂停 5缓冲中播放 6缓冲中暂停 7完成 -1错误；
 * 播放模式: 1001普通 1002全屏 1003小窗口。
 */
public abstract class AbsVideoPlayerController extends FrameLayout {

    /**
     * 进度刷新间隔(毫秒)
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;

    /**
     * Kept for subclasses, which inflate their layouts with it and pass it to dialogs.
     */
    protected Context mContext;
    /**
     * Null until the player calls setVideoPlayer. Each helper below checks for null before using
     * it.
     */
    protected InterVideoPlayer mVideoPlayer;

    private OnStateChangeListener mOnStateChangeListener;
    private OnCompletedListener mOnCompletedListener;
    /**
     * Protected so that subclasses can call it from their own back-button handling.
     */
    protected OnVideoBackListener mOnVideoBackListener;

    /**
     * 进度在主线程刷新；控制器不一定被添加到窗口上(例如只用来接收状态)，所以不用View.post
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Checked at the start of each run, so a run that fires after cancelUpdateProgressTimer has
     * cleared it does nothing and does not reschedule itself.
     */
    private boolean mUpdatingProgress = false;
    /**
     * Reposts itself UPDATE_PROGRESS_INTERVAL after each refresh, which forms a once-a-second loop
     * until the flag is cleared.
     */
    private final Runnable mUpdateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mUpdatingProgress) {
                return;
            }
            // Refreshes first and then schedules the next run, so the first refresh happens as
            // soon as the looper handles the initial post.
            updateProgress();
            mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
        }
    };

    /**
     * The context is stored before any subclass init() runs, because those methods inflate layouts
     * with mContext.
     */
    public AbsVideoPlayerController(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 由播放器在setController/addController时调用
     */
    public void setVideoPlayer(InterVideoPlayer videoPlayer) {
        // The value is not checked for null. Passing null detaches the player, and the null checks
        // in the helpers then turn them into no-ops.
        mVideoPlayer = videoPlayer;
    }

    /**
     * 设置标题
     */
    public abstract void setTitle(String title);

    /**
     * 封面图，调用方用它加载封面或设置背景
     */
    public abstract ImageView imageView();

    /**
     * 是否显示顶部栏(返回、标题)
     */
    public abstract void setTopVisibility(boolean isVisibility);

    /**
     * 加载样式：1 不显示中间的加载进度；2 准备和缓冲时在中间显示加载进度
     */
    public abstract void setLoadingType(int type);

    /**
     * 播放状态改变时由播放器调用。实现类更新界面后调用{@link #notifyStateChanged(int)}。
     */
    public abstract void onPlayStateChanged(int playState);

    /**
     * 播放模式改变时由播放器调用
     */
    public abstract void onPlayModeChanged(int playMode);

    /**
     * 还原到初始状态(播放器release或换控制器时调用)
     */
    public abstract void reset();

    /**
     * 刷新进度，播放期间每秒调用一次
     */
    protected abstract void updateProgress();

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.mOnStateChangeListener = listener;
    }

    public void setOnCompletedListener(OnCompletedListener listener) {
        this.mOnCompletedListener = listener;
    }

    public void setOnVideoBackListener(OnVideoBackListener listener) {
        this.mOnVideoBackListener = listener;
    }

    /**
     * 把状态转给调用方：先回调状态监听，播放完成(7)时再回调完成监听
     */
    protected void notifyStateChanged(int playState) {
        // Null listeners are skipped. Every state reaches the state listener, but only state 7
        // reaches the completion listener as well.
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onStateChanged(playState);
        }
        if (playState == 7 && mOnCompletedListener != null) {
            mOnCompletedListener.onCompleted();
        }
    }

    /**
     * 开始每秒刷新进度(重复调用只保留一个刷新任务)
     */
    protected void startUpdateProgressTimer() {
        // Removing the pending run first keeps exactly one refresh loop, even when state 2 and
        // then state 3 both start the timer.
        cancelUpdateProgressTimer();
        mUpdatingProgress = true;
        // post rather than a direct call, so the first refresh is deferred to the main looper even
        // when this is called off the main thread.
        mHandler.post(mUpdateProgressRunnable);
    }

    protected void cancelUpdateProgressTimer() {
        // Clears the flag before removing the callback, so a run already dequeued still stops on
        // its flag check.
        mUpdatingProgress = false;
        mHandler.removeCallbacks(mUpdateProgressRunnable);
    }

    /**
     * 当前播放位置(毫秒)，没有播放器时为0
     */
    protected long currentPosition() {
        // Lets subclasses call this during reset or before a player is attached, without a null
        // check of their own.
        return mVideoPlayer != null ? mVideoPlayer.getCurrentPosition() : 0;
    }

    /**
     * 总时长(毫秒)，没有播放器时为0
     */
    protected long duration() {
        return mVideoPlayer != null ? mVideoPlayer.getDuration() : 0;
    }

    /**
     * 播放进度，范围0~1000
     */
    protected int progressOf(long position, long duration) {
        // A duration of zero or less (unknown length) yields 0 instead of dividing by zero.
        if (duration <= 0) {
            return 0;
        }
        // Example: position 45000 of duration 180000 gives 45000000 / 180000 = 250. The long
        // arithmetic keeps position * 1000 from overflowing for realistic lengths.
        long progress = position * 1000 / duration;
        // Clamps out-of-range readings. A position of 181000 against a duration of 180000 gives
        // 1005, which is cut to 1000, and a negative position gives 0.
        return (int) Math.max(0, Math.min(1000, progress));
    }

    /**
     * 中间开始/暂停按钮的通用处理：空闲时开始，播放中暂停，暂停、完成或出错时继续/重播
     */
    protected void togglePlay() {
        if (mVideoPlayer == null) {
            return;
        }
        // The order of the checks decides the action. The preparing (1) and prepared (2) states
        // match no branch, so a click during them is ignored.
        if (mVideoPlayer.isIdle()) {
            mVideoPlayer.start();
        } else if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
            mVideoPlayer.pause();
        } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()
                || mVideoPlayer.isCompleted() || mVideoPlayer.isError()) {
            // A single restart call covers resuming from a pause or buffering pause and also
            // replaying after completion or error.
            mVideoPlayer.restart();
        }
    }

    /**
     * 拖动结束后跳到进度(0~1000)对应的位置；暂停中则继续播放
     */
    protected void seekToProgress(int progress) {
        if (mVideoPlayer == null) {
            return;
        }
        // Converts from the 0 to 1000 scale back to milliseconds. Example: duration 200000 and
        // progress 250 give 50000.
        long position = duration() * progress / 1000;
        mVideoPlayer.seekTo((int) position);
        // After a seek while paused, playback continues. A seek during playing or buffering leaves
        // the state as it was.
        if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
            mVideoPlayer.restart();
        }
    }

    /**
     * Receives every state that a subclass forwards through notifyStateChanged, using the same
     * codes as onPlayStateChanged.
     */
    public interface OnStateChangeListener {
        /**
         * @param playState 0空闲 1准备中 2准备完成 3播放中 4暂停 5缓冲中播放 6缓冲中暂停 7完成 -1错误
         */
        void onStateChanged(int playState);
    }

}
