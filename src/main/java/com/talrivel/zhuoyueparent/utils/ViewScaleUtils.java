package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view from the screen width: changeViewScale(16, 9, view, activity) makes it as wide as
 * the screen and 9/16 of that high; the five-argument form adds extra pixels to the height.
 */
public class ViewScaleUtils {

    public static void changeViewScale(int width, int height, View view, Activity activity) {
        changeViewScale(width, height, view, activity, 0);
    }

    public static void changeViewScale(int width, int height, View view, Activity activity, int extraHeight) {
        if (view == null || activity == null || width == 0) {
            return;
        }
        int screenWidth = screenWidth(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = screenWidth * height / width + extraHeight;
        view.setLayoutParams(params);
    }

    /**
     * Sets the height of a view in pixels.
     */
    public static void changeView(int height, View view, Activity activity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    private static int screenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
