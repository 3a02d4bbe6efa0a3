/*
 * Carries a single int type code fixed at construction.
 */
package com.talrivel.zhuoyueparent.Event;

public class ClockInStutaEvent {

    private int type;

    public ClockInStutaEvent(int type) {
        this.type = type;
    }
}
