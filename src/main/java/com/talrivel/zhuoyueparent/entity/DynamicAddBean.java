/*
 * Holds eleven fields with plain getters and setters, and does no parsing, checking or
 * serialization of its own. Its subjectJson and userJson use the same TopicModel and UserModel
 * list types as Dynamic, so lists move between the two directly. Its circleId and type are
 * Strings, while Dynamic has no circleId and keeps type as an int.
 */
package com.talrivel.zhuoyueparent.entity;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import java.util.List;

public class DynamicAddBean {
    private String categoryId;
    private String circleId;
    /**
     * images is one String, the same form that Dynamic holds, so a value can be copied across
     * unchanged.
     */
    private String images;
    /**
     * parentId holds only an id String, whereas Dynamic links to its parent by holding a whole
     * Dynamic in parentMoment.
     */
    private String parentId;
    private List<TopicModel> subjectJson;
    private String tags;
    private String taskId;
    private String text;
    private String type;
    private List<UserModel> userJson;
    private String videoId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<TopicModel> getSubjectJson() {
        return subjectJson;
    }

    public void setSubjectJson(List<TopicModel> subjectJson) {
        this.subjectJson = subjectJson;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
