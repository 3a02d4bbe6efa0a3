/*
 * Holds one item of the Connects.work_micro answer as Gson fills it. Gson matches JSON keys to
 * field names by reflection, so each field name is the wire key. Renaming a field leaves its value
 * silently at the default. A missing key leaves a primitive at 0 or false and an object field at
 * null. The getters and setters only read and write the fields, and the nested UserBean holds the
 * avatar, id and nickname of the user object.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.work_micro.
 */
public class ClassMicroEntity {
    /**
     * status is a plain int with no codes defined here, so 0 is either a real 0 or an absent key.
     */
    private int status;
    private int commentNum;
    private String createTime;
    private boolean follow;
    private String id;
    /**
     * images is one String, not a list; any splitting into several images happens wherever it is
     * read.
     */
    private String images;
    /**
     * The field keeps its "is" prefix, so Gson reads the key isZan and the bean getter becomes
     * isIsZan; dropping the prefix from the field changes which key is read.
     */
    private boolean isZan;
    private String objectId;
    /**
     * price is a String here, so it holds whatever text the answer sends and must be parsed before
     * any arithmetic.
     */
    private String price;
    private String text;
    /**
     * Null when the answer has no user object, so reading the nickname through getUser() needs a
     * null check first.
     */
    private UserBean user;
    private String userId;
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

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    /**
     * Static so Gson can create it without an enclosing ClassMicroEntity instance.
     */
    public static class UserBean {
        private String avatar;
        private String id;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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
    }
}
