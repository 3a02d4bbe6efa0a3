/*
 * Hands out a new Glide RequestOptions on every call, so a caller can change its copy without
 * touching anyone else's. Every variant shows the same gray drawable while loading, when the model
 * is null, and on error.
 */
package com.talrivel.zhuoyueparent.utils;

import com.bumptech.glide.request.RequestOptions;
import com.talrivel.zhuoyueparent.R;

public class GlideUtil {
    public static RequestOptions getAvarOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.bg_gray)
                .fallback(R.drawable.bg_gray)
                .error(R.drawable.bg_gray);
    }
    public static RequestOptions getCourseOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.bg_gray)
                .fallback(R.drawable.bg_gray)
                .error(R.drawable.bg_gray);
    }

    public static RequestOptions getClassCoverOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.bg_gray)
                .fallback(R.drawable.bg_gray)
                .error(R.drawable.bg_gray);
    }

    /**
     * Same as the other three, plus centerCrop, which scales the image to fill the view and trims
     * whatever overflows.
     */
    public static RequestOptions getCenterOptions() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.bg_gray)
                .fallback(R.drawable.bg_gray)
                .error(R.drawable.bg_gray);
    }

}
