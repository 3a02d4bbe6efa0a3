package com.talrivel.zhuoyueparent.Event;

/**
 * The object (course or micro-course) linked to a post.
 */
public class RelatedEvent {

    private String objectId;
    private int objectType;

    public RelatedEvent(String objectId, int objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getObjectType() {
        return objectType;
    }
}
