package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the catalog to start its video.
 */
public class StartVideoEvent {

    private int type;

    public StartVideoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
