package com.talrivel.zhuoyueparent.Event.play;

/**
 * The name of the chapter now playing.
 */
public class HlCourseNameEvent {

    private String name;

    public HlCourseNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
