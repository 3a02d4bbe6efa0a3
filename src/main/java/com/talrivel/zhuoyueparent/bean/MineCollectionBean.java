/*
 * Holds one collected-course entry as flat fields that Gson binds by name: two boolean flags, text
 * ids and descriptions, double prices and int counters. Absent keys leave false, 0.0, 0 or null.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.course_collection_list.
 */
public class MineCollectionBean {
    /**
     * A missing buy or column key reads as false, the same as an explicit false from the server.
     */
    private boolean buy;
    private boolean column;
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImageVertical;
    /**
     * Prices are doubles, so a JSON 19.9 is held as the nearest binary value. Format to fixed
     * decimals for display instead of printing the raw double, which can show long fractions after
     * arithmetic.
     */
    private double discountPrice;
    private double marketPrice;
    /**
     * playNum and resourceType are ints. Gson accepts a number or numeric text such as "42" but
     * rejects a value past 2147483647.
     */
    private int playNum;
    private int resourceType;
    /**
     * sumPeriod and tags are single Strings; a JSON array at either key makes Gson fail the whole
     * parse rather than produce a list.
     */
    private String sumPeriod;
    private String tags;
    private String username;

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isColumn() {
        return column;
    }

    public void setColumn(boolean column) {
        this.column = column;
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

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getSumPeriod() {
        return sumPeriod;
    }

    public void setSumPeriod(String sumPeriod) {
        this.sumPeriod = sumPeriod;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
