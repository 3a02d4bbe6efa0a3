/*
 * Pairs a good flag with the id of the video it applies to. Both are set at construction and can
 * be changed through setters.
 */
package com.talrivel.zhuoyueparent.Event;

public class ShortVideoGoodEvent {

    private boolean good;
    /**
     * The video id string to which the good flag refers.
     */
    private String videoId;

    public ShortVideoGoodEvent(boolean good, String videoId) {
        this.good = good;
        this.videoId = videoId;
    }

    public boolean isGood() {
        return good;
    }

    public void setGood(boolean good) {
        this.good = good;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
