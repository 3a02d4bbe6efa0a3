/*
 * Callback receiving a boolean from a play-or-pause click.
 */
package com.talrivel.player.listener;

public interface OnPlayOrPauseListener {

    void onPlayOrPauseClick(boolean playOrPause);
}
