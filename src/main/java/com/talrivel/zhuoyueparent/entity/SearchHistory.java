package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.search_hot_url.
 */
public class SearchHistory {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
