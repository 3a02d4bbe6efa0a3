/*
 * Describes a list of themed entries, each with an order number, a start and end time and a list
 * of kpoints. Each kpoint points to a course and one position within it. Gson fills every level
 * from the JSON by field name; missing lists stay null and missing numbers stay 0. Nothing here
 * sorts the entries, so they keep the JSON order, and orderNo is only a value carried along.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_WEEK_HL_COURSE_LIST.
 */
public class HlIntroduceCourseBean {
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

    public static class DataBean {
        /**
         * Times are Strings, not dates; no parsing or time zone handling is done here.
         */
        private String endTime;
        private List<KpointsBean> kpoints;
        /**
         * Defaults to 0 when absent, which cannot be told apart from a real 0.
         */
        private int orderNo;
        private String startTime;
        private String theme;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<KpointsBean> getKpoints() {
            return kpoints;
        }

        public void setKpoints(List<KpointsBean> kpoints) {
            this.kpoints = kpoints;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public static class KpointsBean {
            /**
             * Held as a long, so values past the int limit of 2147483647 parse without error; this
             * class does not fix its unit.
             */
            private long courseDuration;
            private String courseId;
            private String kpointId;
            private String kpointName;
            /**
             * An int position, 0 if the key is absent.
             */
            private int kpointPosition;
            private int playNum;
            /**
             * Each kpoint has its own startTime, separate from the parent entry's startTime.
             */
            private String startTime;

            public long getCourseDuration() {
                return courseDuration;
            }

            public void setCourseDuration(long courseDuration) {
                this.courseDuration = courseDuration;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getKpointId() {
                return kpointId;
            }

            public void setKpointId(String kpointId) {
                this.kpointId = kpointId;
            }

            public String getKpointName() {
                return kpointName;
            }

            public void setKpointName(String kpointName) {
                this.kpointName = kpointName;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
