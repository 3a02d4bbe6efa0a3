/*
 * Holds one icon entry read by Gson: an image name, an image URL and an int type, each exposed as
 * stored.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.first_icon.
 */
public class FirstIconEntity {
    private String imagesName;
    private String imgUrl;
    /**
     * An absent key leaves type at 0.
     */
    private int type;

    public String getImagesName() {
        return imagesName;
    }

    public void setImagesName(String imagesName) {
        this.imagesName = imagesName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
