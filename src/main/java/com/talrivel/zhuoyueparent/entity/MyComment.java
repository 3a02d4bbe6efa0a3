/*
 * Holds one comment with its text, images, time, a nickname, a head image and a title, plus an int
 * type. Gson sets every field from keys named like it, and absent keys leave null or 0.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.my_comment_list.
 */
public class MyComment {
    private String commentId;
    private String content;
    /**
     * Time text as sent; no parsing into a date happens here.
     */
    private String createTime;
    private String headImg;
    /**
     * The images arrive as one string rather than a list, and this class keeps that string exactly
     * as sent.
     */
    private String images;
    private String nickName;
    private String title;
    /**
     * An int code; a missing type key reads as 0.
     */
    private int type;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
