/*
 * Holds one gift entry read by Gson: an int status, a column id, an id, a product id, and the
 * related user's avatar and nickname in the nested UserBean. Fields are set directly from the
 * JSON, and the accessors pass them through.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.give_list.
 */
public class GiftCardEntity {
    /**
     * status has no named values here; an absent key reads as 0.
     */
    private int status;
    private String columnId;
    private String id;
    private String productId;
    /**
     * Null when the JSON has no user object, so check it before reading avatar or nickname.
     */
    private UserBean user;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * A separate type from FirstFreeShare.UserBean even though both hold the same two fields, so
     * one cannot be assigned to the other.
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
