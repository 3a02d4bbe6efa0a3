/*
 * Stand-in for the React Native WeChat module (com.wechatlib), which is not served here (the
 * React Native side is left out of this build). WeChat hands its results to wxapi/*, which pass
 * the intent on here; with no JavaScript side to tell, the result is logged.
 */
package com.wechatlib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WeChatLibModule {

    private static final String TAG = "WeChatLibModule";

    public static void handleIntent(Intent intent) {
        if (intent == null) {
            Log.i(TAG, "no WeChat intent");
            return;
        }
        Bundle extras = intent.getExtras();
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (key.startsWith("_wxapi_") || key.startsWith("_mmessage_")) {
                    text.append(key).append('=').append(extras.get(key)).append(' ');
                }
            }
        }
        Log.i(TAG, "WeChat result with no JavaScript side to hand it to: " + text.toString().trim());
    }
}
