/*
 * Holds a status code and a single DataBean, not a list, carrying course and kpoint ids, a course
 * name and title, a clockinDate, weekDay, weekTheme, a list of user avatars and three extension
 * strings. Both classes implement Serializable so the whole bean can pass through Java
 * serialization, which requires every non-null field it reaches to be serializable too.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_ROASE_CLOCKIN_COURSE, Connects.GET_CLOCKIN_COURSE.
 * Serializable because the screens pass it in Intent extras or fragment arguments.
 */
public class RosePlanClockinCourseBean implements Serializable {
    private int status;
    /**
     * Null when the answer has no data key; check it before reading any DataBean field.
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
         * A String, so adding to it needs Integer.parseInt first, which throws
         * NumberFormatException on text that isn't a plain integer.
         */
        private String clockinBaseCnt;
        private String clockinDate;
        private String courseId;
        private String courseName;
        /**
         * The three extension fields carry opaque strings; nothing in this class reads or checks
         * them.
         */
        private String extField1;
        private String extField2;
        private String extField3;
        private String kpointId;
        /**
         * 0 both when sent as 0 and when the key is missing, so a missing position reads the same
         * as position 0.
         */
        private int kpointPosition;
        private String title;
        /**
         * Must hold a serializable list once the bean is serialized; Gson's ArrayList is, but a
         * list of another kind set through setUserAvatars may not be.
         */
        private List<String> userAvatars;
        /**
         * An int with no range check here; 0 stands both for a sent 0 and for a missing key.
         */
        private int weekDay;
        private String weekTheme;

        public String getClockinBaseCnt() {
            return clockinBaseCnt;
        }

        public void setClockinBaseCnt(String clockinBaseCnt) {
            this.clockinBaseCnt = clockinBaseCnt;
        }

        public String getClockinDate() {
            return clockinDate;
        }

        public void setClockinDate(String clockinDate) {
            this.clockinDate = clockinDate;
        }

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

        public String getExtField1() {
            return extField1;
        }

        public void setExtField1(String extField1) {
            this.extField1 = extField1;
        }

        public String getExtField2() {
            return extField2;
        }

        public void setExtField2(String extField2) {
            this.extField2 = extField2;
        }

        public String getExtField3() {
            return extField3;
        }

        public void setExtField3(String extField3) {
            this.extField3 = extField3;
        }

        public String getKpointId() {
            return kpointId;
        }

        public void setKpointId(String kpointId) {
            this.kpointId = kpointId;
        }

        public int getKpointPosition() {
            return kpointPosition;
        }

        public void setKpointPosition(int kpointPosition) {
            this.kpointPosition = kpointPosition;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getUserAvatars() {
            return userAvatars;
        }

        public void setUserAvatars(List<String> userAvatars) {
            this.userAvatars = userAvatars;
        }

        public int getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(int weekDay) {
            this.weekDay = weekDay;
        }

        public String getWeekTheme() {
            return weekTheme;
        }

        public void setWeekTheme(String weekTheme) {
            this.weekTheme = weekTheme;
        }
    }
}
