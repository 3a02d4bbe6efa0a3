/*
 * Getter and setter holder of one learning record. It does no checks or conversions, so unset
 * strings stay null and unset numbers stay 0.
 */
package com.talrivel.zhuoyueparent.request;

/**
 * Body of a learn-history report: the chapter (objectId) of a course (objectParentId), its teacher and cover, and the seconds played.
 */
public class LearnHistoryRequest {

    private String objectId;
    private String objectParentId;
    /**
     * The type code is stored as the caller sets it; nothing here limits its range.
     */
    private int objectType;
    private int kpointNum;
    private String courseName;
    private String coverUrl;
    private String teacherName;
    private String teacherId;
    private String memberId;
    /**
     * The three second counts are whole seconds in longs. A caller holding 125400 ms and dividing
     * by 1000 stores 125, dropping the fraction.
     */
    private long videoMaxSec;
    /**
     * thisPlaySec and playSec are set separately. Nothing here keeps one at or below the other, or
     * below videoMaxSec.
     */
    private long thisPlaySec;
    private long playSec;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectParentId() {
        return objectParentId;
    }

    public void setObjectParentId(String objectParentId) {
        this.objectParentId = objectParentId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getKpointNum() {
        return kpointNum;
    }

    public void setKpointNum(int kpointNum) {
        this.kpointNum = kpointNum;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public long getVideoMaxSec() {
        return videoMaxSec;
    }

    public void setVideoMaxSec(long videoMaxSec) {
        this.videoMaxSec = videoMaxSec;
    }

    public long getThisPlaySec() {
        return thisPlaySec;
    }

    public void setThisPlaySec(long thisPlaySec) {
        this.thisPlaySec = thisPlaySec;
    }

    public long getPlaySec() {
        return playSec;
    }

    public void setPlaySec(long playSec) {
        this.playSec = playSec;
    }
}
