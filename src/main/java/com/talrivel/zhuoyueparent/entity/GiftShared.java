/*
 * Holds the pieces of a share read by Gson: a base URL, description, image and title, all as text.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.gift_shared.
 */
public class GiftShared {
    /**
     * baseurl and imag are matched to JSON keys by their exact field names, so the spelling here
     * has to follow the server's keys.
     */
    private String baseurl;
    private String description;
    private String imag;
    private String title;

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImag() {
        return imag;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
