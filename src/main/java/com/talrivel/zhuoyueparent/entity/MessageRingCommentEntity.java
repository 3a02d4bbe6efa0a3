/*
 * Wraps one content string that Gson fills from the key content, or leaves null when that key is
 * absent.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageRingCommentEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
