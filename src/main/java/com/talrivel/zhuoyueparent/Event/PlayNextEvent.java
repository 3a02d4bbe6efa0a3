package com.talrivel.zhuoyueparent.Event;

/**
 * The position that playback goes on with after a chapter completed.
 */
public class PlayNextEvent {

    private int type;

    public PlayNextEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
