package com.talrivel.zhuoyueparent.Event;

/**
 * The id of the course whose player is showing; the player service keeps it.
 */
public class FinishPlayerIconEvent {

    private String type;

    public FinishPlayerIconEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
