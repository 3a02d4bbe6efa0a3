package com.talrivel.zhuoyueparent.utils;

/**
 * Shows a nickname that is a mobile number masked (13812345678 as 138****5678). The masking is
 * AppUtils.getNickName's; this name is what the class and task screens call.
 */
public class NameIsPhone {

    public static String changeName(String name) {
        return AppUtils.getNickName(name);
    }
}
