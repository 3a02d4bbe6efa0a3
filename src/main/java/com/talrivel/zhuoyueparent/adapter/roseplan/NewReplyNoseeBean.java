/*
 * Holds a parsed response as a status code and a nested data object, with plain getters and
 * setters that Gson or callers use to fill it.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

/**
 * Parsed with Gson from the answer of Connects.GET_HL_NO_SEE_MSG, Connects.GET_HL__MSG.
 */
public class NewReplyNoseeBean {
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
         * Kept as a String although it is a count, so a caller that needs a number must parse it
         * and handle null or non-numeric text.
         */
        private String count;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
