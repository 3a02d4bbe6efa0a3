/*
 * Mutable holder for one reply: text content, creation time, sender avatar and nickname, and the
 * related note's content and image address. Every field starts as null until its setter runs.
 */
package com.talrivel.zhuoyueparent.bean;

public class NewReplyDataBean {
    private String content;
    /**
     * createTime stays as text; nothing here parses it, so sorting by it compares strings.
     */
    private String createTime;
    private String fromAvatar;
    private String fromNickname;
    private String noteContent;
    /**
     * noteImageUrl holds one string, not a list.
     */
    private String noteImageUrl;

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

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getNoteImageUrl() {
        return noteImageUrl;
    }

    public void setNoteImageUrl(String noteImageUrl) {
        this.noteImageUrl = noteImageUrl;
    }
}
