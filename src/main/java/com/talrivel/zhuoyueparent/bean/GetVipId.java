/*
 * Carries an int status and a data object holding one member id string.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_VIP_ID.
 */
public class GetVipId {
    private int status;
    /**
     * Null when the response has no data object, so getData().getMemberId() needs a check on data
     * first.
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
        private String memberId;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
