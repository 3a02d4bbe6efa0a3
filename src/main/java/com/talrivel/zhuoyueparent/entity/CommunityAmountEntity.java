/*
 * Holds four counts as strings, each read and written directly through its getter and setter with
 * no parsing. A caller must parse them before doing arithmetic, and an unset count is null rather
 * than 0.
 */
package com.talrivel.zhuoyueparent.entity;

public class CommunityAmountEntity {
    private String groupCnt;
    private String cnt;
    private String vipCnt;
    private String genCnt;

    public String getGroupCnt() {
        return groupCnt;
    }

    public void setGroupCnt(String groupCnt) {
        this.groupCnt = groupCnt;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getVipCnt() {
        return vipCnt;
    }

    public void setVipCnt(String vipCnt) {
        this.vipCnt = vipCnt;
    }

    public String getGenCnt() {
        return genCnt;
    }

    public void setGenCnt(String genCnt) {
        this.genCnt = genCnt;
    }
}
