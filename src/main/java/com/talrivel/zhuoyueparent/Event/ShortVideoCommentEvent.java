/*
 * Immutable event pairing a boolean flag with a dynamicId string; both are set only in the
 * constructor and never checked.
 */
package com.talrivel.zhuoyueparent.Event;

/**
 * Posted after a comment on a short video.
 */
public class ShortVideoCommentEvent {

    private boolean comment;
    private String dynamicId;

    public ShortVideoCommentEvent(boolean comment, String dynamicId) {
        this.comment = comment;
        this.dynamicId = dynamicId;
    }

    public boolean isComment() {
        return comment;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
