package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.find_card.
 */
public class FindCardEntity {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
