package com.talrivel.zhuoyueparent.request;

/**
 * Body of an HL comment: content, the commented object, the parent comment ("-1" for top level), the replied user and the type.
 */
public class HlCommentPushRequest {

    private String content;
    private String objectId;
    private String parentId;
    private String targetUserId;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
