/*
 * Holds one list item with twenty-one fields: ids for the course, kpoint and video, names and
 * summaries, several image and play strings, timing values and a set of int and boolean flags. It
 * has no behaviour beyond getters and setters, so every field starts at its Java default until
 * assigned. The boolean playing has a setter like the rest, so callers can mark and unmark the
 * same object after it is built.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.chapter_list1, Connects.chapter_list.
 */
public class Chapter {
    /**
     * courseDuration is an int while duration is a long; the class does not convert between them
     * or state their units, so mixing them needs care.
     */
    private int courseDuration;
    private String courseId;
    private String coverImagePath;
    private String coverUrl;
    /**
     * long, so values past Integer.MAX_VALUE (2147483647) fit here but would overflow if narrowed
     * to an int.
     */
    private long duration;
    private String imagePath;
    /**
     * indexTime and startTime are Strings, so any arithmetic on them needs parsing first.
     */
    private String indexTime;
    private String kpointId;
    private String kpointName;
    /**
     * int position that defaults to 0, so an unset value reads the same as a real 0.
     */
    private int kpointPosition;
    private String kpointSummary;
    /**
     * Primitive boolean; reads false when unset.
     */
    private boolean link;
    private int playNum;
    private String playUrl;
    /**
     * playing is a plain mutable flag; nothing here clears it on other Chapter objects, so keeping
     * only one marked is up to the caller.
     */
    private boolean playing;
    private int resourceType;
    private String startTime;
    private String title;
    private String videoId;
    /**
     * whetherFree is a String while whetherLook is an int, so the two flags are tested in
     * different ways.
     */
    private String whetherFree;
    private int whetherLook;

    public int getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(int courseDuration) {
        this.courseDuration = courseDuration;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getIndexTime() {
        return indexTime;
    }

    public void setIndexTime(String indexTime) {
        this.indexTime = indexTime;
    }

    public String getKpointId() {
        return kpointId;
    }

    public void setKpointId(String kpointId) {
        this.kpointId = kpointId;
    }

    public String getKpointName() {
        return kpointName;
    }

    public void setKpointName(String kpointName) {
        this.kpointName = kpointName;
    }

    public int getKpointPosition() {
        return kpointPosition;
    }

    public void setKpointPosition(int kpointPosition) {
        this.kpointPosition = kpointPosition;
    }

    public String getKpointSummary() {
        return kpointSummary;
    }

    public void setKpointSummary(String kpointSummary) {
        this.kpointSummary = kpointSummary;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getWhetherFree() {
        return whetherFree;
    }

    public void setWhetherFree(String whetherFree) {
        this.whetherFree = whetherFree;
    }

    public int getWhetherLook() {
        return whetherLook;
    }

    public void setWhetherLook(int whetherLook) {
        this.whetherLook = whetherLook;
    }
}
