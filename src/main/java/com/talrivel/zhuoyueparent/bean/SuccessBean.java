package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.good, Connects.CLOCK_IN, Connects.SHARE_CARD, Connects.ADD_LEARN_HISTORY.
 */
public class SuccessBean {
    private int status;
    private String message;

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
}
