package com.talrivel.zhuoyueparent.Event.play;

/**
 * The number of chapters of the HL course.
 */
public class HlCourseNumEvent {

    private int num;

    public HlCourseNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
