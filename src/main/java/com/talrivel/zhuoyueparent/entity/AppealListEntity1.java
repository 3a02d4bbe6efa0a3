/*
 * Holds one record with an int status, a creation time as text, and a name, mobile number and
 * avatar string for each of two people, the referee and the student.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.appeal_approval.
 */
public class AppealListEntity1 {
    /**
     * Unlike the status fields of the wrapper beans, this status sits on the record itself; it
     * defaults to 0.
     */
    private int status;
    /**
     * createTime is kept as text, so ordering or comparing records by time requires parsing it
     * first.
     */
    private String createTime;
    private String refereeAvator;
    /**
     * Mobile numbers are Strings, which keeps leading zeros and a plus sign that an int would
     * lose.
     */
    private String refereeMobile;
    private String refereeName;
    private String studentAvator;
    private String studentMobile;
    private String studentName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRefereeAvator() {
        return refereeAvator;
    }

    public void setRefereeAvator(String refereeAvator) {
        this.refereeAvator = refereeAvator;
    }

    public String getRefereeMobile() {
        return refereeMobile;
    }

    public void setRefereeMobile(String refereeMobile) {
        this.refereeMobile = refereeMobile;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public String getStudentAvator() {
        return studentAvator;
    }

    public void setStudentAvator(String studentAvator) {
        this.studentAvator = studentAvator;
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
}
