/*
 * Maps a single cash-out history entry with no status wrapper: an amount, a creation time, a fee
 * and a title.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_CASHING_HISTORY.
 */
public class CashHistoryBean {
    private String actualAmount;
    private String createTime;
    /**
     * fee is a double but actualAmount is a string, so combining them means parsing actualAmount
     * first, and the double may show rounding error.
     */
    private double fee;
    private String title;

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
