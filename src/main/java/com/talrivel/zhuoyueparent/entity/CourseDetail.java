/*
 * Describes one course as Gson reads it from Connects.course_hot_list. It is also the courseData
 * that Course writes into its Parcel with writeSerializable, so every field must be Serializable.
 * That holds because all of them are primitives or Strings, and a field of a non-serializable type
 * would make the parcel write fail. No serialVersionUID is declared, so the JVM computes one from
 * the shape of the class.
 */
package com.talrivel.zhuoyueparent.entity;

import java.io.Serializable;

/**
 * Parsed with Gson from the answer of Connects.course_hot_list.
 */
public class CourseDetail implements Serializable {
    private String adImage;
    /**
     * auth, buy and buyColumn repeat flags that Course also keeps in its own fields. Course's
     * setters change only its own copies, so the two sets can differ, and callers must read the
     * set they filled.
     */
    private boolean auth;
    private boolean buy;
    private boolean buyColumn;
    private String categoryName;
    /**
     * circleId is a long while columnId is a String, so passing both on together needs a
     * conversion of one; a missing circleId reads as 0.
     */
    private long circleId;
    private String columnId;
    private boolean columnVip;
    /**
     * courseDetails and courseSummary are separate Strings held exactly as received; this class
     * renders neither.
     */
    private String courseDetails;
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImagePath;
    private String coverImageVertical;
    /**
     * discountPrice and marketPrice are doubles, and a missing key reads 0.0. That is the same as
     * a real zero price, so 0.0 alone does not tell an absent key from zero.
     */
    private double discountPrice;
    private boolean flagLin;
    private double marketPrice;
    private String outTeacherName;
    /**
     * playNum is an int here but a double in Dynamic, so moving a value between the two needs a
     * cast.
     */
    private int playNum;
    private String rqCode;
    private String sumPeriod;
    private String updateTime;
    /**
     * whetherFree and whetherRetail are ints, not booleans, and this class defines no mapping of
     * their values.
     */
    private int whetherFree;
    private int whetherRetail;
    /**
     * zanNum is independent of every other field; nothing here keeps it in step with any flag.
     */
    private int zanNum;

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isBuyColumn() {
        return buyColumn;
    }

    public void setBuyColumn(boolean buyColumn) {
        this.buyColumn = buyColumn;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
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

    public String getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(String courseDetails) {
        this.courseDetails = courseDetails;
    }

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

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isFlagLin() {
        return flagLin;
    }

    public void setFlagLin(boolean flagLin) {
        this.flagLin = flagLin;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getOutTeacherName() {
        return outTeacherName;
    }

    public void setOutTeacherName(String outTeacherName) {
        this.outTeacherName = outTeacherName;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getRqCode() {
        return rqCode;
    }

    public void setRqCode(String rqCode) {
        this.rqCode = rqCode;
    }

    public String getSumPeriod() {
        return sumPeriod;
    }

    public void setSumPeriod(String sumPeriod) {
        this.sumPeriod = sumPeriod;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getWhetherFree() {
        return whetherFree;
    }

    public void setWhetherFree(int whetherFree) {
        this.whetherFree = whetherFree;
    }

    public int getWhetherRetail() {
        return whetherRetail;
    }

    public void setWhetherRetail(int whetherRetail) {
        this.whetherRetail = whetherRetail;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }
}
