/*
 * Wraps a status code and a list of card entries, each with a title, summary, details, cover image
 * and price, all filled by Gson from the JSON by field name.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_GROUND_CARD.
 */
public class GroundCardBean {
    /**
     * Defaults to 0 when the key is absent.
     */
    private int status;
    /**
     * Null, not empty, when the data key is missing or null, so callers must check it before
     * iterating.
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
        private String courseDetails;
        private String courseSummary;
        private String coverImg;
        /**
         * A String here, unlike the double discountPrice of the course beans, so a numeric JSON
         * value arrives as its literal text: 9.9 becomes "9.9".
         */
        private String discountPrice;
        private String title;

        public String getCourseDetails() {
            return courseDetails;
        }

        public void setCourseDetails(String courseDetails) {
            this.courseDetails = courseDetails;
        }

        public String getCourseSummary() {
            return courseSummary;
        }

        public void setCourseSummary(String courseSummary) {
            this.courseSummary = courseSummary;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
