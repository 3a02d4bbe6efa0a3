/*
 * Holds a status code, a message and a list of DataBean entries, each with a start and end time, a
 * theme, an objectId, an orderNo and an expand flag. Times and orderNo are kept as strings, so
 * ordering or date work needs parsing first.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_ROSE_PLAN_WEEK.
 */
public class RoseLearnPlanDetailsBean {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String endTime;
        /**
         * False when the answer omits expand; each entry keeps its own flag, so setExpand on one
         * row leaves the others unchanged.
         */
        private boolean expand;
        private String objectId;
        /**
         * Text, so sorting by it as a String misorders numbers: "10" sorts before "2"; parse it
         * first to compare by value.
         */
        private String orderNo;
        private String startTime;
        private String theme;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }
    }
}
