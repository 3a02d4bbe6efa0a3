/*
 * Holds a status code and a list of DataBean entries, each with a course id, a boolean flag, a
 * name, an rqCode string and a type string.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_MINE_SING.
 */
public class MineSignBean {
    private int status;
    /**
     * null when data is absent, empty for [].
     */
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
        private String courseId;
        /**
         * flag defaults to false when the key is omitted.
         */
        private boolean flag;
        private String name;
        private String rqCode;
        /**
         * type is a String here, unlike the int type fields of other beans. A JSON 2 arrives as
         * "2" and must be compared as text.
         */
        private String type;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRqCode() {
            return rqCode;
        }

        public void setRqCode(String rqCode) {
            this.rqCode = rqCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
