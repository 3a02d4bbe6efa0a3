package com.talrivel.zhuoyueparent.utils;

import android.util.Log;

/**
 * Log helper on android.util.Log. The one-argument forms log under the tag "LogUtil"; a null
 * message is logged as "null".
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
