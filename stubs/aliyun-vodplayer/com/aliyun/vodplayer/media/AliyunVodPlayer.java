/*
 * Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which is not served here:
 * plays through android.media.MediaPlayer. A URL or file source plays as it is; a VOD id (with
 * its STS credentials) plays from its address on the app's API stand-in (see VodAddress). The
 * listeners hear prepared, first frame (at the first start after a prepare), video size,
 * completion, errors and quality changes (a change prepares the same id in the new quality and
 * goes on from the same position). Listener calls come on the main thread.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    private static final String TAG = "AliyunVodPlayer";
    /** The quality of a VOD id played without asking for one: the original upload. */
    static final String ORIGINAL_QUALITY = "OD";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;

    private AliyunVidSts vidSts;
    private String currentQuality;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean firstFrameSent;
    private float speed = 1.0f;

    /** A quality change under way: the position and play state to go on from. */
    private String changingQuality;
    private int changePosition;
    private boolean changeWasPlaying;

    private boolean cacheEnabled;
    private String cacheDir;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnChangeQualityListener onChangeQualityListener;

    public AliyunVodPlayer(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    @Override
    public void prepareAsync(AliyunVidSts vidSts) {
        if (vidSts == null || vidSts.getVid() == null || vidSts.getVid().length() == 0) {
            postError(-1, 0, "no video id");
            return;
        }
        this.vidSts = vidSts;
        this.currentQuality = vidSts.getQuality() != null ? vidSts.getQuality() : ORIGINAL_QUALITY;
        this.changingQuality = null;
        // Only the vid and quality are read; acId, akSceret and securityToken are ignored here,
        // while the Aliyun SDK uses these STS credentials to get the play info from the VOD
        // service.
        open(VodAddress.playUrl(vidSts.getVid(), vidSts.getQuality()));
    }

    @Override
    public void prepareAsync(AliyunLocalSource localSource) {
        if (localSource == null || localSource.getSource() == null || localSource.getSource().length() == 0) {
            postError(-1, 0, "no source");
            return;
        }
        this.vidSts = null;
        this.currentQuality = null;
        this.changingQuality = null;
        open(localSource.getSource());
    }

    private void open(String address) {
        Log.d(TAG, "prepare " + address + (cacheEnabled ? " (no play cache here, asked for " + cacheDir + ")" : ""));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        firstFrameSent = false;
        final MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                if (changingQuality != null) {
                    finishQualityChange();
                    return;
                }
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    start();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer && onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mp == mediaPlayer && onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp != mediaPlayer) {
                    return true;
                }
                prepared = false;
                reportError(what, extra, "media player error " + what + "/" + extra);
                return true;
            }
        });
        try {
            if (address.startsWith("content://") || address.startsWith("android.resource://")) {
                player.setDataSource(context, Uri.parse(address));
            } else {
                player.setDataSource(address);
            }
            player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + address, e);
            postError(-1, 0, "cannot open " + address + ": " + e.getMessage());
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException e) {
                Log.w(TAG, "surface not taken: " + e);
            }
        }
    }

    @Override
    public void start() {
        if (mediaPlayer == null || !prepared) {
            startWhenPrepared = true;
            return;
        }
        mediaPlayer.start();
        applySpeed();
        if (!firstFrameSent) {
            firstFrameSent = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(Math.max(0, position));
        }
    }

    @Override
    public void reset() {
        prepared = false;
        startWhenPrepared = false;
        firstFrameSent = false;
        changingQuality = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void release() {
        prepared = false;
        startWhenPrepared = false;
        changingQuality = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setPlaySpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    /** Speed is set only while playing: on a paused player it would start playback. */
    private void applySpeed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            Log.w(TAG, "speed " + speed + " not taken: " + e);
        }
    }

    /** Remembered only: MediaPlayer streams without a play cache. */
    @Override
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSizeMB) {
        this.cacheEnabled = enable;
        this.cacheDir = saveDir;
    }

    /** What is known of the prepared video; null before it is prepared. */
    @Override
    public AliyunMediaInfo getMediaInfo() {
        if (mediaPlayer == null || !prepared) {
            return null;
        }
        // Only the original quality and the current one are listed here, not the qualities the VOD
        // service reports for the video as in the Aliyun SDK.
        List<String> qualities = new ArrayList<String>();
        if (vidSts != null) {
            qualities.add(ORIGINAL_QUALITY);
            if (currentQuality != null && !qualities.contains(currentQuality)) {
                qualities.add(currentQuality);
            }
        }
        return new AliyunMediaInfo(vidSts != null ? vidSts.getVid() : null, mediaPlayer.getDuration(), qualities);
    }

    /** The quality a VOD id plays in; null for a URL or file source. */
    @Override
    public String getCurrentQuality() {
        return currentQuality;
    }

    @Override
    public void changeQuality(String quality) {
        if (mediaPlayer == null || !prepared || vidSts == null || quality == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onChangeQualityListener != null) {
                        onChangeQualityListener.onChangeQualityFail(-1, "no VOD video prepared");
                    }
                }
            });
            return;
        }
        changePosition = mediaPlayer.getCurrentPosition();
        changeWasPlaying = mediaPlayer.isPlaying();
        currentQuality = quality;
        changingQuality = quality;
        open(VodAddress.playUrl(vidSts.getVid(), quality));
    }

    private void finishQualityChange() {
        final String quality = changingQuality;
        changingQuality = null;
        mediaPlayer.seekTo(changePosition);
        if (changeWasPlaying) {
            mediaPlayer.start();
            applySpeed();
            firstFrameSent = true;
        }
        if (onChangeQualityListener != null) {
            onChangeQualityListener.onChangeQualitySuccess(quality);
        }
    }

    private void reportError(int what, int extra, String message) {
        if (changingQuality != null) {
            changingQuality = null;
            if (onChangeQualityListener != null) {
                onChangeQualityListener.onChangeQualityFail(what, message);
            }
        }
        if (onErrorListener != null) {
            onErrorListener.onError(what, extra, message);
        }
    }

    private void postError(final int what, final int extra, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                reportError(what, extra, message);
            }
        });
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        this.onFirstFrameStartListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        this.onChangeQualityListener = listener;
    }
}
