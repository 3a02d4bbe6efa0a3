/*
 * Carries four double amounts and one usability flag. Each is read and written through a plain
 * accessor with no validation, so negative values pass through unchanged.
 */
package com.talrivel.zhuoyueparent.entity;

public class BalanceAEntity {
    /**
     * Each amount is 0.0 until its setter runs, so 0.0 cannot be told apart from an amount never
     * set.
     */
    private double balance;
    private double giftBalance;
    /**
     * Accessors are isIsUseable and setIsUseable, keeping the is prefix twice; the flag defaults
     * to false.
     */
    private boolean isUseable;
    /**
     * subBalance and subGiftBalance are stored independently; nothing here derives them from
     * balance or giftBalance.
     */
    private double subBalance;
    private double subGiftBalance;

    public boolean isIsUseable() {
        return isUseable;
    }

    public void setIsUseable(boolean isUseable) {
        this.isUseable = isUseable;
    }

    public double getSubGiftBalance() {
        return subGiftBalance;
    }

    public void setSubGiftBalance(double subGiftBalance) {
        this.subGiftBalance = subGiftBalance;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getSubBalance() {
        return subBalance;
    }

    public void setSubBalance(double subBalance) {
        this.subBalance = subBalance;
    }

    public double getGiftBalance() {
        return giftBalance;
    }

    public void setGiftBalance(double giftBalance) {
        this.giftBalance = giftBalance;
    }
}
