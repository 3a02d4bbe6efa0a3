/*
 * Holds one earning record read from JSON by Gson: an amount, creation time, id, title and user
 * name as text, plus an int orderSource. Gson sets the fields directly, so absent keys leave the
 * Strings null and orderSource at 0.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.earning_list.
 */
public class Earning {
    /**
     * The amount stays as the text the server sent, so summing or comparing amounts needs parsing
     * first, for example into a decimal, and a null check.
     */
    private String amount;
    private String createTime;
    private String id;
    /**
     * orderSource has no named values here, and 0 is also what an absent key yields.
     */
    private int orderSource;
    private String title;
    private String username;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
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
