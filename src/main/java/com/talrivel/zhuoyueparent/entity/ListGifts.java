/*
 * Holds one gift entry as plain fields that Gson fills by matching JSON keys to field names. The
 * accessors only read or replace a field and do no checks. Keys missing from the answer leave the
 * Java defaults: null for the strings and 0 for giftStatus.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.gift_list.
 */
public class ListGifts {
    /**
     * The price stays as the text the server sent, so any sum or comparison must parse it first; a
     * JSON number here arrives as its digits, e.g. 9.9 becomes "9.9".
     */
    private String actualPrice;
    private String coverImage;
    private String createTime;
    private int giftStatus;
    private String orderId;
    private String title;
    private String type;

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
