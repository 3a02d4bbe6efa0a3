/*
 * Holds an int status and a data object with a clock-in count, a play hour and a play kpoint, all
 * kept as strings.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;

/**
 * Parsed with Gson from the answer of Connects.GET_LEARN_RECORD.
 * Serializable because the screens pass it in Intent extras or fragment arguments.
 */
public class ClockInRecordBean implements Serializable {
    private int status;
    /**
     * DataBean is Serializable as well, since serializing this bean writes data too and would
     * throw NotSerializableException otherwise.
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
         * These counts are strings, so callers must parse them before any arithmetic; a missing
         * field is null, not zero.
         */
        private String clockinCount;
        private String playHour;
        private String playKpoint;

        public String getClockinCount() {
            return clockinCount;
        }

        public void setClockinCount(String clockinCount) {
            this.clockinCount = clockinCount;
        }

        public String getPlayHour() {
            return playHour;
        }

        public void setPlayHour(String playHour) {
            this.playHour = playHour;
        }

        public String getPlayKpoint() {
            return playKpoint;
        }

        public void setPlayKpoint(String playKpoint) {
            this.playKpoint = playKpoint;
        }
    }
}
