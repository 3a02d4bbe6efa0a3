/*
 * Offers the same typed SharedPreferences helpers as CacheDataSPUtils, but on the file named by
 * Constants.APP. APP holds the same name as APP1, so both classes work on one file. The file is
 * opened on first call and cached in a static field, and writes go through apply() and reach disk
 * in the background.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CourseSPUtils {

    /**
     * This class keeps its own cached handle, separate from the one in CacheDataSPUtils. Both
     * point at the same preferences file, so each sees the other's writes.
     */
    private static SharedPreferences mSp;

    public static void putBoolean(Context context, String key, boolean value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        // apply() returns before the disk write, but readers in this process see the new value at
        // once.
        mSp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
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
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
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
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        return mSp.getString(key, defalut);
    }

    /**
     * 存整形
     */
    public static void putInt(Context context, String key, Integer value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        // Kept as a string, so getInt returns "5" after putInt(ctx, k, 5); getLong or getBoolean
        // on that key would throw ClassCastException.
        mSp.edit().putString(key, String.valueOf(value)).apply();
    }

    public static String getInt(Context context, String key, Integer defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        return mSp.getString(key, String.valueOf(defalut));
    }

    public static void putDouble(Context context, String key, Double value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        mSp.edit().putString(key, String.valueOf(value)).apply();
    }

    public static void putLong(Context context, String key, long value) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        // Stored as a real long, unlike putInt and putDouble, so read it with getLong.
        mSp.edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        return mSp.getLong(key, defalut);
    }

    public static String getDouble(Context context, String key, Double defalut) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        // Returns text; a missing key with a null default yields the string "null", not null.
        return mSp.getString(key, String.valueOf(defalut));
    }

    /**
     * 通过Key 删除一条缓存
     */
    public static void removeBykey(Context context, String key) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = mSp.edit();
        // Removing a key that is not there changes nothing.
        e.remove(key);
        e.apply();
    }

    /**
     * 删除所有的  SharedPreferences缓存
     *
     * @param context
     */
    public static void removeAll(Context context) {
        if (mSp == null) mSp = context.getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);

        SharedPreferences.Editor e = mSp.edit();
        // Wipes every entry in the shared file, including keys written through CacheDataSPUtils.
        e.clear();
        e.apply();
    }
}
