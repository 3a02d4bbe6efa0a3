/*
 * Plain holder with getters and setters for three values. A new instance has a learner count of 0
 * and a null category and cover, which VoicePlayerController.setCourse treats as a hidden category
 * and no course cover.
 */
package com.talrivel.player.entity;

/**
 * 播放器控制器显示用的课程信息(学习人数、分类名、封面)，由调用方从应用的课程详情复制而来。
 */
public class CourseDetail {
    private int playNum;
    private String categoryName;
    private String coverImagePath;

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }
}
