package com.talrivel.zhuoyueparent.request;

/**
 * Body of a comment on a clock-in note: the content, the note it hangs under (parentId) and the user it targets.
 */
public class ClockinCommentRequest {

    private String content;
    private String parentId;
    private String targetId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
