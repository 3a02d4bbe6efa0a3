/*
 * Holds one line read by Gson: column id, expiry date, name and summary as text, plus a boolean
 * vip.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.isvip_list.
 */
public class IsVipList {
    private String columnId;
    /**
     * expireDate stays as the server's text, so comparing it with today needs parsing, and null
     * means the key was absent.
     */
    private String expireDate;
    private String name;
    private String summary;
    /**
     * A missing key leaves vip false, the same as a sent false.
     */
    private boolean vip;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
