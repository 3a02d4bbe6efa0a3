package com.talrivel.zhuoyueparent.Event;

/**
 * Posted after a comment was praised or posted, so comment lists reload.
 */
public class GoodCommentEvent {

    private boolean good;

    public GoodCommentEvent(boolean good) {
        this.good = good;
    }

    public boolean isGood() {
        return good;
    }
}
