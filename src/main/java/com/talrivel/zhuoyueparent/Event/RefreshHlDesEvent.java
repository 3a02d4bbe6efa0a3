package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the HL introduction to refresh (type 1 or 2).
 */
public class RefreshHlDesEvent {

    private int type;

    public RefreshHlDesEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
