package com.talrivel.zhuoyueparent.Event.roseplay;

/**
 * Asks the clock-in page to stop its grab; carries no data.
 */
public class GrapStopEvent {

    public GrapStopEvent() {
    }
}
