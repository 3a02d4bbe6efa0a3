/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.utils.HttpUtils): the library is not served here, so this
 * was written from the app's calls.
 */
package com.lzy.okgo.utils;

import android.os.Looper;

import com.lzy.okgo.OkGo;

public class HttpUtils {

    /** Runs the task on the main thread: at once when already there, otherwise posted to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            OkGo.getInstance().getDelivery().post(runnable);
        }
    }
}
