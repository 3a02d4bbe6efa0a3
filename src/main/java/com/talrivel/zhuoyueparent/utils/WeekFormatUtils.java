package com.talrivel.zhuoyueparent.utils;

import com.talrivel.zhuoyueparent.enums.WeekDayRole;

/**
 * Names a day of the week: 1 is Monday ... 6 Saturday, 0 or 7 Sunday (as WeekDayRole names them).
 * Any other value gives "".
 */
public class WeekFormatUtils {

    public static String getWeek(int weekDay) {
        WeekDayRole role = WeekDayRole.getByValue(weekDay == 7 ? 0 : weekDay);
        return role == null ? "" : role.getName();
    }
}
