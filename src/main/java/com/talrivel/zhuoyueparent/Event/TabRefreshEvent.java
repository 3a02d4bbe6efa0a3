package com.talrivel.zhuoyueparent.Event;

/**
 * The tab of the course page to show.
 */
public class TabRefreshEvent {

    private int postion;

    public TabRefreshEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
