/*
 * Holds a video's cover image and id as Gson reads them.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.home_video.
 */
public class HomeVideoEntity {
    private String coverImage;
    /**
     * videoId is text and is null when the key is missing.
     */
    private String videoId;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
