package com.talrivel.zhuoyueparent.Event;

/**
 * The search result tab to switch to.
 */
public class GoMoreSearchCheckTabEvent {

    private int index;

    public GoMoreSearchCheckTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
