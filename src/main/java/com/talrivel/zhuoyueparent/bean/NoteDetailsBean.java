/*
 * Holds a status code wrapping one note's DataBean: author fields, text, creation time, an image
 * list, a comment list of RoseCommentBean and the zan state. Gson binds fields by name and builds
 * each List as an ArrayList, leaving absent lists null.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_NOTE_DETAILS.
 */
public class NoteDetailsBean {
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
        private String avatar;
        /**
         * Gson builds each element as a RoseCommentBean from the matching JSON object. The list is
         * null when the key is absent and empty for [].
         */
        private List<RoseCommentBean> comments;
        private String content;
        private String createTime;
        private String id;
        /**
         * Expects a JSON array of strings; a single string at this key fails the parse rather than
         * becoming a one-item list.
         */
        private List<String> imagesUrl;
        private String nickname;
        private String userId;
        /**
         * zan, zanAvatars and zanCount are set independently: setZan(true) leaves zanCount and
         * zanAvatars unchanged. A caller updating one updates the others itself, for example
         * raising zanCount from 4 to 5.
         */
        private boolean zan;
        private List<String> zanAvatars;
        /**
         * zanCount comes from the answer and is not derived from zanAvatars.size(), so a count of
         * 15 with three avatars is accepted as is.
         */
        private int zanCount;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public List<String> getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(List<String> imagesUrl) {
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

        public void setZan(boolean zan) {
            this.zan = zan;
        }

        public List<String> getZanAvatars() {
            return zanAvatars;
        }

        public void setZanAvatars(List<String> zanAvatars) {
            this.zanAvatars = zanAvatars;
        }

        public int getZanCount() {
            return zanCount;
        }

        public void setZanCount(int zanCount) {
            this.zanCount = zanCount;
        }
    }
}
