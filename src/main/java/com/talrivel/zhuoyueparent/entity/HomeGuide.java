/*
 * Holds one course entry read by Gson from two list answers: a course count, course id, name,
 * summary, cover path, a separate id and a play count, all as text. Both answers share this one
 * type, so a key missing from either answer leaves that field null.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.classify_url, Connects.classifymore_url.
 */
public class HomeGuide {
    /**
     * courseCount and playNum are text counts; parse them before any arithmetic and expect null
     * when absent.
     */
    private String courseCount;
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImagePath;
    /**
     * id and courseId are two distinct fields, and nothing here keeps them equal.
     */
    private String id;
    private String playNum;

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }
}
