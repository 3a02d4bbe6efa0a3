/*
 * Holds a status code and a list of course entries, each with an id, name, vertical cover image,
 * kpoints, playNum and userName, all typed as String. The list keeps the order of the JSON array
 * and is null, not empty, when the answer has no data key.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_RENCENTLY_REFRESH.
 */
public class RecentlyRefreshBean {
    private int status;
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
        private String courseName;
        private String coverImageVertical;
        /**
         * Kept as raw text; nothing here parses it or checks its form.
         */
        private String kpoints;
        /**
         * Text too; a JSON number sent here arrives as its decimal string, e.g. 1200 becomes
         * "1200", and needs Integer.parseInt before any arithmetic.
         */
        private String playNum;
        private String userName;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCoverImageVertical() {
            return coverImageVertical;
        }

        public void setCoverImageVertical(String coverImageVertical) {
            this.coverImageVertical = coverImageVertical;
        }

        public String getKpoints() {
            return kpoints;
        }

        public void setKpoints(String kpoints) {
            this.kpoints = kpoints;
        }

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
