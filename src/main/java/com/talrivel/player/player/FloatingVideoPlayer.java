/*
 * Wraps an AliyunVodPlayer in a FrameLayout. It plays either an STS-authorized video id or a plain
 * URL onto a TextureView, and mirrors the player's lifecycle as an integer state that it pushes to
 * an attached controller. setResource stores the source and start builds a fresh player and
 * attaches the TextureView. Playback opens once a SurfaceTexture is held, either at once or from
 * the texture-available callback. Player callbacks then move the state through preparing,
 * prepared, playing, completed or error, while pause and restart switch it directly. An inner
 * container holds both video and controller so the pair can move between this view and the
 * activity content view for full-screen and tiny-window modes.
 */
package com.talrivel.player.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.talrivel.player.controller.AbsVideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.manager.AliyunVodPlayerManager;
import com.talrivel.player.utils.VideoLogUtil;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.player.view.VideoTextureView;

/**
 * Implements InterVideoPlayer. A controller should be set through setController before playback,
 * since most state transitions call mController without a null check.
 */
public class FloatingVideoPlayer extends FrameLayout implements InterVideoPlayer {
    //播放器的各种状态：-1错误，0空闲，1准备中，2已准备，3播放中，4暂停，5缓冲播放，6缓冲暂停，7完成
    private int mCurrentState = 0;
    //播放器的各种模式：1001普通，1002全屏，1003小窗口
    private int mCurrentMode = 1001;
    //播放器的容器，用于添加视频播放view和控制器
    private FrameLayout mContainer;
    /**
     * Checked for null before use in setVolume and releasePlayer, and cleared by releasePlayer.
     */
    private AudioManager mAudioManager;

    /**
     * Created anew by initMediaPlayer on each start from idle and nulled by releasePlayer. The
     * duration and position getters return 0 while it is null.
     */
    private AliyunVodPlayer mMediaPlayer;
    private TokenBean tokenBean;
    private VideoTextureView mTextureView;
    /**
     * Kept after the first texture arrives so a re-attached TextureView is handed this one instead
     * of its new one. It is also the source of mSurface.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Built lazily from mSurfaceTexture in openMediaPlayer and reused by later opens, such as a
     * restart after completion or error.
     */
    private Surface mSurface;
    private AbsVideoPlayerController mController;
    /**
     * When true, onPrepared seeks to the position that release saved under vidOrUrl.
     */
    private boolean continueFromLastPosition = true;
    private Context mContext;
    /**
     * Key under which play positions are saved and read. setResource fills it from the token's
     * video id or from the URL, and leaves the previous value when that source is missing.
     */
    private String vidOrUrl = "";
    private float speed = 1.0f;
    private String videoId;
    private String url;
    private int resourceType = 1;//1:vid; 2:url
    private boolean isCache = false;
    /**
     * Read by onPrepared. It keeps its value until start(int) is called again, so a later plain
     * start() seeks to the same place.
     */
    private int skipToPosition;

    public String getVidOrUrl() {
        return vidOrUrl;
    }

    public FloatingVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public FloatingVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public View getContainer() {
        return mContainer;
    }

    /**
     * Removes the current controller, then resets the new one, binds it to this player and adds it
     * full size above the TextureView, which always sits at index 0.
     */
    public void setController(AbsVideoPlayerController controller) {
        mContainer.removeView(mController);
        mController = controller;
        mController.reset();
        mController.setVideoPlayer(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContainer.addView(mController, params);
    }

    /**
     * 初始化FrameLayout
     */
    private void init() {
        // The container, not this view, holds the TextureView and controller, so mode switches
        // move video and controls together.
        mContainer = new FrameLayout(mContext);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mContainer, params);
    }

    /**
     * 设置视频资源
     */
    @Override
    public void setResource(TokenBean bean, String videoId, String url, int type) {
        tokenBean = bean;
        this.videoId = videoId;
        this.url = url;
        this.resourceType = type;
        // Type 1 keys by the token's video id and type 2 by a non-empty URL. Any other type leaves
        // vidOrUrl unchanged.
        if (type == 1) {
            if (tokenBean != null) {
                vidOrUrl = tokenBean.getVideoId();
            }
        } else if (type == 2) {
            if (url != null && url.length() != 0) {
                vidOrUrl = url;
            }
        }
    }

    /**
     * 开始播放，注意：调用此方法前须先调用{@link #setResource}设置视频资源
     */
    @Override
    public void start() {
        // Only an idle player (state 0, which releasePlayer also restores) can start. Otherwise
        // the call is only logged.
        if (mCurrentState == 0) {
            initAudioManager();
            initMediaPlayer();
            initTextureView();
            addTextureView();
            // When a SurfaceTexture is already held, the player opens now. Otherwise opening waits
            // for onSurfaceTextureAvailable.
            if (mSurfaceTexture != null) {
                openMediaPlayer();
            }
        } else {
            VideoLogUtil.d("VideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
        }
    }

    @Override
    public void start(int position) {
        // Stored before start so onPrepared can seek there. For example, start(30000) prepares,
        // starts playback and then seeks to 30000.
        skipToPosition = position;
        start();
    }

    /**
     * 动态设置是否缓存
     *
     * @param isFlag
     */
    public void setCache(boolean isFlag) {
        isCache = isFlag;
    }

    /**
     * 重新播放，播放器暂停、播放完成或出错之后调用
     */
    @Override
    public void restart() {
        // Paused (4) resumes to playing (3), and buffering-paused (6) resumes to buffering-playing
        // (5), on the same player. Completed (7) or error (-1) instead resets the player and
        // reopens it, going through preparing again.
        if (mCurrentState == 4) {
            mMediaPlayer.start();
            mCurrentState = 3;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_PLAYING");
        } else if (mCurrentState == 6) {
            mMediaPlayer.start();
            mCurrentState = 5;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == 7 || mCurrentState == -1) {
            // reset keeps the same player instance. openMediaPlayer then sets the listeners again
            // and prepares the current resource.
            mMediaPlayer.reset();
            openMediaPlayer();
        } else {
            VideoLogUtil.d("VideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }


    @Override
    public void pause() {
        if (mCurrentState == 3) {
            mMediaPlayer.pause();
            mCurrentState = 4;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_PAUSED");
        }
        // These two checks run one after the other, not as else-if. The first leaves state 4,
        // which the second does not match, so at most one branch runs per call.
        if (mCurrentState == 5) {
            mMediaPlayer.pause();
            mCurrentState = 6;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_BUFFERING_PAUSED");
        }
    }

    @Override
    public void seekTo(int pos) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            // Sets an absolute STREAM_MUSIC index with no UI flags. The valid range is bounded by
            // the device's maximum for that stream.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mMediaPlayer != null) {
            // The speed is cached only when a player exists, so getSpeed reports the last rate
            // actually applied.
            mMediaPlayer.setPlaySpeed(speed);
            this.speed = speed;
        }
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }


    /**
     * 获取当前播放器的模式
     */
    @Override
    public int getPlayType() {
        return 0;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == 0;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == 2;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == 6;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 3;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isError() {
        return mCurrentState == -1;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == 7;
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == 1002;
    }

    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == 1003;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == 1001;
    }

    @Override
    public int getMaxVolume() {
        return 0;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void enterVerticalScreenScreen() {

    }

    /**
     * 进入全屏模式
     */
    @Override
    public void enterFullScreen() {
        // Already full screen, so nothing is moved.
        if (mCurrentMode == 1002) return;

        // 隐藏ActionBar、状态栏，并横屏
        VideoPlayerUtils.hideActionBar(mContext);
        VideoPlayerUtils.scanForActivity(mContext)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
                .findViewById(android.R.id.content);
        // The container is detached from its current parent: the content view in tiny-window mode,
        // this view otherwise. Adding a view that still has a parent throws IllegalStateException.
        if (mCurrentMode == 1003) {
            contentView.removeView(mContainer);
        } else {
            this.removeView(mContainer);
        }
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added last to the activity content, so the video fills the screen on top of the existing
        // layout.
        contentView.addView(mContainer, params);

        mCurrentMode = 1002;
        mController.onPlayModeChanged(mCurrentMode);
        VideoLogUtil.d("MODE_FULL_SCREEN");
    }

    @Override
    public boolean exitFullScreen() {
        // Reverses enterFullScreen: it shows the action bar, asks for portrait, and moves the
        // container back into this view at full size. It returns false when not in full screen.
        if (mCurrentMode == 1002) {
            VideoPlayerUtils.showActionBar(mContext);
            VideoPlayerUtils.scanForActivity(mContext)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
                    .findViewById(android.R.id.content);
            contentView.removeView(mContainer);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(mContainer, params);

            mCurrentMode = 1001;
            mController.onPlayModeChanged(mCurrentMode);
            VideoLogUtil.d("MODE_NORMAL");

            // Clears any key listener set on this view.
            setOnKeyListener(null);
            return true;
        }
        return false;
    }

    @Override
    public boolean exitTinyWindow() {
        return false;
    }

    @Override
    public void enterTinyWindow() {
        // Already a tiny window, so nothing is moved.
        if (mCurrentMode == 1003) return;

        this.removeView(mContainer);

        ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
                .findViewById(android.R.id.content);
        // The window is 60% of the screen width at 16:9. A 1080 px wide screen gives 648 x 364 px
        // (648 * 9 / 16 = 364.5, truncated). It is pinned to the bottom-right with 8 dp margins.
        LayoutParams params = new LayoutParams((int) (VideoPlayerUtils.getScreenWidth(mContext) * 0.6f),
                (int) (VideoPlayerUtils.getScreenWidth(mContext) * 0.6f * 9f / 16f));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.rightMargin = VideoPlayerUtils.dp2px(mContext, 8f);
        params.bottomMargin = VideoPlayerUtils.dp2px(mContext, 8f);

        contentView.addView(mContainer, params);

        mCurrentMode = 1003;
        mController.onPlayModeChanged(mCurrentMode);
        VideoLogUtil.d("MODE_TINY_WINDOW");
    }


    /**
     * 释放播放器资源
     */
    @Override
    public void release() {
        //保存播放位置
        if (isPlaying() || isBufferingPlaying() || isBufferingPaused() || isPaused()) {
            // Must run before releasePlayer, which nulls the player and would make
            // getCurrentPosition return 0. Completed saves 0, so a later resume starts from the
            // beginning.
            VideoPlayerUtils.savePlayPosition(mContext, vidOrUrl, getCurrentPosition());
        } else if (isCompleted()) {
            VideoPlayerUtils.savePlayPosition(mContext, vidOrUrl, 0);
        }
        //退出全屏或小窗口
        if (isFullScreen()) {
            exitFullScreen();
        }
        if (isTinyWindow()) {
            exitTinyWindow();
        }
        // Forced back to normal whatever the exit calls did.
        mCurrentMode = 1001;

        //释放播放器
        releasePlayer();
        //恢复控制器
        if (mController != null) {
            mController.reset();
        }
        // Only requests a garbage collection after the native player has been freed; the JVM may
        // ignore it.
        Runtime.getRuntime().gc();
    }

    /**
     * 释放播放器
     */
    @Override
    public void releasePlayer() {
        // Frees audio focus, the native player, the TextureView slot and the surfaces, then
        // returns to idle so that start() rebuilds everything.
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                mAudioManager.abandonAudioFocus(null);
            }
            mAudioManager = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The TextureView is removed but kept, so the next start re-adds the same instance with
        // its listener.
        mContainer.removeView(mTextureView);
        // The Surface is released before the SurfaceTexture it was built from.
        if (mSurface != null) {
            if (Build.VERSION.SDK_INT >= 14)
                mSurface.release();
            mSurface = null;
        }
        // Nulling the texture makes the next start wait for onSurfaceTextureAvailable instead of
        // opening at once.
        if (mSurfaceTexture != null) {
            if (Build.VERSION.SDK_INT >= 14) {
                mSurfaceTexture.release();
            }
            mSurfaceTexture = null;
        }
        mCurrentState = 0;
    }

    /**
     * 初始化AudioManager
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void initAudioManager() {

    }


    private void initMediaPlayer() {
        // Any earlier instance is released before the manager supplies a new one, so this view
        // holds one native player at a time.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = AliyunVodPlayerManager.getInstance().newVideoPlayer(mContext);


    }

    /**
     * 创建TextureView
     */
    @RequiresApi(api = 14)
    private void initTextureView() {
        // Created once per view and reused across starts, so the listener is attached only at
        // creation.
        if (mTextureView == null) {
            mTextureView = new VideoTextureView(mContext);
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // The first texture triggers opening. Later callbacks hand the kept texture
                    // back to the view so video continues on the same surface.
                    if (mSurfaceTexture == null) {
                        mSurfaceTexture = surfaceTexture;
                        openMediaPlayer();
                    } else {
                        mTextureView.setSurfaceTexture(mSurfaceTexture);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // Returning false while a texture is held tells TextureView not to release it,
                    // so it can be reused. releasePlayer releases it explicitly.
                    return mSurfaceTexture == null;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
        }
    }

    /**
     * 添加TextureView
     */
    private void addTextureView() {
        // Removed first so the add never meets an existing parent. Index 0 keeps the video beneath
        // the controller.
        mContainer.removeView(mTextureView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(mTextureView, 0, params);
    }


    /**
     * 播放器初始化完成
     */
    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener = new IAliyunVodPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {
            // Playback starts as soon as prepared (2) is reported. The saved-position seek runs
            // before the explicit skip, so a nonzero skipToPosition takes precedence.
            mCurrentState = 2;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("onPrepared ——> STATE_PREPARED");
            mMediaPlayer.start();
            //从上次的保存位置播放
            if (continueFromLastPosition) {
                long savedPlayPosition = VideoPlayerUtils.getSavedPlayPosition(mContext, vidOrUrl);
                // The saved long is narrowed to int for seekTo.
                mMediaPlayer.seekTo((int) savedPlayPosition);
            }
            //跳到指定位置播放
            if (skipToPosition != 0) {
                mMediaPlayer.seekTo(skipToPosition);
            }
        }
    };

    /**
     * 首帧开始渲染，进入播放状态
     */
    private IAliyunVodPlayer.OnFirstFrameStartListener mOnFirstFrameStartListener = new IAliyunVodPlayer.OnFirstFrameStartListener() {
        @Override
        public void onFirstFrameStart() {
            // Playing (3) is reported only once the first frame renders, so the state stays
            // prepared between start and that frame.
            mCurrentState = 3;
            mController.onPlayStateChanged(mCurrentState);
        }
    };

    /**
     * 播放器视频宽高发生变化
     */
    private IAliyunVodPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IAliyunVodPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            //调整视频画面的宽高比
            mTextureView.adaptVideoSize(width, height);
            // Logs the new size after the TextureView has adapted its aspect ratio.
            VideoLogUtil.d("onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }
    };
    /**
     * 视频播放完成
     */
    private IAliyunVodPlayer.OnCompletionListener mOnCompletionListener = new IAliyunVodPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            // Completed (7) lets restart() reset and reopen the player, and makes release save
            // position 0.
            mCurrentState = 7;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
            //清除屏幕常亮
            mContainer.setKeepScreenOn(false);
        }
    };


    /**
     * 播放失败
     */
    private IAliyunVodPlayer.OnErrorListener mOnErrorListener = new IAliyunVodPlayer.OnErrorListener() {
        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            // Error (-1) lets restart() reset and reopen the player. The state is set before
            // logging the codes.
            mCurrentState = -1;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.e("i---" + errorCode + "-----i1----" + errorEvent + "-------s-----" + errorMsg);
        }
    };

    /**
     * Listeners are attached on every open because initMediaPlayer supplies a fresh player on each
     * start.
     */
    @RequiresApi(api = 14)
    /**
     * 打开播放器
     */
    private void openMediaPlayer() {
        //屏幕常亮
        mContainer.setKeepScreenOn(true);
        //设置监听
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);

        mMediaPlayer.setOnFirstFrameStartListener(mOnFirstFrameStartListener);

        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

        try {
            // The Surface is built once from the held texture and reused on later opens.
            if (mSurface == null) mSurface = new Surface(mSurfaceTexture);
            mMediaPlayer.setSurface(mSurface);

            if (isCache) {
                String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xjf/dataCache/";
                VideoLogUtil.e("sddir------" + sdDir);
                // Caching writes under external storage, with the duration and size limits given
                // inline.
                mMediaPlayer.setPlayingCache(true, sdDir, 60 * 60 /*时长, s */, 300L /*大小，MB*/);
            }

            if (resourceType == 1) {
                // With no token the user sees a toast and the state is left unchanged, so an idle
                // player can still be started again.
                if (tokenBean == null) {
                    Toast.makeText(mContext, "获取视频失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The STS credentials come from the token, but the vid itself comes from the
                // videoId argument of setResource.
                AliyunVidSts mVidSts = new AliyunVidSts();
                mVidSts.setVid(videoId);
                mVidSts.setAcId(tokenBean.getAccessKeyId());
                mVidSts.setAkSceret(tokenBean.getAccessKeySecret());
                mVidSts.setSecurityToken(tokenBean.getSecurityToken());
                //准备播放
                mMediaPlayer.prepareAsync(mVidSts);
            } else if (resourceType == 2) {
                // An empty or null URL shows a toast and returns before the state changes.
                if (url == null || url.length() == 0) {
                    Toast.makeText(mContext, "视频链接不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A plain URL is wrapped as a local source built from that string.
                AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                asb.setSource(url);
                AliyunLocalSource mLocalSource = asb.build();
                //准备播放
                mMediaPlayer.prepareAsync(mLocalSource);
            }
            //播放器进入准备状态
            mCurrentState = 1;
            // Preparing (1) is reported only after prepareAsync was issued. An exception in any
            // step skips this, leaves the prior state and is only logged.
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_PREPARING");

        } catch (Exception e) {
            VideoLogUtil.e("打开播放器发生错误", e);
        }
    }

    /**
     * Recomputes the key from the current fields. Unlike vidOrUrl, it returns an empty string when
     * the source is missing instead of keeping an earlier value.
     */
    public String getResource() {
        if (resourceType == 1) {
            if (tokenBean != null) {
                return tokenBean.getVideoId();
            }
        } else if (resourceType == 2) {
            if (url != null && url.length() != 0) {
                return url;
            }
        }
        return "";
    }
}
