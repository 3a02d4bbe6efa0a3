/*
 * Holds the short-video results of a search: status, then data.list, with one entry per post
 * giving its text, images, author and like count. Gson matches each field to the JSON key of the
 * same name. Every entry field is a String, so any of them is null when its key is absent.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.SEARCH.
 */
public class SearchShortVideoBean {
    private int status;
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * createTime is kept exactly as sent, with no parsing into a date.
             */
            private String createTime;
            /**
             * images is a single string even when a post has several pictures; how they are joined
             * is set by the answer, and this class does no splitting.
             */
            private String images;
            private String momentId;
            private String text;
            private String userId;
            private String userImg;
            private String userNickname;
            /**
             * zanNum is text, so sorting by it or adding to it needs integer parsing, which fails
             * on null or non-digit values.
             */
            private String zanNum;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getMomentId() {
                return momentId;
            }

            public void setMomentId(String momentId) {
                this.momentId = momentId;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public String getZanNum() {
                return zanNum;
            }

            public void setZanNum(String zanNum) {
                this.zanNum = zanNum;
            }
        }
    }
}
