package com.talrivel.zhuoyueparent.request;

/**
 * Posted after a share from the community page succeeded, so its list reloads.
 */
public class PopShareSuccessEvent {

    private int type;

    public PopShareSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
