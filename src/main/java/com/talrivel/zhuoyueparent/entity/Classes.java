/*
 * Holds a class record shared by four answers: create_class, class_recomend_list,
 * search_result_url and class_list. A key that one of them omits leaves its field at null, 0 or
 * false. Gson maps keys to field names, including isjoin, userid and verifyStstus, so their
 * spelling must stay exactly as it is to keep matching. The courses list holds CoursesBean
 * entries, each with a course id, name and summary.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.create_class, Connects.class_recomend_list, Connects.search_result_url, Connects.class_list.
 */
public class Classes {
    private String announcement;
    /**
     * Null, not empty, when the answer has no courses key; an empty JSON array gives an empty
     * list.
     */
    private List<CoursesBean> courses;
    private String coverImage;
    private String description;
    private String id;
    private boolean isjoin;
    /**
     * joinSum is a String, so any numeric use must parse it first, and a non-numeric value fails
     * at that parse.
     */
    private String joinSum;
    /**
     * level and verifyStstus are ints with no range enforced here, and 0 also stands for an absent
     * key.
     */
    private int level;
    private String name;
    private String userid;
    /**
     * Gson reads the key spelled exactly like this field, so correcting the spelling here without
     * the answer changing would leave it at 0.
     */
    private int verifyStstus;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsjoin() {
        return isjoin;
    }

    public void setIsjoin(boolean isjoin) {
        this.isjoin = isjoin;
    }

    public String getJoinSum() {
        return joinSum;
    }

    public void setJoinSum(String joinSum) {
        this.joinSum = joinSum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getVerifyStstus() {
        return verifyStstus;
    }

    public void setVerifyStstus(int verifyStstus) {
        this.verifyStstus = verifyStstus;
    }

    /**
     * Static so Gson can build each list element without an enclosing Classes instance.
     */
    public static class CoursesBean {
        private String courseId;
        private String courseName;
        private String courseSummary;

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
    }
}
