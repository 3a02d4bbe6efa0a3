package com.talrivel.zhuoyueparent.Event;

/**
 * Asks the search page to jump; carries no data.
 */
public class SearchJumpEvent {

    public SearchJumpEvent() {
    }
}
