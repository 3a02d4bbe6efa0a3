/*
 * Carries one course record as a mutable bean. It has the same field names and types as
 * ColumnDetailEntity, without vipPrice, circleId, rqCode, adImage and boutiqueOrder, and adds a
 * teacher string. The two classes share no supertype, so converting between them means copying
 * each field through getters and setters. Every accessor reads or assigns its field directly,
 * without validation. The implicit no-argument constructor leaves strings null, numbers zero and
 * booleans false.
 */
package com.talrivel.zhuoyueparent.entity;

public class FirstFreeCourse {
    private String categoryId;
    private int checkStatus;
    /**
     * ckeckExplain is independent of checkStatus; setting the status never changes this text.
     */
    private String ckeckExplain;
    private String courseDetails;
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImagePath;
    private String coverImageVertical;
    /**
     * createTime and updateTime are strings with no parsing. Neither is updated automatically when
     * other fields change.
     */
    private String createTime;
    /**
     * discountPrice and marketPrice are doubles here but ints in FirstFreeEntity. Copying 19.9
     * into that class needs a conversion and loses the fraction: (int) 19.9 gives 19, while
     * Math.round(19.9) gives 20.
     */
    private double discountPrice;
    private String updateTime;
    private String userId;
    private String videoSummaryPath;
    /**
     * whetherDistribution, whetherFree, whetherVip, whetherDelete, recommendStatus and
     * resourceType are int codes. Any int is stored, and the class gives none of them a meaning.
     */
    private int whetherDistribution;
    private int whetherFree;
    private int recommendStatus;
    private int resourceType;
    private int whetherVip;
    private int whetherDelete;
    /**
     * courseGrade is a double, so a grade like 4.5 survives here but not in FirstFreeEntity, where
     * courseGrade is an int.
     */
    private double courseGrade;
    private double marketPrice;
    /**
     * playNum and sumPeriod are unchecked ints; negative values are kept, and 0 is both the
     * default and a storable count.
     */
    private int playNum;
    private int sumPeriod;
    private String tags;
    private int priceCalendar;
    private int whetherRetail;
    /**
     * teacher is a single string returned exactly as set, and it is null until setTeacher is
     * called.
     */
    private String teacher;
    /**
     * columnVip and flagBuy are primitive booleans, so a record that never had them set reads as
     * false.
     */
    private boolean columnVip;
    private String columnId;
    private boolean flagBuy;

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

    /**
     * Under the JavaBeans convention, the is-prefixed boolean getters expose properties named
     * flagBuy and columnVip.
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
}
