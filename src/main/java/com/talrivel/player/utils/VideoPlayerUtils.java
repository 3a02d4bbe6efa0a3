/*
 * Static helpers whose only shared state is one SharedPreferences file. scanForActivity unwraps a
 * Context, and both ActionBar helpers rely on it and do nothing when no Activity is found.
 * formatTime renders millisecond durations, while savePlayPosition and getSavedPlayPosition store
 * and read a millisecond position keyed by the video's vid or url.
 */
package com.talrivel.player.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.WindowManager;

import java.util.Locale;

/**
 * 播放器工具类：Activity查找、ActionBar显隐、尺寸换算、时间格式化、播放位置保存
 */
public class VideoPlayerUtils {

    /**
     * 播放位置保存在这个SharedPreferences文件中，key为视频的vid或url
     */
    private static final String SP_PLAY_POSITION = "VIDEO_PLAYER_PLAY_POSITION";

    /**
     * 从Context(可能是ContextWrapper)中找到所属的Activity，找不到返回null
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Each ContextWrapper layer is peeled off recursively until an Activity or a non-wrapper
        // Context is reached; Activity is tested first because Activity is itself a
        // ContextWrapper.
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 隐藏ActionBar和状态栏(全屏时使用)
     */
    public static void hideActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            android.support.v7.app.ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                // Disabling the show/hide animation makes the bar disappear at once instead of
                // sliding out.
                supportActionBar.setShowHideAnimationEnabled(false);
                supportActionBar.hide();
            }
        } else {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        // FLAG_FULLSCREEN also hides the status bar; it is set even when the activity has no
        // ActionBar.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示ActionBar和状态栏(退出全屏时使用)
     */
    public static void showActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            android.support.v7.app.ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setShowHideAnimationEnabled(false);
                supportActionBar.show();
            }
        } else {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative values, e.g. 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 毫秒格式化为"mm:ss"，满一小时为"HH:mm:ss"；负数或0为"00:00"
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00";
        }
        // Sub-second remainders are truncated: 59999 ms gives 59 s, shown as 00:59.
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24: 3725000 ms gives 01:02:05, and 90061000 ms gives 25:01:01.
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            // A fixed Locale keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 保存播放位置，以便下次从该位置继续播放
     *
     * @param url      视频的vid或url，作为key
     * @param position 播放位置(毫秒)
     */
    public static void savePlayPosition(Context context, String url, long position) {
        if (context == null || url == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_PLAY_POSITION, Context.MODE_PRIVATE);
        // apply writes asynchronously and reports no failure; an existing value under the same key
        // is overwritten.
        sp.edit().putLong(url, position).apply();
    }

    /**
     * 取出保存的播放位置，没有保存过返回0
     */
    public static long getSavedPlayPosition(Context context, String url) {
        if (context == null || url == null) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_PLAY_POSITION, Context.MODE_PRIVATE);
        // Also 0 when nothing was saved, so a stored 0 and a missing entry look the same to
        // callers.
        return sp.getLong(url, 0);
    }

}
