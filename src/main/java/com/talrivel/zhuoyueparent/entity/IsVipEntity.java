/*
 * Holds a membership flag and an expiry string. Under JavaBeans naming, isIsVIP and setIsVIP
 * expose a property called isVIP, alongside expire_date.
 */
package com.talrivel.zhuoyueparent.entity;

public class IsVipEntity {
    private String expire_date;
    private boolean isVIP;

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public boolean isIsVIP() {
        return isVIP;
    }

    public void setIsVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }
}
