/*
 * Holds one live session as Gson reads it: category name, cover image, id, name, summary, playNum,
 * and start and end times, all as text. Nothing here parses or checks them, so times and counts
 * reach callers exactly as the server formatted them.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.first_live.
 */
public class FirstLiveEntity {
    private String categoryName;
    private String coverImage;
    /**
     * startTime and endTime are plain Strings, so comparing or ordering them needs parsing in the
     * server's format, and either may be null.
     */
    private String endTime;
    private String liveId;
    private String liveName;
    private String liveSummary;
    /**
     * playNum is text; a missing key gives null rather than 0.
     */
    private String playNum;
    private String startTime;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveSummary() {
        return liveSummary;
    }

    public void setLiveSummary(String liveSummary) {
        this.liveSummary = liveSummary;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
