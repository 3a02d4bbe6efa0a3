/*
 * Shows a failed request's message to the user as a short toast on the activity's UI thread.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.widget.Toast;

public class ResponseDataUtils {
    /**
     * @param type
     *            1展示链接失败信息，其他展示返回信息
     */
    public static void failData(int type, String msg, Activity activity) {
        // Posting through runOnUiThread lets callers invoke this from a background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1)
                    Toast.makeText(activity, "连接失败", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
