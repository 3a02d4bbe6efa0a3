/*
 * Wraps a status code and a DataBean of two boolean flags, clockinStatus and vipStatus, each read
 * through an is-prefixed getter.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.IS_FINISH.
 */
public class TaskSuccessBean {
    private int status;
    /**
     * Null when absent, which makes getData().isClockinStatus() throw a NullPointerException, so
     * check for null first.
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
        /**
         * Both flags are primitives and read false when unset.
         */
        private boolean clockinStatus;
        private boolean vipStatus;

        public boolean isClockinStatus() {
            return clockinStatus;
        }

        public void setClockinStatus(boolean clockinStatus) {
            this.clockinStatus = clockinStatus;
        }

        public boolean isVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(boolean vipStatus) {
            this.vipStatus = vipStatus;
        }
    }
}
