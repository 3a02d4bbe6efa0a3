/*
 * Carries a search keyword string, fixed at construction and read through getKeyword.
 */
package com.talrivel.zhuoyueparent.Event;

public class LiveSearchEvent {

    private String keyword;

    public LiveSearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
