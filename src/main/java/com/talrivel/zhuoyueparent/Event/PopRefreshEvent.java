/*
 * Carries a single int type code fixed at construction.
 */
package com.talrivel.zhuoyueparent.Event;

public class PopRefreshEvent {
    private int type;

    public PopRefreshEvent(int type) {
        this.type = type;
    }
}
