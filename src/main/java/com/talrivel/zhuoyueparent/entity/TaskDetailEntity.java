/*
 * Holds the detail of one posted item: its text and images, counts, like and follow flags, and two
 * nested objects, course and user, that Gson builds as CourseBean and UserBean. Gson fills fields
 * by name, not through the accessors, and leaves absent keys at null, 0 or false. The nested beans
 * are null when their key is missing, so a caller checks them before reading the course or author.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.dynamic_detail.
 */
public class TaskDetailEntity {
    private int status;
    /**
     * The counts do not share one type. commentNum and playNum are strings while zanNum is an int,
     * so code that changes a count must use the matching type; a missing zanNum reads as 0.
     */
    private String commentNum;
    private CourseBean course;
    private String createTime;
    private boolean follow;
    private String id;
    private String images;
    /**
     * isZan and follow are read by field name, so the accessor isIsZan can be renamed without
     * changing parsing. A missing key leaves either flag false.
     */
    private boolean isZan;
    private String playNum;
    private String taskTitle;
    private String text;
    private UserBean user;
    /**
     * userId sits at the top level while user holds only avatar and nickname, so the author's id
     * comes from here, not from the nested bean.
     */
    private String userId;
    private int zanNum;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public boolean isIsZan() {
        return isZan;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public static class CourseBean {
        private String courseId;
        private String courseName;
        private String coverImagePath;
        /**
         * The course carries its own playNum string, separate from the outer playNum.
         */
        private String playNum;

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

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }
    }

    public static class UserBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
