/*
 * Holds a moment id, some text and an int type, filled by Gson from matching keys; an absent type
 * reads as 0 and absent strings as null.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageRingAtEntity {
    private String momentId;
    private String text;
    private int type;

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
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
