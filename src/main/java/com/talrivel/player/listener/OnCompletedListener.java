/*
 * Single callback signalling that playback has completed.
 */
package com.talrivel.player.listener;

public interface OnCompletedListener {

    void onCompleted();
}
