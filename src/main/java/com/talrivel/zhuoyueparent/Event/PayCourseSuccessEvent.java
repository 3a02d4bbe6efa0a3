package com.talrivel.zhuoyueparent.Event;

/**
 * Posted after a course has been paid.
 */
public class PayCourseSuccessEvent {

    private int type;

    public PayCourseSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
