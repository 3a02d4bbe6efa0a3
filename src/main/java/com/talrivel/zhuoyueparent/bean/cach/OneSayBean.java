/*
 * Plain holder for one item: id, images text, videoId, a boolean isZan and an int zanNum, with no
 * status wrapper.
 */
package com.talrivel.zhuoyueparent.bean.cach;

public class OneSayBean {
    private String id;
    private String images;
    /**
     * The field is isZan, so its accessors are isIsZan() and setIsZan(); renaming the field would
     * not rename them, and nothing here links isZan to zanNum.
     */
    private boolean isZan;
    private String videoId;
    private int zanNum;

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

    public boolean isIsZan() {
        return isZan;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }
}
