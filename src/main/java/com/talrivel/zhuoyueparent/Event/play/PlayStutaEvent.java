/*
 * Holds one flag, whether the player is playing, set once in the constructor and only read after
 * that.
 */
package com.talrivel.zhuoyueparent.Event.play;

/**
 * Whether the player is playing.
 */
public class PlayStutaEvent {

    private boolean playing;

    public PlayStutaEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
