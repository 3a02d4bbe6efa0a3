/*
 * Holds a status and one data object with an objectId string and a kpointNum count, filled by Gson
 * by field name.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_LAST_HISTORY_COURSE.
 */
public class LastCourseBean {
    private int status;
    /**
     * Null when no data object is sent, so getData() needs a check before getObjectId or
     * getKpointNum.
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
         * 0 when the key is absent.
         */
        private int kpointNum;
        private String objectId;

        public int getKpointNum() {
            return kpointNum;
        }

        public void setKpointNum(int kpointNum) {
            this.kpointNum = kpointNum;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }
    }
}
