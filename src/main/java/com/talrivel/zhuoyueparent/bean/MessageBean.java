/*
 * Wraps a status code and one int data value; a missing data key leaves 0, which reads the same as
 * a real zero.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.unread_message.
 */
public class MessageBean {
    private int status;
    private int data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
