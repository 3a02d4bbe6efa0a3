/*
 * Wraps one private preferences file named "jhk" behind static getters and setters. Each method
 * opens it through the given Context only while the shared handle is null, so the first caller's
 * Context picks the instance. Ints and doubles are kept as strings, and their getters return that
 * string for the caller to parse.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    /**
     * Cached handle used by every method; null until the first call of any of them.
     */
    private static SharedPreferences mSp;

    public static void putBoolean(Context context, String key, boolean value) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value.
        mSp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        return mSp.getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        mSp.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        return mSp.getString(key, defValue);
    }

    public static void putInt(Context context, String key, Integer value) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        // Stored as text, e.g. 42 becomes "42"; reading this key with getLong or getBoolean throws
        // ClassCastException because the stored type differs.
        mSp.edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * Returns the raw string, not an int: a default of 5 comes back as "5", and a null default as
     * "null".
     */
    public static String getInt(Context context, String key, Integer defValue) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        return mSp.getString(key, String.valueOf(defValue));
    }

    public static void putDouble(Context context, String key, Double value) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        mSp.edit().putString(key, String.valueOf(value)).apply();
    }

    public static void putLong(Context context, String key, long value) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        mSp.edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        return mSp.getLong(key, defValue);
    }

    public static String getDouble(Context context, String key, Double defValue) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        return mSp.getString(key, String.valueOf(defValue));
    }

    public static void removeBykey(Context context, String key) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = mSp.edit();
        edit.remove(key);
        edit.apply();
    }

    public static void removeAll(Context context) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("jhk", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = mSp.edit();
        // clear removes every key in the "jhk" file, including keys written outside this class.
        edit.clear();
        edit.apply();
    }
}
