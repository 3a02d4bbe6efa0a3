/*
 * Immutable event object carrying one int position, fixed at construction and read back through
 * getPosition.
 */
package com.talrivel.zhuoyueparent.Event;

/**
 * The play position now current.
 */
public class RefreshPostionEvent {

    private int position;

    public RefreshPostionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
