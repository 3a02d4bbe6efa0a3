/*
 * Holds one shared post: id, images, text, poster id, a zanNum count and an isZan flag, plus the
 * poster's avatar and nickname in the nested UserBean. The flag and the count are separate fields,
 * and neither setter touches the other, so code that flips isZan has to adjust zanNum itself.
 */
package com.talrivel.zhuoyueparent.entity;

public class FirstFreeShare {
    private String id;
    /**
     * images is a single String, not a list; any splitting into several images happens outside
     * this class.
     */
    private String images;
    private boolean isZan;
    private String text;
    /**
     * Null when no user object was supplied; the nested UserBean holds only avatar and nickname.
     */
    private UserBean user;
    private String userId;
    /**
     * A primitive int, so it starts at 0 and is never null.
     */
    private int zanNum;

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

    /**
     * Named isIsZan because the field itself is isZan; renaming the field would change the key a
     * field-based parser matches.
     */
    public boolean isIsZan() {
        return isZan;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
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
