package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the detail page to scroll back to its top.
 */
public class GoTopEvent {

    private int type;

    public GoTopEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
