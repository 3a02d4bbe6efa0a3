/*
 * Holds an int status and a boolean data flag from the card tip check; a missing data field reads
 * as false, not as an error.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_CARD_TIP_STUTA.
 */
public class CardTipStutaBean {
    private int status;
    private boolean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
