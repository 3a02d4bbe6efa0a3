/*
 * Stand-in for the Udesk customer-service SDK (cn.udesk), which is not served here. The chat
 * service can't be had and is not rebuilt: opening a chat logs who asked and says in a toast that
 * online service is not available.
 */
package cn.udesk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final String TAG = "UdeskSDKManager";
    private static UdeskSDKManager instance;

    private UdeskSDKManager() {
    }

    public static synchronized UdeskSDKManager getInstance() {
        if (instance == null) {
            instance = new UdeskSDKManager();
        }
        return instance;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Log.i(TAG, "chat asked for customer " + sdkToken
                + (config != null ? " " + config.defualtUserInfo + " " + config.definedUserTextField : "")
                + ": the Udesk service is not available here");
        if (context != null) {
            Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
