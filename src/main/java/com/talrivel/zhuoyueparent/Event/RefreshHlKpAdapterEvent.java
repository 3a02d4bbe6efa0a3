package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the HL chapter list to refresh.
 */
public class RefreshHlKpAdapterEvent {

    private int type;

    public RefreshHlKpAdapterEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
