/*
 * Holds a status code and a list of users, each reduced to an avatar string and a nickname; the
 * list is null when the answer has no data key and otherwise keeps the order of the JSON array.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_PRAISE_USER_LIST.
 */
public class PraiseUserListBean {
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
         * Filled only from a JSON key spelled nickname exactly, since Gson's default naming
         * matches field names case by case.
         */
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
