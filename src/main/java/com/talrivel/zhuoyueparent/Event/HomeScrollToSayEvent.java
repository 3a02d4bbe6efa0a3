package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the home page to scroll to its daily-say block.
 */
public class HomeScrollToSayEvent {

    private int type;

    public HomeScrollToSayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
