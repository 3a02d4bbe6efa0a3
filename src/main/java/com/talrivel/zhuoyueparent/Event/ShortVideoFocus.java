package com.talrivel.zhuoyueparent.Event;

/**
 * The new follow state of a short video author.
 */
public class ShortVideoFocus {

    private boolean focus;

    public ShortVideoFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isFocus() {
        return focus;
    }
}
