package com.talrivel.zhuoyueparent.Event;

/**
 * Stops the click of a comment row after a name was clicked.
 */
public class StopClickEvent {

    private int type;

    public StopClickEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
