package com.talrivel.zhuoyueparent.bean;

/**
 * Posted when the catalogue order is toggled; type is the new orderType (1 or -1).
 */
public class SortEvent {
    private int type;

    public SortEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
