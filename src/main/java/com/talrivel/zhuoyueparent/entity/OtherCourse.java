/*
 * Holds one course entry from a course list answer as a plain bean with no logic. Gson fills the
 * private fields by reflection, matching JSON keys to field names, and the getters and setters
 * only read and write them. A key the answer lacks leaves its field at the Java default: null for
 * strings, 0 for numbers.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.course_category_list, Connects.user_course_list.
 */
public class OtherCourse {
    private String coverImageVertical;
    /**
     * Both prices are doubles, so a JSON number such as 19.9 may not be exact in binary. A missing
     * price reads as 0.0, which cannot be told apart from a real price of zero.
     */
    private double discountPrice;
    private double marketPrice;
    private String nickName;
    private String objectId;
    private String objectName;
    /**
     * objectNum and sumNum are strings, so a JSON number or string lands here as text, and callers
     * must parse them before doing arithmetic.
     */
    private String objectNum;
    private String sumNum;
    private String tags;
    private String title;
    /**
     * Stored as the raw int from the answer, with no constant here naming its values; an absent
     * key reads as 0.
     */
    private int whetherVip;

    public String getCoverImageVertical() {
        return coverImageVertical;
    }

    public void setCoverImageVertical(String coverImageVertical) {
        this.coverImageVertical = coverImageVertical;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectNum() {
        return objectNum;
    }

    public void setObjectNum(String objectNum) {
        this.objectNum = objectNum;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWhetherVip() {
        return whetherVip;
    }

    public void setWhetherVip(int whetherVip) {
        this.whetherVip = whetherVip;
    }
}
