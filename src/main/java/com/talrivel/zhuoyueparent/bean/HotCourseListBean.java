/*
 * Reads the answers of two endpoints, each a status plus a list of course rows. Gson maps keys by
 * field name, so a key that one endpoint does not send leaves its field at null, 0 or false rather
 * than failing. Rows from either answer therefore look the same to callers, and adding a field
 * here affects both endpoints.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.NEW_HOT_COURSE, Connects.GET_HOT_COURSE_LIST.
 */
public class HotCourseListBean {
    private int status;
    /**
     * Null when data is missing; an empty JSON array gives an empty list.
     */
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
        private boolean buy;
        private boolean column;
        private String courseId;
        private String courseName;
        private String courseSummary;
        private String coverImageVertical;
        /**
         * A double price, 0.0 when the key is absent, which reads the same as a sent 0.
         */
        private double discountPrice;
        /**
         * An int, so a count beyond 2147483647 makes parsing fail rather than wrap.
         */
        private int playNum;
        /**
         * An int taken as is from the JSON; no mapping to a drawable or URL happens in this class.
         */
        private int rankingImg;
        private String username;

        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public boolean isColumn() {
            return column;
        }

        public void setColumn(boolean column) {
            this.column = column;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseSummary() {
            return courseSummary;
        }

        public void setCourseSummary(String courseSummary) {
            this.courseSummary = courseSummary;
        }

        public String getCoverImageVertical() {
            return coverImageVertical;
        }

        public void setCoverImageVertical(String coverImageVertical) {
            this.coverImageVertical = coverImageVertical;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getRankingImg() {
            return rankingImg;
        }

        public void setRankingImg(int rankingImg) {
            this.rankingImg = rankingImg;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
