/*
 * Holds a smaller course record than FirstFreeCourse, with 23 fields, and is marked Serializable
 * so Java object serialization can write and read it. Its discountPrice, marketPrice and
 * courseGrade are ints rather than doubles, so they hold whole numbers only. Accessors read or
 * assign fields directly with no checks. The implicit no-argument constructor leaves strings null,
 * ints 0 and booleans false.
 */
package com.talrivel.zhuoyueparent.entity;

import java.io.Serializable;

/**
 * Every field is a non-transient String, int or boolean, so default serialization writes all of
 * them. No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written earlier then fail to
 * deserialize with InvalidClassException.
 */
public class FirstFreeEntity implements Serializable {
    private String categoryId;
    private int checkStatus;
    /**
     * ckeckExplain is stored apart from checkStatus; updating one leaves the other unchanged.
     */
    private String ckeckExplain;
    private String courseDetails;
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImagePath;
    private String coverImageVertical;
    private String createTime;
    /**
     * discountPrice is an int, so a caller must convert a fractional amount before calling
     * setDiscountPrice. For example, (int) 19.9 truncates to 19, while Math.round(19.9) gives 20.
     */
    private int discountPrice;
    private String updateTime;
    private String userId;
    private int whetherFree;
    private int playNum;
    /**
     * marketPrice follows the same whole-number rule, and nothing here keeps discountPrice at or
     * below it.
     */
    private int marketPrice;
    private int whetherRetail;
    private int sumPeriod;
    private String tags;
    /**
     * courseGrade is an int, so a grade such as 4.5 cannot be held, and callers see whole numbers
     * only.
     */
    private int courseGrade;
    /**
     * flagBuy and columnVip are primitive booleans; an unset value reads as false,
     * indistinguishable from an explicit false.
     */
    private boolean flagBuy;
    private boolean columnVip;
    private String columnId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }

    public String getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(String courseDetails) {
        this.courseDetails = courseDetails;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public String getCoverImageVertical() {
        return coverImageVertical;
    }

    public void setCoverImageVertical(String coverImageVertical) {
        this.coverImageVertical = coverImageVertical;
    }

    public int getWhetherFree() {
        return whetherFree;
    }

    public void setWhetherFree(int whetherFree) {
        this.whetherFree = whetherFree;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCkeckExplain() {
        return ckeckExplain;
    }

    public void setCkeckExplain(String ckeckExplain) {
        this.ckeckExplain = ckeckExplain;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getCourseGrade() {
        return courseGrade;
    }

    public void setCourseGrade(int courseGrade) {
        this.courseGrade = courseGrade;
    }

    public int getSumPeriod() {
        return sumPeriod;
    }

    public void setSumPeriod(int sumPeriod) {
        this.sumPeriod = sumPeriod;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getWhetherRetail() {
        return whetherRetail;
    }

    public void setWhetherRetail(int whetherRetail) {
        this.whetherRetail = whetherRetail;
    }

    /**
     * Under the JavaBeans convention, the is-prefixed getters expose boolean properties named
     * flagBuy and columnVip.
     */
    public boolean isFlagBuy() {
        return flagBuy;
    }

    public void setFlagBuy(boolean flagBuy) {
        this.flagBuy = flagBuy;
    }

    public boolean isColumnVip() {
        return columnVip;
    }

    public void setColumnVip(boolean columnVip) {
        this.columnVip = columnVip;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
