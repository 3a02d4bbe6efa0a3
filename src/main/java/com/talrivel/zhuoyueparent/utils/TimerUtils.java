package com.talrivel.zhuoyueparent.utils;

/**
 * Splits a remaining time in milliseconds into whole hours, the minutes within the hour and the
 * seconds within the minute. For example 3,723,000 ms gives 1, 2 and 3.
 */
public class TimerUtils {

    public static int getHours(long millis) {
        return (int) (millis / (60 * 60 * 1000L));
    }

    public static int getMin(long millis) {
        return (int) (millis % (60 * 60 * 1000L) / (60 * 1000L));
    }

    public static int getSec(long millis) {
        return (int) (millis % (60 * 1000L) / 1000L);
    }
}
