/*
 * Holds a status code and a list of entries, each bundling a user's avatar, nickname and userId, a
 * content text, a createTime, image URLs, comments as RoseCommentBean items, and counters and
 * flags about zan. Counts and the lists they describe are separate fields filled independently, so
 * commentCount need not equal comments.size() and zanCount need not equal zanUsers.size(); code
 * that changes one must update the other itself.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_ROASE_PLAN_CLOCKIN_V2, Connects.SEARCH_CLOCKIN_NOTES.
 */
public class RoaseClockinBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;
        /**
         * A String while commentCount and zanCount are ints, so it needs parsing before any
         * arithmetic.
         */
        private String clockinCount;
        private int commentCount;
        private List<RoseCommentBean> comments;
        private String content;
        private String createTime;
        private String id;
        /**
         * Declared as ArrayList, so Gson builds an ArrayList and the getter's result can go
         * straight to APIs that take ArrayList<String>, such as Bundle.putStringArrayList, without
         * a copy.
         */
        private ArrayList<String> imagesUrl;
        private String nickname;
        private String userId;
        /**
         * False both when the answer sends false and when it omits zan.
         */
        private boolean zan;
        private int zanCount;
        private List<String> zanUsers;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getClockinCount() {
            return clockinCount;
        }

        public void setClockinCount(String clockinCount) {
            this.clockinCount = clockinCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<RoseCommentBean> getComments() {
            return comments;
        }

        public void setComments(List<RoseCommentBean> comments) {
            this.comments = comments;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ArrayList<String> getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(ArrayList<String> imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isZan() {
            return zan;
        }

        /**
         * Changes only this flag; zanCount and zanUsers stay as they were, so a caller toggling it
         * keeps the three in step by hand, e.g. true with zanCount 4 going to zanCount 5.
         */
        public void setZan(boolean zan) {
            this.zan = zan;
        }

        public int getZanCount() {
            return zanCount;
        }

        public void setZanCount(int zanCount) {
            this.zanCount = zanCount;
        }

        public List<String> getZanUsers() {
            return zanUsers;
        }

        public void setZanUsers(List<String> zanUsers) {
            this.zanUsers = zanUsers;
        }
    }
}
