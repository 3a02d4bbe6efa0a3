/*
 * Holds one chapter's data as plain fields with getters and setters. There is no logic or
 * validation, so every value is stored exactly as a caller or deserializer sets it. ShareDialog
 * receives an instance of this class through its constructor.
 */
package com.talrivel.player.entity;

public class Chapter {
    /**
     * Kept as a double, and no unit or conversion is applied in this class.
     */
    private double courseDuration;
    /**
     * These identifiers are free-form strings that default to null until they are set.
     */
    private String courseId;
    private String kpointId;
    private String userId;
    private String imagePath;
    private String kpointName;
    /**
     * A plain int that defaults to 0 and is never range-checked.
     */
    private int kpointPosition;
    private String kpointSummary;
    private int playNum;
    private int resourceType;
    /**
     * The whether fields are ints rather than booleans, so any integer is accepted and they
     * default to 0.
     */
    private int whetherDelete;
    private int whetherFree;
    private int whetherVip;
    /**
     * Defaults to 0 like the other whether fields, and nothing here restricts its values.
     */
    private int whetherLook;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWhetherLook() {
        return whetherLook;
    }

    public void setWhetherLook(int whetherLook) {
        this.whetherLook = whetherLook;
    }

    public double getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(double courseDuration) {
        this.courseDuration = courseDuration;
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

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getWhetherDelete() {
        return whetherDelete;
    }

    public void setWhetherDelete(int whetherDelete) {
        this.whetherDelete = whetherDelete;
    }

    public int getWhetherFree() {
        return whetherFree;
    }

    public void setWhetherFree(int whetherFree) {
        this.whetherFree = whetherFree;
    }

    public int getWhetherVip() {
        return whetherVip;
    }

    public void setWhetherVip(int whetherVip) {
        this.whetherVip = whetherVip;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * The path is stored as given, with no check that it is well formed.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
