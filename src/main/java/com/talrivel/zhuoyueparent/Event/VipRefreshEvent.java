package com.talrivel.zhuoyueparent.Event;

/**
 * Posted after the VIP state changed.
 */
public class VipRefreshEvent {

    private int type;

    public VipRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
