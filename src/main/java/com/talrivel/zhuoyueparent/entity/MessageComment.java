/*
 * Carries one comment notice: the sender's name and photo, the time, the text and image, and the
 * name of the object it concerns. All are strings that Gson fills from matching JSON keys.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageComment {
    private String content;
    private String contentImage;
    /**
     * Kept as the text the server sent, with no date parsing here, so ordering by it compares
     * characters rather than instants.
     */
    private String createTime;
    private String fromUserName;
    private String fromUserPhoto;
    private String objectName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
