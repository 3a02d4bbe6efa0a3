package com.talrivel.zhuoyueparent.Event.play;

/**
 * Asks the player service to pause and release its player.
 */
public class PauseEvent {

    private int type;

    public PauseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
