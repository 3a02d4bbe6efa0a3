package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The app's default SharedPreferences: login state (is_login, token, user_info) and small values.
 * A bean is kept as its JSON together with its class name, so getBean returns it in its own type.
 * Writes use apply(): they are seen by reads in this process at once.
 */
public class PreferencesUtils {

    private static final String CLASS_SUFFIX = "_class";

    private static SharedPreferences sp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** A null value removes the key. */
    public static void setStringPreferences(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringPreference(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setBooleanPreferences(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setIntPreference(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getIntPreference(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    /** Stores bean as JSON; a null bean removes it. */
    public static void putBean(Context context, String key, Object bean) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (bean == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            editor.putString(key, new Gson().toJson(bean))
                    .putString(key + CLASS_SUFFIX, bean.getClass().getName());
        }
        editor.apply();
    }

    /** The bean stored under key, or null when there is none or it can't be read back. */
    public static Object getBean(Context context, String key) {
        SharedPreferences sp = sp(context);
        String json = sp.getString(key, null);
        String className = sp.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            return null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
