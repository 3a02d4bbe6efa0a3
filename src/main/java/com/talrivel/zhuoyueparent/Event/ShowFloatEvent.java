/*
 * Carries one int showFloat value, set at construction and replaceable through its setter.
 */
package com.talrivel.zhuoyueparent.Event;

public class ShowFloatEvent {

    private int showFloat;

    public ShowFloatEvent(int showFloat) {
        this.showFloat = showFloat;
    }

    public int getShowFloat() {
        return showFloat;
    }

    public void setShowFloat(int showFloat) {
        this.showFloat = showFloat;
    }
}
