/*
 * Holds one record linking a student and a user, each with an id, name, mobile number and avatar
 * string, plus the record's own id and creation time as text.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.my_appeal.
 */
public class AppealListEntity2 {
    /**
     * Text rather than a date type, so sorting or comparing records by time needs parsing first.
     */
    private String createTime;
    /**
     * Record id, separate from studentId and userId; all three are Strings and null until set.
     */
    private String id;
    private String studentAvator;
    /**
     * studentId and userId identify the two people; nothing here checks that they differ.
     */
    private String studentId;
    /**
     * Mobile numbers are Strings, so leading zeros and a plus sign survive.
     */
    private String studentMobile;
    private String studentName;
    /**
     * Unlike AppealListEntity1, this class has no status field, so the record carries no int code.
     */
    private String userAvator;
    private String userId;
    private String userMobile;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentAvator() {
        return studentAvator;
    }

    public void setStudentAvator(String studentAvator) {
        this.studentAvator = studentAvator;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public void setStudentMobile(String studentMobile) {
        this.studentMobile = studentMobile;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
