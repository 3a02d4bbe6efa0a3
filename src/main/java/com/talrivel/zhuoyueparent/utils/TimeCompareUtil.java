package com.talrivel.zhuoyueparent.utils;

import java.util.Date;

/**
 * Compares a time string ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd") with now:
 * 1 when it is later than now, 2 when it is now, 3 when it is earlier. A string that can't be
 * read gives 0.
 */
public class TimeCompareUtil {

    public static int getTimeCompareSize(String time) {
        Date date = Dateutils.getDate(time);
        if (date == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        if (date.getTime() > now) {
            return 1;
        }
        if (date.getTime() == now) {
            return 2;
        }
        return 3;
    }
}
