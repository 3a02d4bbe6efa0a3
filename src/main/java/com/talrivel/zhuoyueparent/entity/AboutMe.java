/*
 * Holds two text values, content and type, with no status wrapper or nested object.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.aboutme_url.
 */
public class AboutMe {
    private String content;
    /**
     * type is free text; the class does not restrict its values.
     */
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
