/*
 * Holds a course id and a course name, both strings that Gson fills from the keys courseId and
 * courseName; each is left null when its key is missing.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageRingBuyGoodEntity {
    private String courseId;
    private String courseName;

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
}
