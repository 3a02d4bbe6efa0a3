/*
 * Holds a status code, a message and a data payload typed as one String, with plain getters and
 * setters and no checks of its own.
 */
package com.talrivel.zhuoyueparent.bean;

public class PushNoteSuccessBean {
    private int status;
    private String message;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
