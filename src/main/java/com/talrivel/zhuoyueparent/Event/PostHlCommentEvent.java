package com.talrivel.zhuoyueparent.Event;

/**
 * Posted after an HL comment was sent: type 0 a top-level comment, 1 a reply, 2 a reply to a named
 * user; with the reply name, the content and the list position it belongs to.
 */
public class PostHlCommentEvent {

    private int type;
    private String replyName;
    private String content;
    private int position;

    public PostHlCommentEvent() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
