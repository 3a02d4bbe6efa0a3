/*
 * Carries one course's details as flat fields plus a reused activity object and a list of
 * CourseSeminar entries. Gson binds each field by its name. Because the class implements
 * Serializable, Java serialization writes every non-transient field, so all nested objects must be
 * Serializable too. No serialVersionUID is declared, so the JVM derives one from the class shape,
 * and adding, removing or retyping a field changes it. Absent keys leave null, false or 0.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.NEW_COURSE_DETAILS, Connects.course_detail.
 * Serializable because the screens pass it in Intent extras or fragment arguments.
 */
public class NewCourseDetailBean implements Serializable {
    /**
     * Typed as GoodCourseBean's nested class. Serializing this bean with a non-null activityInfo
     * succeeds only if that class also implements Serializable; otherwise NotSerializableException
     * is thrown.
     */
    private GoodCourseBean.ActivityInfoBean activityInfo;
    /**
     * activityType and type are bare int codes; an absent key gives 0, which is indistinguishable
     * from a sent 0.
     */
    private int activityType;
    private String adImage;
    private boolean buy;
    /**
     * circleId is a long while the other ids are Strings, so a value such as 3000000000 that
     * overflows int still fits. An absent key gives 0.
     */
    private long circleId;
    private boolean column;
    private String courseDetails;
    private String courseId;
    private String courseName;
    private String courseSummary;
    private String coverImagePath;
    private String coverImageVertical;
    /**
     * discountPrice is a double, so a JSON 9.9 is stored as the nearest binary value; format it
     * with fixed decimals before display.
     */
    private double discountPrice;
    /**
     * flagLin, free, hotSale, retail, buy and column are independent booleans; nothing in this
     * class keeps them consistent with each other or with discountPrice.
     */
    private boolean flagLin;
    private boolean free;
    private boolean hotSale;
    /**
     * kpointNum is text while playNum and zanNum are ints. Arithmetic on it needs
     * Integer.parseInt, which throws on null or non-digits.
     */
    private String kpointNum;
    private int playNum;
    private boolean retail;
    private String rqCode;
    /**
     * Gson fills this with an ArrayList, which is Serializable. It is null when the key is absent,
     * so callers check before iterating.
     */
    private List<CourseSeminar> seminars;
    private int type;
    private String userId;
    private String username;
    private int zanNum;

    public GoodCourseBean.ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(GoodCourseBean.ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public boolean isColumn() {
        return column;
    }

    public void setColumn(boolean column) {
        this.column = column;
    }

    public String getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(String courseDetails) {
        this.courseDetails = courseDetails;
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

    public boolean isFlagLin() {
        return flagLin;
    }

    public void setFlagLin(boolean flagLin) {
        this.flagLin = flagLin;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isHotSale() {
        return hotSale;
    }

    public void setHotSale(boolean hotSale) {
        this.hotSale = hotSale;
    }

    public String getKpointNum() {
        return kpointNum;
    }

    public void setKpointNum(String kpointNum) {
        this.kpointNum = kpointNum;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public boolean isRetail() {
        return retail;
    }

    public void setRetail(boolean retail) {
        this.retail = retail;
    }

    public String getRqCode() {
        return rqCode;
    }

    public void setRqCode(String rqCode) {
        this.rqCode = rqCode;
    }

    public List<CourseSeminar> getSeminars() {
        return seminars;
    }

    public void setSeminars(List<CourseSeminar> seminars) {
        this.seminars = seminars;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    /**
     * Must stay Serializable: writing the outer bean writes each seminar in the list, and one
     * non-Serializable element would throw NotSerializableException.
     */
    public static class CourseSeminar implements Serializable {
        private String seminarId;
        private String seminarLevel;
        private String seminarName;

        public String getSeminarId() {
            return seminarId;
        }

        public void setSeminarId(String seminarId) {
            this.seminarId = seminarId;
        }

        public String getSeminarLevel() {
            return seminarLevel;
        }

        public void setSeminarLevel(String seminarLevel) {
            this.seminarLevel = seminarLevel;
        }

        public String getSeminarName() {
            return seminarName;
        }

        public void setSeminarName(String seminarName) {
            this.seminarName = seminarName;
        }
    }
}
