/*
 * Full player controller that sits over the video. It has a top bar with back, title, quality,
 * speed, timer, share and download, centre cover/start/loading/error views, and a bottom bar with
 * play/pause, time, seek bar and full screen. The player pushes state and mode changes in, and
 * each one redraws views, shows or hides the bars and then notifies listeners. Bar visibility goes
 * through setTopBottomVisible, which also arms a 5-second auto-hide that only runs while playing.
 * updateProgress, driven by the base loop, refreshes the seek bar, the buffer, the times and the
 * countdown of the sleep timer. Quality, speed, timer and share choices go through dialogs and are
 * reported to caller-set listeners.
 */
package com.talrivel.player.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.player.R;
import com.talrivel.player.dialog.QualityDialog;
import com.talrivel.player.dialog.ShareDialog;
import com.talrivel.player.dialog.SpeekDialog;
import com.talrivel.player.entity.Chapter;
import com.talrivel.player.entity.SpeekBean;
import com.talrivel.player.entity.TimingBean;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.utils.VideoPlayerUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放控制器：放在播放器的第二个容器里，盖在视频画面上。
 * 顶部栏(返回、标题、清晰度、倍速、定时、分享、下载)，中间(封面、开始、加载、出错重试)，
 * 底部栏(播放/暂停、当前时间、进度条、总时长、全屏)。点击画面显示/隐藏上下栏，播放中5秒后自动隐藏；
 * 控制器不可点击(setClickable(false))时点击画面不显示上下栏。
 */
public class VideoPlayerController extends AbsVideoPlayerController implements View.OnClickListener {

    /**
     * 上下栏自动隐藏的延时(毫秒)
     */
    private static final long DISMISS_TOP_BOTTOM_DELAY = 5000;

    private ImageView mImage;
    private LinearLayout mTop;
    private ImageView mBack;
    private TextView mTitle;
    private TextView mQuality;
    private TextView mSpeed;
    private TextView mTiming;
    private ImageView mShare;
    private ImageView mDownload;
    private ProgressBar mLoading;
    private TextView mError;
    private ImageView mCenterStart;
    private LinearLayout mBottom;
    private ImageView mRestartPause;
    private TextView mPosition;
    private SeekBar mSeek;
    private TextView mDuration;
    private ImageView mFullScreen;

    /**
     * Top-bar switch for normal mode only. In full screen the top bar shows whenever the bars are
     * shown.
     */
    private boolean topVisibility = false;
    /**
     * 2 shows the spinner while preparing and buffering. Any other value keeps it hidden.
     */
    private int loadingType = 2;
    /**
     * The current shown or hidden state of the bars. The surface tap toggles it, and the auto-hide
     * timer only posts while it is true.
     */
    private boolean topBottomVisible = false;
    /**
     * Once set, every later setTopBottomVisible call keeps the title INVISIBLE, which keeps its
     * space in the layout.
     */
    private boolean titleHidden = false;
    /**
     * True while the user drags the seek bar, so that updateProgress does not move the thumb or
     * the time text under the finger.
     */
    private boolean seeking = false;

    private OnVideoDownloadListener mOnVideoDownloadListener;
    private SpeekClick mSpeekClick;
    private TimingClickListener mTimingClickListener;
    private ShareClick mShareClick;
    private QualityDialogListenner mQualityDialogListenner;

    /**
     * 清晰度：key为清晰度代码(如"LD")，value为显示名(如"标清")，顺序同播放器给出的列表
     */
    private Map<String, String> mQualityMap = new LinkedHashMap<>();
    /**
     * Compared with 1 in showShare. Any other value shares directly.
     */
    private int comeType;
    private Chapter chapter;
    /**
     * 定时关闭的结束时间点(System.currentTimeMillis)，0表示未定时
     */
    private long timingEndTime = 0;

    /**
     * Posted and removed through this view's own postDelayed/removeCallbacks, which are separate
     * from the base class's progress handler.
     */
    private final Runnable mDismissTopBottomRunnable = new Runnable() {
        @Override
        public void run() {
            setTopBottomVisible(false);
        }
    };

    public VideoPlayerController(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Inflates into this FrameLayout and binds every view before listeners are set. The seek
     * listener below calls duration(), which needs no player and returns 0 without one.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.player_video_controller, this, true);
        mImage = (ImageView) findViewById(R.id.player_image);
        mTop = (LinearLayout) findViewById(R.id.player_top);
        mBack = (ImageView) findViewById(R.id.player_back);
        mTitle = (TextView) findViewById(R.id.player_title);
        mQuality = (TextView) findViewById(R.id.player_quality);
        mSpeed = (TextView) findViewById(R.id.player_speed);
        mTiming = (TextView) findViewById(R.id.player_timing);
        mShare = (ImageView) findViewById(R.id.player_share);
        mDownload = (ImageView) findViewById(R.id.player_download);
        mLoading = (ProgressBar) findViewById(R.id.player_loading);
        mError = (TextView) findViewById(R.id.player_error);
        mCenterStart = (ImageView) findViewById(R.id.player_center_start);
        mBottom = (LinearLayout) findViewById(R.id.player_bottom);
        mRestartPause = (ImageView) findViewById(R.id.player_restart_pause);
        mPosition = (TextView) findViewById(R.id.player_position);
        mSeek = (SeekBar) findViewById(R.id.player_seek);
        mDuration = (TextView) findViewById(R.id.player_duration);
        mFullScreen = (ImageView) findViewById(R.id.player_full_screen);

        mBack.setOnClickListener(this);
        mQuality.setOnClickListener(this);
        mSpeed.setOnClickListener(this);
        mTiming.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mDownload.setOnClickListener(this);
        mError.setOnClickListener(this);
        mCenterStart.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        // 点击画面切换上下栏；调用方可用setClickable(false)关闭这一行为
        this.setOnClickListener(this);

        // Uses the same 0 to 1000 scale as progressOf and seekToProgress.
        mSeek.setMax(1000);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time text. The setProgress calls from updateProgress
                // arrive with fromUser false. Example: duration 300000 and progress 500 show the
                // text for 150000 ms.
                if (fromUser) {
                    mPosition.setText(VideoPlayerUtils.formatTime(duration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holds the bars open while dragging by cancelling any pending auto-hide.
                seeking = true;
                removeCallbacks(mDismissTopBottomRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seeking is cleared before the seek, so the next refresh can move the thumb
                // again. The auto-hide is then rearmed, and it posts only if the player is
                // playing.
                seeking = false;
                seekToProgress(seekBar.getProgress());
                startDismissTopBottomTimer();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Android calls this only while the controller is clickable. With no player or while idle,
        // a tap is ignored, so the bars do not appear before playback begins.
        if (v == this) {
            if (mVideoPlayer == null || mVideoPlayer.isIdle()) {
                return;
            }
            setTopBottomVisible(!topBottomVisible);
        } else if (v == mBack) {
            // A back listener takes priority. Without one, back exits full screen, and in normal
            // mode it does nothing.
            if (mOnVideoBackListener != null) {
                mOnVideoBackListener.onBackClick();
            } else if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
                mVideoPlayer.exitFullScreen();
            }
        } else if (v == mCenterStart || v == mRestartPause || v == mError) {
            // All three views share togglePlay. The error text therefore works as a retry, because
            // togglePlay restarts from the error state.
            togglePlay();
        } else if (v == mFullScreen) {
            if (mVideoPlayer == null) {
                return;
            }
            if (mVideoPlayer.isFullScreen()) {
                mVideoPlayer.exitFullScreen();
            } else {
                mVideoPlayer.enterFullScreen();
            }
        } else if (v == mQuality) {
            // Stays inert until changeQuality has supplied a non-empty list.
            if (!mQualityMap.isEmpty()) {
                showQualityDialog(mQualityMap);
            }
        } else if (v == mSpeed) {
            showSpeedDialog();
        } else if (v == mTiming) {
            showTimingDialog();
        } else if (v == mShare) {
            showShare();
        } else if (v == mDownload) {
            if (mOnVideoDownloadListener != null) {
                mOnVideoDownloadListener.downLoad();
            }
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 设置正在播放的章节名，显示在标题上
     */
    public void setPalyTitle(String title) {
        // Identical in effect to setTitle. Both write the same title view.
        mTitle.setText(title);
    }

    /**
     * 隐藏标题
     */
    public void hideTitle() {
        titleHidden = true;
        mTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void setTopVisibility(boolean isVisibility) {
        // Stored in all cases but applied to the top bar only while the bars are shown. Otherwise
        // it takes effect the next time they appear.
        this.topVisibility = isVisibility;
        if (topBottomVisible) {
            mTop.setVisibility(isVisibility || isFullScreen() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLoadingType(int type) {
        this.loadingType = type;
        if (type != 2) {
            mLoading.setVisibility(View.GONE);
        }
    }

    public void setOnVideoDownloadListener(OnVideoDownloadListener listener) {
        this.mOnVideoDownloadListener = listener;
        // A non-null listener shows the download button and null hides it, so the button appears
        // only when a click will be handled.
        mDownload.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    /**
     * 用户在控制器里选了倍速后回调(倍速已由控制器设置给播放器)
     */
    public void setSpeekClick(SpeekClick speekClick) {
        this.mSpeekClick = speekClick;
    }

    /**
     * 倍速在页面上被改变时，同步控制器上显示的倍速
     */
    public void setSpeekFromOutsize(String speek) {
        mSpeed.setText(speek);
    }

    /**
     * 设置后控制器显示定时按钮；用户选择定时后回调毫秒数(0表示取消定时)
     */
    public void setTimingClickListener(TimingClickListener listener) {
        this.mTimingClickListener = listener;
        // A non-null listener shows the timer button and null hides it, so the button appears only
        // when a choice will be reported.
        mTiming.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    /**
     * 定时在页面上被设置时，同步控制器上的定时显示；0表示取消定时
     */
    public void setTimingFromOutzie(long time) {
        // Zero or negative clears the timer and resets the label. A positive value is turned into
        // an absolute end time that updateProgress counts down. Example: 900000 at time T gives an
        // end of T + 900000, and the label starts at the text for 15 minutes.
        if (time <= 0) {
            timingEndTime = 0;
            mTiming.setText("定时");
        } else {
            timingEndTime = System.currentTimeMillis() + time;
            mTiming.setText(VideoPlayerUtils.formatTime(time));
        }
    }

    /**
     * 来源类型(JumpTypeConstant)：1 新概念(解读)课程，分享时先弹出分享面板
     */
    public void setComeType(int comeType) {
        this.comeType = comeType;
    }

    /**
     * 当前播放的章节，分享面板使用
     */
    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public void setShareClick(ShareClick shareClick) {
        this.mShareClick = shareClick;
    }

    /**
     * 显示分享按钮
     */
    public void setShareVisibiable() {
        // Only shows the button. A click still does nothing unless setShareClick has supplied a
        // listener.
        mShare.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏分享按钮
     */
    public void hideShareVideo() {
        mShare.setVisibility(View.GONE);
    }

    /**
     * 进入(或恢复)全屏横屏播放，并显示上下栏
     */
    public void initFull() {
        if (mVideoPlayer == null) {
            return;
        }
        // When already in full screen, enterFullScreen is not called again. Only the hidden action
        // bar and landscape lock are applied once more.
        if (mVideoPlayer.isFullScreen()) {
            // 例如分享回来后，重新隐藏状态栏并锁定横屏
            VideoPlayerUtils.hideActionBar(mContext);
            // scanForActivity is called again for the actual use after the null check, and both
            // calls must find the same activity.
            if (VideoPlayerUtils.scanForActivity(mContext) != null) {
                VideoPlayerUtils.scanForActivity(mContext)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            mVideoPlayer.enterFullScreen();
        }
        // Shows the bars and arms the auto-hide. It does nothing if the controller has been made
        // unclickable.
        setTopBottomVisible(true);
    }

    /**
     * 根据播放器给出的清晰度列表显示清晰度按钮
     *
     * @param qualities      清晰度代码列表，为空时隐藏按钮
     * @param currentQuality 当前清晰度代码
     * @param listenner      用户选中某个清晰度时回调其代码
     */
    public void changeQuality(List<String> qualities, String currentQuality, QualityDialogListenner listenner) {
        // The listener is stored even when the list is empty, so a later dialog selection still
        // reaches it.
        this.mQualityDialogListenner = listenner;
        // Clearing drops the previous video's qualities. The LinkedHashMap keeps the given order
        // and collapses duplicate codes into one entry.
        mQualityMap.clear();
        if (qualities != null) {
            for (String quality : qualities) {
                mQualityMap.put(quality, qualityName(quality));
            }
        }
        if (mQualityMap.isEmpty()) {
            mQuality.setVisibility(View.GONE);
            return;
        }
        mQuality.setVisibility(View.VISIBLE);
        // With a null current quality, the button shows the first entry's name. An unknown code
        // appears as the code itself.
        mQuality.setText(currentQuality != null ? qualityName(currentQuality) : mQualityMap.values().iterator().next());
    }

    /**
     * 当前播放位置(毫秒)
     */
    public long getCurrentPostion() {
        // Public view of the base position. It is 0 with no player.
        return currentPosition();
    }

    /**
     * 播放进度，范围0~1000
     */
    public int getProgress() {
        // For example, 60000 ms into a 240000 ms video returns 250.
        return progressOf(currentPosition(), duration());
    }

    /**
     * 弹出清晰度选择，选中后更新按钮文字并回调
     */
    protected void showQualityDialog(Map<String, String> qualityMap) {
        // The dialog's selection is routed through onQualitySelected, so subclasses can override
        // the handling in one place.
        new QualityDialog(mContext, qualityMap, new QualityDialogListenner() {
            @Override
            public void onTouch(String quality) {
                onQualitySelected(quality);
            }
        }).show();
    }

    protected void onQualitySelected(String quality) {
        // Updates the button before notifying the caller, so the label already matches when the
        // caller switches sources.
        mQuality.setText(qualityName(quality));
        if (mQualityDialogListenner != null) {
            mQualityDialogListenner.onTouch(quality);
        }
    }

    /**
     * 弹出倍速选择；SpeekDialog直接把倍速设置给播放器并更新倍速文字
     */
    protected void showSpeedDialog() {
        // Requires a player, because the dialog applies the chosen speed to it directly.
        if (mVideoPlayer == null) {
            return;
        }
        // The speed list is rebuilt on every open. Its labels are what both the button and
        // SpeekClick receive.
        List<SpeekBean> speeks = new ArrayList<>();
        speeks.add(new SpeekBean("正常", 1.0f));
        speeks.add(new SpeekBean("x1.25", 1.25f));
        speeks.add(new SpeekBean("x1.5", 1.5f));
        speeks.add(new SpeekBean("x2.0", 2.0f));
        SpeekDialog speekDialog = new SpeekDialog(mContext, mSpeed, speeks, mVideoPlayer);
        speekDialog.setSpeekListener(new SpeekDialog.OnSpeekClickListner() {
            @Override
            public void speek(String str) {
                onSpeedSelected(str);
            }
        });
        speekDialog.show();
    }

    protected void onSpeedSelected(String speek) {
        // Sets the label again after the dialog, so the button text always matches the string
        // passed to SpeekClick.
        mSpeed.setText(speek);
        if (mSpeekClick != null) {
            mSpeekClick.speek(speek);
        }
    }

    /**
     * 弹出定时关闭选择：播完当前、15/30/60分钟、不开启
     */
    private void showTimingDialog() {
        // -1 marks "finish current" and is resolved to the remaining time when chosen. 0 means
        // off, and the others are fixed milliseconds.
        final List<TimingBean> timings = new ArrayList<>();
        timings.add(new TimingBean("播完当前", -1));
        timings.add(new TimingBean("15分钟", 15 * 60 * 1000));
        timings.add(new TimingBean("30分钟", 30 * 60 * 1000));
        timings.add(new TimingBean("60分钟", 60 * 60 * 1000));
        timings.add(new TimingBean("不开启", 0));
        // The labels are built in the same order as timings, so the dialog's which index selects
        // the matching TimingBean.
        String[] items = new String[timings.size()];
        for (int i = 0; i < timings.size(); i++) {
            items[i] = timings.get(i).getTimeDes();
        }
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long time = timings.get(which).getTime();
                        // Example: duration 600000 and position 240000 leave 360000. The value is
                        // clamped at 0 if the position is past the duration, and 0 then clears the
                        // timer.
                        if (time < 0) {
                            // 播完当前：剩余时长
                            time = Math.max(0, duration() - currentPosition());
                        }
                        // The own display is updated before the caller is notified, and the caller
                        // receives the resolved milliseconds, never -1.
                        setTimingFromOutzie(time);
                        if (mTimingClickListener != null) {
                            mTimingClickListener.timing(time);
                        }
                    }
                })
                .show();
    }

    /**
     * 新概念课程弹出分享面板(微信好友/朋友圈)，其它直接分享给微信好友
     */
    private void showShare() {
        // With no share listener, neither path can report a choice, so nothing is shown.
        if (mShareClick == null) {
            return;
        }
        // Only comeType 1 opens the panel with the current chapter. Every other value shares to
        // friends directly.
        if (comeType == 1) {
            ShareDialog shareDialog = new ShareDialog(mContext, chapter);
            shareDialog.setShareListener(new ShareDialog.ShareClickListner() {
                @Override
                public void shareWx() {
                    mShareClick.shareWx();
                }

                @Override
                public void shareCircle() {
                    mShareClick.shareCicle();
                }
            });
            shareDialog.show();
        } else {
            mShareClick.shareWx();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle needs no redraw here. reset puts the views into their initial state.
            case 0:
                break;
            case 1:
                // 准备中
                mImage.setVisibility(View.VISIBLE);
                mError.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                break;
            case 2:
                // 准备完成
                startUpdateProgressTimer();
                break;
            case 3:
                // 播放中
                mImage.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                mRestartPause.setImageResource(R.drawable.player_ic_pause);
                startUpdateProgressTimer();
                // Posts only if the bars are already visible, so starting playback never shows
                // them by itself.
                startDismissTopBottomTimer();
                break;
            case 4:
                // 暂停：显示上下栏(不自动隐藏)
                mLoading.setVisibility(View.GONE);
                mRestartPause.setImageResource(R.drawable.player_ic_play);
                // setTopBottomVisible arms the auto-hide, but startDismissTopBottomTimer posts
                // nothing while paused, so the bars stay until tapped.
                setTopBottomVisible(true);
                break;
            case 5:
                // 缓冲中(播放)
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                mRestartPause.setImageResource(R.drawable.player_ic_pause);
                startDismissTopBottomTimer();
                break;
            case 6:
                // 缓冲中(暂停)
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                mRestartPause.setImageResource(R.drawable.player_ic_play);
                // Cancels the auto-hide directly instead of hiding the bars, so they stay as they
                // are while buffering in pause.
                removeCallbacks(mDismissTopBottomRunnable);
                break;
            case 7:
                // 播放完成
                cancelUpdateProgressTimer();
                updateProgress();
                mLoading.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                mCenterStart.setVisibility(View.VISIBLE);
                mRestartPause.setImageResource(R.drawable.player_ic_play);
                setTopBottomVisible(false);
                break;
            case -1:
                // 出错
                cancelUpdateProgressTimer();
                mLoading.setVisibility(View.GONE);
                mError.setVisibility(View.VISIBLE);
                // Hides the bars, so only the error text (the retry) is offered.
                setTopBottomVisible(false);
                break;
            default:
                break;
        }
        // Listeners are called after all view changes for the state.
        notifyStateChanged(playState);
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        switch (playMode) {
            case 1001:
                mFullScreen.setVisibility(View.VISIBLE);
                mFullScreen.setImageResource(R.drawable.player_ic_enlarge);
                // In normal mode the top bar appears only if the bars are shown and
                // setTopVisibility allowed it.
                mTop.setVisibility(topBottomVisible && topVisibility ? View.VISIBLE : View.GONE);
                break;
            case 1002:
                mFullScreen.setVisibility(View.VISIBLE);
                mFullScreen.setImageResource(R.drawable.player_ic_shrink);
                // In full screen the top bar follows the bars alone, ignoring topVisibility.
                mTop.setVisibility(topBottomVisible ? View.VISIBLE : View.GONE);
                break;
            case 1003:
                mFullScreen.setVisibility(View.GONE);
                // In the small window the full-screen button is removed and the bars are hidden.
                setTopBottomVisible(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        // Flags are cleared before timers and views, so no callback that fires afterwards sees the
        // old bar or seek state.
        topBottomVisible = false;
        seeking = false;
        cancelUpdateProgressTimer();
        removeCallbacks(mDismissTopBottomRunnable);
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mPosition.setText("00:00");
        mDuration.setText("00:00");
        mImage.setVisibility(View.VISIBLE);
        mCenterStart.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mTop.setVisibility(View.GONE);
        mBottom.setVisibility(View.GONE);
        mRestartPause.setImageResource(R.drawable.player_ic_play);
        mFullScreen.setImageResource(R.drawable.player_ic_enlarge);
    }

    @Override
    protected void updateProgress() {
        // Position and duration are read once, so the thumb, the time text and the duration text
        // all use the same values.
        long position = currentPosition();
        long duration = duration();
        if (!seeking) {
            mSeek.setProgress(progressOf(position, duration));
            mPosition.setText(VideoPlayerUtils.formatTime(position));
        }
        mDuration.setText(VideoPlayerUtils.formatTime(duration));
        if (mVideoPlayer != null) {
            // The buffer percentage (0 to 100) is scaled to the 0 to 1000 bar. Example: 37 gives
            // 370.
            mSeek.setSecondaryProgress(mVideoPlayer.getBufferPercentage() * 10);
        }
        // The countdown is display only. When the end time passes, the timer is cleared and the
        // label goes back to its default text.
        if (timingEndTime > 0) {
            long left = timingEndTime - System.currentTimeMillis();
            if (left <= 0) {
                timingEndTime = 0;
                mTiming.setText("定时");
            } else {
                mTiming.setText(VideoPlayerUtils.formatTime(left));
            }
        }
    }

    private boolean isFullScreen() {
        return mVideoPlayer != null && mVideoPlayer.isFullScreen();
    }

    /**
     * 显示或隐藏上下栏。控制器不可点击时不显示；全屏时总显示顶部栏，普通模式按setTopVisibility
     */
    private void setTopBottomVisible(boolean visible) {
        // Showing is refused while the controller is not clickable. Hiding always goes through.
        if (visible && !isClickable()) {
            return;
        }
        topBottomVisible = visible;
        // The top bar needs the bars to be shown and, in normal mode, topVisibility as well. In
        // full screen it shows whenever the bars show.
        mTop.setVisibility(visible && (topVisibility || isFullScreen()) ? View.VISIBLE : View.GONE);
        // Title visibility is re-applied on every call, shown or hidden, so titleHidden stays in
        // force.
        mTitle.setVisibility(titleHidden ? View.INVISIBLE : View.VISIBLE);
        mBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing arms the auto-hide and hiding cancels it, so no stale hide fires after the bars
        // are already gone.
        if (visible) {
            startDismissTopBottomTimer();
        } else {
            removeCallbacks(mDismissTopBottomRunnable);
        }
    }

    /**
     * 播放中上下栏显示5秒后自动隐藏
     */
    private void startDismissTopBottomTimer() {
        // Removing first leaves at most one pending hide. Nothing is posted unless the bars are
        // visible and the player is playing or buffering while playing.
        removeCallbacks(mDismissTopBottomRunnable);
        if (topBottomVisible && mVideoPlayer != null
                && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            postDelayed(mDismissTopBottomRunnable, DISMISS_TOP_BOTTOM_DELAY);
        }
    }

    /**
     * 清晰度代码对应的显示名
     */
    private static String qualityName(String quality) {
        // Null maps to an empty string, so the quality button can still take text.
        if (quality == null) {
            return "";
        }
        switch (quality) {
            case "FD":
                return "流畅";
            case "LD":
                return "标清";
            case "SD":
                return "高清";
            case "HD":
                return "超清";
            case "OD":
                return "原画";
            case "2K":
                return "2K";
            case "4K":
                return "4K";
            case "SQ":
                return "普通音质";
            case "HQ":
                return "高音质";
            default:
                // Unknown codes are returned unchanged, so a new code from the player still shows
                // up readable in the button and the dialog.
                return quality;
        }
    }

    /**
     * 控制器中选择清晰度的回调
     */
    public interface QualityDialogListenner {
        /**
         * Receives the selected quality code, not its display name.
         */
        void onTouch(String quality);
    }

    /**
     * 控制器中选择倍速的回调
     */
    public interface SpeekClick {
        /**
         * Receives the label of the chosen speed, such as "x1.5".
         */
        void speek(String speek);
    }

    /**
     * 控制器中选择定时关闭的回调，time为毫秒，0表示取消定时
     */
    public interface TimingClickListener {
        /**
         * Receives resolved milliseconds. "Finish current" arrives as the remaining playback time.
         */
        void timing(long time);
    }

    /**
     * 分享到微信好友/朋友圈
     */
    public interface ShareClick {
        void shareWx();

        void shareCicle();
    }

    /**
     * 开始播放前的回调(列表中点击开始时设置播放资源)
     */
    public interface OnStartListener {
        /**
         * Called by ListVideoPlayerController only when start is clicked while the player is idle.
         */
        void onStart();
    }

}
