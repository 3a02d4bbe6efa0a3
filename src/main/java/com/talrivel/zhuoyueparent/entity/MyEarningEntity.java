/*
 * Holds three amounts. Two are doubles that read as 0.0 when missing, while frozenAmount is kept
 * as text, so adding it to the others needs a parse first, e.g. "5.00" to 5.0.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.my_earning.
 */
public class MyEarningEntity {
    private double amount;
    private String frozenAmount;
    private double usableAmount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public double getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(double usableAmount) {
        this.usableAmount = usableAmount;
    }
}
