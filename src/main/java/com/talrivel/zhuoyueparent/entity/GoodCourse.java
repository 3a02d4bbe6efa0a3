/*
 * Holds one course of a category list as Gson reads it. It carries a summary, vertical cover,
 * discount price, author nickname, object id and name, two counts, tags, an int resourceType and
 * an isView flag. Prices and counts stay as text, and the accessors return every field as stored,
 * without conversion.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.course_category_list.
 */
public class GoodCourse {
    private String courseSummary;
    private String coverImageVertical;
    /**
     * discountPrice is text, so formatting or comparing prices needs parsing and a null check.
     */
    private String discountPrice;
    /**
     * A missing key leaves isView false; the getter is named isIsView to match this field name.
     */
    private boolean isView;
    private String nickName;
    private String objectId;
    private String objectName;
    /**
     * objectNum and sumNum are separate text counts, and neither is derived from the other here.
     */
    private String objectNum;
    /**
     * resourceType is 0 when absent, which looks the same as a sent 0.
     */
    private int resourceType;
    private String sumNum;
    /**
     * tags is one String rather than a list; any splitting is left to the caller.
     */
    private String tags;

    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }

    public String getCoverImageVertical() {
        return coverImageVertical;
    }

    public void setCoverImageVertical(String coverImageVertical) {
        this.coverImageVertical = coverImageVertical;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isIsView() {
        return isView;
    }

    public void setIsView(boolean isView) {
        this.isView = isView;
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

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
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
}
