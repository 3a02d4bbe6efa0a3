/*
 * Carries an int upload type code, set at construction and replaceable through setUploadType.
 */
package com.talrivel.zhuoyueparent.Event;

public class WorkUploadEvent {

    private int uploadType;

    public WorkUploadEvent(int uploadType) {
        this.uploadType = uploadType;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
