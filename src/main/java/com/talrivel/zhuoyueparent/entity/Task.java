/*
 * One task entry filled by Gson by field name. All fields are strings, including joinSum, so
 * joinSum must be parsed before counting, and any key missing from the answer stays null.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.task_last, Connects.task_detail.
 */
public class Task {
    private String content;
    private String coverImage;
    /**
     * Note the lower-case createtime: Gson matches it against a key spelled the same way, unlike
     * createTime in other entities.
     */
    private String createtime;
    private String id;
    private String joinSum;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoinSum() {
        return joinSum;
    }

    public void setJoinSum(String joinSum) {
        this.joinSum = joinSum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
