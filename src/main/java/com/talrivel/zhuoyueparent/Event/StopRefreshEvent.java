package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the HL page to end its refresh.
 */
public class StopRefreshEvent {

    private int type;

    public StopRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
