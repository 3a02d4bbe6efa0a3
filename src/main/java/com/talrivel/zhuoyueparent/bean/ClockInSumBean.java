/*
 * Holds an int status and a data object with a total string and a list of user avatar strings.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_CLOCK_IN_SUM.
 */
public class ClockInSumBean {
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
        private String total;
        /**
         * Null when the JSON has no userAvatars array; nothing here ties its size to total, since
         * the two fields are parsed separately.
         */
        private List<String> userAvatars;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<String> getUserAvatars() {
            return userAvatars;
        }

        public void setUserAvatars(List<String> userAvatars) {
            this.userAvatars = userAvatars;
        }
    }
}
