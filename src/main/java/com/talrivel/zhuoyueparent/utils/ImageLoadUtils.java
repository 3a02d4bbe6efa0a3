/*
 * Loads image URLs into ImageViews through Glide. The three variants differ only in the
 * placeholder and error images they set. Each method ignores its context argument and builds the
 * request from BaseApplication's stored context.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseApplication;

/**
 * 图片加载管理类
 */

public class ImageLoadUtils {
    /**
     * Because the request uses the application context rather than an activity, it follows the
     * application's lifecycle and is not cancelled when a screen closes.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(BaseApplication.getmContext()).load(url).into(imageView);
    }

    public static void loadDefaultImage(Context context, String url, ImageView imageView) {
        // These options are applied to this single request only, not to the application-wide
        // request manager.
        Glide.with(BaseApplication.getmContext())
                .load(url).apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher) //加载中图片
                        .error(R.mipmap.ic_launcher)       //加载失败图片
                ).into(imageView);
    }
    /**
     * Shows a gray placeholder while loading; no error or fallback image is set here.
     */
    public static void loadHeadImg(Context context, String url, ImageView imageView) {
        Glide.with(BaseApplication.getmContext())
                .load(url).apply(new RequestOptions()
                        .placeholder(R.drawable.bg_gray) //加载中图片
                ).into(imageView);
    }

}
