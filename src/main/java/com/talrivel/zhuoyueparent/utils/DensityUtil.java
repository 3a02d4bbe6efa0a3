package com.talrivel.zhuoyueparent.utils;

import android.content.Context;

/**
 * dp to px for the screen of the given context, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
