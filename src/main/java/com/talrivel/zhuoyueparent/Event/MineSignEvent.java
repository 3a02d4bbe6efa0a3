package com.talrivel.zhuoyueparent.Event;

/**
 * Posted after a clock-in from the Mine page.
 */
public class MineSignEvent {

    private int type;

    public MineSignEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
