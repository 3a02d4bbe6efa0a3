/*
 * Holds one item plus a nested author: Gson fills the flat fields and builds UserBean from the
 * user key, so getUser() returns null whenever the answer has no user object.
 */
package com.talrivel.zhuoyueparent.entity;

public class MessageGoodDetailEntity {
    private String id;
    /**
     * A single string rather than a list, so this class holds whatever text the server sent,
     * without splitting it.
     */
    private String images;
    private String text;
    private int type;
    private UserBean user;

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

    /**
     * Declared static so Gson can create it without an outer MessageGoodDetailEntity instance.
     */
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
