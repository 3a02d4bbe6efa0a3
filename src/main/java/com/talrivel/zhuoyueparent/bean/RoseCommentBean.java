/*
 * Holds one comment as plain strings: a user's id, nickname and avatar, the content and
 * createTime, plus parentId, targetId and targetNickname. No field is checked or derived, and any
 * key missing from the answer leaves its field null.
 */
package com.talrivel.zhuoyueparent.bean;

public class RoseCommentBean {
    private String avatar;
    private String content;
    private String createTime;
    private String nickname;
    private String parentId;
    private String targetId;
    /**
     * Stored apart from targetId, so nothing here keeps this name in step with that id.
     */
    private String targetNickname;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
