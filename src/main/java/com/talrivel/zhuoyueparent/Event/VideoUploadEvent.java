package com.talrivel.zhuoyueparent.Event;

/**
 * Upload progress in percent; -1 and -2 mark a failure, 101 the end.
 */
public class VideoUploadEvent {

    private int progress;

    public VideoUploadEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
