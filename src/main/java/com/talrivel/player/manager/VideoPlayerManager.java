/*
 * Keeps one lazily created, process-wide instance that tracks at most one registered VideoPlayer.
 * Registering a different player releases the previous one first. releaseVideoPlayer empties the
 * slot, so hasVideoplayer reports false until the next registration.
 */
package com.talrivel.player.manager;

import android.content.Context;

import com.talrivel.player.player.VideoPlayer;

/**
 * 记录当前正在使用的VideoPlayer(VideoPlayer开始播放时登记自己)，
 * 以便页面暂停、销毁或列表项回收时找到并释放它。
 */
public class VideoPlayerManager {

    private static VideoPlayerManager sInstance;

    private VideoPlayer mVideoPlayer;

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager getInstance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * 登记当前播放器。换成另一个播放器时先释放之前的，保证同一时间只有一个在播放。
     */
    public void setCurrentVideoPlayer(VideoPlayer videoPlayer) {
        // Registering the player that is already current does nothing, so that player is not
        // released and added again.
        if (mVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /**
     * 返回当前播放器；还没有播放器登记时返回一个空闲的新播放器(不登记)，
     * 调用方对它调用pause/release等不会出错。新播放器用ApplicationContext创建，
     * 因为VideoPlayer把最近一次创建时的Context保存为所有实例共用的静态Context。
     */
    public VideoPlayer getCurrentVideoPlayer(Context context) {
        if (mVideoPlayer == null) {
            // The new player is not stored, so every call made before a registration creates a
            // fresh player and hasVideoplayer stays false.
            return new VideoPlayer(context.getApplicationContext());
        }
        return mVideoPlayer;
    }

    public boolean hasVideoplayer() {
        return mVideoPlayer != null;
    }

    /**
     * 保存进度并释放当前播放器
     */
    public void releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

}
