/*
 * Holds a response made of an integer status and a list of Chapter objects, with a nested static
 * DataBean that carries the fields of one kpoint record as plain values. Every member is a private
 * field reached through a getter and setter pair. Nothing is computed, validated or copied on the
 * way in or out, so an instance holds exactly what was last written into its fields.
 */
package com.talrivel.zhuoyueparent.bean;

import com.talrivel.zhuoyueparent.entity.Chapter;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has status 0 and data null
 * until the setters run; calling getData().size() on it at that point throws NullPointerException.
 */
public class CourseKpBean {
    private int status;
    /**
     * The list is typed as List<Chapter>, not as the nested DataBean below. getData returns this
     * same reference rather than a copy, so adding or removing elements through it changes this
     * bean.
     */
    private List<Chapter> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Chapter> getData() {
        return data;
    }

    public void setData(List<Chapter> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing CourseKpBean. Its int fields start
     * at 0 and its String fields at null whenever no value is set.
     */
    public static class DataBean {

        private String kpointId;
        private String courseId;
        private String kpointName;
        private String kpointSummary;
        /**
         * Times are stored as strings and never parsed here, so comparing two of them compares
         * text rather than points in time.
         */
        private String createTime;
        private String updateTime;
        /**
         * The whether-prefixed fields are raw ints; this class puts no range on them, so any int
         * value is kept as given.
         */
        private int whetherDelete;
        private int kpointPosition;
        private int playNum;
        private int whetherFree;
        private int whetherLook;
        private int resourceType;
        /**
         * The duration is text, so any arithmetic on it needs parsing by the caller first.
         */
        private String courseDuration;
        private String playUrl;
        /**
         * Prices are int here, so they hold whole numbers only, unlike the double prices in
         * ExperienceLessionBean.
         */
        private int discountPrice;
        private int marketPrice;
        private int priceCalendar;
        private String tags;
        private String audioContent;
        private String coverUrl;
        private String startTime;
        private String announcement;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public int getWhetherFree() {
            return whetherFree;
        }

        public void setWhetherFree(int whetherFree) {
            this.whetherFree = whetherFree;
        }

        public int getWhetherLook() {
            return whetherLook;
        }

        public void setWhetherLook(int whetherLook) {
            this.whetherLook = whetherLook;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getCourseDuration() {
            return courseDuration;
        }

        public void setCourseDuration(String courseDuration) {
            this.courseDuration = courseDuration;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getPriceCalendar() {
            return priceCalendar;
        }

        public void setPriceCalendar(int priceCalendar) {
            this.priceCalendar = priceCalendar;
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

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }
    }
}
