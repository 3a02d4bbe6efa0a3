package com.talrivel.zhuoyueparent.Event;

/**
 * The height to scroll the page to.
 */
public class ScrollToPosEvent {

    private int height;

    public ScrollToPosEvent(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
