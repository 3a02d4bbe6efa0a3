package com.talrivel.zhuoyueparent.Event;

/**
 * Posted when the VIP state may have changed, so pages refresh their VIP marks.
 */
public class HomeVipEvent {

    private int type;

    public HomeVipEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
