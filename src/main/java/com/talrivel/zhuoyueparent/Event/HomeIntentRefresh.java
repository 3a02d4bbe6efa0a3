package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the main page to switch the home intent state (index 0 or 1).
 */
public class HomeIntentRefresh {

    private int index;

    public HomeIntentRefresh(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
