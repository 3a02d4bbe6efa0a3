package com.talrivel.zhuoyueparent.Event;

/**
 * Which tab of the find page to show.
 */
public class FindIndexEvent {

    private int index;

    public FindIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
