/*
 * Flat value holder for one course listing: ids and names as text, two double prices, a play count
 * kept as text, a tags string and a user name. Unlike the status-wrapped beans, it has no status
 * or data field and holds only the item's own values.
 */
package com.talrivel.zhuoyueparent.bean;

public class UserCourseBean {
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImageVertical;
    /**
     * discountPrice and marketPrice are doubles that default to 0.0 when unset; binary floating
     * point makes 0.1 + 0.2 give 0.30000000000000004, so amounts shown to users may need rounding.
     */
    private double discountPrice;
    private double marketPrice;
    private String playNum;
    /**
     * tags is one String, not a list; any splitting into separate tags happens outside this class.
     */
    private String tags;
    private String username;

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

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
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
