/*
 * Pairs a status code with a single double amount in data, with no nested object.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_SURPLUS.
 */
public class WeekMoneyBean {
    private int status;
    /**
     * Reads 0.0 when unset, the same as a real zero amount.
     */
    private double data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }
}
