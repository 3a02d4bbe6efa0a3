/*
 * Maps int role codes to display labels. getByValue looks a code up by scanning values() in
 * declaration order.
 */
package com.talrivel.zhuoyueparent.enums;

public enum PersonRole {

    PUYH(0 , "普通用户"),
    LBYH(1 , "内部用户"),
    JHKHY(10 , "家慧库VIP"),
    QYNBQZ(11 , "企业内部群主"),
    SQDJZ(12 , "社区大家长/群主"),
    SSFW(15 , "省商服务"),

    /**
     * Several constants share the same label, so getName cannot identify a role; only value is
     * unique among these constants.
     */
    QYQZ(18 , "企业群主"),
    QYHHR(20 , "社区大家长/群主"),
    CSHHR(21 , "社区大家长/群主"),
    HYHHR(22, "社区大家长/群主");

    int value;
    String name;

    PersonRole(int value , String name) {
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
     * Returns the constant whose code matches, for example 15 gives SSFW. An unlisted code such as
     * 2 gives null, which callers must handle.
     */
    public static PersonRole getByValue(int value) {
        for (PersonRole way : values()) {
            if (way.value == value) {
                return way;
            }
        }
        return null;
    }
}
