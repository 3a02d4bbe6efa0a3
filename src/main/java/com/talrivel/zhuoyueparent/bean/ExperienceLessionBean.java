/*
 * Wraps a status code and a list of course records, each record a nested DataBean of plain fields
 * exposed through getters and setters with no logic between them. Both the outer class and
 * DataBean implement Serializable. This matters because Java serialization of the outer object
 * also writes every element of its list, and writing a populated instance would fail with
 * NotSerializableException if the elements were not serializable. Nothing is copied on get or set,
 * so the list handed out by getData is the live one.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field therefore makes instances serialized before the change unreadable
 * afterwards.
 */
public class ExperienceLessionBean implements Serializable {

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
     * Static nested and Serializable in its own right, so one record can be serialized or passed
     * wherever a Serializable is required, without its wrapper.
     */
    public static class DataBean implements Serializable {

        private String courseId;
        private String courseName;
        private String courseSummary;
        private String courseDetails;
        private String categoryId;
        private String userId;
        private String createTime;
        private String updateTime;
        /**
         * Prices are double, so fractional amounts are kept, but with binary floating-point
         * rounding: 0.1 plus 0.2 gives 0.30000000000000004. Sums need rounding before they are
         * displayed or compared.
         */
        private double discountPrice;
        private double marketPrice;
        private int resourceType;
        private String coverImagePath;
        private String coverImageVertical;
        private String videoSummaryPath;
        private int whetherDelete;
        private int whetherVip;
        private int whetherDistribution;
        private int whetherFree;
        private int recommendStatus;
        private int checkStatus;
        /**
         * The field, its getter and its setter all use the spelling ckeckExplain, and the accessor
         * names are derived from it, so all three must be renamed together or not at all.
         */
        private String ckeckExplain;
        private int playNum;
        /**
         * courseGrade is a double, while playNum and sumPeriod next to it are int counts that
         * default to 0.
         */
        private double courseGrade;
        private int sumPeriod;
        private int priceCalendar;
        private String tags;
        private int whetherRetail;
        private String outTeacherName;
        private String nickName;
        private String userImage;
        /**
         * The three boolean fields default to false, so a record whose flags were never set reads
         * false from isFlagBuy, isColumnVip and isFlagLin.
         */
        private boolean flagBuy;
        private boolean columnVip;
        private String columnId;
        private boolean flagLin;
        /**
         * typeId is a boxed Long, so unlike the primitive fields it can be null. Unboxing it, for
         * example by assigning it to a long or comparing it with a primitive, throws
         * NullPointerException when it was never set.
         */
        private Long typeId;

        public Long getTypeId() {
            return typeId;
        }

        public void setTypeId(Long typeId) {
            this.typeId = typeId;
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

        public String getCourseDetails() {
            return courseDetails;
        }

        public void setCourseDetails(String courseDetails) {
            this.courseDetails = courseDetails;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getCoverImagePath() {
            return coverImagePath;
        }

        public void setCoverImagePath(String coverImagePath) {
            this.coverImagePath = coverImagePath;
        }

        public String getCoverImageVertical() {
            return coverImageVertical;
        }

        public void setCoverImageVertical(String coverImageVertical) {
            this.coverImageVertical = coverImageVertical;
        }

        public String getVideoSummaryPath() {
            return videoSummaryPath;
        }

        public void setVideoSummaryPath(String videoSummaryPath) {
            this.videoSummaryPath = videoSummaryPath;
        }

        public int getWhetherDelete() {
            return whetherDelete;
        }

        public void setWhetherDelete(int whetherDelete) {
            this.whetherDelete = whetherDelete;
        }

        public int getWhetherVip() {
            return whetherVip;
        }

        public void setWhetherVip(int whetherVip) {
            this.whetherVip = whetherVip;
        }

        public int getWhetherDistribution() {
            return whetherDistribution;
        }

        public void setWhetherDistribution(int whetherDistribution) {
            this.whetherDistribution = whetherDistribution;
        }

        public int getWhetherFree() {
            return whetherFree;
        }

        public void setWhetherFree(int whetherFree) {
            this.whetherFree = whetherFree;
        }

        public int getRecommendStatus() {
            return recommendStatus;
        }

        public void setRecommendStatus(int recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCkeckExplain() {
            return ckeckExplain;
        }

        public void setCkeckExplain(String ckeckExplain) {
            this.ckeckExplain = ckeckExplain;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public double getCourseGrade() {
            return courseGrade;
        }

        public void setCourseGrade(double courseGrade) {
            this.courseGrade = courseGrade;
        }

        public int getSumPeriod() {
            return sumPeriod;
        }

        public void setSumPeriod(int sumPeriod) {
            this.sumPeriod = sumPeriod;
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

        public int getWhetherRetail() {
            return whetherRetail;
        }

        public void setWhetherRetail(int whetherRetail) {
            this.whetherRetail = whetherRetail;
        }

        public String getOutTeacherName() {
            return outTeacherName;
        }

        public void setOutTeacherName(String outTeacherName) {
            this.outTeacherName = outTeacherName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        /**
         * Boolean accessors use the is prefix, so under bean naming these expose properties named
         * flagBuy, columnVip and flagLin.
         */
        public boolean isFlagBuy() {
            return flagBuy;
        }

        public void setFlagBuy(boolean flagBuy) {
            this.flagBuy = flagBuy;
        }

        public boolean isColumnVip() {
            return columnVip;
        }

        public void setColumnVip(boolean columnVip) {
            this.columnVip = columnVip;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public boolean isFlagLin() {
            return flagLin;
        }

        public void setFlagLin(boolean flagLin) {
            this.flagLin = flagLin;
        }
    }
}
