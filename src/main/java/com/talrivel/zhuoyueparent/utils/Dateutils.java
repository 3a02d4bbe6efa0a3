package com.talrivel.zhuoyueparent.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting for the server's date strings. A time reads as
 * "yyyy-MM-dd HH:mm:ss" (also "yyyy-MM-dd HH:mm", or a plain day "yyyy-MM-dd"); a day reads as
 * "yyyy-MM-dd" and any time after it is ignored. Durations are in seconds. Strings that can't be
 * read give null (for a Date), 0 (for millis) or are returned as they came (for a String).
 */
public class Dateutils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A time string as a Date, down to the second; a string of digits counts as milliseconds.
     */
    public static Date getDate(String time) {
        if (time == null) {
            return null;
        }
        String s = time.trim();
        if (s.matches("\\d{10,}")) {
            return new Date(Long.parseLong(s));
        }
        Date date = parse(TIME, s);
        if (date == null) {
            date = parse("yyyy-MM-dd HH:mm", s);
        }
        if (date == null) {
            date = parse(DAY, s);
        }
        return date;
    }

    /**
     * The day of a date string (time of day dropped), at 00:00.
     */
    public static Date getDayDate(String day) {
        return parse(DAY, day);
    }

    /**
     * Millis as "yyyy-MM-dd".
     */
    public static String getDataToDay(long millis) {
        return format(DAY, new Date(millis));
    }

    /**
     * Millis as "yyyy.MM.dd".
     */
    public static String getDataDianToDay(long millis) {
        return format("yyyy.MM.dd", new Date(millis));
    }

    /**
     * The millis of the day of a date string at 00:00, so two strings of the same day compare
     * equal; 0 when it can't be read.
     */
    public static long getStringToDate(String day) {
        Date date = getDayDate(day);
        return date == null ? 0 : date.getTime();
    }

    /**
     * The month of millis as "yyyy-MM", the form the calendar requests take.
     */
    public static String getMonth(long millis) {
        return format("yyyy-MM", new Date(millis));
    }

    /** "yyyy年MM月", the calendar's title. */
    public static String getDateFormatMonth(Date date) {
        return format("yyyy年MM月", date);
    }

    /** "MM月dd日". */
    public static String getDateFormatMonthDay(Date date) {
        return format("MM月dd日", date);
    }

    /** "MM.dd". */
    public static String getDateFormatMonthDayDot(Date date) {
        return format("MM.dd", date);
    }

    /** "MM月dd日 HH:mm". */
    public static String getDateFormatMonthDayHours(Date date) {
        return format("MM月dd日 HH:mm", date);
    }

    /** "HH:mm". */
    public static String getDateFormatHours(Date date) {
        return format("HH:mm", date);
    }

    /** "MM.dd", the short form of a start or end day. */
    public static String getDateMonth(Date date) {
        return format("MM.dd", date);
    }

    /**
     * "今天" for a date of today, else "MM月dd日".
     */
    public static String getStringToday(Date date) {
        if (date == null) {
            return "";
        }
        if (format(DAY, date).equals(format(DAY, new Date()))) {
            return "今天";
        }
        return format("MM月dd日", date);
    }

    /**
     * The day of a time string as "yyyy-MM-dd"; a string that can't be read comes back as it is.
     */
    public static String getDateString_2(String time) {
        Date date = getDate(time);
        return date == null ? time : format(DAY, date);
    }

    /** Millis as "yyyy-MM-dd HH:mm:ss". */
    public static String toDateFormter1(long millis) {
        return format(TIME, new Date(millis));
    }

    /** Millis as "yyyy-MM-dd HH:mm". */
    public static String toDateFormter2(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    /**
     * How long ago a time string was: "刚刚" under a minute, "n分钟前" under an hour, "n小时前"
     * under a day, "昨天" for the day before, "n天前" within a month, else the day "yyyy-MM-dd".
     * A time in the future counts as "刚刚".
     */
    public static String getRencentTime(String time) {
        Date date = getDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        }
        if (diff < hour) {
            return diff / minute + "分钟前";
        }
        if (diff < day) {
            return diff / hour + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return format(DAY, date);
    }

    /**
     * Seconds (any number type; a fraction is dropped) as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatTime(double duration) {
        long seconds = (long) duration;
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * formatTime of a number of seconds given as text; text that is not a number comes back as it
     * is.
     */
    public static String formatTime(String seconds) {
        if (seconds == null) {
            return "";
        }
        try {
            return formatTime(Double.parseDouble(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * Seconds (any number type; a fraction is dropped) as a length in words: "n秒" under a
     * minute, "n分钟" (rounded down) under an hour, else "n小时m分钟".
     */
    public static String formatTime2(double duration) {
        long seconds = (long) duration;
        if (seconds < 60) {
            return Math.max(seconds, 0) + "秒";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟";
        }
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
    }

    /**
     * formatTime2 of a number of seconds given as text; text that is not a number comes back as it
     * is.
     */
    public static String formatTime2(String seconds) {
        if (seconds == null) {
            return "";
        }
        try {
            return formatTime2(Double.parseDouble(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
