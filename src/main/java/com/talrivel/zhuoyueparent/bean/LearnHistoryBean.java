/*
 * Groups history entries into three lists, today, lastWeek and earlier, each filled by Gson from
 * the JSON key of the same name. The three element classes carry the same nine fields but share no
 * common type. Code that treats all rows alike therefore needs one branch or a copy per class, and
 * a new field must be added to all three to reach every group. Each list is null when its key is
 * missing, so each needs its own null check.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_LEARN_HIRTORY.
 */
public class LearnHistoryBean {
    private int status;
    /**
     * Null when the answer has no data object; then none of the three lists can be read.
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
         * Declared as earlier, lastWeek, today, but Gson matches by name, so the order of the keys
         * in the JSON does not matter.
         */
        private List<EarlierBean> earlier;
        private List<LastWeekBean> lastWeek;
        /**
         * An empty group may arrive as an empty list or, with no key, as null; either way the
         * group has no rows.
         */
        private List<TodayBean> today;

        public List<EarlierBean> getEarlier() {
            return earlier;
        }

        public void setEarlier(List<EarlierBean> earlier) {
            this.earlier = earlier;
        }

        public List<LastWeekBean> getLastWeek() {
            return lastWeek;
        }

        public void setLastWeek(List<LastWeekBean> lastWeek) {
            this.lastWeek = lastWeek;
        }

        public List<TodayBean> getToday() {
            return today;
        }

        public void setToday(List<TodayBean> today) {
            this.today = today;
        }

        /**
         * Entry of the today group; with no common supertype, a TodayBean cannot be passed where a
         * LastWeekBean or EarlierBean is expected, even though the fields match.
         */
        public static class TodayBean {
            private String courseName;
            private String coverUrl;
            /**
             * An int, 0 when absent, so 0 also stands for a missing value.
             */
            private int kpointNum;
            private String memberId;
            private String objectId;
            /**
             * Sits next to objectId; both are Strings, and either one can be null.
             */
            private String objectParentId;
            /**
             * An int type code taken as is; this class does not define which values are allowed.
             */
            private int objectType;
            private String teacherName;
            /**
             * No date parsing happens here, so comparing two values compares text, and that order
             * matches time order only when the format has fixed width.
             */
            private String updateTime;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getKpointNum() {
                return kpointNum;
            }

            public void setKpointNum(int kpointNum) {
                this.kpointNum = kpointNum;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getObjectParentId() {
                return objectParentId;
            }

            public void setObjectParentId(String objectParentId) {
                this.objectParentId = objectParentId;
            }

            public int getObjectType() {
                return objectType;
            }

            public void setObjectType(int objectType) {
                this.objectType = objectType;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Entry of the lastWeek group, built like TodayBean and filled from the lastWeek array.
         */
        public static class LastWeekBean {
            private String courseName;
            private String coverUrl;
            /**
             * Same int default of 0 as in TodayBean when the key is absent.
             */
            private int kpointNum;
            private String memberId;
            private String objectId;
            /**
             * A String that can be null, as in the other two groups.
             */
            private String objectParentId;
            /**
             * Same int type code as in TodayBean, copied as sent with no range check.
             */
            private int objectType;
            private String teacherName;
            /**
             * A String time, unparsed, so text comparison applies here as in TodayBean.
             */
            private String updateTime;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getKpointNum() {
                return kpointNum;
            }

            public void setKpointNum(int kpointNum) {
                this.kpointNum = kpointNum;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getObjectParentId() {
                return objectParentId;
            }

            public void setObjectParentId(String objectParentId) {
                this.objectParentId = objectParentId;
            }

            public int getObjectType() {
                return objectType;
            }

            public void setObjectType(int objectType) {
                this.objectType = objectType;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Entry of the earlier group. It has the same fields as the other two but is a separate
         * class, so instances cannot be placed in a List<TodayBean>.
         */
        public static class EarlierBean {
            private String courseName;
            private String coverUrl;
            /**
             * 0 when the key is absent.
             */
            private int kpointNum;
            private String memberId;
            private String objectId;
            private String objectParentId;
            /**
             * An int type code copied as sent; no allowed values are checked here.
             */
            private int objectType;
            private String teacherName;
            /**
             * An unparsed String, like updateTime in the other two groups.
             */
            private String updateTime;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getKpointNum() {
                return kpointNum;
            }

            public void setKpointNum(int kpointNum) {
                this.kpointNum = kpointNum;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getObjectParentId() {
                return objectParentId;
            }

            public void setObjectParentId(String objectParentId) {
                this.objectParentId = objectParentId;
            }

            public int getObjectType() {
                return objectType;
            }

            public void setObjectType(int objectType) {
                this.objectType = objectType;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
