package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the home page to reload its comments; carries no data.
 */
public class RefreshCommentEvent {

    public RefreshCommentEvent() {
    }
}
