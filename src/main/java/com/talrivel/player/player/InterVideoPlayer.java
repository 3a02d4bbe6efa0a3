package com.talrivel.player.player;

import com.talrivel.player.entity.TokenBean;

/**
 * 播放器接口：VideoPlayer、ShortVideoPlayer、FloatingVideoPlayer、VideoPlayerWidget实现，控制器通过它操作播放器。
 * 播放状态: 0空闲 1准备中 2准备完成 3播放中 4暂停 5缓冲中播放 6缓冲中暂停 7完成 -1错误；
 * 播放模式: 1001普通 1002全屏 1003小窗口。
 */
public interface InterVideoPlayer {

    /**
     * 设置视频资源
     *
     * @param tokenBean STS播放凭证(type为1时使用)
     * @param videoId   点播vid
     * @param url       视频地址(type为2时使用)
     * @param type      1 点播vid，2 url
     */
    void setResource(TokenBean tokenBean, String videoId, String url, int type);

    void start();

    /**
     * 开始播放并跳到指定位置(毫秒)
     */
    void start(int position);

    void restart();

    void pause();

    void seekTo(int position);

    void setVolume(int volume);

    void setSpeed(float speed);

    /**
     * 是否从上一次保存的位置继续播放
     */
    void continueFromLastPosition(boolean continueFromLastPosition);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    int getMaxVolume();

    int getVolume();

    int getPlayType();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    float getSpeed();

    long getTcpSpeed();

    void enterFullScreen();

    boolean exitFullScreen();

    void enterVerticalScreenScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();

    /**
     * 保存播放进度并释放播放器和控制器
     */
    void release();

    /**
     * 只释放播放器
     */
    void releasePlayer();

}
