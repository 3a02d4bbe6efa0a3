/*
 * Holds one course entry: its id, name, cover image and a user name, all strings that stay null
 * when their key is missing.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.first_home.
 */
public class WorldAccepterEntity {
    /**
     * courseId is text, so a numeric id in the JSON arrives as its digits and must be compared
     * with equals, not ==.
     */
    private String courseId;
    private String courseName;
    private String coverImage;
    private String userName;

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

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
