package com.talrivel.zhuoyueparent.Event.play;

/**
 * The HL item position to play.
 */
public class HlPlayEvent {

    private int postion;

    public HlPlayEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
