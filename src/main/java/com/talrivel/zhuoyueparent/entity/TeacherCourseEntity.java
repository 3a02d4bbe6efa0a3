/*
 * Full course record, with text content, category and creator ids, timestamps, prices, media
 * paths, yes/no flags, review state and counters. It is a wider sibling of TeacherCourse, sharing
 * its id, name, summary, cover, price and counter fields, but holding prices as int. The class has
 * no logic. Each setter stores the value unchanged, so any rule on ranges or formats must be kept
 * by the code that fills or reads it.
 */
package com.talrivel.zhuoyueparent.entity;

public class TeacherCourseEntity {
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String courseDetails;
    private String categoryId;
    private String userId;
    /**
     * Both timestamps are kept as plain strings; nothing here parses them or fixes their format,
     * so comparing or sorting them needs parsing elsewhere.
     */
    private String createTime;
    private String updateTime;
    /**
     * Prices are ints, unlike the double prices of TeacherCourse; a fractional amount cannot be
     * stored here.
     */
    private int discountPrice;
    private int marketPrice;
    private int resourceType;
    private String coverImagePath;
    private String adImage;
    private String coverImageVertical;
    private String videoSummaryPath;
    /**
     * The whether* fields are ints rather than booleans, so any int is accepted; which number
     * means yes is decided by the code that reads them, and an unset flag reads as 0.
     */
    private int whetherDelete;
    private int whetherVip;
    private int whetherDistribution;
    private int whetherFree;
    /**
     * recommendStatus and checkStatus are int codes with no enum behind them in this class; unset,
     * they read as 0.
     */
    private int recommendStatus;
    private int checkStatus;
    /**
     * Free-text string kept next to checkStatus; null until set.
     */
    private String ckeckExplain;
    private int playNum;
    private int courseGrade;
    /**
     * sumPeriod, playNum and courseGrade match the same-named int fields in TeacherCourse, so they
     * copy across unchanged.
     */
    private int sumPeriod;
    /**
     * Plain int with no meaning enforced here; 0 when never set.
     */
    private int priceCalendar;
    /**
     * All tags sit in one String; any splitting into separate tags happens outside this class.
     */
    private String tags;

    /**
     * 课程ID
     */
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * 课程名称
     */
    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * 课程摘要
     */
    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }

    /**
     * 课程详情
     */
    public String getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(String courseDetails) {
        this.courseDetails = courseDetails;
    }

    /**
     * 课程分类ID
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 创建人ID
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 创建时间
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 更新时间
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 价格
     */
    public int getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Stores the value as given, with no check for negatives or for the discount exceeding the
     * market price.
     */
    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * 原价
     */
    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * 课程类型
     */
    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * 课程首页封面
     */
    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    /**
     * 课程详情页广告图
     */
    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    /**
     * 首页推荐封面
     */
    public String getCoverImageVertical() {
        return coverImageVertical;
    }

    public void setCoverImageVertical(String coverImageVertical) {
        this.coverImageVertical = coverImageVertical;
    }

    /**
     * 宣传视频
     */
    public String getVideoSummaryPath() {
        return videoSummaryPath;
    }

    public void setVideoSummaryPath(String videoSummaryPath) {
        this.videoSummaryPath = videoSummaryPath;
    }

    /**
     * 是否删除
     */
    public int getWhetherDelete() {
        return whetherDelete;
    }

    public void setWhetherDelete(int whetherDelete) {
        this.whetherDelete = whetherDelete;
    }

    /**
     * 是否VIP
     */
    public int getWhetherVip() {
        return whetherVip;
    }

    public void setWhetherVip(int whetherVip) {
        this.whetherVip = whetherVip;
    }

    /**
     * 是否开启了分销
     */
    public int getWhetherDistribution() {
        return whetherDistribution;
    }

    public void setWhetherDistribution(int whetherDistribution) {
        this.whetherDistribution = whetherDistribution;
    }

    /**
     * 是否免费
     */
    public int getWhetherFree() {
        return whetherFree;
    }

    public void setWhetherFree(int whetherFree) {
        this.whetherFree = whetherFree;
    }

    /**
     * 是否推荐到首页
     */
    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    /**
     * 审核状态
     */
    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Returns the string held in ckeckExplain, or null if it was never set.
     */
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

    /**
     * 评分
     */
    public int getCourseGrade() {
        return courseGrade;
    }

    public void setCourseGrade(int courseGrade) {
        this.courseGrade = courseGrade;
    }

    /**
     * 总课时数
     */
    public int getSumPeriod() {
        return sumPeriod;
    }

    public void setSumPeriod(int sumPeriod) {
        this.sumPeriod = sumPeriod;
    }

    /**
     * Returns the stored int as is; this class attaches no rule to it.
     */
    public int getPriceCalendar() {
        return priceCalendar;
    }

    public void setPriceCalendar(int priceCalendar) {
        this.priceCalendar = priceCalendar;
    }

    /**
     * 标签
     */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
