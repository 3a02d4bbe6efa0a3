/*
 * Holds one post as Gson reads it from dynamic_detail, dynamic_user_list, dynamic_current_next or
 * dynamic_topic_list. It carries nested course and user objects, a parentMoment that is itself a
 * Dynamic, and lists of textutillib TopicModel and UserModel. The screens pass it with Java
 * serialization, which writes every field reachable from it, including the whole parentMoment
 * chain, the nested beans and the list elements. The getters return the held references, so a
 * changed list or nested bean is shared with every other holder of it.
 */
package com.talrivel.zhuoyueparent.entity;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import java.io.Serializable;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.dynamic_detail, Connects.dynamic_user_list, Connects.dynamic_current_next, Connects.dynamic_topic_list.
 * Serializable because the screens pass it in Intent extras or fragment arguments.
 */
public class Dynamic implements Serializable {
    /**
     * status is an int with no codes defined here, and it reads 0 when the key is absent.
     */
    private int status;
    private int commentNum;
    /**
     * Null when the answer has no course key. CourseBean keeps only the course id, name and cover
     * image, far fewer fields than CourseDetail.
     */
    private CourseBean course;
    private String createTime;
    private boolean follow;
    private String id;
    private String images;
    private String objectId;
    /**
     * objectType is an int here, while Comment keeps its objectType as a String.
     */
    private int objectType;
    /**
     * Gson parses this recursively as another Dynamic, so a nested post can carry its own
     * parentMoment. Serialization writes that whole chain, and the field is null when the key is
     * missing.
     */
    private Dynamic parentMoment;
    /**
     * As a double, playNum accepts both integral and fractional JSON numbers, whereas CourseDetail
     * keeps its playNum as an int.
     */
    private double playNum;
    /**
     * Gson fills each element through TopicModel's own field names. Serializing this Dynamic needs
     * the list and its elements to be Serializable at runtime, which this class cannot enforce.
     */
    private List<TopicModel> subjectJson;
    private String text;
    /**
     * type is an int here but a String in DynamicAddBean, so copying between them needs a
     * conversion.
     */
    private int type;
    private UserBean user;
    private String userId;
    private List<UserModel> userJson;
    private String videoId;
    /**
     * zan and zanNum are independent fields: setting zan leaves zanNum unchanged, so callers
     * update both.
     */
    private boolean zan;
    private int zanNum;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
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

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public Dynamic getParentMoment() {
        return parentMoment;
    }

    public void setParentMoment(Dynamic parentMoment) {
        this.parentMoment = parentMoment;
    }

    public double getPlayNum() {
        return playNum;
    }

    public void setPlayNum(double playNum) {
        this.playNum = playNum;
    }

    public List<TopicModel> getSubjectJson() {
        return subjectJson;
    }

    public void setSubjectJson(List<TopicModel> subjectJson) {
        this.subjectJson = subjectJson;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public List<UserModel> getUserJson() {
        return userJson;
    }

    public void setUserJson(List<UserModel> userJson) {
        this.userJson = userJson;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    /**
     * Implements Serializable because serializing a Dynamic also writes its user object and would
     * fail on a nested type that is not serializable.
     */
    public static class UserBean implements Serializable {
        private String avatar;
        private String description;
        private String id;
        private String nickname;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Serializable for the same reason as UserBean; all three of its fields are Strings, so it
     * serializes as it stands.
     */
    public static class CourseBean implements Serializable {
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
