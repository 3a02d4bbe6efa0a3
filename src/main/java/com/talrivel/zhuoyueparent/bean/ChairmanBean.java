/*
 * Carries an int status and a data object with one province name string, from the chairman check.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.ISCHAIRMAN.
 */
public class ChairmanBean {
    private int status;
    /**
     * Null when the response has no data object, so getData().getProvName() needs a null check on
     * data first.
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
        private String provName;

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }
    }
}
