/*
 * Static wrappers over android.util.Log at debug and error level; the second error form also
 * passes a Throwable so its stack trace is logged.
 */
package com.talrivel.player.utils;

import android.util.Log;

/**
 * 播放器日志，统一使用同一个TAG
 */
public class VideoLogUtil {

    private static final String TAG = "VideoPlayer";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

}
