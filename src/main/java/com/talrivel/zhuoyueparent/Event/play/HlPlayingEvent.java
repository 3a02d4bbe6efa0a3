package com.talrivel.zhuoyueparent.Event.play;

/**
 * The play state of the HL player (0 paused, 1 playing).
 */
public class HlPlayingEvent {

    private int position;

    public HlPlayingEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
