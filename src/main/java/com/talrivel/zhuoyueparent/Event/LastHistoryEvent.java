package com.talrivel.zhuoyueparent.Event;

/**
 * The chapter number (kpoint position) last learned.
 */
public class LastHistoryEvent {

    private int index;

    public LastHistoryEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
