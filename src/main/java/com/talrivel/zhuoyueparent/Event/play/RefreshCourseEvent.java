package com.talrivel.zhuoyueparent.Event.play;

/**
 * The HL chapter position to refresh to.
 */
public class RefreshCourseEvent {

    private int position;

    public RefreshCourseEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
