/*
 * Holds one gift record that Gson reads from gift_detail, micro_gift_detail or
 * community_gift_detail, so all three answers must use these key names. A key one of them does not
 * send leaves a String null and an int 0. Amounts and times are kept as the text received, and
 * nothing here parses or formats them.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.gift_detail, Connects.micro_gift_detail, Connects.community_gift_detail.
 */
public class DetailGifts {
    /**
     * actualPrice is a String, unlike the double prices in CourseDetail, so combining the two
     * needs a parse first.
     */
    private String actualPrice;
    private String coverImage;
    private String createTime;
    /**
     * giftStatus and payType are ints with no named values in this class, and 0 also means the key
     * was absent.
     */
    private int giftStatus;
    private String orderId;
    private String payTime;
    private int payType;
    /**
     * The tagertUser field names must keep this spelling, because Gson reads the key with exactly
     * that name.
     */
    private String tagertUserAvatar;
    private String tagertUserName;
    private String title;
    /**
     * type is a String here but an int in CommentBean, so the two cannot be compared directly.
     */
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

    public String getTagertUserAvatar() {
        return tagertUserAvatar;
    }

    public void setTagertUserAvatar(String tagertUserAvatar) {
        this.tagertUserAvatar = tagertUserAvatar;
    }

    public String getTagertUserName() {
        return tagertUserName;
    }

    public void setTagertUserName(String tagertUserName) {
        this.tagertUserName = tagertUserName;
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
