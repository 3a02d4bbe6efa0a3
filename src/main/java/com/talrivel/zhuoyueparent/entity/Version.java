/*
 * Holds a version number with the description text and url that go with it.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.update_url.
 */
public class Version {
    private String description;
    private String url;
    /**
     * Must be a whole number in the JSON: a value such as 1.5 or non-numeric text makes Gson
     * throw, and a missing key leaves 0.
     */
    private int version;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
