/*
 * Mutable holder for one course entry: text ids, names, summary, cover and coupon type, plus two
 * int values and a username. Each field starts as null or 0 until its setter runs.
 */
package com.talrivel.zhuoyueparent.bean;

public class MineBuyCourseBean {
    private String couponsType;
    /**
     * courseId is text, so comparisons need equals, and an id such as "007" keeps its leading
     * zeros.
     */
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImageVertical;
    /**
     * playNum is an int, so it holds at most 2147483647; resourceType below is a bare int with no
     * named values in this class.
     */
    private int playNum;
    private int resourceType;
    private String username;

    public String getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
