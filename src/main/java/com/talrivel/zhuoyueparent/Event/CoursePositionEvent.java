package com.talrivel.zhuoyueparent.Event;

/**
 * The chapter position that playback moved to.
 */
public class CoursePositionEvent {

    private int position;

    public CoursePositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
