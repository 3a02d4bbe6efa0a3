/*
 * Reports the device connection as one of three constants, checking Wi-Fi before mobile, so a
 * device connected to both reports Wi-Fi.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * 没有网络
     */
    public static final int NETWORN_NONE = 0;
    /**
     * WIFI网络
     */
    public static final int NETWORN_WIFI = 1;
    /**
     * 其他网络
     */
    public static final int NETWORN_MOBILE = 2;

    /**
     * 获取网络状态
     *
     * @return int 1：WIFI网络   0：没有网络  2：移动网络
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network counts only when its info is non-null and both available and connected;
        // otherwise the check falls through to the next type, and after the mobile check returns
        // none.
        if (netWorkInfo != null && netWorkInfo.isAvailable() && netWorkInfo.isConnected()) {
            return NETWORN_WIFI;
        }
        netWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netWorkInfo != null && netWorkInfo.isAvailable() && netWorkInfo.isConnected()) {
            return NETWORN_MOBILE;
        }
        return NETWORN_NONE;
    }
}
