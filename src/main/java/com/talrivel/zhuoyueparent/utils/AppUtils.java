/*
 * Reads the login flag, the token and the saved User from preferences through PreferencesUtils,
 * masks mobile numbers for display, and checks process and thread state. getUserBean returns a
 * user only while the login flag is set, and getUserId builds on it.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.talrivel.zhuoyueparent.entity.User;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * describe:视图以及功能相关的帮助类
 */

public class AppUtils {
    private static AppUtils appUtils;

    private AppUtils() {
    }

    /**
     * Creates the single instance lazily, checking again inside the lock so two threads cannot
     * both create one.
     */
    public static AppUtils getAppUtils() {
        if (appUtils == null) {
            synchronized (AppUtils.class) {
                if (appUtils == null) {
                    appUtils = new AppUtils();
                }
            }
        }
        return appUtils;
    }

    /**
     * describe:判断是否登录
     */
    public static boolean isLogin(Context context) {
        return PreferencesUtils.getBooleanPreference(context, Constants.PreferenceKey.IS_LOGIN, false);
    }

    /**
     * describe:获取用户名称
     */
    public static String getNickName(String acount) {
        if (StringUtils.isBlank(acount)) {
            return "";
        }
        // For 13812345678, characters 0-2 and everything from index 7 on are kept, giving
        // 138****5678. Anything ValidateUtil does not accept as a mobile number is returned
        // unchanged.
        if (ValidateUtil.isMobile(acount))
            return acount.substring(0, 3) + "****" + acount.substring(7);
        else return acount;
    }

    /**
     * describe:获取用户id
     */
    public static String getUserId(Context context) {
        // Reads the saved user twice; returns an empty string, not null, when logged out or when
        // no user is stored.
        if (getUserBean(context) != null) {
            return getUserBean(context).getId();
        }
        return "";
    }

    /**
     * describe:获取用户token
     */
    public static String getUserToken(Context context) {
        return PreferencesUtils.getStringPreference(context, Constants.PreferenceKey.TOKEN, "");
    }

    /**
     * describe:获取用户实体
     */
    public static User getUserBean(Context context) {
        if (isLogin(context)) {
            return (User) PreferencesUtils.getBean(context, Constants.PreferenceKey.USER_INFO);
        }
        return null;
    }

    /**
     * describe:判断是否主进程是否存活
     */
    public static boolean isAppAlive(Context context, String packageName) {
        // Compares full process names with packageName, so only a process named exactly that
        // counts; a secondary process whose name has a suffix does not.
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < procInfos.size(); i++) {
            if (procInfos.get(i).processName.equals(packageName)) {
                LogUtil.i("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        LogUtil.i("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }

    /**
     * describe:当前是否是主线程
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
