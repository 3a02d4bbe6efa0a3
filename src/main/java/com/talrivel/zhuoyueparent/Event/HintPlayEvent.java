package com.talrivel.zhuoyueparent.Event;

/**
 * Shows (1) or hides (0) the play hint of the catalog.
 */
public class HintPlayEvent {

    private int postion;

    public HintPlayEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
