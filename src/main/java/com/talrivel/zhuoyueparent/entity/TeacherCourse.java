/*
 * Plain data holder for a course as a list or card entry: identifier, name, summary, cover image
 * path, two prices and several counters. It has no logic, and each setter stores its argument as
 * given.
 */
package com.talrivel.zhuoyueparent.entity;

public class TeacherCourse {
    private String courseId;
    /**
     * The int counters sumPeriod, playNum, courseGrade and updateKpointNum default to 0 when never
     * set, so 0 can mean either a real zero or a missing value.
     */
    private int sumPeriod;
    private int playNum;
    private int courseGrade;
    /**
     * Reference strings such as the cover path stay null until set; callers reading them must
     * handle null.
     */
    private String coverImagePath;
    /**
     * Prices are doubles here, while TeacherCourseEntity holds them as ints; copying an int price
     * into these fields is a widening conversion and loses nothing.
     */
    private double discountPrice;
    private double marketPrice;
    private String courseSummary;
    private String courseName;
    private int updateKpointNum;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getSumPeriod() {
        return sumPeriod;
    }

    public void setSumPeriod(int sumPeriod) {
        this.sumPeriod = sumPeriod;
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

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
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

    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getUpdateKpointNum() {
        return updateKpointNum;
    }

    public void setUpdateKpointNum(int updateKpointNum) {
        this.updateKpointNum = updateKpointNum;
    }
}
