/*
 * Holds one entry of a list answer as Gson fills it from a JSON object. It carries the poster's
 * name, title and image; the object's id, name, image and text; two counters; a creation time; and
 * an int type. Gson writes the private fields directly rather than through the setters, so a key
 * missing from the JSON leaves its String or list null and type at 0. courseDetail is read from a
 * nested object into CourseDetailBean. subjectJson and userJson are read from arrays into lists of
 * the text library's TopicModel and UserModel. The getters and setters only read and write the
 * fields, with no checks or copies.
 */
package com.talrivel.zhuoyueparent.entity;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.dynamic_course_list.
 */
public class DynamicAndCourse {
    /**
     * commentNum and praiseNum are text, not numbers, so a count must be parsed before any
     * arithmetic, and a missing key gives null rather than zero.
     */
    private String commentNum;
    /**
     * Null when the JSON has no courseDetail object, so readers must check it before calling its
     * getters.
     */
    private CourseDetailBean courseDetail;
    private String createTime;
    private String objectDetail;
    private String objectId;
    private String objectImg;
    private String objectName;
    private String praiseNum;
    /**
     * Each element is built by Gson as a TopicModel from the array under this key; setSubjectJson
     * stores the caller's list itself, so later changes to that list show through the getter.
     */
    private List<TopicModel> subjectJson;
    /**
     * A plain int with no named constants here; a missing key reads as 0, the same as an explicit
     * 0, so 0 cannot mark an absent type.
     */
    private int type;
    private String userImg;
    /**
     * Follows the same rules as subjectJson, with UserModel elements.
     */
    private List<UserModel> userJson;
    private String userName;
    private String userTitle;

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public CourseDetailBean getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getObjectDetail() {
        return objectDetail;
    }

    public void setObjectDetail(String objectDetail) {
        this.objectDetail = objectDetail;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectImg() {
        return objectImg;
    }

    public void setObjectImg(String objectImg) {
        this.objectImg = objectImg;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public List<TopicModel> getSubjectJson() {
        return subjectJson;
    }

    public void setSubjectJson(List<TopicModel> subjectJson) {
        this.subjectJson = subjectJson;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public List<UserModel> getUserJson() {
        return userJson;
    }

    public void setUserJson(List<UserModel> userJson) {
        this.userJson = userJson;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    /**
     * Being static, it needs no enclosing DynamicAndCourse instance to be created; it carries only
     * the course id, name and cover image path, each null when its key is absent.
     */
    public static class CourseDetailBean {
        private String courseId;
        private String courseName;
        private String coverImagePath;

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
    }
}
