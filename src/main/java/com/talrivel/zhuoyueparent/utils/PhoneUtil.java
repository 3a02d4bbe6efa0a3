package com.talrivel.zhuoyueparent.utils;

/**
 * The device model; the same as PhoneUtils.getPhoneModel, under the name the Mine page calls.
 */
public class PhoneUtil {

    public static String getModel() {
        return PhoneUtils.getPhoneModel();
    }
}
