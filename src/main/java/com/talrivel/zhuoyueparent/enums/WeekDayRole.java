/*
 * Maps weekday numbers to Chinese day labels, with Sunday as 0 and Monday to Saturday as 1 to 6.
 */
package com.talrivel.zhuoyueparent.enums;

public enum WeekDayRole {

    MONDAY(1, "星期一"),
    TUESDAY(2, "星期二"),
    WEDNESDAY(3, "星期三"),
    THURSDAY(4, "星期四"),
    FRIDAY(5, "星期五"),
    SATURDAY(6, "星期六"),
    /**
     * SUNDAY is declared last but has value 0, so ordinal() and getValue() differ: SUNDAY's
     * ordinal is 6.
     */
    SUNDAY(0, "星期日");

    int value;
    String name;

    WeekDayRole(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan of the seven constants. getByValue(0) returns SUNDAY, and 7 or any code outside
     * 0 to 6 returns null.
     */
    public static WeekDayRole getByValue(int value) {
        for (WeekDayRole way : values()) {
            if (way.value == value) {
                return way;
            }
        }
        return null;
    }

}
