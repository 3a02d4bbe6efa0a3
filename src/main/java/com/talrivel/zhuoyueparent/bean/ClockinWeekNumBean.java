/*
 * Carries an int status and a data object with repair and week counts, both held as strings.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;

/**
 * Parsed with Gson from the answer of Connects.GET_WEEK_ClOCK_IN_NUM.
 * Serializable because the screens pass it in Intent extras or fragment arguments.
 */
public class ClockinWeekNumBean implements Serializable {
    private int status;
    /**
     * DataBean also implements Serializable, because serializing this bean writes data as part of
     * its graph.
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

    public static class DataBean implements Serializable {
        /**
         * Both counts are strings, so parse them before comparing, because string order puts "10"
         * before "9".
         */
        private String repairCount;
        private String weekCount;

        public String getRepairCount() {
            return repairCount;
        }

        public void setRepairCount(String repairCount) {
            this.repairCount = repairCount;
        }

        public String getWeekCount() {
            return weekCount;
        }

        public void setWeekCount(String weekCount) {
            this.weekCount = weekCount;
        }
    }
}
