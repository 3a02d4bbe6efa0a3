/*
 * Embeds a video view that drives an AliyunVodPlayer through an integer state (0 idle to 7
 * completed, -1 error) and a mode (1001 normal, 1002 full screen, 1003 tiny window), and pushes
 * every change to up to two controller views. Callers set a source with setResource, attach
 * controllers, then call start. start builds the player and a texture view and reaches
 * openMediaPlayer, which wires the player listeners and calls prepareAsync. Those listeners then
 * move the state forward. Full-screen and tiny-window modes move secondContainer into the
 * activity's content view. release saves the position keyed by vidOrUrl and tears the player down
 * on the main thread.
 */
package com.talrivel.player.player;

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
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.manager.AliyunVodPlayerManager;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.utils.VideoLogUtil;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.player.view.VideoTextureView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public class VideoPlayer extends FrameLayout implements InterVideoPlayer{

    public String BaseAudioQuality = "SQ"; //音频
    public String BaseVideoQuality = "LD";//视频

    //播放器的各种状态
    //播放器状态: 0空闲 1准备中 2准备完成 3播放中 4暂停 5缓冲中播放 6缓冲中暂停 7完成 -1错误
    private int mCurrentState = 0;
    //资源类型: 1 点播vid  2 url
    private int resourceType = 1;

    //播放器的各种模式: 1001普通 1002全屏 1003小窗口
    private int mCurrentMode = 1001;

    /**
     * Recreated by each start from idle and placed at index 0 of secondContainer, so the second
     * controller added earlier draws above it.
     */
    private VideoTextureView mTextureView;
    private FrameLayout firstContainer;
    private FrameLayout secondContainer;
    /**
     * Remembers secondContainer's parent from before full screen so exitFullScreen can put it
     * back; it is set only when full screen is entered from a mode other than tiny window.
     */
    private FrameLayout parentFragment;

    //控制器
    private VoicePlayerController firstController;
    /**
     * Typed as the abstract controller because both addController and shortController assign it;
     * it lives in secondContainer next to the texture view.
     */
    private AbsVideoPlayerController secondController;

    //播放器
    private AliyunVodPlayer mMediaPlayer;

    //预定播放进度
    private int skipToPosition;
    /**
     * When true, onPrepared seeks to the position saved under vidOrUrl once playback has started.
     */
    private boolean continueFromLastPosition = true;
    /**
     * Key for saved play positions. setResource changes it only when the new source is usable, so
     * otherwise it keeps the previous key.
     */
    private String vidOrUrl = "";
    private TokenBean tokenBean;
    /**
     * videoId and url are read by openMediaPlayer when it builds the source for resource type 1 or
     * 2.
     */
    private String videoId;
    private String url;
    /**
     * The context this player was constructed with.
     */
    private Context mContext;

    private AudioManager mAudioManager;
    /**
     * Held across texture views: while it is non-null, onSurfaceTextureDestroyed returns false so
     * the view does not release it, and a new texture view gets it back through setSurfaceTexture.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Built once from mSurfaceTexture in openMediaPlayer and reused until releasePlayer.
     */
    private Surface mSurface;
    /**
     * Kept so initMediaPlayer can apply the last accepted speed to each newly created player.
     */
    private float speed = 1.0F;
    /**
     * When true, openMediaPlayer turns on play-while-caching before preparing the source.
     */
    private boolean isCache = false;
    private String sdDir;
    private boolean hasSurface = false;

    /**
     * Called with action 2 from start and restart and with action 1 from pause.
     */
    private OnNotificationListener onNotificationListener;

    public VideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public VideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public VideoPlayerController getController(){
        return (VideoPlayerController) secondController;
    }

    public String getVidOrUrl() {
        return vidOrUrl;
    }

    public FrameLayout getFirstContainer() {
        return firstContainer;
    }

    public FrameLayout getSecondContainer() {
        return secondContainer;
    }

    public void removeContainer(){
        removeView(secondController);
    }

    /**
     * Replaces every current child of this player with secondContainer, so it becomes the only
     * child and fills the view.
     */
    public void addContainer(){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeAllViews();
        addView(secondContainer,params);
    }

    /**
     * 设置整张播放区域控制器
     */
    public void setController(VoicePlayerController controller){
        if (firstContainer != null)
            firstContainer.removeAllViews();
        this.firstController = controller;
        // The controller is reset, then bound to this player, then added to fill firstContainer;
        // any earlier view in that container is removed first.
        this.firstController.reset();
        this.firstController.setVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        firstContainer.addView(firstController,params);
    }

    /**
     * 设置播放控制器
     */
    public void addController(VideoPlayerController controller){
        if (secondContainer != null)
            secondContainer.removeAllViews();
        this.secondController = controller;
        this.secondController.reset();
        this.secondController.setVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,Gravity.TOP);
        secondContainer.addView(secondController,params);
    }

    /**
     * 设置播放控制器
     */
    public void shortController(ShortVideoPlayerController controller){
        if (secondContainer != null)
            secondContainer.removeAllViews();
        this.secondController = controller;
        this.secondController.reset();
        this.secondController.setVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        secondContainer.addView(secondController,params);
        // This also makes secondContainer the only child of this player, so the short controller
        // is shown without a separate addContainer call.
        addContainer();
    }

    /**
     * Both containers are built on the context this player was constructed with.
     */
    private void init() {
        Context context = getContext();
        //这里可以再加两个布局容器，一个是 对 VideoTextureView的控制app窗口来改变他的大小、 一个是整张播放界面控制的容器
        firstContainer = new FrameLayout(context);
        secondContainer = new FrameLayout(context);
    }

    @Override
    public void setResource(TokenBean tokenBean, String videoId, String url, int type) {
        this.tokenBean = tokenBean;
        this.videoId = videoId;
        this.url = url;
        this.resourceType = type;
        if (type == 1){
            if (tokenBean != null){
                vidOrUrl = videoId;
            }
        }else if(type == 2){
            if (url!=null && url.length() !=0){
                vidOrUrl = url;
            }
        }
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void start() {
        Log.e("TAG", "video player start");
        if (mCurrentState == 0) {
            VideoPlayerManager.getInstance().setCurrentVideoPlayer(this);
            initAudioManager();
            initMediaPlayer();
            initTextureView();
            addTextureView();
        }

        if (onNotificationListener != null)
            onNotificationListener.initOrUpdateNotificationBar(2);
    }

    @Override
    public void start(int position) {
        // Stored before start so onPrepared can seek here. That seek comes after the
        // saved-position seek, so a non-zero value wins. Zero means no preset position, and the
        // value stays until it is set again.
        this.skipToPosition = position;
        start();
    }

    public void setCache(boolean hasCache){
        this.isCache = hasCache;
    }

    /**
     * 重新播放：播放器调用了reset方法后调用此方法恢复播放
     */
    @Override
    public void restart() {
        Log.e("TAG", "video player restart");
        if (mCurrentState == 4) {
            mMediaPlayer.start();
            mCurrentState = 3;
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
        } else if (mCurrentState == 6) {
            mMediaPlayer.start();
            mCurrentState = 5;
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
        } else if (mCurrentState == 7 || mCurrentState == -1) {
            mMediaPlayer.reset();
            openMediaPlayer();
        }
        if (onNotificationListener != null)
            onNotificationListener.initOrUpdateNotificationBar(2);
    }

    @Override
    public void pause() {
        Log.e("TAG", "video player pause");
        if (mMediaPlayer != null)
            mMediaPlayer.pause();
        if (mCurrentState == 3) {
            mCurrentState = 4;
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
        }
        if (mCurrentState == 5) {
            mCurrentState = 6;
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
        }
        if (onNotificationListener != null)
            onNotificationListener.updateNotification(1);
    }

    @Override
    public void seekTo(int time) {
        if (mMediaPlayer != null)
            mMediaPlayer.seekTo(time);
    }

    @Override
    public void setVolume(int volume) {
        if (mAudioManager != null)
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Override
    public void setSpeed(float animSpeed) {
        // Before a player exists the call is dropped and speed keeps its earlier value, which
        // initMediaPlayer later applies.
        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaySpeed(animSpeed);
            this.speed = animSpeed;
        }
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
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
    public long getDuration() {
        // Returns 0 before start or after releasePlayer has cleared the player; the same holds for
        // getCurrentPosition.
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public float getSpeed() {
        return this.speed;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getMaxVolume() {
        return 0;
    }

    @Override
    public int getPlayType() {
        return 0;
    }

    @Override
    public int getVolume() {
        return 0;
    }


    /**
     * 横屏播放
     */
    @Override
    public void enterFullScreen() {
        // Works on whichever activity getActivity finds resumed. It returns early if no activity
        // is found or the player is already in full screen.
        Activity activity = getActivity();
        if (mCurrentMode == 1002||activity==null)
            return;
        VideoPlayerUtils.hideActionBar(activity);
        VideoPlayerUtils.scanForActivity(activity)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(activity)
                .findViewById(android.R.id.content);
        //小窗口模式下容器已在content中
        if (mCurrentMode == 1003) {
            contentView.removeView(secondContainer);
        } else {
            // In normal mode secondContainer must already be attached to a FrameLayout parent; the
            // cast and removeView depend on that.
            parentFragment = (FrameLayout) secondContainer.getParent();
            parentFragment.removeView(secondContainer);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(secondContainer, params);
        // Mode is set only after secondContainer is in the content view, and both controllers are
        // told the new mode afterwards.
        mCurrentMode = 1002;
        if (firstController != null) {
            firstController.onPlayModeChanged(mCurrentMode);
        }
        if (secondController != null) {
            secondController.onPlayModeChanged(mCurrentMode);
        }
        VideoLogUtil.d("MODE_FULL_SCREEN");
    }

    @Override
    public void enterVerticalScreenScreen() {
    }

    /**
     * 竖屏播放
     *
     * @return true退出全屏
     */
    @Override
    public boolean exitFullScreen() {
        Activity activity = getActivity();
        // Acts only in full screen with a resumed activity, and returns true only in that case. A
        // failure to show the action bar is logged and does not stop the rest of the exit.
        if (mCurrentMode == 1002&&activity!=null) {
            try {
                VideoPlayerUtils.showActionBar(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            VideoPlayerUtils.scanForActivity(activity)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(activity)
                    .findViewById(android.R.id.content);
            contentView.removeView(secondContainer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // If parentFragment was never recorded, for example when full screen began from tiny
            // window, the container stays detached after leaving the content view.
            if (parentFragment != null)
                parentFragment.addView(secondContainer, params);
            mCurrentMode = 1001;
            if (firstController != null) {
                firstController.onPlayModeChanged(mCurrentMode);
            }
            if (secondController != null) {
                secondController.onPlayModeChanged(mCurrentMode);
            }
            VideoLogUtil.d("MODE_NORMAL");
            setOnKeyListener(null);

            // Lets the host react after the player is back in portrait and normal mode.
            if (listenner!=null)
            listenner.onFill();
            return true;
        }
        return false;
    }

    /**
     * Callback run by exitFullScreen once the player has returned to normal mode.
     */
    public interface exitFullListenner {
        void onFill();
    }

    exitFullListenner listenner;
    public void setListenner(exitFullListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * 进入小窗口模式
     */
    @Override
    public void enterTinyWindow() {
        if (mCurrentMode == 1003)
            return;
        // removeView does nothing unless secondContainer is a direct child of this player, as it
        // is after addContainer.
        this.removeView(secondContainer);

        ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
                .findViewById(android.R.id.content);
        // Width is 60% of screen width and height keeps 16:9. For example, a 1080 px screen gives
        // 648 px wide and 648*9/16 = 364.5, cast to 364 px high.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (VideoPlayerUtils.getScreenWidth(mContext)*0.6f),
                (int) (VideoPlayerUtils.getScreenWidth(mContext)*0.6f  * 9f / 16f));
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.rightMargin = VideoPlayerUtils.dp2px(mContext, 8f);
        params.bottomMargin = VideoPlayerUtils.dp2px(mContext, 8f);

        contentView.addView(secondContainer, params);
        mCurrentMode = 1003;
        if (firstController != null) {
            firstController.onPlayModeChanged(mCurrentMode);
        }
        if (secondController != null) {
            secondController.onPlayModeChanged(mCurrentMode);
        }
        VideoLogUtil.d("MODE_TINY_WINDOW");
    }

    /**
     * 退出小窗口播放
     *
     */
    @Override
    public boolean exitTinyWindow() {
        return false;
    }


    /**
     * 保存播放进度并释放播放器和控制器
     *
     */
    @Override
    public void release() {
        // States 3, 4, 5 and 6 save the current position and completed saves 0, so the next
        // prepare of the same source starts at the beginning. Idle, preparing, prepared and error
        // save nothing.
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
        // Mode is forced back to normal whether or not the exit calls succeeded.
        mCurrentMode = 1001;
        //还原播放器状态
        releasePlayer();
        //还原控制器
        if (firstController != null) {
            firstController.reset();
        }
        //还原控制器
        if (secondController != null) {
            secondController.reset();
        }
        Runtime.getRuntime().gc();
        Log.e("TGA","VideoPlayer Release");
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void initAudioManager() {
    }

    /**
     * 在主线程释放播放器及其资源
     */
    @Override
    public void releasePlayer() {
        // Views and the player are released on the UI thread: at once when already on it, queued
        // otherwise, so the state becomes idle (0) only after it has run. No activity is needed.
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
                    // The texture view is removed here, but mTextureView keeps its reference until
                    // the next start replaces it.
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
                    // Back to idle, so the next start goes through the full setup again.
                    mCurrentState = 0;
                    Log.e("TGA","releasePlayer");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) teardown.run();
        else new Handler(Looper.getMainLooper()).post(teardown);
    }

    //*****************************************************内部实现方法*****************************************************

    private void initMediaPlayer() {
        // The manager supplies a new player instance, and the stored speed is applied to it at
        // once.
        mMediaPlayer = AliyunVodPlayerManager.getInstance().newVideoPlayer(mContext);
        mMediaPlayer.setPlaySpeed(speed);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @SuppressWarnings("ResourceType")
    private void initTextureView() {
        // The texture view is built on the activity that getActivity finds resumed. If none is
        // found, no new texture view is made on this call.
        Activity activity = getActivity();
        if (activity != null) {
            mTextureView = new VideoTextureView(activity);
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // On first availability the texture is stored and openMediaPlayer runs again
                    // to attach a Surface. Later, for a recreated view, the held texture is handed
                    // back instead.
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
                    // Returning false while a texture is held tells TextureView that this class
                    // releases it; releasePlayer does so.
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
        // On a first start no texture exists yet, so the source is prepared at once with a null
        // surface. The later availability callback supplies the surface, and the state guard in
        // openMediaPlayer stops a second prepare.
        if (mSurfaceTexture == null)
            openMediaPlayer();
    }

    private void addTextureView() {
        // Removed first so a repeated add of the same view into this container does not fail.
        // Index 0 keeps the video beneath the controller.
        secondContainer.removeView(mTextureView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        try {
            secondContainer.addView(mTextureView, 0, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void openMediaPlayer() {
        secondContainer.setKeepScreenOn(true);

            // Listeners are set again on every call, so a player reopened by restart reports to
            // the same callbacks.
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnFirstFrameStartListener(mOnFirstFrameStartListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

        try {
            if (mSurfaceTexture != null) {
                if (mSurface == null) {
                    mSurface = new Surface(mSurfaceTexture);
                }
            }
            mMediaPlayer.setSurface(mSurface);

            // If the player is already playing, preparing or prepared, the source is not prepared a
            // second time; this matters when openMediaPlayer is reached again from the surface callback.
            if (mMediaPlayer.isPlaying() || (mCurrentState > 0 && mCurrentState < 7))return;

            // The inline comments give the cache limits as 3600 seconds and 300 MB, stored under
            // the external storage directory.
            if (isCache){
                // 设置边播边缓存参数
                sdDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/jhk/videoCache/";
                Log.e("TAG","sdDir------"+sdDir);
                mMediaPlayer.setPlayingCache(true, sdDir , 60 * 60 /*时长, 秒 */, 300L /*大小，MB*/);
            }

            if (resourceType == 1){
                // Resource type 1 needs a token; without one a toast is shown and the state stays
                // unchanged.
                if (tokenBean == null){
                    Toast.makeText(mContext,"获取视频失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                AliyunVidSts vid1 = new AliyunVidSts();
                if (nativeQuality != null){
                    Log.e("TAG","nativeQuality:"+nativeQuality);
                    // A native quality is used for one prepare only; clearing it means later
                    // prepares use the player's default.
                    vid1.setQuality(nativeQuality);
                    nativeQuality = null;
                }
                // The vid source carries the video id plus the access key id, secret and security
                // token from the token bean.
                vid1.setVid(videoId);
                vid1.setAcId(tokenBean.getAccessKeyId());
                vid1.setAkSceret(tokenBean.getAccessKeySecret());
                vid1.setSecurityToken(tokenBean.getSecurityToken());
                mMediaPlayer.prepareAsync(vid1);
            }else if (resourceType == 2){
                // Resource type 2 with a null or empty url shows a toast and leaves the state
                // unchanged.
                if (url == null || url.length() == 0){
                    Toast.makeText(mContext,"视频链接不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                //设置播放源
                AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                alsb.setSource(url);
                AliyunLocalSource localSource = alsb.build();
                mMediaPlayer.prepareAsync(localSource);
            }
            // Preparing (1) is announced once the source has been handed to prepareAsync; the
            // prepared and playing states come later from the listeners.
            mCurrentState = 1;
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getResource(){
        // For type 1 this returns the token bean's own video id, not the videoId field. It returns
        // an empty string when no usable source is set.
        if (resourceType == 1){
            if (tokenBean != null){
                return tokenBean.getVideoId();
            }
        }else if(resourceType == 2){
            if (url!=null && url.length() !=0){
               return url;
            }
        }

        return "";
    }

    /**
     * 准备完成监听
     */
    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener = new IAliyunVodPlayer.OnPreparedListener(){
        @Override
        public void onPrepared() {
            // Prepared (2) is announced, then playback starts at once; the playing state comes
            // later with the first frame.
            mCurrentState = 2;
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
            mMediaPlayer.start();
            //从上次的保存位置播放
            if (continueFromLastPosition) {
                long savedPlayPosition = VideoPlayerUtils.getSavedPlayPosition(mContext, vidOrUrl);
                Log.e("TAG","vid--------"+vidOrUrl);
                // The saved position is applied first and skipToPosition after it. For example,
                // saved 30000 and skip 5000 end at 5000.
                mMediaPlayer.seekTo((int)savedPlayPosition);
            }
            //跳到预定播放位置
            if (skipToPosition != 0) {
                mMediaPlayer.seekTo(skipToPosition);
            }
        }
    };

    /**
     * 首帧开始播放监听
     */
    private IAliyunVodPlayer.OnFirstFrameStartListener mOnFirstFrameStartListener = new IAliyunVodPlayer.OnFirstFrameStartListener(){

        @Override
        public void onFirstFrameStart() {
            // Playing (3) is set only once a frame has rendered, not when start is called in
            // onPrepared.
            mCurrentState = 3;
            Log.e("TAG","resourceType==ConstantKeys.ResourceType.STATE_PLAYING");
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
        }
    };
    /**
     * 视频大小改变监听
     */
    private IAliyunVodPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IAliyunVodPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int i, int i1) {
            // Passes the new video width and height to the texture view for resizing, if one
            // exists.
            if (mTextureView != null)
                mTextureView.adaptVideoSize(i, i1);
            VideoLogUtil.d("onVideoSizeChanged ——> width：" + i + "， height：" + i1);
        }
    };

    /**
     * 播放完成监听
     */
    private IAliyunVodPlayer.OnCompletionListener mOnCompletionListener = new IAliyunVodPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            // Completed (7) lets restart reset the player and reopen the source.
            mCurrentState = 7;
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
            VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
            //清除屏幕常亮
            secondContainer.setKeepScreenOn(false);
        }
    };

    /**
     * 错误监听
     */
    private IAliyunVodPlayer.OnErrorListener mOnErrorListener = new IAliyunVodPlayer.OnErrorListener() {
        @Override
        public void onError(int i, int i1, String s) {
            // Error (-1) also lets restart reopen the source. The two codes and message are only
            // logged.
            mCurrentState = -1;
            if (firstController != null) {
                firstController.onPlayStateChanged(mCurrentState);
            }
            if (secondController != null) {
                secondController.onPlayStateChanged(mCurrentState);
            }
            secondContainer.setKeepScreenOn(false);
            VideoLogUtil.e("i---" + i + "-----i1----" + i1 + "-------s-----" + s);
        }
    };



    /**
     * Reads the ActivityThread's activity records by reflection and returns the first one whose
     * paused flag is false. When several are unpaused, the map's iteration order decides which one
     * is returned. The five reflection exceptions are logged and give null, as does finding no
     * unpaused record.
     */
    public static Activity getActivity() {
        Class<?> activityThreadClass;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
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
     * Returns the qualities reported in the media info; any exception, including one from a player
     * that does not exist yet, yields null.
     */
    public List<String> getQuality(){
        try {
            return mMediaPlayer.getMediaInfo().getQualities();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Expects a live player; callers such as qualityChange check mMediaPlayer first.
     */
    public String getCurrentQuality(){
        return mMediaPlayer.getCurrentQuality();
    }

    /**
     * 根据清晰度选择适配播放
     * @param title
     */
    public void qualityChange(String title){
        if (mMediaPlayer == null)return;
        if (getCurrentQuality() == null)return;
        if (getCurrentQuality().equals(title))return;
        mMediaPlayer.changeQuality(title);
        mMediaPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                Log.e("TAG", "Quality change success:" + finalQuality);
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                Log.e("TAG", "Quality change fail:" + msg);
            }
        });
    }

    private String nativeQuality = null;
    /**
     * Applied only to the next vid-type prepare in openMediaPlayer, which then clears it.
     */
    public void setNativeQuality(String quality){
        this.nativeQuality = quality;
    }

    /**
     * The int passed is an action code chosen by this player: 2 on start and restart, 1 on pause.
     */
    public static interface OnNotificationListener {
        void initOrUpdateNotificationBar(int action);
        void updateNotification(int action);
    }

    public void setOnNotificationListener(OnNotificationListener listener) {
        this.onNotificationListener = listener;
    }



}
