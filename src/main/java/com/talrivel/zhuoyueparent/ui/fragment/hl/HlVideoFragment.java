/*
 * Plays one course item at a time in an embedded player and drives a custom control bar beneath
 * it. A play request comes from the play button, the previous/next buttons or an HlPlayEvent on
 * the bus. Each request fetches a token over HTTP, then passes it with the item URL to the player
 * view and starts a 500 ms timer. That timer copies position, duration and buffer into the seek
 * bar and time labels. Speed and sleep-timer popups route their option clicks back through
 * onClick, while mPostion and isFirstCom track the current item and whether playback has begun.
 */
package com.talrivel.zhuoyueparent.ui.fragment.hl;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonParser;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.zhuoyueparent.Event.play.HlPlayEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.Event.play.RefreshHlActivityEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.HlDetailsBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.HlActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PeterTimeCountRefresh;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.VideoPlayView;
import com.zyyoona7.popup.EasyPopup;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so the option views inside both popups can route their clicks to
 * onClick.
 */
public class HlVideoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.id_play_content)
    FrameLayout idPlayContent;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_play_last)
    ImageView ivPlayLast;
    @BindView(R.id.iv_hl_play_stuta)
    ImageView ivHlPlayStuta;
    @BindView(R.id.iv_play_next)
    ImageView ivPlayNext;
    @BindView(R.id.tv_speek)
    TextView tvSpeek;
    @BindView(R.id.ll_speek)
    LinearLayout llSpeek;
    @BindView(R.id.tv_time_close)
    TextView tvTimeClose;
    @BindView(R.id.ll_time_close)
    LinearLayout llTimeClose;
    @BindView(R.id.ll_fullscreen)
    LinearLayout llFullscreen;
    @BindView(R.id.ll_check_audio)
    LinearLayout llCheckAudio;
    Unbinder unbinder;

    /**
     * Course detail passed in through newInstance; getData() is the ordered item list that
     * mPostion indexes.
     */
    private HlDetailsBean bean;
    private HlActivity hlActivity;
    /**
     * Last rate handed to the player; it only changes when a player exists.
     */
    private float mSpeek = 1.0f;

    private EasyPopup mSpeekPop;
    private EasyPopup mTimeClosePop;

    /**
     * videoPlayer stays null until the first successful token fetch, and several handlers treat
     * that null as meaning nothing has started yet.
     */
    private VideoPlayView videoPlayView;
    private VideoPlayer videoPlayer;
    /**
     * While true, the play button loads the activity's first video instead of toggling pause.
     */
    private boolean isFirstCom = true;
    private boolean isFirstCheckClose = true;
    /**
     * Current sleep countdown; timeClose replaces it each time a new length is chosen.
     */
    private PeterTimeCountRefresh timeCount;
    /**
     * Index of the current item in bean.getData(), starting at 0.
     */
    private int mPostion;

    @Override
    protected int getContentView() {
        return R.layout.fragment_hl_video;
    }

    @Override
    protected void initView() {
        // Both keys match those written in newInstance.
        bean = (HlDetailsBean) getArguments().getSerializable("bean");
        String img = getArguments().getString("img");
        tvCourseName.setSelected(true);
        // Registered here and unregistered in onDestroy, so the two Event subscribers receive
        // posts between those points.
        EventBus.getDefault().register(this);
        hlActivity = (HlActivity) activity;
        videoPlayView = new VideoPlayView(activity);
        // The player's container fills idPlayContent, which the next call resizes to a 16:9 ratio.
        idPlayContent.addView(videoPlayView.getVideoPlayer().getSecondContainer(), new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .MATCH_PARENT));
        ViewScaleUtils.changeViewScale(16, 9, idPlayContent, activity);
        tvStartTime.setText("00:00");

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (videoPlayer != null) {
                    int time = (int) (videoPlayer.getDuration() * seekBar.getProgress() / 1000);
                    tvStartTime.setText(VideoPlayerUtils.formatTime(time));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops updateProgress from pulling the thumb back while the user drags.
                stopUpdate = true;
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Both objects are rebuilt on each start, because a cancelled java.util.Timer cannot schedule
     * again and a TimerTask cannot be scheduled twice.
     */
    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;
    /**
     * While true, updateProgress leaves the seek bar and both labels untouched.
     */
    private boolean stopUpdate = false;

    /**
     * Called after each successful token fetch. Cancelling first keeps a single timer running and
     * leaves both fields null, so fresh objects are always built below.
     */
    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The Timer runs its task on a background thread, so the view updates are
                    // posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress();
                        }
                    });
                }
            };
        }
        // No initial delay, then one update every 500 ms.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 500);
    }

    protected void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    /**
     * Only the timer calls this, and it starts after videoPlayer is assigned. Both bar values are
     * in per-mille of the whole. A 45% buffer becomes 450, and position 30000 of duration 120000
     * becomes 250. A zero duration skips setProgress so there is no division by zero.
     */
    protected void updateProgress() {
        long currentPosition = videoPlayer.getCurrentPosition();
        long duration = videoPlayer.getDuration();
        int bufferPercentage = videoPlayer.getBufferPercentage();
        try {
            if (!stopUpdate) {
                seekbar.setSecondaryProgress(bufferPercentage * 10);
                if (duration > 0) {
                    int progress = (int) (1000 * currentPosition / duration);
                    seekbar.setProgress(progress);
                }
                tvStartTime.setText(VideoPlayerUtils.formatTime(currentPosition));
                tvEndTime.setText(VideoPlayerUtils.formatTime(duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HlPlayEvent event) {
        if (event != null) {
            String playUrl = bean.getData().get(event.getPostion()).getPlayUrl();
            getToken(playUrl);
        }
        mPostion = event.getPostion();
        isFirstCom = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayStutaEvent event) {
        if (event != null) {
            if (event.isPlaying()) {
                ivHlPlayStuta.setImageResource(R.mipmap.icon_playing);
            } else {
                ivHlPlayStuta.setImageResource(R.mipmap.icon_hl_zanting);
            }
        }
    }

    /**
     * initView reads these arguments back under the same keys. img is a String stored as
     * Serializable, which getString can still return.
     */
    public static HlVideoFragment newInstance(HlDetailsBean bean, String img) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putSerializable("img", img);
        HlVideoFragment fragment = new HlVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches a token, then hands it with the video id to the player. After that it caches the
     * player, resets the speed label and restarts polling. On failure with no player yet, the
     * first-play state and play icon are restored; otherwise nothing changes and the earlier
     * player stays.
     */
    private void getToken(final String videoId) {
        // A fresh token is fetched on every play request, including each switch between items.
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int code, String s) {
                LogUtil.e("token:" + s);
                // Takes the token member of the JSON response, turns it back into JSON text and
                // maps it to a TokenBean.
                TokenBean tokenBean = DataFactory.getInstanceByJson(TokenBean.class, new JsonParser().parse(s).getAsJsonObject().get("token").toString());
                // Posted to the UI thread because it touches views and the player.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If setPlayer throws, the rest of this block is skipped, and both the
                            // previous player reference and the previous timer are kept.
                            videoPlayView.setPlayer(tokenBean, videoId, null);
                            videoPlayer = videoPlayView.getVideoPlayer();
                            tvSpeek.setText("倍数");
                            startUpdateProgressTimer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int i, String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoPlayer == null) {
                            isFirstCom = true;
                            ivHlPlayStuta.setImageResource(R.mipmap.icon_hl_zanting);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops it from posting updateProgress after the fragment is gone.
        super.onDestroy();
        cancelUpdateProgressTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ll_check_audio, R.id.ll_speek, R.id.ll_time_close, R.id.ll_fullscreen, R.id.iv_hl_play_stuta, R.id.iv_play_last, R.id.iv_play_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hl_play_stuta:
                // On the first press, the activity's first video is loaded and the activity is
                // told the current position, then mPostion is reset to 0. The refresh event
                // carries the value from before that reset.
                if (isFirstCom) {
                    getToken(hlActivity.getOneVideoId());
                    EventBus.getDefault().post(new RefreshHlActivityEvent(mPostion));
                    ivHlPlayStuta.setImageResource(R.mipmap.icon_playing);
                    mPostion = 0;
                    isFirstCom = false;
                } else if (videoPlayer != null) {
                    if (videoPlayer.isPlaying()) {
                        ivHlPlayStuta.setImageResource(R.mipmap.icon_hl_zanting);
                        videoPlayer.pause();
                    } else {
                        ivHlPlayStuta.setImageResource(R.mipmap.icon_playing);
                        videoPlayer.restart();
                    }
                }
                break;
            case R.id.iv_play_last:
                // At index 0 there is no previous item, so only a toast is shown.
                if (mPostion == 0) {
                    ToastUtils.showLong(activity, "当前为第一节");
                } else {
                    // Loads the neighbouring item and tells the activity about it; mPostion itself
                    // is not changed here.
                    String playUrl = bean.getData().get(mPostion - 1).getPlayUrl();
                    getToken(playUrl);
                    EventBus.getDefault().post(new RefreshHlActivityEvent(mPostion - 1));
                }
                break;
            case R.id.iv_play_next:
                // With 5 items the last index is 4, so at mPostion 4 a toast is shown instead of
                // loading.
                if (mPostion == bean.getData().size() - 1) {
                    ToastUtils.showLong(activity, "当前为最后一节");
                } else {
                    String playUrl = bean.getData().get(mPostion + 1).getPlayUrl();
                    getToken(playUrl);
                    EventBus.getDefault().post(new RefreshHlActivityEvent(mPostion + 1));
                }
                break;
            case R.id.iv_play:
                getToken(hlActivity.getOneVideoId());
                EventBus.getDefault().post(new RefreshHlActivityEvent(mPostion));
                mPostion = 0;
                isFirstCom = false;
                break;
            case R.id.ll_speek:
                if (videoPlayer != null) {
                    initSpeekPop();
                } else {
                    ToastUtils.showLong(activity, "您还未开始播放视频");
                }
                break;
            case R.id.ll_time_close:
                if (videoPlayer != null) {
                    initTimeClose();
                } else {
                    ToastUtils.showLong(activity, "您还未开始播放课程");
                }

                break;
        }
    }

    /**
     * Builds a new popup on each open. It is as wide as the screen, dims the screen behind it and
     * closes on outside touches.
     */
    private void initTimeClose() {
        WindowManager wm = activity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        mTimeClosePop = new EasyPopup(activity)
                .setContentView(R.layout.layout_pop_time_close, width, 0)
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                //弹窗背景颜色的透明度
                .setDimValue(0.9f)
                .setDimColor(Color.GRAY)
                .setFocusAndOutsideEnable(true)
                .apply();
        initComfirmTimeCloseView(mTimeClosePop.getContentView());
        mTimeClosePop.showAtAnchorView(activity.getWindow().getDecorView(), 4, 0, 0, 0);
        mTimeClosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Each of these option ids has a case in onClick; clicks are handled there.
     */
    private void initComfirmTimeCloseView(View view) {
        TextView timeCloseSixty = view.findViewById(R.id.tv_time_close_sixty);
        TextView timeCloseThirty = view.findViewById(R.id.tv_time_close_thirty);
        TextView timeCloseTen = view.findViewById(R.id.tv_time_close_ten);
        TextView timeCloseThis = view.findViewById(R.id.tv_time_close_this);
        TextView timeClose = view.findViewById(R.id.tv_time_close);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        timeCloseSixty.setOnClickListener(this);
        timeCloseThirty.setOnClickListener(this);
        timeCloseTen.setOnClickListener(this);
        timeCloseThis.setOnClickListener(this);
        timeClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Same construction as initTimeClose, but with the playback speed choices.
     */
    private void initSpeekPop() {
        WindowManager wm = activity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        mSpeekPop = new EasyPopup(activity)
                .setContentView(R.layout.layout_pop_speek, width, 0)
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                //弹窗背景颜色的透明度
                .setDimValue(0.9f)
                .setDimColor(Color.GRAY)
                .setFocusAndOutsideEnable(true)
                .apply();
        initComfirmView(mSpeekPop.getContentView(), mSpeekPop);
        mSpeekPop.showAtAnchorView(activity.getWindow().getDecorView(), 4, 0, 0, 0);
        mSpeekPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private void initComfirmView(View view, EasyPopup easyPopup) {
        TextView speek0 = view.findViewById(R.id.tv_speek_one_of_percent);
        TextView speek1 = view.findViewById(R.id.tv_speek_normal);
        TextView speek1r5 = view.findViewById(R.id.tv_speek_one_five);
        TextView speek2 = view.findViewById(R.id.tv_speek_two);
        TextView tvCancel = view.findViewById(R.id.tv_cancel_speek);

        speek0.setOnClickListener(this);
        speek1.setOnClickListener(this);
        speek1r5.setOnClickListener(this);
        speek2.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_speek_one_of_percent:
                setSpeek(0.5f, "x0.5");
                break;
            case R.id.tv_speek_normal:
                setSpeek(1.0f, "x1.0");
                break;
            case R.id.tv_speek_one_five:
                setSpeek(1.5f, "x1.5");
                break;
            case R.id.tv_speek_two:
                setSpeek(2.0f, "x2.0");
                break;

            case R.id.tv_time_close_sixty:
                timeClose(60 * 60 * 1000, 1000);
                break;
            case R.id.tv_time_close_thirty:
                timeClose(30 * 60 * 1000, 1000);
                break;
            case R.id.tv_time_close_ten:
                timeClose(10 * 60 * 1000, 1000);
                break;
            case R.id.tv_time_close_this:
                // Counts down what remains of the current item. For example, duration 600000 at
                // position 150000 gives 450000.
                long currentPosition = videoPlayer.getCurrentPosition();
                long duration = videoPlayer.getDuration();
                timeClose(duration - currentPosition, 1000);
                break;
            case R.id.tv_time_close:
                // Cancels a running countdown and resets the label; the popup is dismissed either
                // way.
                if (timeCount != null) {
                    timeCount.cancel();
                    tvTimeClose.setText("定时");
                } else {
                    ToastUtils.showLong(activity, "您还未开启定时");
                }
                mTimeClosePop.dismiss();
                break;
            case R.id.tv_cancel:
                mTimeClosePop.dismiss();
                break;
            case R.id.tv_cancel_speek:
                mSpeekPop.dismiss();
                break;
        }
    }

    /**
     * Any running countdown is cancelled before a new one starts, so at most one countdown drives
     * tvTimeClose and the player. Each tick is 1000.
     */
    private void timeClose(long l, long l1) {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = new PeterTimeCountRefresh(l, 1000, tvTimeClose, videoPlayer, false);
            timeCount.start();
        } else {
            timeCount = new PeterTimeCountRefresh(l, 1000, tvTimeClose, videoPlayer, false);
            timeCount.start();
        }
        mTimeClosePop.dismiss();
    }


    /**
     * The rate reaches the player only when one exists, but the label is always updated and the
     * speed popup always closed.
     */
    private void setSpeek(float one, String txt) {
        if (videoPlayer != null) {
            videoPlayer.setSpeed(one);
            mSpeek = one;
        }
        tvSpeek.setText(txt);
        mSpeekPop.dismiss();
    }
}
