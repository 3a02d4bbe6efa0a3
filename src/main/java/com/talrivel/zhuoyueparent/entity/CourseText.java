package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.get_course_text.
 */
public class CourseText {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
