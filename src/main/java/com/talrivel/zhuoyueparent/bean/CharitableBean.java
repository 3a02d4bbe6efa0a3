/*
 * Models a response with an int status and a list of categories, each with a name, a description
 * and a list of course items. A course item holds an id, a name, a summary, a vertical cover image
 * string, a play count and a user name. Gson builds the nested lists straight from the JSON
 * arrays, so a category or list missing from the response is null rather than empty.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.NEW_CHARITABLE.
 */
public class CharitableBean {
    private int status;
    /**
     * Null when the data array is missing and empty when the array is empty, so check both before
     * indexing.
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
        private String categoryName;
        /**
         * May be null for a category whose JSON omits courseItems, even when the category itself
         * is present.
         */
        private List<CourseItemsBean> courseItems;
        private String description;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<CourseItemsBean> getCourseItems() {
            return courseItems;
        }

        public void setCourseItems(List<CourseItemsBean> courseItems) {
            this.courseItems = courseItems;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public static class CourseItemsBean {
            /**
             * courseId is a string, so compare it with equals when matching courses.
             */
            private String courseId;
            private String courseName;
            private String courseSummary;
            private String coverImageVertical;
            /**
             * playNum is an int, so a count in the JSON beyond Integer.MAX_VALUE makes Gson fail
             * the whole parse.
             */
            private int playNum;
            private String username;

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

            public String getCourseSummary() {
                return courseSummary;
            }

            public void setCourseSummary(String courseSummary) {
                this.courseSummary = courseSummary;
            }

            public String getCoverImageVertical() {
                return coverImageVertical;
            }

            public void setCoverImageVertical(String coverImageVertical) {
                this.coverImageVertical = coverImageVertical;
            }

            public int getPlayNum() {
                return playNum;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
