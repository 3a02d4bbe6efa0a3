package com.talrivel.zhuoyueparent.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether a service of this app is running, by its class name: the full name
 * ("com.talrivel.zhuoyueparent.service.PlayerService") or the short one (".service.PlayerService").
 */
public class ServiceUtils {

    public static boolean isServiceRunning(Context context, String className) {
        if (className == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (className.equals(info.service.getClassName())
                    || className.equals(info.service.getShortClassName())) {
                return true;
            }
        }
        return false;
    }
}
