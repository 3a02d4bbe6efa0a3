/*
 * Holds a status code plus one nested DataBean with two flags and a time string. Gson fills the
 * private fields by name through reflection, so each JSON key must match a field name exactly. A
 * key missing from the answer leaves 0, false or null.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.VIP_PLAN_LEARN_CLOCIN.
 */
public class LearnPlanClockinBean {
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
        private boolean flag;
        private boolean thisWeek;
        /**
         * time stays as raw text; nothing here parses it.
         */
        private String time;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public boolean isThisWeek() {
            return thisWeek;
        }

        public void setThisWeek(boolean thisWeek) {
            this.thisWeek = thisWeek;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
