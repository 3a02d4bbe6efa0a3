/*
 * Carries one course record's text, image paths, prices, status codes, counters and purchase and
 * membership flags as a mutable bean. Each private field has a public getter that returns it and a
 * setter that assigns it. No setter validates, converts or checks one field against another, so
 * callers alone decide which combinations are consistent. No constructor is declared, so Java
 * supplies a no-argument one and the fields start at their defaults: null for strings, 0 for ints,
 * 0.0 for doubles and false for booleans. There are no static fields, so instances share no state.
 */
package com.talrivel.zhuoyueparent.entity;

public class ColumnDetailEntity {
    /**
     * categoryId, courseId, userId, circleId and columnId are plain strings. Nothing here links
     * them to other records, and null stays the unset value.
     */
    private String categoryId;
    private int checkStatus;
    /**
     * ckeckExplain is separate from checkStatus. Calling setCheckStatus leaves this text as it
     * was, so keeping the two in step is the caller's job.
     */
    private String ckeckExplain;
    private String courseDetails;
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImagePath;
    private String coverImageVertical;
    /**
     * priceCalendar is an int code held apart from the double prices. The class gives its values
     * no meaning and stores any int, negatives included.
     */
    private int priceCalendar;
    /**
     * createTime and updateTime are stored as given, with no parsing. Nothing sets updateTime when
     * another field changes, so it moves only when setUpdateTime is called.
     */
    private String createTime;
    /**
     * discountPrice, marketPrice and vipPrice are independent doubles, and no ordering is enforced
     * between them. Binary floating point stores most decimal amounts approximately: 0.1 + 0.2
     * yields 0.30000000000000004. Totals built from these values therefore need rounding before
     * display or equality comparison.
     */
    private double discountPrice;
    private String updateTime;
    private String userId;
    private String videoSummaryPath;
    /**
     * The whether* fields, recommendStatus and resourceType are int codes, not booleans, so every
     * int is accepted and stored. A caller that reads them as yes/no flags decides for itself
     * which values count as yes.
     */
    private int whetherDistribution;
    private int whetherFree;
    private int recommendStatus;
    private int resourceType;
    private int whetherVip;
    private int whetherDelete;
    /**
     * courseGrade is a double here, so a fractional grade such as 4.5 is kept as set.
     */
    private double courseGrade;
    private double marketPrice;
    /**
     * playNum and sumPeriod are ints with no bounds check. Negative values are stored as given,
     * and a count above 2147483647 cannot be represented.
     */
    private int playNum;
    private int sumPeriod;
    private String tags;
    private double vipPrice;
    private int whetherRetail;
    private String circleId;
    private String rqCode;
    private String adImage;
    /**
     * boutiqueOrder defaults to 0, so a record that never had it set reads the same as one
     * explicitly set to 0.
     */
    private int boutiqueOrder;
    /**
     * flagBuy and columnVip are primitive booleans, so an unset value reads as false and cannot be
     * told apart from an explicit false.
     */
    private boolean flagBuy;
    private boolean columnVip;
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

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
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

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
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

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getRqCode() {
        return rqCode;
    }

    public void setRqCode(String rqCode) {
        this.rqCode = rqCode;
    }

    public int getWhetherRetail() {
        return whetherRetail;
    }

    public void setWhetherRetail(int whetherRetail) {
        this.whetherRetail = whetherRetail;
    }

    public int getBoutiqueOrder() {
        return boutiqueOrder;
    }

    public void setBoutiqueOrder(int boutiqueOrder) {
        this.boutiqueOrder = boutiqueOrder;
    }

    /**
     * Under the JavaBeans convention, the is-prefix on boolean getters gives introspection
     * properties named flagBuy and columnVip, matching the setters.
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
