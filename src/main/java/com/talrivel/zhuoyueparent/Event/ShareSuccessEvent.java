package com.talrivel.zhuoyueparent.Event;

/**
 * Posted after a share succeeded; carries no data.
 */
public class ShareSuccessEvent {

    public ShareSuccessEvent() {
    }
}
