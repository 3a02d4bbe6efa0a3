/*
 * Carries the int status and the text message of a partner application reply; an absent status
 * reads as 0 and an absent message as null.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.APPLYPARTNER.
 */
public class ApplyPartnerBean {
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
