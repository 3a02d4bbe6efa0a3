/*
 * Carries an int status and a data object with one usable amount held as a double.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_ABLE_CLOCKIN_MONEY.
 */
public class ClockInAbleMoneyBean {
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
        /**
         * As a double, sums of amounts can show binary rounding error; an absent value reads as
         * 0.0, and data itself is null when missing.
         */
        private double usableAmount;

        public double getUsableAmount() {
            return usableAmount;
        }

        public void setUsableAmount(double usableAmount) {
            this.usableAmount = usableAmount;
        }
    }
}
