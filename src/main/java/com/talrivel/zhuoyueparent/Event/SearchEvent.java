/*
 * Carries whether a search had results; the field is public, so it can be read directly or through
 * isHasResult.
 */
package com.talrivel.zhuoyueparent.Event;

public class SearchEvent {

    public boolean hasResult;

    public SearchEvent(boolean hasResult) {
        this.hasResult = hasResult;
    }

    public boolean isHasResult() {
        return hasResult;
    }

    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }
}
