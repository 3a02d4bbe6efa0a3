/*
 * Holds a status, a message and a single data object for one course: its id, name and summary, two
 * cover images, a count and two more string fields. Gson fills it by field name. data is null when
 * the answer carries no data object, so getData() must be checked before use.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_HL_AND_MMWZ.
 */
public class HlJdBean {
    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A String, so a numeric display or comparison needs Integer.parseInt, which throws on
         * empty or non-numeric text.
         */
        private String count;
        private String courseId;
        /**
         * coverImage and coverImageVertical are separate strings that can differ, and either one
         * is null if its key is absent.
         */
        private String coverImage;
        private String coverImageVertical;
        /**
         * A String here, not a nested object.
         */
        private String latestKpoint;
        private String name;
        /**
         * Passed through as received; nothing here checks or decodes it.
         */
        private String rqCode;
        private String summary;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getCoverImageVertical() {
            return coverImageVertical;
        }

        public void setCoverImageVertical(String coverImageVertical) {
            this.coverImageVertical = coverImageVertical;
        }

        public String getLatestKpoint() {
            return latestKpoint;
        }

        public void setLatestKpoint(String latestKpoint) {
            this.latestKpoint = latestKpoint;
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

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
