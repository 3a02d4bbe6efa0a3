/*
 * Serializable holder pairing a MicroCourse with a flag saying whether it is related, so the two
 * travel together as one value.
 */
package com.talrivel.zhuoyueparent.entity;

import java.io.Serializable;

public class RelatedMicroCourse implements Serializable {

    /**
     * Fixed version id, so serialized instances stay readable after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 1L;
    private boolean isRelated;
    private MicroCourse microCourse;

    /**
     * The boolean accessor pair is named isRelated/setRelated, so bean-style tools see a property
     * called "related".
     */
    public boolean isRelated() {
        return isRelated;
    }

    public void setRelated(boolean related) {
        isRelated = related;
    }

    public MicroCourse getMicroCourse() {
        return microCourse;
    }

    public void setMicroCourse(MicroCourse microCourse) {
        this.microCourse = microCourse;
    }
}
