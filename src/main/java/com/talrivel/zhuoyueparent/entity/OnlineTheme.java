/*
 * Holds an image URL and a start time, both strings that Gson fills from the keys imgUrl and
 * startTime; the time is kept as text, with no date parsing.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.online_past, Connects.online_this.
 */
public class OnlineTheme {
    private String imgUrl;
    private String startTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
