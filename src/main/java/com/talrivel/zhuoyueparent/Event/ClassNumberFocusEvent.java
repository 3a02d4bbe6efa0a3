/*
 * Holds a focus flag and a user id string, both set at construction and replaceable through
 * setters.
 */
package com.talrivel.zhuoyueparent.Event;

public class ClassNumberFocusEvent {

    private boolean isFocus;
    private String userId;

    public ClassNumberFocusEvent(boolean isFocus, String userId) {
        this.isFocus = isFocus;
        this.userId = userId;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
