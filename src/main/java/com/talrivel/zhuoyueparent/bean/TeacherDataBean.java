/*
 * Carries a status code and a nested DataBean with one person's avatar string, nickname, title,
 * user id, follow flag and follow count.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_TAECHER_DATA.
 */
public class TeacherDataBean {
    private int status;
    /**
     * May be null when no payload is assigned; callers check before reading.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;
        /**
         * Primitive flag: it reads false when unset, so an absent value looks the same as an
         * explicit false.
         */
        private boolean follow;
        /**
         * Count kept as a String, so changing it after a follow needs parsing and re-formatting.
         */
        private String followNum;
        private String nickname;
        private String title;
        private String userId;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isFollow() {
            return follow;
        }

        /**
         * Changing follow here does not touch followNum; a caller toggling one must update the
         * other itself.
         */
        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public String getFollowNum() {
            return followNum;
        }

        public void setFollowNum(String followNum) {
            this.followNum = followNum;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
