/*
 * Holds an id, some text and an int type that Gson fills from matching keys; a missing type reads
 * as 0, the same as a sent 0.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageRingTaskCheck {
    private String id;
    private String text;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
