/*
 * Single no-argument callback named onPop for a pop event.
 */
package com.talrivel.player.listener;

public interface OnPopListenner {
    void onPop();
}
