/*
 * Callback carrying an integer code identifying the clicked control.
 */
package com.talrivel.player.listener;

public interface OnVideoControlListener {
    void onVideoControlClick(int controlType);
}
