/*
 * Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which is not served here:
 * the player's calls and the listener types it reports through.
 */
package com.aliyun.vodplayer.media;

import android.view.Surface;

public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String message);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    void prepareAsync(AliyunVidSts vidSts);

    void prepareAsync(AliyunLocalSource localSource);

    void setSurface(Surface surface);

    void start();

    void pause();

    void seekTo(int position);

    void reset();

    void release();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void setPlaySpeed(float speed);

    void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSizeMB);

    AliyunMediaInfo getMediaInfo();

    String getCurrentQuality();

    void changeQuality(String quality);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnFirstFrameStartListener(OnFirstFrameStartListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnChangeQualityListener(OnChangeQualityListener listener);
}
