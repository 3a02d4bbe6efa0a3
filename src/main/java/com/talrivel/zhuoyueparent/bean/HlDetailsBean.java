/*
 * Carries a status and a list of nested DataBean records. Each record describes one kpoint with
 * identifiers, counters, int flags, tags, audio content, a play URL and a duration, plus an
 * isPlaying flag whose setter changes the object in place. Both levels implement Serializable, so
 * the wrapper and its list can be serialized together. Accessors pass values and the list
 * reference straight through, with no copying or checks.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;
import java.util.List;

public class HlDetailsBean implements Serializable {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class; its int fields default to 0 and its String fields to null until set.
     */
    public static class DataBean implements Serializable {

        /**
         * The explicit false matches the default for a boolean field. The accessor pair isPlaying
         * and setPlaying names a bean property called playing, not isPlaying.
         */
        private boolean isPlaying=false;
        private String kpointId;
        private String courseId;
        private String kpointName;
        private String kpointSummary;
        private int whetherDelete;
        private int kpointPosition;
        private int playNum;
        private int whetherFree;
        private int whetherLook;
        private int resourceType;
        private String tags;
        private String audioContent;
        /**
         * The URL is kept as a plain string, and nothing here checks that it is present or well
         * formed.
         */
        private String playUrl;
        /**
         * The duration is text rather than a number, so arithmetic on it needs parsing first.
         */
        private String courseDuration;

        public boolean isPlaying() {
            return isPlaying;
        }

        /**
         * The parameter is named playing, so this plain assignment writes the field without
         * needing a this qualifier.
         */
        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public String getKpointId() {
            return kpointId;
        }

        public void setKpointId(String kpointId) {
            this.kpointId = kpointId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getKpointName() {
            return kpointName;
        }

        public void setKpointName(String kpointName) {
            this.kpointName = kpointName;
        }

        public String getKpointSummary() {
            return kpointSummary;
        }

        public void setKpointSummary(String kpointSummary) {
            this.kpointSummary = kpointSummary;
        }

        public int getWhetherDelete() {
            return whetherDelete;
        }

        public void setWhetherDelete(int whetherDelete) {
            this.whetherDelete = whetherDelete;
        }

        public int getKpointPosition() {
            return kpointPosition;
        }

        public void setKpointPosition(int kpointPosition) {
            this.kpointPosition = kpointPosition;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getWhetherLook() {
            return whetherLook;
        }

        public void setWhetherLook(int whetherLook) {
            this.whetherLook = whetherLook;
        }

        public int getWhetherFree() {
            return whetherFree;
        }

        public void setWhetherFree(int whetherFree) {
            this.whetherFree = whetherFree;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getAudioContent() {
            return audioContent;
        }

        public void setAudioContent(String audioContent) {
            this.audioContent = audioContent;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCourseDuration() {
            return courseDuration;
        }

        public void setCourseDuration(String courseDuration) {
            this.courseDuration = courseDuration;
        }
    }
}
