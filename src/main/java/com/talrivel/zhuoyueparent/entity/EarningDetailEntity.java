/*
 * Holds the detail of one earning as Gson fills it: amount, order number, pay time, title and user
 * name as text, plus int codes for orderSource and payType. Fields are set straight from the JSON,
 * and the setters only overwrite them.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.earning_detail.
 */
public class EarningDetailEntity {
    /**
     * Kept as text like the other amounts in these entities, so any arithmetic must parse it and
     * handle null.
     */
    private String amount;
    private String orderNo;
    /**
     * orderSource and payType are bare int codes; an absent key reads as 0 for either.
     */
    private int orderSource;
    private String payTime;
    private int payType;
    private String title;
    private String username;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
