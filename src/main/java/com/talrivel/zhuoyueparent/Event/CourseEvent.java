package com.talrivel.zhuoyueparent.Event;

import com.talrivel.zhuoyueparent.entity.CourseDetail;

/**
 * Hands the loaded course detail to the comment tab.
 */
public class CourseEvent {

    private CourseDetail courseDetail;

    public CourseEvent(CourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }

    public CourseDetail getCourseDetail() {
        return courseDetail;
    }
}
