/*
 * Holds the course results of a search as fields Gson fills by reflection: status at the top, then
 * data.list with one entry per course. There are no serialized-name annotations, so each JSON key
 * must match a field name exactly, and a key the answer lacks leaves its field at 0, false or
 * null. Code walking getData().getList() has to check both for null, because an answer without
 * data or without list leaves them unset.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.SEARCH.
 */
public class SearchAllCourseBean {
    private int status;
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * buy and column read false both when the answer sends false and when their keys are
             * missing, so the two cases can't be told apart.
             */
            private boolean buy;
            private boolean column;
            private String courseId;
            private String courseName;
            private String courseSummary;
            private String coverImagePath;
            /**
             * discountPrice is a double, so a sent 9.90 comes back as 9.9, and any two-decimal
             * display has to be formatted by the caller.
             */
            private double discountPrice;
            /**
             * playNum must be a whole number: Gson reads 3.0 as 3 but fails the entire parse on
             * 1.5.
             */
            private int playNum;
            /**
             * tags is one string, not a list, and nothing here splits it.
             */
            private String tags;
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

            public String getCoverImagePath() {
                return coverImagePath;
            }

            public void setCoverImagePath(String coverImagePath) {
                this.coverImagePath = coverImagePath;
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

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
