/*
 * Holds a status code and one DataBean, not a list, with a course name, an int kpointNum and an
 * objectParentId; data is null when the answer lacks it, so check it before reading any field.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_RECENTLY.
 */
public class RecentlyLearnBean {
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
        private String courseName;
        /**
         * 0 both when the answer sends 0 and when it omits kpointNum, so the two cases can't be
         * told apart here.
         */
        private int kpointNum;
        private String objectParentId;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getKpointNum() {
            return kpointNum;
        }

        public void setKpointNum(int kpointNum) {
            this.kpointNum = kpointNum;
        }

        public String getObjectParentId() {
            return objectParentId;
        }

        public void setObjectParentId(String objectParentId) {
            this.objectParentId = objectParentId;
        }
    }
}
