package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the home page to reload its message count.
 */
public class RefreshHomeMsgEvent {

    private int type;

    public RefreshHomeMsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
