/*
 * Carries a video id and a play name, both strings set at construction and replaceable through
 * their setters.
 */
package com.talrivel.zhuoyueparent.Event;

public class WelfarePlayEvent {

    private String videoId;
    private String playName;

    public WelfarePlayEvent(String videoId, String playName) {
        this.videoId = videoId;
        this.playName = playName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }
}
