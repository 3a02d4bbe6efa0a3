/*
 * Models a calendar response as an int status and a list of day entries, each a date string with
 * six boolean flags. Gson fills the fields directly, and any flag missing from an entry's JSON
 * reads as false.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_CALENDAR.
 */
public class CandendarBean {
    private int status;
    /**
     * Null if the response has no data array; an empty array gives an empty list.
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
        /**
         * Each flag is a primitive boolean, so an entry cannot tell an absent flag from an
         * explicit false.
         */
        private boolean check;
        /**
         * The date stays the raw server string; no parsing or format check happens here.
         */
        private String date;
        private boolean flag;
        private boolean thisWeek;
        private boolean today;
        private boolean work;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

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

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        public boolean isWork() {
            return work;
        }

        public void setWork(boolean work) {
            this.work = work;
        }
    }
}
