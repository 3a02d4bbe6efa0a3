package com.talrivel.zhuoyueparent.Event;

/**
 * Posted when the player service stops.
 */
public class StopServiceEvent {

    private int type;

    public StopServiceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
