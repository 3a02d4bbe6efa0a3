/*
 * A plain holder of four strings that Gson fills from keys named like the fields; each accessor
 * just reads or replaces one field, and any key missing from the JSON leaves its field null.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageCommentUserEntity {
    private String content;
    private String fromUserPhoto;
    private String objectImg;
    private String objectName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public String getObjectImg() {
        return objectImg;
    }

    public void setObjectImg(String objectImg) {
        this.objectImg = objectImg;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
