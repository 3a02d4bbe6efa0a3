/*
 * Getter and setter holder of one note submission. No field is checked or derived here, so unset
 * strings and the image list stay null and noteType stays 0.
 */
package com.talrivel.zhuoyueparent.request;

import java.util.List;

/**
 * Body of a clock-in note: its text, images, course, chapter, note type and clock-in day.
 */
public class PushNoteRequest {

    private String content;
    /**
     * The list is stored as given, so changes the caller makes to it after setImagesUrl still show
     * here.
     */
    private List<String> imagesUrl;
    private String courseId;
    private String kpointId;
    private int noteType;
    /**
     * The clock-in day is kept as a string and passed on as set; its format is not checked here.
     */
    private String clockinTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(List<String> imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getKpointId() {
        return kpointId;
    }

    public void setKpointId(String kpointId) {
        this.kpointId = kpointId;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public String getClockinTime() {
        return clockinTime;
    }

    public void setClockinTime(String clockinTime) {
        this.clockinTime = clockinTime;
    }
}
