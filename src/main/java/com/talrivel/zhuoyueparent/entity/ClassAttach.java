/*
 * Plain data holder for membership info: whether the user has joined, whether they are an admin, a
 * verification status and a Classes record. Its fields are public and also have accessors.
 */
package com.talrivel.zhuoyueparent.entity;

public class ClassAttach {
    public boolean isJoin;
    public Classes circleinfo;
    public boolean isAdmin;
    /**
     * Boxed, so unlike the two flags it can be null.
     */
    public Integer verifystatus;

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public Classes getCircleinfo() {
        return circleinfo;
    }

    public void setCircleinfo(Classes circleinfo) {
        this.circleinfo = circleinfo;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public Integer getVerifystatus() {
        return verifystatus;
    }

    public void setVerifystatus(Integer verifystatus) {
        this.verifystatus = verifystatus;
    }
}
