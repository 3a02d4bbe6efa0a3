/*
 * Classifies a session as 3 when its end time compares as 3, else 1 when its begin time compares
 * as 1, otherwise 2.
 */
package com.talrivel.zhuoyueparent.utils;

public class LiveStateUtil {

    public static int liveType(String beginDate, String endDate) {
        if (TimeCompareUtil.getTimeCompareSize(endDate) == 3) {
            return 3;
        } else if (TimeCompareUtil.getTimeCompareSize(beginDate) == 1) {
            return 1;
        } else {
            return 2;
        }
    }
}
