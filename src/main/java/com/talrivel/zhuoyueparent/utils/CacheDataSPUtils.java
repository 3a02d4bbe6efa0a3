/*
 * Wraps one private SharedPreferences file, named by Constants.APP1, with typed put, get and
 * remove helpers. Every method opens the file on first use and caches it in a static field. Writes
 * use apply(), so they land in memory at once and reach disk in the background. Integers and
 * doubles are kept as strings.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheDataSPUtils {

    /**
     * Shared by all calls. Whichever Context arrives first opens it, and later contexts are used
     * only while this field is still null.
     */
    private static SharedPreferences mSp;

    public static void putBoolean(Context context, String key, boolean value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        mSp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        return mSp.getBoolean(key, defalut);
    }

    /**
     * 存放String
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        mSp.edit().putString(key, value).apply();
    }

    /**
     * 得到String  存放的数据
     *
     * @param context
     * @param key
     * @param defalut
     * @return
     */
    public static String getString(Context context, String key, String defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        return mSp.getString(key, defalut);
    }

    /**
     * 存整形
     */
    public static void putInt(Context context, String key, Integer value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        // Stored as text: putInt(ctx, k, 42) saves "42" and a null value saves "null". Read it
        // back with getInt or getString, since getLong or getBoolean on this key would throw
        // ClassCastException.
        mSp.edit().putString(key, String.valueOf(value)).apply();
    }

    public static String getInt(Context context, String key, Integer defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        // Returns the stored text, not a number; a missing key with default 7 gives "7", and with
        // a null default it gives "null".
        return mSp.getString(key, String.valueOf(defalut));
    }

    public static void putDouble(Context context, String key, Double value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        mSp.edit().putString(key, String.valueOf(value)).apply();
    }

    public static void putLong(Context context, String key, long value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        mSp.edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        return mSp.getLong(key, defalut);
    }

    /**
     * Like getInt, returns a string; putDouble(ctx, k, 2.5) reads back as "2.5".
     */
    public static String getDouble(Context context, String key, Double defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        return mSp.getString(key, String.valueOf(defalut));
    }

    /**
     * 通过Key 删除一条缓存
     */
    public static void removeBykey(Context context, String key) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = mSp.edit();
        e.remove(key);
        e.apply();
    }

    /**
     * 删除所有的  SharedPreferences缓存
     *
     * @param context
     */
    public static void removeAll(Context context) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP1, Context.MODE_PRIVATE);

        SharedPreferences.Editor e = mSp.edit();
        // Clears every key in the file, including keys written through CourseSPUtils, since both
        // classes use the same file name.
        e.clear();
        e.apply();
    }
}
