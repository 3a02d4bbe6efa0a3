/*
 * Holds one home column entry read by Gson: cover image, id, name and summary, all as text passed
 * through unchanged.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.home_column.
 */
public class HomeAdvertisementEntity {
    /**
     * Each field is null when its key is missing from the JSON.
     */
    private String coverImage;
    private String id;
    private String name;
    private String summary;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
