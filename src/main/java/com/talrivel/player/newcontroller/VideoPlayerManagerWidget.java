/*
 * A lazily created, process-wide singleton whose one field points at the active player widget;
 * setCurrentVideoPlayer swaps that reference.
 */
package com.talrivel.player.newcontroller;

/**
 * 记录当前使用的VideoPlayerWidget；换成另一个播放器时先释放之前的，保证同一时间只有一个在播放。
 */
public class VideoPlayerManagerWidget {

    private static VideoPlayerManagerWidget sInstance;

    private VideoPlayerWidget mVideoPlayer;

    private VideoPlayerManagerWidget() {
    }

    public static synchronized VideoPlayerManagerWidget getInstance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManagerWidget();
        }
        return sInstance;
    }

    public void setCurrentVideoPlayer(VideoPlayerWidget videoPlayer) {
        // Passing the same player again, or null twice, does nothing; passing null releases the
        // current player and clears the field.
        if (mVideoPlayer != videoPlayer) {
            if (mVideoPlayer != null) {
                mVideoPlayer.release();
            }
            mVideoPlayer = videoPlayer;
        }
    }

}
