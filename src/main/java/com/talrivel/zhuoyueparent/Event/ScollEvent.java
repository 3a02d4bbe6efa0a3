/*
 * Carries a single int event code fixed at construction.
 */
package com.talrivel.zhuoyueparent.Event;

public class ScollEvent {
    private int event;

    public ScollEvent(int event) {
        this.event = event;
    }
}
