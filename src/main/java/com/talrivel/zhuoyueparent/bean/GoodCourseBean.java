/*
 * Holds one course entry of a course list answer, plus an optional nested activity record, as
 * plain fields that Gson fills by matching JSON keys to field names. No field carries a custom
 * JSON name, so renaming a field changes the key it reads. Both classes implement Serializable, so
 * the whole entry, activity included, can go through Java serialization, for example as an Intent
 * extra. A new field whose type is not Serializable would make that fail at run time. The entry
 * also feeds the multi-item RecyclerView adapter through getItemType.
 */
package com.talrivel.zhuoyueparent.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * Parsed with Gson from the answer of Connects.NEW_GOOD_COURSE.
 * itemType is set by the screen after parsing and picks the row layout of the multi-item adapter.
 */
public class GoodCourseBean implements MultiItemEntity, Serializable {
    /**
     * Null when the JSON has no activityInfo key or holds null there; Gson only builds an
     * ActivityInfoBean when an object is present.
     */
    private ActivityInfoBean activityInfo;
    /**
     * Left at 0 when the key is absent, so 0 cannot tell a missing value from a sent 0.
     */
    private int activityType;
    /**
     * buy and column default to false when their keys are missing, the same as an explicit false.
     */
    private boolean buy;
    private boolean column;
    /**
     * Null if the key is missing; nothing in this class checks that it is present.
     */
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImageVertical;
    /**
     * A double, while vipPrice below is a String: the two prices are read and formatted
     * differently, and comparing them needs vipPrice parsed first.
     */
    private double discountPrice;
    /**
     * Gson fills it only if the JSON has an itemType key; otherwise it stays 0 until setItemType
     * runs, so an unset row is drawn with whatever layout the adapter maps to type 0.
     */
    private int itemType;
    /**
     * An int, so a play count above 2147483647 makes Gson parsing fail rather than wrap.
     */
    private int playNum;
    /**
     * Arrives as one String, not a list; any splitting into separate tags is left to the caller.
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
     * The multi-item adapter reads this for each row to pick a layout; it returns the stored value
     * as is, with no check that a layout exists for it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changing it after the row is on screen has no visible effect until the adapter rebinds that
     * row or is notified of the change.
     */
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

    /**
     * Implements Serializable on its own because serializing the outer class walks into
     * activityInfo and would throw NotSerializableException without it.
     */
    public static class ActivityInfoBean implements Serializable {
        private String description;
        /**
         * Separate from the outer discountPrice; both are doubles, and each defaults to 0.0 when
         * its key is missing.
         */
        private double discountPrice;
        /**
         * Kept as a String, so it is shown as received with no numeric parsing.
         */
        private String incomeAmount;
        private String logoUrl;
        private String pageUrl;
        /**
         * Start and end times are plain Strings; no date parsing happens here, so their format is
         * whatever the server sends.
         */
        private String purchaseEndTime;
        private String purchaseStartTime;
        private String shareDescription;
        /**
         * shareTitle, shareDescription and shareLogoUrl are separate from title, description and
         * logoUrl, so a share can carry text different from the on-screen entry.
         */
        private String shareLogoUrl;
        private String shareTitle;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getIncomeAmount() {
            return incomeAmount;
        }

        public void setIncomeAmount(String incomeAmount) {
            this.incomeAmount = incomeAmount;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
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

        public String getShareDescription() {
            return shareDescription;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public String getShareLogoUrl() {
            return shareLogoUrl;
        }

        public void setShareLogoUrl(String shareLogoUrl) {
            this.shareLogoUrl = shareLogoUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
