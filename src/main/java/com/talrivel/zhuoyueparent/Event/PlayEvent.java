package com.talrivel.zhuoyueparent.Event;

/**
 * Whether the item at a position is now playing.
 */
public class PlayEvent {

    private boolean playing;
    private int position;

    public PlayEvent(boolean playing, int position) {
        this.playing = playing;
        this.position = position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPosition() {
        return position;
    }
}
