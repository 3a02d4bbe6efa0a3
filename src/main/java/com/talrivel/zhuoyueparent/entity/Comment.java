/*
 * Holds one comment that Gson builds from Connects.comment_list_url or
 * Connects.comment_circle_list, so both answers share this shape. Every field maps by name, and
 * the getters and setters only copy values. Nothing links prais to praisNum, so a screen that
 * toggles one must update the other itself.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.comment_list_url, Connects.comment_circle_list.
 */
public class Comment {
    /**
     * status is an int with no codes defined here; it is also 0 when the key is absent.
     */
    private int status;
    /**
     * audit is false both when the answer sends false and when the key is missing.
     */
    private boolean audit;
    private String commentId;
    private String content;
    private String createTime;
    /**
     * objectType is a String here while Dynamic keeps its objectType as an int, so values from the
     * two cannot be compared without a conversion.
     */
    private String objectType;
    private boolean prais;
    private int praisNum;
    private String userName;
    private String userPhoto;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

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

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public boolean isPrais() {
        return prais;
    }

    public void setPrais(boolean prais) {
        this.prais = prais;
    }

    public int getPraisNum() {
        return praisNum;
    }

    public void setPraisNum(int praisNum) {
        this.praisNum = praisNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
