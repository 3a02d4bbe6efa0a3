/*
 * Holds a status code and a flat list of DataBean entries, each describing one live item by cover
 * image, liveId, liveName, liveSummary and playNum, all kept as strings.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_ONLINE_COURSE.
 */
public class OnlineCourseBean {
    private int status;
    /**
     * Null, not empty, when the answer has no data key, so check it before calling size().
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
        private String coverImage;
        private String liveId;
        private String liveName;
        private String liveSummary;
        /**
         * Kept as a String even though it reads as a count: Gson stores a JSON number here as its
         * text, and any arithmetic needs Integer.parseInt, which throws NumberFormatException on
         * any text that is not a plain integer.
         */
        private String playNum;

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getLiveSummary() {
            return liveSummary;
        }

        public void setLiveSummary(String liveSummary) {
            this.liveSummary = liveSummary;
        }

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }
    }
}
