/*
 * Drives an audio player's on-screen controls. It inflates one layout and wires button clicks
 * either to the inherited playback methods or to optional listeners. It redraws the views when the
 * player reports a state or progress change. onPlayStateChanged toggles the loading spinner, the
 * center start button and the play/pause icon, and it starts or stops the inherited progress
 * timer; updateProgress then refreshes the seek bar and the time labels. A seeking flag is set
 * while the user drags the seek bar, which keeps timer updates from moving the thumb until the
 * drag ends and seekToProgress runs. Each listener setter also shows or hides its own button
 * depending on whether a listener was given.
 */
package com.talrivel.player.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.player.R;
import com.talrivel.player.entity.CourseDetail;
import com.talrivel.player.listener.OnPreNextListener;
import com.talrivel.player.listener.OnTextDetailListener;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.utils.VideoPlayerUtils;

/**
 * 音频(整个播放区域)控制器：放在播放器的第一个容器里。
 * 封面图、顶部栏(返回、标题、文稿、下载)、课程信息(分类、学习人数)、中间开始和加载，
 * 底部栏(当前时间、进度条、总时长，上一集、播放/暂停、下一集)。
 */
public class VoicePlayerController extends AbsVideoPlayerController implements View.OnClickListener {

    private ImageView mImage;
    private LinearLayout mTop;
    private ImageView mBack;
    private TextView mTitle;
    private ImageView mText;
    private ImageView mDownload;
    private TextView mCategory;
    private TextView mPlayNum;
    private ProgressBar mLoading;
    private ImageView mCenterStart;
    protected TextView mLength;
    private LinearLayout mBottom;
    private TextView mPosition;
    private SeekBar mSeek;
    private TextView mDuration;
    private ImageView mPre;
    private ImageView mRestartPause;
    private ImageView mNext;

    /**
     * 封面地址，loadImg时加载到封面上
     */
    private String imageUrl;
    /**
     * Only the value 2 lets the loading spinner appear in the states that show it; any other value
     * keeps the spinner hidden.
     */
    private int loadingType = 2;
    /**
     * When true, the previous and next buttons stay invisible even if a listener is set.
     */
    private boolean single = false;
    /**
     * True from touch start to touch stop on the seek bar; while it is set, updateProgress leaves
     * the thumb and the position label alone.
     */
    private boolean seeking = false;

    private OnVideoDownloadListener mOnVideoDownloadListener;
    private OnTextDetailListener mOnTextDetailListener;
    private OnPreNextListener mOnPreNextListener;

    public VoicePlayerController(@NonNull Context context) {
        // Passes a null cover address, so loadImg returns without loading anything until setCourse
        // supplies a course cover.
        this(context, null);
    }

    /**
     * @param imageUrl 封面图地址
     */
    public VoicePlayerController(@NonNull Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        // init must run before loadImg, because loadImg loads into mImage, which init looks up.
        init();
        loadImg();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.player_voice_controller, this, true);
        mImage = (ImageView) findViewById(R.id.voice_image);
        mTop = (LinearLayout) findViewById(R.id.voice_top);
        mBack = (ImageView) findViewById(R.id.voice_back);
        mTitle = (TextView) findViewById(R.id.voice_title);
        mText = (ImageView) findViewById(R.id.voice_text);
        mDownload = (ImageView) findViewById(R.id.voice_download);
        mCategory = (TextView) findViewById(R.id.voice_category);
        mPlayNum = (TextView) findViewById(R.id.voice_play_num);
        mLoading = (ProgressBar) findViewById(R.id.voice_loading);
        mCenterStart = (ImageView) findViewById(R.id.voice_center_start);
        mLength = (TextView) findViewById(R.id.voice_length);
        mBottom = (LinearLayout) findViewById(R.id.voice_bottom);
        mPosition = (TextView) findViewById(R.id.voice_position);
        mSeek = (SeekBar) findViewById(R.id.voice_seek);
        mDuration = (TextView) findViewById(R.id.voice_duration);
        mPre = (ImageView) findViewById(R.id.voice_pre);
        mRestartPause = (ImageView) findViewById(R.id.voice_restart_pause);
        mNext = (ImageView) findViewById(R.id.voice_next);

        mBack.setOnClickListener(this);
        mText.setOnClickListener(this);
        mDownload.setOnClickListener(this);
        mCenterStart.setOnClickListener(this);
        mPre.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        mNext.setOnClickListener(this);

        // The bar works in thousandths of the duration: for example, progress 250 with a
        // duration() of 240000 gives 240000 * 250 / 1000 = 60000 for the position label.
        mSeek.setMax(1000);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; the setProgress calls made by
                // updateProgress are ignored.
                if (fromUser) {
                    mPosition.setText(VideoPlayerUtils.formatTime(duration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before seeking so that the next timer update can move the
                // thumb again.
                seeking = false;
                seekToProgress(seekBar.getProgress());
            }
        });
    }

    /**
     * Dispatches by view identity; the back, previous, next, text and download buttons do nothing
     * when their listener is null.
     */
    @Override
    public void onClick(View v) {
        if (v == mBack) {
            if (mOnVideoBackListener != null) {
                mOnVideoBackListener.onBackClick();
            }
        } else if (v == mCenterStart) {
            onCenterStartClick();
        } else if (v == mRestartPause) {
            togglePlay();
        } else if (v == mPre) {
            if (mOnPreNextListener != null) {
                mOnPreNextListener.prePlay();
            }
        } else if (v == mNext) {
            if (mOnPreNextListener != null) {
                mOnPreNextListener.nextPlay();
            }
        } else if (v == mText) {
            if (mOnTextDetailListener != null) {
                mOnTextDetailListener.onToText();
            }
        } else if (v == mDownload) {
            if (mOnVideoDownloadListener != null) {
                mOnVideoDownloadListener.downLoad();
            }
        }
    }

    /**
     * 点击中间的开始按钮
     */
    protected void onCenterStartClick() {
        // Subclasses can override this to change the center button alone; the bottom play/pause
        // button calls togglePlay directly.
        togglePlay();
    }

    /**
     * 把封面地址加载到封面图上(地址为空时不加载)
     */
    public void loadImg() {
        // A null or empty address returns early and leaves any image already shown.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // 用ApplicationContext加载，页面已销毁时(例如后台播放服务调用)也不会出错
        Glide.with(mContext.getApplicationContext()).load(imageUrl).into(mImage);
    }

    /**
     * 显示课程信息：标题、分类、学习人数，没有封面地址时使用课程封面
     */
    public void setCourse(String title, CourseDetail course) {
        // The title is set even when course is null; in that case only the category and the
        // learner count are hidden.
        mTitle.setText(title);
        if (course == null) {
            mCategory.setVisibility(View.GONE);
            mPlayNum.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(course.getCategoryName())) {
            mCategory.setText(course.getCategoryName());
            mCategory.setVisibility(View.VISIBLE);
        } else {
            mCategory.setVisibility(View.GONE);
        }
        // For example, a playNum of 120 is shown as 120人已学习, and a count of 0 is still shown.
        mPlayNum.setText(course.getPlayNum() + "人已学习");
        mPlayNum.setVisibility(View.VISIBLE);
        // The course cover is used only while no cover address is known, so later calls never
        // replace an address from the constructor or from an earlier course.
        if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(course.getCoverImagePath())) {
            imageUrl = course.getCoverImagePath();
            loadImg();
        }
    }

    /**
     * 单个音频(没有上一集/下一集)
     */
    public void setSingle(boolean single) {
        this.single = single;
        updatePreNextVisibility();
    }

    /**
     * 隐藏底部栏(页面自己显示进度和播放按钮时使用)
     */
    public void hideBottom() {
        mBottom.setVisibility(View.GONE);
    }

    public void setOnVideoDownloadListener(OnVideoDownloadListener listener) {
        this.mOnVideoDownloadListener = listener;
        // Passing null clears the listener and also hides the download button.
        mDownload.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    public void setOnTextDetailListener(OnTextDetailListener listener) {
        this.mOnTextDetailListener = listener;
        // Passing null clears the listener and also hides the text button.
        mText.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    public void setOnPreNextListener(OnPreNextListener listener) {
        this.mOnPreNextListener = listener;
        updatePreNextVisibility();
    }

    private void updatePreNextVisibility() {
        // Both conditions must hold: the audio is not single and a listener is present. INVISIBLE
        // rather than GONE keeps the buttons' layout space.
        int visibility = (!single && mOnPreNextListener != null) ? View.VISIBLE : View.INVISIBLE;
        mPre.setVisibility(visibility);
        mNext.setVisibility(visibility);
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
        // Types other than 2 hide the spinner at once; type 2 does not show it here but lets later
        // state changes show it.
        if (type != 2) {
            mLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Cases 1, 5 and 6 show the spinner only when loadingType is 2; case 2 only starts the
            // progress timer and changes no view.
            case 1:
                mCenterStart.setVisibility(View.GONE);
                mLength.setVisibility(View.GONE);
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                break;
            case 2:
                startUpdateProgressTimer();
                break;
            case 3:
                mCenterStart.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mRestartPause.setImageResource(R.drawable.player_ic_pause);
                startUpdateProgressTimer();
                break;
            case 4:
                mLoading.setVisibility(View.GONE);
                mRestartPause.setImageResource(R.drawable.player_ic_play);
                break;
            case 5:
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                mRestartPause.setImageResource(R.drawable.player_ic_pause);
                break;
            case 6:
                mLoading.setVisibility(loadingType == 2 ? View.VISIBLE : View.GONE);
                mRestartPause.setImageResource(R.drawable.player_ic_play);
                break;
            case 7:
                // The timer is stopped, then one more updateProgress call draws the final
                // position; case -1 stops the timer without that last update.
                cancelUpdateProgressTimer();
                updateProgress();
                mLoading.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.VISIBLE);
                mRestartPause.setImageResource(R.drawable.player_ic_play);
                break;
            case -1:
                cancelUpdateProgressTimer();
                mLoading.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.VISIBLE);
                mRestartPause.setImageResource(R.drawable.player_ic_play);
                break;
            default:
                break;
        }
        // Runs for every state, including values that no case handles.
        notifyStateChanged(playState);
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        // 音频控制器不随全屏/小窗口改变
    }

    @Override
    public void reset() {
        // Clearing the flag lets progress updates move the thumb again even if a drag never
        // reached onStopTrackingTouch.
        seeking = false;
        cancelUpdateProgressTimer();
        mSeek.setProgress(0);
        mPosition.setText("00:00");
        mDuration.setText("00:00");
        mCenterStart.setVisibility(View.VISIBLE);
        // Within this class only reset shows the length label again, and only if it still has
        // text; case 1 of onPlayStateChanged hides it.
        mLength.setVisibility(TextUtils.isEmpty(mLength.getText()) ? View.GONE : View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mRestartPause.setImageResource(R.drawable.player_ic_play);
    }

    @Override
    protected void updateProgress() {
        long position = currentPosition();
        long duration = duration();
        if (!seeking) {
            // While the user drags, the thumb and the position label are left to them, but the
            // duration label below still updates.
            mSeek.setProgress(progressOf(position, duration));
            mPosition.setText(VideoPlayerUtils.formatTime(position));
        }
        mDuration.setText(VideoPlayerUtils.formatTime(duration));
    }

}
