/*
 * Immutable carrier of four values set only in the constructor: a video id, a list position, a
 * kpoint id and an object id; none is checked, so any of the strings may be null.
 */
package com.talrivel.zhuoyueparent.Event;

/**
 * What the floating window should play.
 */
public class VideoIdFloatingEvent {

    private String videoId;
    private int position;
    private String kpointId;
    private String objectId;

    public VideoIdFloatingEvent(String videoId, int position, String kpointId, String objectId) {
        this.videoId = videoId;
        this.position = position;
        this.kpointId = kpointId;
        this.objectId = objectId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getPosition() {
        return position;
    }

    public String getKpointId() {
        return kpointId;
    }

    public String getObjectId() {
        return objectId;
    }
}
