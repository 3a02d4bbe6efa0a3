package com.talrivel.zhuoyueparent.Event;

/**
 * Posted once WeChat authorisation has bound the account; carries no data.
 */
public class BindWXEvent {

    public BindWXEvent() {
    }
}
