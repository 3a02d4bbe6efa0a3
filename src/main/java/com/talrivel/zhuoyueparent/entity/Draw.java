/*
 * Holds amount, fee and actualAmount from Connects.draw_count as the Strings sent. Nothing here
 * checks that actualAmount equals amount minus fee, and any arithmetic needs a parse first.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.draw_count.
 */
public class Draw {
    private String actualAmount;
    private String amount;
    private String fee;

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
