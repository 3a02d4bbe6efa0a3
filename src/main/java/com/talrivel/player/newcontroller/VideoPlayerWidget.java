/*
 * Wraps an Aliyun VOD player in a FrameLayout that draws video through a texture view and hosts up
 * to two controller views. It keeps a numeric play state and a display mode, and pushes each
 * change to both controllers. setResource stores either a vid with an STS token or a URL. start
 * then creates the player and texture view, and openMediaPlayer prepares the source; player
 * callbacks move the state from preparing to prepared to playing, completed or error. Video and
 * the second controller live in secondContainer, which full screen and tiny window move between
 * its normal parent and the activity's content view. release saves the position keyed by vid or
 * URL, restores normal mode and tears the player down on the UI thread.
 */
package com.talrivel.player.newcontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.talrivel.player.controller.AbsVideoPlayerController;
import com.talrivel.player.controller.ShortVideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.manager.AliyunVodPlayerManager;
import com.talrivel.player.player.InterVideoPlayer;
import com.talrivel.player.utils.VideoLogUtil;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.player.view.VideoTextureView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoPlayerWidget extends FrameLayout implements InterVideoPlayer {
    /**
     * Placed in firstContainer by setController; gets the same state and mode callbacks as the
     * second controller.
     */
    private VoicePlayerController firstController;
    /**
     * Placed in secondContainer by addController or shortController; each call clears the
     * container first, so only one is held at a time.
     */
    private AbsVideoPlayerController secondController;
    /**
     * Holds the context this widget was constructed with.
     */
    private Context mContext;
    /**
     * Both containers are created in init only when an activity was found, so the methods that add
     * views to them need that to have happened at construction.
     */
    private FrameLayout firstContainer;
    private FrameLayout secondContainer;
    /**
     * Parent of secondContainer, remembered by enterFullScreen when leaving normal mode so that
     * exitFullScreen can put the container back there.
     */
    private FrameLayout parentFragment;
    public String BaseAudioQuality = "SQ";
    public String BaseVideoQuality = "LD";
    private AudioManager mAudioManager;
    private VideoTextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    /**
     * State codes as read by the predicates: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
     * 5 buffering while playing, 6 buffering while paused, 7 completed, -1 error.
     */
    private int mCurrentState = 0;
    /**
     * 1 means a vid played with STS credentials, 2 means a URL; setResource, openMediaPlayer and
     * getResource all branch on it.
     */
    private int mResourceType = 1;
    /**
     * Mode codes: 1001 normal, 1002 full screen, 1003 tiny window.
     */
    private int mCurrentMode = 1001;
    private String url;
    private TokenBean tokenBean;
    private String videoId;
    private AliyunVodPlayer mMediaPlayer;
    /**
     * When true, onPrepared seeks to the position saved under vidOrUrl.
     */
    private boolean continueFromLastPosition = true;
    /**
     * Key under which release saves the position and onPrepared reads it back; setResource sets it
     * to videoId for type 1 or to url for type 2.
     */
    private String vidOrUrl = "";
    /**
     * Last speed accepted by setSpeed while a player existed; getSpeed reports this value, not the
     * player's.
     */
    private float speed = 1f;
    private boolean isCache = false;
    private String sdDir;

    private boolean hasSurface = false;

    /**
     * Millisecond target from start(int), applied in onPrepared after any saved-position seek; 0
     * means no jump.
     */
    private int skipToPosition;

    /**
     * One-shot quality for the next vid-based prepare; openMediaPlayer clears it once it is
     * applied.
     */
    private String nativeQuality = null;

    public String getVidOrUrl() {
        return vidOrUrl;
    }


    public FrameLayout getFirstContainer() {
        return firstContainer;
    }

    public FrameLayout getSecondContainer() {
        return secondContainer;
    }

    public void removeContainer() {
        removeView(secondController);
    }

    /**
     * Replaces every child of this widget with secondContainer at full size, so afterwards the
     * widget shows only the video container.
     */
    public void addContainer() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeAllViews();
        addView(secondContainer, params);
    }

    /**
     * Clears firstContainer, resets the controller and binds it to this player so it can call
     * back. The null check guards only the clear; the later addView still needs the container.
     */
    public void setController(VoicePlayerController controller) {
        if (firstContainer != null)
            firstContainer.removeAllViews();
        firstController = controller;
        firstController.reset();
        firstController.setVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        firstContainer.addView(firstController, params);
    }


    /**
     * Same sequence for secondContainer, with the controller pinned to the top; any previous
     * second controller is dropped from the container.
     */
    public void addController(VideoPlayerControllerWidget controller) {
        if (secondContainer != null)
            secondContainer.removeAllViews();
        secondController = controller;
        secondController.reset();
        secondController.setVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP);
        secondContainer.addView(secondController, params);
    }

    /**
     * Like addController but for the short-video controller. It then calls addContainer, so the
     * widget's own children become just secondContainer.
     */
    public void shortController(ShortVideoPlayerController controller) {
        if (secondContainer != null)
            secondContainer.removeAllViews();
        secondController = controller;
        secondController.reset();
        secondController.setVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        secondContainer.addView(secondController, params);
        addContainer();

    }


    public VideoPlayerWidget(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Containers are built from the activity that getActivity finds, not from the constructor's
     * context. If no activity is unpaused at that moment, both stay null.
     */
    private void init() {
        Activity activity = getActivity();
        if (activity == null)
            return;
        firstContainer = new FrameLayout(activity);
        secondContainer = new FrameLayout(activity);
    }

    /**
     * Stores all three inputs unconditionally, then updates vidOrUrl only when the input for the
     * chosen type is usable: a token for type 1, a non-empty URL for type 2. On failure, or for
     * any other type, vidOrUrl keeps its previous value, and openMediaPlayer later shows a toast
     * instead of preparing.
     */
    @Override
    public void setResource(TokenBean tokenBean, String videoId, String url, int resourceType) {
        this.tokenBean = tokenBean;
        this.videoId = videoId;
        this.url = url;
        mResourceType = resourceType;
        if (resourceType == 1) {
            if (null == tokenBean) {
                return;
            } else {
                vidOrUrl = videoId;
            }
        } else if (resourceType == 2) {
            if (url == null || url.length() == 0) {
                return;
            } else {
                vidOrUrl = url;
            }
        }
    }

    /**
     * Only from idle does it build the chain. It registers this widget as the manager's current
     * player, creates the player, then creates the texture view (which opens the player), then
     * inserts that view into secondContainer. In any other state a call only refreshes the
     * notification.
     */
    @Override
    public void start() {
        Log.e("TAG", "video player start");
        if (mCurrentState == 0) {
            VideoPlayerManagerWidget.getInstance().setCurrentVideoPlayer(this);
            initAudioManager();
            initMediaPlayer();
            initTextureView();
            addTextureView();
        }
        if (onNotificationListener != null) {
            onNotificationListener.initOrUpdateNotificationBar(2);
        }
    }

    /**
     * Records the jump target before start so that onPrepared sees it when preparation finishes.
     */
    @Override
    public void start(int skipToPosition) {
        this.skipToPosition = skipToPosition;
        start();
    }

    /**
     * Read only inside openMediaPlayer, so it must be set before the player is opened to take
     * effect.
     */
    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    /**
     * Resumes from paused (4 to 3) or buffering-paused (6 to 5) without preparing again. From
     * completed or error it resets the player and prepares the same source again, which
     * openMediaPlayer allows because 7 and -1 fall outside its 1..6 guard. In any other state only
     * the notification is updated.
     */
    @Override
    public void restart() {
        Log.e("TAG", "video player restart");
        if (mCurrentState == 4) {
            mMediaPlayer.start();
            mCurrentState = 3;
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);
        } else if (mCurrentState == 6) {
            mMediaPlayer.start();
            mCurrentState = 5;
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);
        } else if (mCurrentState == 7 || mCurrentState == -1) {
            mMediaPlayer.reset();
            openMediaPlayer();
        }
        if (onNotificationListener != null) {
            onNotificationListener.initOrUpdateNotificationBar(2);
        }
    }

    /**
     * The player is paused whenever one exists, but the state changes only from playing (3 to 4)
     * or buffering-playing (5 to 6). The second if cannot fire after the first, because the first
     * leaves the state at 4.
     */
    @Override
    public void pause() {
        Log.e("TAG", "video player pause");
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        if (mCurrentState == 3) {
            mCurrentState = 4;
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);
        }
        if (mCurrentState == 5) {
            mCurrentState = 6;
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);
        }
        if (onNotificationListener != null) {
            onNotificationListener.updateNotification(1);
        }
    }


    /**
     * Position in milliseconds; without a player the call does nothing.
     */
    @Override
    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * The speed is recorded only when a player exists, so a call before start leaves getSpeed at
     * its earlier value.
     */
    @Override
    public void setSpeed(float speed) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaySpeed(speed);
            this.speed = speed;
        }
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    /**
     * Each state predicate compares mCurrentState with one code; those codes are written by the
     * player listeners, pause, restart, openMediaPlayer and the releasePlayer teardown.
     */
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

    /**
     * Each mode predicate compares mCurrentMode with one code, written by enterFullScreen,
     * exitFullScreen, enterTinyWindow and release.
     */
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

    /**
     * Returns 0 before start and after the teardown, because both read the player field, which is
     * null then.
     */
    @Override
    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;

    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Moves secondContainer into the activity's android.R.id.content at full size. From normal
     * mode it first remembers and leaves its current parent; from tiny window it already sits in
     * the content view, so it is only removed there. Nothing changes when already in full screen
     * or when no activity is found.
     */
    @Override
    public void enterFullScreen() {
        Activity activity = getActivity();
        if (mCurrentMode == 1002 || activity == null) {
            return;
        }
        VideoPlayerUtils.hideActionBar(activity);
        VideoPlayerUtils.scanForActivity(activity)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(activity)
                .findViewById(android.R.id.content);

        if (mCurrentMode == 1003) {
            contentView.removeView(secondContainer);
        } else {
            // The cast expects secondContainer's parent to be a FrameLayout, as it is once
            // addContainer has made this widget its parent.
            parentFragment = (FrameLayout) secondContainer.getParent();
            parentFragment.removeView(secondContainer);

        }


        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(secondContainer, params);

        mCurrentMode = 1002;
        if (firstController != null)
            firstController.onPlayModeChanged(mCurrentMode);
        if (secondController != null)
            secondController.onPlayModeChanged(mCurrentMode);
        VideoLogUtil.d("MODE_FULL_SCREEN");
    }

    /**
     * Reverses enterFullScreen. It re-adds the container to the remembered parent if there is one,
     * sets normal mode, clears the key listener and fires the exit callback. Returns false when
     * not in full screen or when no activity is found, true otherwise. showActionBar is wrapped so
     * a failure there does not stop the layout restore.
     */
    @Override
    public boolean exitFullScreen() {
        Activity activity = getActivity();
        if (mCurrentMode != 1002 || activity == null) {
            return false;
        }
        try {
            VideoPlayerUtils.showActionBar(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        VideoPlayerUtils.scanForActivity(activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(activity)
                .findViewById(android.R.id.content);
        contentView.removeView(secondContainer);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (parentFragment != null)
            parentFragment.addView(secondContainer, params);

        mCurrentMode = 1001;
        if (firstController != null)
            firstController.onPlayModeChanged(mCurrentMode);
        if (secondController != null)
            secondController.onPlayModeChanged(mCurrentMode);
        VideoLogUtil.d("MODE_NORMAL");
        setOnKeyListener(null);
        if (listenner != null)
            listenner.onFill();
        return true;
    }


    /**
     * Callback fired at the very end of a successful exitFullScreen.
     */
    public interface exitFullListenner {
        public void onFill();
    }

    public void setListenner(exitFullListenner listenner) {
        this.listenner = listenner;
    }

    exitFullListenner listenner;

    @Override
    public void enterVerticalScreenScreen() {

    }

    /**
     * Floats secondContainer in the bottom-end corner of the content view at 60% of screen width
     * with a 16:9 height and 8dp margins. For example, a 1080 px width gives 648 by 364, since 648
     * times 9/16 is 364.5, truncated. Coming from full screen, the container is first removed from
     * the content view, where it currently sits.
     */
    @Override
    public void enterTinyWindow() {
        if (mCurrentMode == 1003) return;
        // Has effect only when the container is a direct child of this widget, as after
        // addContainer.
        removeView(secondContainer);
        ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
                .findViewById(android.R.id.content);
        if (mCurrentMode == 1002)
            contentView.removeView(secondContainer);
        LayoutParams params = new LayoutParams(
                (int) (VideoPlayerUtils.getScreenWidth(mContext) * 0.6f),
                (int) (VideoPlayerUtils.getScreenWidth(mContext) * 0.6f * 9f / 16f));
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.rightMargin = VideoPlayerUtils.dp2px(mContext, 8f);
        params.bottomMargin = VideoPlayerUtils.dp2px(mContext, 8f);
        contentView.addView(secondContainer, params);
        mCurrentMode = 1003;
        if (firstController != null)
            firstController.onPlayModeChanged(mCurrentMode);
        if (secondController != null)
            secondController.onPlayModeChanged(mCurrentMode);
        VideoLogUtil.d("MODE_TINY_WINDOW");
    }

    @Override
    public boolean exitTinyWindow() {
        return false;
    }

    /**
     * Saves the resume point first. The current position is saved in playing, paused or either
     * buffering state, and 0 when completed so the next play starts at the beginning. Idle,
     * preparing, prepared and error save nothing. It then leaves full screen or tiny window,
     * forces normal mode, schedules the teardown and resets both controllers. The reset can happen
     * before the posted teardown has returned the state to idle.
     */
    @Override
    public void release() {
        if (isPlaying() || isBufferingPlaying() || isBufferingPaused() || isPaused()) {
            VideoPlayerUtils.savePlayPosition(mContext, vidOrUrl, getCurrentPosition());
        } else if (isCompleted()) {
            VideoPlayerUtils.savePlayPosition(mContext, vidOrUrl, 0);
        }
        if (isFullScreen()) {
            try {
                exitFullScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isTinyWindow()) {
            try {
                exitTinyWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCurrentMode = 1001;
        releasePlayer();
        if (firstController != null)
            firstController.reset();
        if (secondController != null)
            secondController.reset();
        Runtime.getRuntime().gc();
        Log.e("TGA", "VideoPlayer Release");
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public int getMaxVolume() {
        return 0;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void initAudioManager() {

    }


    /**
     * Starts playback as soon as preparation ends, then seeks. With continueFromLastPosition on, a
     * saved 30000 ms and skipToPosition 5000, it seeks to 30000 and then to 5000, so the explicit
     * jump wins. The state stays 2 here until the first frame arrives.
     */
    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener = new IAliyunVodPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {
            mCurrentState = 2;
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);
            mMediaPlayer.start();
            if (continueFromLastPosition) {
                long savePlayPosition = VideoPlayerUtils.getSavedPlayPosition(mContext, vidOrUrl);
                Log.e("TAG", "vid--------" + vidOrUrl);
                mMediaPlayer.seekTo((int) savePlayPosition);
            }

            if (skipToPosition != 0) {
                mMediaPlayer.seekTo(skipToPosition);
            }
        }
    };

    /**
     * It is the first rendered frame, not onPrepared, that moves the state to playing (3).
     */
    private IAliyunVodPlayer.OnFirstFrameStartListener mOnFirstFrameStartListener = new IAliyunVodPlayer.OnFirstFrameStartListener() {
        @Override
        public void onFirstFrameStart() {
            mCurrentState = 3;
            Log.e("TAG", "resourceType==ConstantKeys.ResourceType.STATE_PLAYING");
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);

        }
    };

    /**
     * Passes the decoded size to the texture view so it can fit the picture.
     */
    private IAliyunVodPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IAliyunVodPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (mTextureView != null)
                mTextureView.adaptVideoSize(width, height);
            VideoLogUtil.d("onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }
    };

    private IAliyunVodPlayer.OnCompletionListener mOnCompletionListener = new IAliyunVodPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            // Completion clears keep-screen-on on secondContainer, where openMediaPlayer set it.
            mCurrentState = 7;
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);

            VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
            if (secondContainer != null)
                secondContainer.setKeepScreenOn(false);
        }
    };

    /**
     * Any player error sets the state to -1 and only logs the codes; from there restart can
     * prepare the source again.
     */
    private IAliyunVodPlayer.OnErrorListener mOnErrorListener = new IAliyunVodPlayer.OnErrorListener() {


        @Override
        public void onError(int i, int i1, String s) {

            VideoLogUtil.e("i---" + i + "-----i1----" + i1 + "-------s-----" + s);
            mCurrentState = -1;
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);
        }
    };

    /**
     * Inside the teardown the player is released before the surface and surface texture it renders
     * into, and the texture view is taken out of secondContainer. Fields are nulled as they go, so
     * a second call skips what is already gone.
     */
    @Override
    public void releasePlayer() {
        Activity activity = getActivity();
        // The teardown runs on the UI thread and may finish after this method returns. State only
        // returns to idle (0) inside the runnable. Without an activity it runs on the main looper.
        Runnable teardown = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAudioManager != null) {
                        mAudioManager.abandonAudioFocus(null);
                        mAudioManager = null;
                    }
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    if (secondContainer != null)
                        secondContainer.removeView(mTextureView);
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    if (mSurfaceTexture != null) {
                        mSurfaceTexture.release();
                        mSurfaceTexture = null;
                    }
                    mCurrentState = 0;
                    Log.e("TGA", "releasePlayer");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        // runOnUiThread runs the teardown at once when already on the UI thread and posts it
        // otherwise.
        if (activity != null) {
            activity.runOnUiThread(teardown);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            teardown.run();
        } else {
            new Handler(Looper.getMainLooper()).post(teardown);
        }
    }

    /**
     * Takes a fresh player from the manager singleton; start calls this once for each launch from
     * idle.
     */
    private void initMediaPlayer() {
        mMediaPlayer = AliyunVodPlayerManager.getInstance().newVideoPlayer(mContext);
    }

    /**
     * When an activity exists, it creates the texture view and its listener. If no surface texture
     * is held yet, it opens the player at once without a surface. When the texture later becomes
     * available, the listener stores it and calls openMediaPlayer again, which attaches the
     * surface and then returns early because the state is already preparing.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initTextureView() {
        Activity activity = getActivity();
        if (activity != null) {
            mTextureView = new VideoTextureView(activity);
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // A texture already held by the widget is handed back to the re-attached view,
                    // so the picture continues instead of the player being opened again.
                    if (mSurfaceTexture == null) {
                        if (surface != null) {
                            mSurfaceTexture = surface;
                        }
                        openMediaPlayer();
                    } else {
                        mTextureView.setSurfaceTexture(mSurfaceTexture);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Per TextureView, returning false keeps the SurfaceTexture alive after the
                    // view detaches. The widget returns false while it holds one, so container
                    // moves do not lose it, and true only after the teardown has cleared it.
                    return mSurfaceTexture == null;

                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
            hasSurface = true;
        } else {
            hasSurface = false;
        }

        if (mSurfaceTexture == null) {
            openMediaPlayer();
            return;
        }
    }

    /**
     * Removing first keeps addView from failing on a view that already has a parent. Index 0 puts
     * the video below the controller in the same container.
     */
    private void addTextureView() {
        secondContainer.removeView(mTextureView);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        try {
            secondContainer.addView(mTextureView, 0, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the screen on, registers the listeners on each call and wraps the texture in a Surface
     * only once. For a fresh, completed or failed player it then optionally turns on caching,
     * builds the source for the resource type, prepares asynchronously and reports preparing (1).
     * A missing token or URL shows a toast and returns with the state unchanged; exceptions are
     * printed and likewise leave the state.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void openMediaPlayer() {
        secondContainer.setKeepScreenOn(true);

        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnFirstFrameStartListener(mOnFirstFrameStartListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        try {

            if (mSurfaceTexture != null && mSurface == null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            // A player that is already playing, preparing or prepared is left as it is. Listeners
            // and surface are still refreshed above.
            if (mMediaPlayer.isPlaying() || (mCurrentState > 0 && mCurrentState < 7)) {
                return;
            }
            if (isCache) {
                sdDir = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/jhk/videoCache/";
                Log.e("TAG", "sdDir------" + sdDir);
                // Cache directory is a fixed folder under external storage; the remaining
                // arguments are passed to the player as given.
                mMediaPlayer.setPlayingCache(true, sdDir, 60 * 60 * 1, 300);
            }
            switch (mResourceType) {
                case 1:
                    if (tokenBean == null) {
                        Toast.makeText(mContext, "获取视频失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AliyunVidSts aliyunVidSts = new AliyunVidSts();
                    // The stored quality is used for this one prepare and then cleared, so later
                    // prepares fall back to the player's default.
                    if (nativeQuality != null) {
                        Log.e("TAG", "nativeQuality:" + nativeQuality);
                        aliyunVidSts.setQuality(nativeQuality);
                        nativeQuality = null;
                    }
                    aliyunVidSts.setVid(videoId);
                    aliyunVidSts.setAcId(tokenBean.getAccessKeyId());
                    aliyunVidSts.setAkSceret(tokenBean.getAccessKeySecret());
                    aliyunVidSts.setSecurityToken(tokenBean.getSecurityToken());
                    mMediaPlayer.prepareAsync(aliyunVidSts);
                    break;
                case 2:
                    if (url == null || url.length() == 0) {
                        Toast.makeText(mContext, "视频链接不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    alsb.setSource(url);
                    AliyunLocalSource _aliyunLocalSource = alsb.build();

                    mMediaPlayer.prepareAsync(_aliyunLocalSource);
                    break;
            }
            // Set after prepareAsync returns; prepared arrives later through mOnPreparedListener.
            mCurrentState = 1;
            if (firstController != null)
                firstController.onPlayStateChanged(mCurrentState);
            if (secondController != null)
                secondController.onPlayStateChanged(mCurrentState);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPlayType() {
        return 0;
    }

    /**
     * For type 1 it returns the token's own video id, not the videoId given to setResource. It
     * returns an empty string when the input for the type is missing or the type is neither 1 nor
     * 2.
     */
    public String getResource() {
        String strResource = "";
        if (mResourceType == 1) {
            if (null == tokenBean) {
                return strResource;
            } else {
                strResource = tokenBean.getVideoId();
            }
        } else if (mResourceType == 2) {
            if (url == null || url.length() == 0) {
                return strResource;
            } else {
                strResource = url;
            }
        }
        return strResource;

    }

    /**
     * start and restart call initOrUpdateNotificationBar with 2; pause calls updateNotification
     * with 1.
     */
    public void setOnNotificationListener(OnNotificationListener onNotificationListener) {
        this.onNotificationListener = onNotificationListener;
    }

    private OnNotificationListener onNotificationListener;

    public interface OnNotificationListener {
        void initOrUpdateNotificationBar(int flag);

        void updateNotification(int flag);
    }

    /**
     * Reads private fields of the framework's ActivityThread by reflection and returns the
     * activity of the first record whose paused flag is false, in the map's iteration order. The
     * caught reflection failures, or the absence of an unpaused record, yield null. Being static,
     * it does not depend on this widget's own context.
     */
    public static Activity getActivity() {

        try {
            @SuppressLint("PrivateApi") Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }


        return null;


    }

    /**
     * Qualities listed in the current media info. Any exception, such as no player or no media
     * info yet, is turned into null.
     */
    public List<String> getQuality() {
        try {
            List<String> qualityList = mMediaPlayer.getMediaInfo().getQualities();


            return qualityList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Needs a player; qualityChange checks for one before calling it.
     */
    public String getCurrentQuality() {
        return mMediaPlayer.getCurrentQuality();
    }

    /**
     * Builds a new list of four fixed display labels on each call: normal speed, then 1.25, 1.5
     * and 2.0 times.
     */
    public List<String> getSeedList() {
        List<String> strings = new ArrayList<>();
        strings.add("正常");
        strings.add("1.25倍");
        strings.add("1.5倍");
        strings.add("2.0倍");
        return strings;
    }


    /**
     * Does nothing when there is no player, when the current quality is unknown or when it already
     * equals the request. Otherwise it asks for the switch and registers a listener that only logs
     * success or failure.
     */
    public void qualityChange(String currenQString) {
        if (mMediaPlayer == null)
            return;
        if (getCurrentQuality() == null)
            return;
        if (getCurrentQuality().equals(currenQString))
            return;
        mMediaPlayer.changeQuality(currenQString);
        mMediaPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                //当前清晰度切换成功
                Log.e("TAG", "Quality change success:" + finalQuality);
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {//code:清晰度切换失败出错码, msg: 错误信息。
                Log.e("TAG", "Quality change fail:" + msg);

            }
        });
    }

    /**
     * Takes effect at the next vid-based openMediaPlayer, which applies it once and clears it.
     */
    public void setNativeQuality(String videoQuality) {
        nativeQuality = videoQuality;
    }

}
