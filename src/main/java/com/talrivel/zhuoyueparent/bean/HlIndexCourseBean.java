/*
 * Holds a status and a single DataBean rather than a list. That DataBean groups a total, two
 * kpoint positions and a list of Chapter objects. A static ListBean nested inside DataBean carries
 * the fields of one kpoint record and matches CourseKpBean.DataBean field for field. Unlike the
 * wrappers in HlDetailsBean and ExperienceLessionBean, nothing in this file implements
 * Serializable, and every accessor is a plain pass-through.
 */
package com.talrivel.zhuoyueparent.bean;

import com.talrivel.zhuoyueparent.entity.Chapter;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so data is null on a fresh instance, and
 * calling getData().getList() before setData throws NullPointerException.
 */
public class HlIndexCourseBean {

    private int status;
    /**
     * A single object, unlike the list-typed data field in CourseKpBean.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total is a String, so using it as a count needs parsing. Integer.parseInt throws
         * NumberFormatException for a null or non-numeric value such as "12a".
         */
        private String total;
        /**
         * Both positions are ints that default to 0, so an unset position looks the same as a real
         * position of 0.
         */
        private int downKpointPosition;
        private int upKpointPosition;
        /**
         * The element type is Chapter, not the ListBean declared below. getList returns this same
         * reference rather than a copy.
         */
        private List<Chapter> list;

        public int getUpKpointPosition() {
            return upKpointPosition;
        }

        public void setUpKpointPosition(int upKpointPosition) {
            this.upKpointPosition = upKpointPosition;
        }

        public int getDownKpointPosition() {
            return downKpointPosition;
        }

        public void setDownKpointPosition(int downKpointPosition) {
            this.downKpointPosition = downKpointPosition;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<Chapter> getList() {
            return list;
        }

        public void setList(List<Chapter> list) {
            this.list = list;
        }

        /**
         * Static class nested two levels deep, reached as HlIndexCourseBean.DataBean.ListBean. It
         * can be created without an instance of either enclosing class.
         */
        public static class ListBean {

            private String kpointId;
            private String courseId;
            private String kpointName;
            private String kpointSummary;
            private String createTime;
            private String updateTime;
            private int whetherDelete;
            private int kpointPosition;
            private int playNum;
            private int whetherFree;
            private int whetherLook;
            private int resourceType;
            private String courseDuration;
            private String playUrl;
            /**
             * Prices are int, so they hold whole numbers only.
             */
            private int discountPrice;
            private int marketPrice;
            private int priceCalendar;
            private String tags;
            private String audioContent;
            private String coverUrl;
            /**
             * startTime, like createTime and updateTime, is kept as raw text and never parsed.
             */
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
}
