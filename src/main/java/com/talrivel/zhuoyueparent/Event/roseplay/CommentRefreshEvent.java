package com.talrivel.zhuoyueparent.Event.roseplay;

/**
 * Posted after a clock-in comment, so lists reload.
 */
public class CommentRefreshEvent {

    private int type;

    public CommentRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
