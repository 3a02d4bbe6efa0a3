/*
 * Holds one coupon record: string identifiers, names and times, int amounts, limits and counts,
 * and int status, type and scope codes. Every field is read and written directly through its
 * getter and setter, with no checks between fields. A record can therefore hold an end time
 * earlier than its begin time, or a limitNum larger than publishNum. Without a declared
 * constructor, strings start as null and ints start at 0.
 */
package com.talrivel.zhuoyueparent.entity;

public class Coupon {
    /**
     * The five time fields (beginTime, endTime, startDrawTime, endDrawTime and createTime) are
     * strings returned exactly as set. Comparing windows means parsing them outside this class.
     */
    private String beginTime;
    private String couponId;
    private String couponName;
    /**
     * couponPrice and limitPrice are ints, so they hold whole numbers only. A caller must scale or
     * round a value like 9.5 before passing it to setCouponPrice. An unset amount reads as 0.
     */
    private int couponPrice;
    /**
     * couponStatus, couponType, drawStatus, scope and limitObject are int codes. The class gives
     * them no meaning and accepts any int.
     */
    private int couponStatus;
    private int couponType;
    private String createTime;
    /**
     * drawId and couponId are independent strings; setting one never fills or checks the other.
     */
    private String drawId;
    private int drawStatus;
    private String endDrawTime;
    private String endTime;
    /**
     * impactObjectName is stored separately from impactObject, so changing one leaves the other
     * stale until it is set too.
     */
    private String impactObject;
    private String impactObjectName;
    /**
     * limitNum and publishNum are unchecked ints, and 0 is both their default and a value a caller
     * can store explicitly.
     */
    private int limitNum;
    private int limitObject;
    private int limitPrice;
    private int publishNum;
    private int scope;
    private String startDrawTime;
    /**
     * userName is not derived from userId; each keeps whatever its own setter was last given.
     */
    private String userId;
    private String userName;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDrawId() {
        return drawId;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getImpactObject() {
        return impactObject;
    }

    public void setImpactObject(String impactObject) {
        this.impactObject = impactObject;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(int limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }

    public int getLimitObject() {
        return limitObject;
    }

    public void setLimitObject(int limitObject) {
        this.limitObject = limitObject;
    }

    public String getStartDrawTime() {
        return startDrawTime;
    }

    public void setStartDrawTime(String startDrawTime) {
        this.startDrawTime = startDrawTime;
    }

    public String getEndDrawTime() {
        return endDrawTime;
    }

    public void setEndDrawTime(String endDrawTime) {
        this.endDrawTime = endDrawTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImpactObjectName() {
        return impactObjectName;
    }

    public void setImpactObjectName(String impactObjectName) {
        this.impactObjectName = impactObjectName;
    }

    public int getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(int drawStatus) {
        this.drawStatus = drawStatus;
    }
}
