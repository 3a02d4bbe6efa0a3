/*
 * Holds one row of a video list: object id and name, video id, duration, play count, two
 * timestamps and a playing flag.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.welfare_list.
 */
public class WelfareListEntity {
    private String createTime;
    /**
     * duration and playNum are strings, so a JSON number lands as its digits, and any arithmetic
     * or formatting needs parsing first.
     */
    private String duration;
    private String objectId;
    private String objectName;
    private String playNum;
    /**
     * playing is false after parsing unless the JSON sets it; setPlaying changes only this row, so
     * marking a new row as playing leaves an earlier one true until it is also cleared.
     */
    private boolean playing;
    private String updateTime;
    private String videoId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
