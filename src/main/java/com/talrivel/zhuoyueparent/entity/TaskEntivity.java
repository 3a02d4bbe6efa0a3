/*
 * Holds a class detail answer: circleinfo, built by Gson as a Classes object; the teacher, built
 * as a TeacherBean; a joinSum string; and the flags buy, isAdmin, isJoin and isTeacher. Missing
 * flags read false, missing nested objects read null, and verifystatus reads 0.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.class_detail.
 */
public class TaskEntivity {
    private boolean buy;
    private Classes circleinfo;
    private boolean isAdmin;
    private boolean isJoin;
    /**
     * Gson reads isTeacher by field name. Its getter is isTeacher() while the other flags use isIs
     * names, which has no effect on parsing.
     */
    private boolean isTeacher;
    private String joinSum;
    private TeacherBean teacher;
    /**
     * A raw int with no named values in this class; 0 when absent.
     */
    private int verifystatus;

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public Classes getCircleinfo() {
        return circleinfo;
    }

    public void setCircleinfo(Classes circleinfo) {
        this.circleinfo = circleinfo;
    }

    public boolean isIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean isIsJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public String getJoinSum() {
        return joinSum;
    }

    public void setJoinSum(String joinSum) {
        this.joinSum = joinSum;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public int getVerifystatus() {
        return verifystatus;
    }

    public void setVerifystatus(int verifystatus) {
        this.verifystatus = verifystatus;
    }

    /**
     * Only the teacher's mobile and nickname are kept; Gson skips any other keys in the teacher
     * object.
     */
    public static class TeacherBean {
        private String mobile;
        private String nickname;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
