/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which is not served here. QQ login
 * and sharing run in the QQ app, which is not installed here and not rebuilt: there is never a
 * session, and login and every share answer onError ("QQ is not installed") on the main thread.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Tencent {

    private static final String TAG = "Tencent";
    /** The code answered when the QQ app is missing. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No QQ session can exist without the QQ app. */
    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answerNotInstalled("login", listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled("shareToQQ", listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled("shareToQzone", listener);
    }

    /** No QQ screen was ever started, so no result is QQ's: false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void answerNotInstalled(String call, final IUiListener listener) {
        Log.i(TAG, call + " for app " + appId + ": QQ is not installed");
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ未安装", "QQ is not installed on this device"));
            }
        });
    }
}
