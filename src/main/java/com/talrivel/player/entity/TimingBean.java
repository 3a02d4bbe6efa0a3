/*
 * Pairs a display description with a long time value, and because this class applies no unit or
 * conversion, callers must agree on what that time measures.
 */
package com.talrivel.player.entity;

/**
 * 定时
 */

public class TimingBean {
    private String timeDes;
    private long time;
    public TimingBean(String timeDes, long time){
        this.timeDes=timeDes;
        this.time=time;
    }

    public String getTimeDes() {
        return timeDes;
    }

    public void setTimeDes(String timeDes) {
        this.timeDes = timeDes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
