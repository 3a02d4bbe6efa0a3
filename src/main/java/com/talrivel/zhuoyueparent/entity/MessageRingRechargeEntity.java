/*
 * Wraps a single title string filled by Gson, which is null when the key is absent.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageRingRechargeEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
