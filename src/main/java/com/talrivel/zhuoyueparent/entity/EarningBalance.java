/*
 * Holds one line of a balance log as Gson reads it: an amount as text, a creation time, a title
 * and an int logType, with the getters and setters only passing the fields through.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.mybalance_list.
 */
public class EarningBalance {
    private String amount;
    private String createTime;
    /**
     * logType is 0 when the key is missing, which cannot be told apart from a sent 0.
     */
    private int logType;
    private String title;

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

    public int getLogType() {
        return logType;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
