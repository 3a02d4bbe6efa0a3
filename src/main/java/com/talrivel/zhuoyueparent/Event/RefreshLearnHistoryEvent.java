package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the learn history to reload.
 */
public class RefreshLearnHistoryEvent {

    private int type;

    public RefreshLearnHistoryEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
