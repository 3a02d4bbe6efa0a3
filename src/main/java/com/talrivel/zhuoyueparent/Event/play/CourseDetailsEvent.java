/*
 * Pairs a CourseDetail with one Chapter so that both travel together in a single object. Each is
 * stored by reference, set at construction and replaceable independently through its setter.
 */
package com.talrivel.zhuoyueparent.Event.play;

import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.CourseDetail;

public class CourseDetailsEvent {

    private CourseDetail courseDetail;
    private Chapter chapter;

    /**
     * Either argument may be any reference the caller holds; the constructor stores it without
     * checks or copies.
     */
    public CourseDetailsEvent(CourseDetail courseDetail, Chapter chapter) {
        this.courseDetail = courseDetail;
        this.chapter = chapter;
    }

    public CourseDetail getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(CourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }
}
