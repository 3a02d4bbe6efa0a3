/*
 * Pairs a date kept as text with an int time value; both start unset as null and 0.
 */
package com.talrivel.zhuoyueparent.entity;

public class AuthenticationTime {
    private String date;
    private int time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
