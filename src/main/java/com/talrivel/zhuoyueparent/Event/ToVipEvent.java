package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the main page to show its VIP tab.
 */
public class ToVipEvent {

    private int type;

    public ToVipEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
