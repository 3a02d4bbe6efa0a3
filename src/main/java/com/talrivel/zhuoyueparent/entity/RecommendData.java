/*
 * Groups six typed lists into one result object, each read and written through its getter and
 * setter. Every list field is null until its setter is called, so callers must handle null as well
 * as empty lists.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

public class RecommendData {
    private List<MicroCourse> microCourses;//; 微课
    private List<OtherCourse> otherCourses;
    private List<UserGuide> userGuides;//; 用户指南
    private List<OtherArticle> otherArticles;//; 资讯
    private List<Ad> ads;//; 轮播图
    private List<CourseLive> lives;//; 课程直播

    public List<MicroCourse> getMicroCourses() {
        return microCourses;
    }

    /**
     * Each setter stores the caller's list reference itself. Later changes the caller makes to
     * that list show through the matching getter, which returns the same object.
     */
    public void setMicroCourses(List<MicroCourse> microCourses) {
        this.microCourses = microCourses;
    }

    public List<OtherCourse> getOtherCourses() {
        return otherCourses;
    }

    public void setOtherCourses(List<OtherCourse> otherCourses) {
        this.otherCourses = otherCourses;
    }

    public List<UserGuide> getUserGuides() {
        return userGuides;
    }

    public void setUserGuides(List<UserGuide> userGuides) {
        this.userGuides = userGuides;
    }

    public List<OtherArticle> getOtherArticles() {
        return otherArticles;
    }

    public void setOtherArticles(List<OtherArticle> otherArticles) {
        this.otherArticles = otherArticles;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public List<CourseLive> getLives() {
        return lives;
    }

    public void setLives(List<CourseLive> lives) {
        this.lives = lives;
    }
}
