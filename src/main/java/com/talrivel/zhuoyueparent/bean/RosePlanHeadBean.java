/*
 * Holds a status code and a single DataBean of settings: ids, an enable flag, several time strings
 * for a start and end and for a grab window, a week name, an award user count and a double
 * weeklyAward. Nothing here parses or compares the times, so an order such as grabStartTime before
 * grabEndTime is not enforced.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_ROSE_PLAN_HEAD.
 */
public class RosePlanHeadBean {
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
        private String activityConfigId;
        /**
         * A String, unlike the double weeklyAward, so the two need different conversions before
         * use.
         */
        private String awardUserCnt;
        /**
         * False both when sent false and when omitted, so a missing key can't be told from an
         * explicit false.
         */
        private boolean enable;
        private String endTime;
        private String grabEndTime;
        private String grabStartTime;
        private String id;
        /**
         * Held as text like the other times; any arithmetic on it needs the caller to parse it
         * first.
         */
        private String nextGrabStartTime;
        private String startTime;
        private String weekName;
        /**
         * A double, so the value prints with a decimal part: String.valueOf(10.0) gives "10.0",
         * and amounts such as 0.1 are not stored exactly, so format before display.
         */
        private double weeklyAward;

        public String getActivityConfigId() {
            return activityConfigId;
        }

        public void setActivityConfigId(String activityConfigId) {
            this.activityConfigId = activityConfigId;
        }

        public String getAwardUserCnt() {
            return awardUserCnt;
        }

        public void setAwardUserCnt(String awardUserCnt) {
            this.awardUserCnt = awardUserCnt;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGrabEndTime() {
            return grabEndTime;
        }

        public void setGrabEndTime(String grabEndTime) {
            this.grabEndTime = grabEndTime;
        }

        public String getGrabStartTime() {
            return grabStartTime;
        }

        public void setGrabStartTime(String grabStartTime) {
            this.grabStartTime = grabStartTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNextGrabStartTime() {
            return nextGrabStartTime;
        }

        public void setNextGrabStartTime(String nextGrabStartTime) {
            this.nextGrabStartTime = nextGrabStartTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getWeekName() {
            return weekName;
        }

        public void setWeekName(String weekName) {
            this.weekName = weekName;
        }

        public double getWeeklyAward() {
            return weeklyAward;
        }

        public void setWeeklyAward(double weeklyAward) {
            this.weeklyAward = weeklyAward;
        }
    }
}
