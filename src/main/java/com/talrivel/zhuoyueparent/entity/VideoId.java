/*
 * Pairs a courseId with a videoId from one answer; both are plain strings that stay null when
 * their key is missing, and nothing here checks that they match.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.getvideoid_url.
 */
public class VideoId {
    private String courseId;
    private String videoId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
