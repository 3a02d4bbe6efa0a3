/*
 * Hosts an Aliyun VOD player inside a black FrameLayout container, with a TextureView for the
 * picture and a controller view layered over it. A caller first sets the source with setResource,
 * then attaches a controller, then calls start(boolean), which creates the player and adds the
 * texture view. Once the texture's surface is available, openMediaPlayer binds a Surface and
 * prepares either an STS vid source or a URL source. Player callbacks then move mCurrentState
 * through prepared, playing and completed, and each change is pushed to the controller. For
 * full-screen and tiny-window modes the container is moved into the activity content view, and
 * release saves or clears the resume position before tearing everything down.
 */
package com.talrivel.player.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.talrivel.player.constant.ConstantKeys;
import com.talrivel.player.controller.AbsVideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.manager.AliyunVodPlayerManager;
import com.talrivel.player.utils.VideoLogUtil;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.player.view.VideoTextureView;

/**
 * 用于短视频播放
 */
public class ShortVideoPlayer extends FrameLayout implements InterVideoPlayer {
	
    /**
     * Kept for the activity lookups, toasts and saved-position storage done through
     * VideoPlayerUtils.
     */
    private Context mContext;//上下文

    /**
     * Holds the texture view at index 0 with the controller above it; this is the view moved into
     * the activity content view for full-screen and tiny-window modes, so all playback UI moves
     * together.
     */
    private FrameLayout mContainer;//播放容器

    /**
     * A new instance is taken from the manager on each start(boolean), and releasePlayer sets it
     * to null; seekTo, setSpeed, getDuration and getCurrentPosition guard against that null.
     */
    private AliyunVodPlayer mMediaPlayer;//媒体播放器

    /**
     * Created once and reused across starts; releasePlayer only detaches it from the container and
     * keeps the object.
     */
    private VideoTextureView mTextureView;//视频播放View

    /**
     * Needs to be set before playback starts, because the state and mode changes call it without a
     * null check.
     */
    private AbsVideoPlayerController mController;//控制器

    private AudioManager mAudioManager;//音频管理器

    /**
     * State code read by the is... methods: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
     * 5 buffering while playing, 6 buffering while paused, 7 completed, -1 error; start(boolean)
     * builds a player only at 0, and releasePlayer returns it to 0.
     */
    private int mCurrentState = 0;
//      播放状态

    private int mCurrentMode = 1001;
//    当前播放器的显示模式:普通/全屏/小窗口
    
    private boolean continueFromLastPosition = false;
//	是否记录播放位置

    private String vidOrUrl = "";
//	记录播放位置的URL(url)或VID(vid)

    private float speed = 1.0f;
//	当前倍速
    
    private SurfaceTexture mSurfaceTexture;
//    SurfaceTexture
    
    private Surface mSurface;
    
    /**
     * STS的权限凭证
     * */
    private TokenBean tokenBean;
    /**
     * 视频id
     * */
    private String videoId;
    /**
     * 视频地址
     * */
    private String url;
    /**
     * 资源类型 1 表示vid点播 2 表示url地址
     * */
    private int resourceType = 1;
    /**
     * 首次播放
     * */
    private boolean first;
    
	/**
	 * Jump target from start(int), where 0 means no jump; it is applied after any saved-position
	 * seek, so a nonzero value wins over the resumed position.
	 */
	private int skipToPosition;
	
	/**
	 * Notified on every prepare callback, including those where first is false and starting
	 * playback is left to the caller.
	 */
	private OnPrepareFinishListener onPrepareFinishListener;

	/**
	 * Key for saving and restoring the playback position, as derived by setResource; it stays
	 * empty until setResource finds a usable vid or URL.
	 */
	public String getVidOrUrl() {
		return vidOrUrl;
	}

    /**
     * When start was called with first true, playback starts here right after prepare and the
     * seeks follow; with first false the player is only prepared, and realStart runs the same
     * steps later.
     */
    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener = new IAliyunVodPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {
        	if (first) {
        		
        		mCurrentState = 2;
        		mController.onPlayStateChanged(mCurrentState);
        		VideoLogUtil.d("onPrepared ——> STATE_PREPARED");
        		mMediaPlayer.start();
        		// The resume seek runs after start(), and the saved long position is narrowed to
        		// int for seekTo.
        		if (ShortVideoPlayer.this.continueFromLastPosition) { 
        			//根据历史播放记录，跳转到上次位置开始播放
        			long savedPlayPosition = VideoPlayerUtils.getSavedPlayPosition(mContext, ShortVideoPlayer.this.vidOrUrl);
        			mMediaPlayer.seekTo((int) savedPlayPosition);
        		}
        		// Runs after the resume seek, so with a saved 30000 and a skipToPosition of 5000
        		// the player ends up at 5000.
        		if (skipToPosition != 0) {
        			mMediaPlayer.seekTo(skipToPosition);
				}
			}
        	if (onPrepareFinishListener != null) {
        		onPrepareFinishListener.prepareFinish();
    		}
        }
    };
    
    /**
     * Playing (3) is set only when the first frame renders, so the controller keeps showing
     * prepared (2) until the picture appears.
     */
    private IAliyunVodPlayer.OnFirstFrameStartListener mOnFirstFrameStartListener = new IAliyunVodPlayer.OnFirstFrameStartListener() {
		@Override
		public void onFirstFrameStart() {
			 mCurrentState = 3;
			 mController.onPlayStateChanged(mCurrentState);
		}
	};

    /**
     * Receives 2 from start and restart through initOrUpdateNotificationBar, and 1 from pause
     * through updateNotification.
     */
    private OnNotificationListener onNotificationListener;
    

	/**
	 * Completed (7) makes restart reset and re-prepare the source, and makes release clear the
	 * saved position.
	 */
	private IAliyunVodPlayer.OnCompletionListener mOnCompletionListener = new IAliyunVodPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
        	mCurrentState = 7;
        	mController.onPlayStateChanged(mCurrentState);
        	VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
        	//清除屏幕常亮
        	mContainer.setKeepScreenOn(false);
        }
    };

    public ShortVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the container exists before any controller is set.
     */
    public ShortVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public View getContainer() {
        return mContainer;
    }

    /**
     * Removes the previous controller, resets the new one and binds it to this player before
     * adding it at full size over the video.
     */
    public void setController(AbsVideoPlayerController controller) {
        mContainer.removeView(mController);
        mController = controller;
        mController.reset();
        mController.setVideoPlayer(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mContainer.addView(mController, params);
    }

    private void init() {
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mContainer, params);
    }

	/**
	 * Stores all four values for openMediaPlayer and derives vidOrUrl from them. For type 1 the
	 * key comes from the token's video id, not from the videoId argument; for type 2 an empty url
	 * leaves the previous key in place. Any other type is stored but derives nothing.
	 */
	@Override
	public void setResource(TokenBean tokenBean, String videoId, String url,
			int resourceType) {
		this.tokenBean = tokenBean;
		this.videoId = videoId;
		this.url = url;
		this.resourceType = resourceType;
		if (resourceType == 1) { // 如果是vid
			if (tokenBean != null) {
				vidOrUrl = tokenBean.getVideoId();
			}
		} else if (resourceType == 2) {
			if (url != null && url.length() != 0) {
				vidOrUrl = url;
			}
		}
	}

	/**
	 * Builds the player and texture view only when idle and otherwise just logs, yet the
	 * notification is updated in either case. Preparation itself begins later, when the texture
	 * view reports its surface and openMediaPlayer runs.
	 */
	public void start(boolean first) {
		this.first = first;
		if (mCurrentState == 0) {
			initAudioManager();
			// The player is created before the texture view is added, because the surface callback
			// calls openMediaPlayer, which uses mMediaPlayer.
			initMediaPlayer();
			initTextureView();
			addTextureView();
		} else {
			VideoLogUtil.d("VideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
		}
		if (onNotificationListener != null) {
			onNotificationListener.initOrUpdateNotificationBar(2);
		}
	}

	@Override
	public void start() {
	}

	/**
	 * Only records the jump target; the first prepare callback or realStart applies it.
	 */
	@Override
	public void start(int skipToPosition) {
		this.skipToPosition = skipToPosition;
		start();
	}

	/**
	 * Resumes from paused (4 to 3) or buffering-paused (6 to 5) on the existing player. From
	 * completed or error it resets the player and prepares the same source again through
	 * openMediaPlayer, which reuses the existing Surface. Any other state only logs.
	 */
	@Override
	public void restart() {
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
			mMediaPlayer.reset();
			openMediaPlayer();
		} else {
			VideoLogUtil.d("VideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
		}
		if (onNotificationListener != null) {
			onNotificationListener.initOrUpdateNotificationBar(2);
		}
	}
	
	/**
	 * Playing moves to paused and buffering-playing moves to buffering-paused; the second check
	 * cannot match after the first has set 4. The notification is updated in every state.
	 */
	@Override
	public void pause() {
		if (mCurrentState == 3) {
			mMediaPlayer.pause();
			mCurrentState = 4;
			mController.onPlayStateChanged(mCurrentState);
			VideoLogUtil.d("STATE_PAUSED");
		}
		if (mCurrentState == 5) {
			mMediaPlayer.pause();
			mCurrentState = 6;
			mController.onPlayStateChanged(mCurrentState);
			VideoLogUtil.d("STATE_BUFFERING_PAUSED");
		}
		if (onNotificationListener != null) {
			onNotificationListener.updateNotification(1);
		}
	}

	@Override
	public void seekTo(int pos) {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(pos);
		}
	}

	/**
	 * Changes the device music-stream volume rather than the player's, with no flags so no volume
	 * UI appears, and does nothing while mAudioManager is null.
	 */
	@Override
	public void setVolume(int volume) {
		if (mAudioManager != null) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		}
	}

	/**
	 * With no player the call is dropped and the stored speed is unchanged; initMediaPlayer
	 * applies the stored speed to each new player.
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
	
	@Override
	public int getPlayType() {
		return 0;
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

	/**
	 * Returns 0 while no player exists, for example after releasePlayer.
	 */
	@Override
	public long getDuration() {
		return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
	}

	@Override
	public int getBufferPercentage() {
		return 0;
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
	public long getTcpSpeed() {
		return 0;
	}

	/**
	 * Returns at once when already full screen. Otherwise it hides the action bar and forces
	 * landscape, then detaches the container from its current parent: the content view in tiny
	 * mode, this view otherwise. The container is then added to the activity content view at full
	 * size.
	 */
	@Override
	public void enterFullScreen() {
		if (mCurrentMode == 1002) return;

		//隐藏ActionBar、状态栏
		VideoPlayerUtils.hideActionBar(mContext);
		VideoPlayerUtils.scanForActivity(mContext)
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
				.findViewById(android.R.id.content);
		if (mCurrentMode == 1003) {
			contentView.removeView(mContainer);
		} else {
			this.removeView(mContainer);
		}
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		contentView.addView(mContainer, params);
		mCurrentMode = 1002;
		mController.onPlayModeChanged(mCurrentMode);
		VideoLogUtil.d("MODE_FULL_SCREEN");
	}

	@Override
	public void enterVerticalScreenScreen() {
	}

	/**
	 * Reverses full screen by showing the action bar, forcing portrait and moving the container
	 * back into this view, and it also clears this view's key listener. It returns true only when
	 * it was in full-screen mode.
	 */
	@Override
	public boolean exitFullScreen() {
		if (mCurrentMode == 1002) {
			VideoPlayerUtils.showActionBar(mContext);
			VideoPlayerUtils.scanForActivity(mContext)
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
					.findViewById(android.R.id.content);
			contentView.removeView(mContainer);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			this.addView(mContainer, params);

			mCurrentMode = 1001;
			mController.onPlayModeChanged(mCurrentMode);
			VideoLogUtil.d("MODE_NORMAL");
			setOnKeyListener(null);
			return true;
		}
		return false;
	}

	/**
	 * Places the container at the bottom-end corner of the activity content view with 8dp margins,
	 * 60% of the screen width wide at a 16:9 ratio; a 1080 px wide screen gives 648 by 364 px,
	 * since 648 times 9/16 is 364.5 and is truncated.
	 */
	@Override
	public void enterTinyWindow() {
		if (mCurrentMode == 1003) return;
		this.removeView(mContainer);
		ViewGroup contentView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext)
				.findViewById(android.R.id.content);
		// 宽度为手机屏幕的60%
		LayoutParams params = new LayoutParams((int)
				(VideoPlayerUtils.getScreenWidth(mContext) * 0.6f),
				(int) (VideoPlayerUtils.getScreenWidth(mContext) * 0.6f * 9f / 16f));
		params.gravity = Gravity.BOTTOM | Gravity.END;
		params.rightMargin = VideoPlayerUtils.dp2px(mContext, 8f);
		params.bottomMargin = VideoPlayerUtils.dp2px(mContext, 8f);

		contentView.addView(mContainer, params);

		mCurrentMode = 1003;
		mController.onPlayModeChanged(mCurrentMode);
		VideoLogUtil.d("MODE_TINY_WINDOW");
	}

	@Override
	public boolean exitTinyWindow() {
		return false;
	}

	/**
	 * Saves the position in any playing, buffering or paused state and writes 0 when completed;
	 * idle, preparing, prepared and error leave the saved value untouched. It then leaves full
	 * screen, forces normal mode, releases the player, resets the controller and requests garbage
	 * collection.
	 */
	@Override
	public void release() {
		if (isPlaying() || isBufferingPlaying()
				|| isBufferingPaused() || isPaused()) {
			//保存播放进度
			VideoPlayerUtils.savePlayPosition(mContext, vidOrUrl, getCurrentPosition());
		} else if (isCompleted()) {
			//如果播放完成了，则将保存的播放位置清空
			VideoPlayerUtils.savePlayPosition(mContext, vidOrUrl, 0);
		}
		if (isFullScreen()) {
			exitFullScreen();
		}
		if (isTinyWindow()) {
			exitTinyWindow();
		}
		
		mCurrentMode = 1001;
		releasePlayer();
		if (mController != null) {
		mController.reset();
		}
		Runtime.getRuntime().gc();
	}

    /**
     * Abandons audio focus, releases the player, detaches the texture view and releases the
     * Surface and SurfaceTexture, then sets state 0 so that start(boolean) can build again.
     * Clearing mSurfaceTexture makes the next surface callback take the new texture and open the
     * player.
     */
    @Override
    public void releasePlayer() {
        if (mAudioManager != null) {
        	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                 mAudioManager.abandonAudioFocus(null);
             }
            mAudioManager = null;
        }
        if (mMediaPlayer != null) {
        	//释放播放器
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mContainer.removeView(mTextureView);
        if (mSurface != null) {
             if (Build.VERSION.SDK_INT >= 14) {
                   mSurface.release();
              }
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            if (Build.VERSION.SDK_INT >= 14) {
            	mSurfaceTexture.release();
             }
        	mSurfaceTexture = null;
        }
        mCurrentState = 0;
    }
    
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void initAudioManager() {
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer() {
    	mMediaPlayer = AliyunVodPlayerManager.getInstance().newVideoPlayer(mContext);
    	mMediaPlayer.setPlaySpeed(speed);
    }

    /**
     * 初始化TextureView
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initTextureView() {
        if (mTextureView == null) {
            mTextureView = new VideoTextureView(mContext);
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

				@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
				@Override
				public void onSurfaceTextureAvailable(SurfaceTexture surface,
						int width, int height) {
				       // The first available texture is stored and opens the player. When the view
				       // gets a surface again later, for example after the container moves between
				       // parents, the kept texture is set back on it, so the player's Surface
				       // keeps drawing without a new prepare.
				       if (mSurfaceTexture == null) {
                           mSurfaceTexture = surface;
                           openMediaPlayer();
                       } else {
                           mTextureView.setSurfaceTexture(mSurfaceTexture);
                       }						
				    }

				@Override
				public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
						int width, int height) {
				}

				@Override
				public boolean onSurfaceTextureDestroyed(
						SurfaceTexture surface) {
		                // Returning true lets the view release the texture, which happens only
		                // after releasePlayer has cleared mSurfaceTexture; until then false keeps
		                // it alive for reattachment.
		                return mSurfaceTexture == null;
				}

				@Override
				public void onSurfaceTextureUpdated(SurfaceTexture surface) {
				}
	});

        }
    }

    /**
     * 给容器添加TextureView
     */
    private void addTextureView() {
        // Removing first keeps repeated starts from adding the view twice, and index 0 keeps it
        // below the controller.
        mContainer.removeView(mTextureView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(mTextureView, 0, params);
    }

    /**
     * 打开MediaPlayer进行播放准备
     */
	@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void openMediaPlayer() {
    	//保持屏幕常亮
        mContainer.setKeepScreenOn(true);
        // Listeners are attached before prepareAsync so the asynchronous prepare callback has a
        // receiver.
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnFirstFrameStartListener(mOnFirstFrameStartListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);

        try {
            // One Surface is made per texture and reused by restart's re-prepare; releasePlayer
            // clears it.
            if (mSurface == null) {
            	mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            if (resourceType == 1) {
            	// A null token shows a toast and returns before the state is touched, so it stays
            	// idle on a first open.
            	if(tokenBean == null){
    				Toast.makeText(mContext, "获取视频失败", Toast.LENGTH_SHORT).show();
    				return ;
    			}
    			// The source combines the stored videoId with the token's STS credentials.
    			AliyunVidSts aliyunVidSts = new AliyunVidSts();
    			aliyunVidSts.setVid(videoId);
    			aliyunVidSts.setAcId(tokenBean.getAccessKeyId());
    			aliyunVidSts.setAkSceret(tokenBean.getAccessKeySecret());
    			aliyunVidSts.setSecurityToken(tokenBean.getSecurityToken());
    			String sdDir=ConstantKeys.sdDir;
    			VideoLogUtil.e("sddir------"+sdDir);
    			mMediaPlayer.setPlayingCache(true, sdDir, 60 * 60, 300);
    			mMediaPlayer.prepareAsync(aliyunVidSts);
    		}else if (resourceType == 2) {
    			// A null or empty URL shows a toast and returns without changing the state.
    			if(url == null || url.length() == 0){
    				Toast.makeText(mContext, "视频链接不能为空", Toast.LENGTH_SHORT).show();
    				return ;
    			}
    			AliyunLocalSource.AliyunLocalSourceBuilder localSourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();  
    			localSourceBuilder.setSource(url);  
    			AliyunLocalSource localSource = localSourceBuilder.build(); 
    			// URL sources cache under external storage, while vid sources use the directory
    			// from ConstantKeys.
    			String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xjf/dataCache/";  
    			mMediaPlayer.setPlayingCache(true, sdDir, 60 * 60, 300);
    			mMediaPlayer.prepareAsync(localSource);
    		}
            // Preparing (1) is set only after prepareAsync was called. If an exception occurs, it
            // is logged and the state becomes error (-1).
            mCurrentState = 1;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_PREPARING");
        } catch (Exception e) {
            VideoLogUtil.e("打开播放器发生错误", e);
            mCurrentState = -1;
            mController.onPlayStateChanged(mCurrentState);
            mContainer.setKeepScreenOn(false);
        }
    }
    
    /**
     * Manual form of the prepare callback for start(false), running the same state change, start
     * and seeks; it expects the player to be prepared already, for example when called from
     * prepareFinish.
     */
    public void realStart() {
    	mCurrentState = 2;
    	mController.onPlayStateChanged(mCurrentState);
    	VideoLogUtil.d("onPrepared ——> STATE_PREPARED");
    	mMediaPlayer.start();
    	if (this.continueFromLastPosition) { 
    		//根据历史播放记录，跳转到上次位置开始播放
    		long savedPlayPosition = VideoPlayerUtils.getSavedPlayPosition(mContext, this.vidOrUrl);
    		mMediaPlayer.seekTo((int) savedPlayPosition);
    	}
    	if (skipToPosition != 0) {
    		mMediaPlayer.seekTo(skipToPosition);
		}
    }

	/**
	 * Recomputes the key with the same rules as setResource but starts from an empty string, so it
	 * returns "" where vidOrUrl would still hold an older value.
	 */
	public String getResource() {
		String resource = "";
		if (resourceType == 1) { // 如果是vid
			if (tokenBean != null) {
				resource = tokenBean.getVideoId();
			}
		} else if (resourceType == 2) {
			if (url != null && url.length() != 0) {
				resource = url;
			}
		}
		return resource;
	}

	public void setOnNotificationListener(OnNotificationListener onNotificationListener) {
		this.onNotificationListener = onNotificationListener;
	}

	public void setOnPrepareFinishListener(OnPrepareFinishListener onPrepareFinishListener) {
		this.onPrepareFinishListener = onPrepareFinishListener;
	}
	
	 /**
	  * Called after each prepare completes, whether or not playback was started automatically.
	  */
	 public interface OnPrepareFinishListener {
	       
		 public void prepareFinish();
	 }
	 
	 /**
	  * Receives 2 after start and restart, and 1 after pause.
	  */
	 public interface OnNotificationListener{
		 
		 public void initOrUpdateNotificationBar(int what);
		 
		 public void updateNotification(int what);
	 }
}
