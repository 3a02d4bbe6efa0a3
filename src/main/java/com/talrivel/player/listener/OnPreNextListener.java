/*
 * Callbacks for moving to the previous or next episode.
 */
package com.talrivel.player.listener;

/**
 * 上下一集事件
 */
public interface OnPreNextListener {

    void prePlay();

    void nextPlay();
}
