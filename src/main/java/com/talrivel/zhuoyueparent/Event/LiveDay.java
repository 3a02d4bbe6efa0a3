package com.talrivel.zhuoyueparent.Event;

/**
 * A day of the week that has live lessons (parsed with Gson); days is the WeekDayRole value.
 */
public class LiveDay {

    private int days;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
