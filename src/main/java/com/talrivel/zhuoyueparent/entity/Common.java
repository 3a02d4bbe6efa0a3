package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.user_update.
 */
public class Common {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
