/*
 * Describes one short course as returned by several answers, and a given answer may not carry
 * every key. Gson sets the fields whose keys are present and leaves the rest at null, 0, 0.0 or
 * false. No method derives anything: each accessor reads or replaces one field. Callers must tell
 * an absent value from a real zero or false themselves, because these types cannot express the
 * difference.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.smallcourse_detail, Connects.smallcourse_other_list, Connects.small_video_list, Connects.smallcourse_about_list.
 */
public class MicroCourse {
    private String adImage;
    private String categoryId;
    private String columnId;
    /**
     * A primitive boolean, so a missing columnVip key and a sent false both read as false.
     */
    private boolean columnVip;
    private String coverImage;
    private String createTime;
    private String description;
    /**
     * Both prices are doubles: a missing key reads as 0.0, and a value like 9.9 holds the nearest
     * binary double, so exact money sums need rounding or BigDecimal.
     */
    private double discountPrice;
    /**
     * Unlike freeDuration, this is kept as the text that was sent, so comparing the two needs a
     * parse first.
     */
    private String duration;
    /**
     * Counts such as fansNum and lookNum are strings, so they display as sent and need parsing
     * before any arithmetic.
     */
    private String fansNum;
    /**
     * These are three separate purchase flags, each defaulting to false when its key is missing;
     * this class does not combine them.
     */
    private boolean flagBuy;
    private boolean flagBuycolumn;
    private boolean flagFree;
    /**
     * A long, so values beyond the int range still parse; a missing key reads as 0.
     */
    private long freeDuration;
    private String headImg;
    private String id;
    private String lookNum;
    private double marketPrice;
    /**
     * An int code with no mapping in this class; an absent key reads as 0, the same as a sent 0.
     */
    private int resourceType;
    private String title;
    private String userId;
    private String userName;
    private String userTitle;
    private String videoId;
    private int whetherRetail;

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public boolean isColumnVip() {
        return columnVip;
    }

    public void setColumnVip(boolean columnVip) {
        this.columnVip = columnVip;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * Named getFlagBuy rather than isFlagBuy; Gson reads the flagBuy field directly, so the
     * accessor name does not affect parsing.
     */
    public boolean getFlagBuy() {
        return flagBuy;
    }

    public void setFlagBuy(boolean flagBuy) {
        this.flagBuy = flagBuy;
    }

    public boolean isFlagBuycolumn() {
        return flagBuycolumn;
    }

    public void setFlagBuycolumn(boolean flagBuycolumn) {
        this.flagBuycolumn = flagBuycolumn;
    }

    public boolean isFlagFree() {
        return flagFree;
    }

    public void setFlagFree(boolean flagFree) {
        this.flagFree = flagFree;
    }

    public long getFreeDuration() {
        return freeDuration;
    }

    public void setFreeDuration(long freeDuration) {
        this.freeDuration = freeDuration;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLookNum() {
        return lookNum;
    }

    public void setLookNum(String lookNum) {
        this.lookNum = lookNum;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getWhetherRetail() {
        return whetherRetail;
    }

    public void setWhetherRetail(int whetherRetail) {
        this.whetherRetail = whetherRetail;
    }
}
