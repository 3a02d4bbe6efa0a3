/*
 * Models one course category together with the courses and micro courses listed under it. Category
 * data sits in the outer class, and each list element is a static nested bean with its own fields.
 * Every member is a private field reached through a getter and setter that return or store the
 * value unchanged, with no validation or copying. Numbers default to 0, booleans to false, and
 * strings and lists to null until a setter runs, so code reading a freshly built object must
 * expect nulls.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists and all state comes from
 * setters afterwards.
 */
public class BestCourseEntity {

    /**
     * Ids are Strings, so compare them with equals rather than ==.
     */
    private String categoryId;
    /**
     * An unchecked string like categoryId, null until set; nothing here checks its relation to
     * categoryId.
     */
    private String parentId;
    private String categoryName;
    /**
     * Stored only; no method of this class sorts or compares by it, so callers must apply any
     * ordering themselves.
     */
    private int orderNum;
    /**
     * The four view ints are independent and default to 0, and a 0 cannot be told apart from a
     * value never set.
     */
    private int h5View;
    private int mpView;
    private int webView;
    private int appView;
    /**
     * The three apply ints follow the same rule: as primitives they have no null state and read 0
     * when absent.
     */
    private int applyArticle;
    private int applyCourse;
    private int applyShortVideo;
    /**
     * A single String, not a list; any splitting into separate tags is left to callers.
     */
    private String tags;
    private int status;

    /**
     * Null until setCourseList runs, so a missing list and an empty list are different states
     * here.
     */
    private List<CourseListBean> courseList;

    /**
     * Same null-until-set rule as courseList, holding the second element type.
     */
    private List<MicroCourseListBean> microCourseList;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getH5View() {
        return h5View;
    }

    public void setH5View(int h5View) {
        this.h5View = h5View;
    }

    public int getMpView() {
        return mpView;
    }

    public void setMpView(int mpView) {
        this.mpView = mpView;
    }

    public int getWebView() {
        return webView;
    }

    public void setWebView(int webView) {
        this.webView = webView;
    }

    public int getAppView() {
        return appView;
    }

    public void setAppView(int appView) {
        this.appView = appView;
    }

    public int getApplyArticle() {
        return applyArticle;
    }

    public void setApplyArticle(int applyArticle) {
        this.applyArticle = applyArticle;
    }

    public int getApplyCourse() {
        return applyCourse;
    }

    public void setApplyCourse(int applyCourse) {
        this.applyCourse = applyCourse;
    }

    public int getApplyShortVideo() {
        return applyShortVideo;
    }

    public void setApplyShortVideo(int applyShortVideo) {
        this.applyShortVideo = applyShortVideo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this entity's
     * list.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Returns the live list, like getCourseList.
     */
    public List<MicroCourseListBean> getMicroCourseList() {
        return microCourseList;
    }

    /**
     * Stores the reference as given; passing null clears the list back to its default state.
     */
    public void setMicroCourseList(List<MicroCourseListBean> microCourseList) {
        this.microCourseList = microCourseList;
    }

    /**
     * Static nested class, so it can be created without a BestCourseEntity instance; an element
     * has no link back to its category except its own categoryId string.
     */
    public static class CourseListBean {
        private String courseId;
        private String courseName;
        private String courseSummary;
        private String courseDetails;
        private String categoryId;
        private String userId;
        /**
         * createTime and updateTime are raw strings; no parsing or format check happens here.
         */
        private String createTime;
        private String updateTime;
        /**
         * discountPrice and marketPrice are separate doubles with no relation enforced between
         * them, and either reads 0.0 if never set.
         */
        private double discountPrice;
        private double marketPrice;
        private int resourceType;
        private String coverImagePath;
        private String coverImageVertical;
        private String videoSummaryPath;
        /**
         * The whether fields are ints, not booleans, so they accept any int value and no mapping
         * to true or false is done here.
         */
        private int whetherDelete;
        private int whetherVip;
        private int whetherDistribution;
        private int whetherFree;
        private int recommendStatus;
        private int checkStatus;
        /**
         * The field and accessor names keep this spelling, so renaming the field would also change
         * getCkeckExplain and setCkeckExplain.
         */
        private String ckeckExplain;
        /**
         * playNum is an int here, while the micro course's lookNum is a String.
         */
        private int playNum;
        private double courseGrade;
        /**
         * sumPeriod and priceCalendar are plain ints, 0 when absent, with no range check.
         */
        private int sumPeriod;
        private int priceCalendar;
        private String tags;
        private int whetherRetail;
        private String teacher;
        /**
         * flagBuy and columnVip are real booleans with is-prefixed getters, unlike the int whether
         * fields above.
         */
        private boolean flagBuy;
        private boolean columnVip;
        /**
         * columnId is a String that sits beside columnVip; nothing here requires one to be set
         * when the other is.
         */
        private String columnId;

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

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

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
    }

    /**
     * Second static nested element type. It shares several field names with CourseListBean, such
     * as categoryId, tags, whetherVip, discountPrice, flagBuy, columnVip and columnId, but the two
     * are separate classes with no common supertype, so code cannot treat them interchangeably.
     */
    public static class MicroCourseListBean {
        /**
         * Its key field is named id, not courseId, so code that maps both bean types must read
         * different getters.
         */
        private String id;
        private String title;
        private String description;
        private String userId;
        private int resourceType;
        private String videoId;
        private String categoryId;
        /**
         * duration and freeDuration are doubles; nothing checks that freeDuration stays within
         * duration.
         */
        private double duration;
        private double freeDuration;
        private String createTime;
        private String tags;
        private String adImage;
        private String coverImage;
        private int whetherVip;
        /**
         * An int status with no allowed range enforced; 0 when absent.
         */
        private int status;
        private int whetherRetail;
        /**
         * Held as a String, so any numeric comparison needs parsing by the caller, and non-numeric
         * text is accepted.
         */
        private String lookNum;
        private String userName;
        private boolean follow;
        private double discountPrice;
        private boolean flagBuy;
        /**
         * flagFree, flagBuy and flagBuycolumn are independent booleans; nothing here stops several
         * of them being true at once.
         */
        private boolean flagFree;
        private boolean columnVip;
        private String columnId;
        /**
         * The lower-case c carries into the accessor names, isFlagBuycolumn and setFlagBuycolumn.
         */
        private boolean flagBuycolumn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public double getFreeDuration() {
            return freeDuration;
        }

        public void setFreeDuration(double freeDuration) {
            this.freeDuration = freeDuration;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getAdImage() {
            return adImage;
        }

        public void setAdImage(String adImage) {
            this.adImage = adImage;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public int getWhetherVip() {
            return whetherVip;
        }

        public void setWhetherVip(int whetherVip) {
            this.whetherVip = whetherVip;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWhetherRetail() {
            return whetherRetail;
        }

        public void setWhetherRetail(int whetherRetail) {
            this.whetherRetail = whetherRetail;
        }

        public String getLookNum() {
            return lookNum;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public boolean isFlagBuy() {
            return flagBuy;
        }

        public void setFlagBuy(boolean flagBuy) {
            this.flagBuy = flagBuy;
        }

        public boolean isFlagFree() {
            return flagFree;
        }

        public void setFlagFree(boolean flagFree) {
            this.flagFree = flagFree;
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

        public boolean isFlagBuycolumn() {
            return flagBuycolumn;
        }

        public void setFlagBuycolumn(boolean flagBuycolumn) {
            this.flagBuycolumn = flagBuycolumn;
        }
    }
}
