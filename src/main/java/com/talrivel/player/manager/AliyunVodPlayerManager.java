/*
 * A lazily created singleton that holds one AliyunVodPlayer. newVideoPlayer always replaces the
 * held player, while getVideoPlayer creates one only when none is held yet.
 */
package com.talrivel.player.manager;

import android.content.Context;

import com.aliyun.vodplayer.media.AliyunVodPlayer;

/**
 * 管理播放
 *
 */
public class AliyunVodPlayerManager {


    AliyunVodPlayer vodPlayer = null;

    private static AliyunVodPlayerManager playerManager;

    private AliyunVodPlayerManager() {

    }

    public static AliyunVodPlayerManager getInstance() {
        if (playerManager == null) {
            playerManager = new AliyunVodPlayerManager();
        }
        return playerManager;
    }


    public AliyunVodPlayer newVideoPlayer(Context context) {
        vodPlayer = new AliyunVodPlayer(context);
        return vodPlayer;
    }

    /**
     * The context is used only when no player exists yet; later calls return the stored one.
     */
    public AliyunVodPlayer getVideoPlayer(Context context) {
        if (vodPlayer == null) {
            vodPlayer = new AliyunVodPlayer(context);
        }
        return vodPlayer;
    }


}
