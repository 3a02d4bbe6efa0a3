package com.talrivel.zhuoyueparent.Event.play;

/**
 * The HL item position that the page shows.
 */
public class RefreshHlActivityEvent {

    private int postion;

    public RefreshHlActivityEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
