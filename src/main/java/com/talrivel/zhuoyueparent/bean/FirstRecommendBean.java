/*
 * Models a recommendation response: an int status and a list of course entries, each with course
 * fields, prices, flags and an optional activity block that has its own price, logo and purchase
 * window. Entries implement MultiItemEntity, so a multi-item adapter reads getItemType from each
 * entry to pick its row. Gson fills itemType only when the JSON carries that key, so otherwise it
 * stays 0 until setItemType runs before the list reaches the adapter.
 */
package com.talrivel.zhuoyueparent.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.NEW_FIRST_RECOMMEND.
 */
public class FirstRecommendBean {
    private int status;
    /**
     * Null when the JSON has no data array; an empty array gives an empty list.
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

    /**
     * itemType is set by the screen after parsing and picks the row layout of the multi-item adapter.
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * Null for entries whose JSON has no activityInfo object, so check it before reading the
         * activity price or times.
         */
        private ActivityInfoBean activityInfo;
        /**
         * A plain int that reads as 0 when absent; the class gives its values no meaning.
         */
        private int activityType;
        private boolean buy;
        private boolean column;
        private String courseId;
        private String courseName;
        private String courseSummary;
        private String coverImageVertical;
        /**
         * The prices come in mixed types: discountPrice here is a double, while vipPrice and the
         * activity discountPrice are strings, so comparing them needs parsing and a null check on
         * the strings.
         */
        private double discountPrice;
        /**
         * The adapter reads this field through getItemType, so a value left unset gives 0 for that
         * entry.
         */
        private int itemType;
        private int playNum;
        /**
         * tags is one string, not a list; any splitting is left to the caller.
         */
        private String tags;
        private String username;
        private String vipPrice;

        public ActivityInfoBean getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(ActivityInfoBean activityInfo) {
            this.activityInfo = activityInfo;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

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

        /**
         * The adapter uses this value to look up the row layout for the entry.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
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

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public static class ActivityInfoBean {
            private String discountPrice;
            private String logoUrl;
            /**
             * The purchase start and end times are raw strings with no time zone or format assumed
             * here, and either may be null.
             */
            private String purchaseEndTime;
            private String purchaseStartTime;

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getPurchaseEndTime() {
                return purchaseEndTime;
            }

            public void setPurchaseEndTime(String purchaseEndTime) {
                this.purchaseEndTime = purchaseEndTime;
            }

            public String getPurchaseStartTime() {
                return purchaseStartTime;
            }

            public void setPurchaseStartTime(String purchaseStartTime) {
                this.purchaseStartTime = purchaseStartTime;
            }
        }
    }
}
