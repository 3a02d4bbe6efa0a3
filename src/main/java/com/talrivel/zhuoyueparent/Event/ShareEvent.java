/*
 * Field-less object whose only content is its type; each instance is identical.
 */
package com.talrivel.zhuoyueparent.Event;

public class ShareEvent {
    public ShareEvent() {
    }
}
