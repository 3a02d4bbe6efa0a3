/*
 * Holds one mixed search hit: a type code plus four nested objects, course, microCourse,
 * shareMoment and user, each built by Gson from the key of the same name. Nothing in this class
 * ties type to the nested object that carries data, so a reader has to check the one it uses for
 * null. Absent keys stay null, and a missing type reads as 0. The nested classes are static, so
 * Gson can create them directly.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.search_result_url.
 */
public class SearchResult {
    /**
     * Each nested type names its id differently, courseId in Course, id in MicroCourse and User,
     * momentId in ShareMoment, to match its own JSON keys. Code that needs an id must pick the
     * getter for the object that is present.
     */
    private Course course;
    private MicroCourse microCourse;
    private ShareMoment shareMoment;
    private int type;
    private User user;

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public MicroCourse getMicroCourse() {
        return microCourse;
    }

    public void setMicroCourse(MicroCourse microCourse) {
        this.microCourse = microCourse;
    }

    public ShareMoment getShareMoment() {
        return shareMoment;
    }

    public void setShareMoment(ShareMoment shareMoment) {
        this.shareMoment = shareMoment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Describes a shared post. images is a single string that this class does not split into
     * several entries, and createTime stays the answer's text rather than a parsed date.
     */
    public static class ShareMoment {
        private String createTime;
        private String images;
        private String momentId;
        private String text;
        private String userId;
        private String userImg;
        private String userNickname;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getMomentId() {
            return momentId;
        }

        public void setMomentId(String momentId) {
            this.momentId = momentId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }

    /**
     * A full course hit. discountPrice is a double that reads 0.0 when absent, while sumPeriod is
     * kept as text and must be parsed before counting.
     */
    public static class Course {
        private String authorName;
        private String courseId;
        private String courseName;
        private String coverImagePath;
        private double discountPrice;
        private String sumPeriod;
        private String tags;

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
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

        public String getCoverImagePath() {
            return coverImagePath;
        }

        public void setCoverImagePath(String coverImagePath) {
            this.coverImagePath = coverImagePath;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getSumPeriod() {
            return sumPeriod;
        }

        public void setSumPeriod(String sumPeriod) {
            this.sumPeriod = sumPeriod;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }

    /**
     * A user hit made only of strings. headImg is stored as sent, with no check that it is a
     * usable address, and any missing key leaves its field null.
     */
    public static class User {
        private String headImg;
        private String id;
        private String nickName;
        private String title;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A micro course hit. It has both marketPrice and discountPrice as doubles; each reads 0.0
     * when its key is absent, which cannot be told apart from a price of zero. duration is kept as
     * text, so callers must parse it before any arithmetic.
     */
    public static class MicroCourse {
        private String coverImage;
        private double discountPrice;
        private String duration;
        private String id;
        private double marketPrice;
        private String title;
        private String userName;

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
