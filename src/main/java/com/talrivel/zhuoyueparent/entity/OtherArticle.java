/*
 * Holds one article entry of five strings that Gson fills from keys spelled like the fields. The
 * accessors do no checks, so each getter returns null when its key was missing.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.recommend_article_list.
 */
public class OtherArticle {
    private String headImg;
    private String id;
    /**
     * A single string rather than a list, kept as sent without splitting.
     */
    private String images;
    private String title;
    private String userName;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
