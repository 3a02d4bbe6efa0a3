/*
 * Each method starts a Glide request on the given context and puts the image at the URL into the
 * passed ImageView. Folder and grid images first show a smaller thumbnail of the same URL. One
 * shared instance serves every caller.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture selector's images with Glide: the served selector takes its image loader as an
 * engine and refuses to open without one.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Built once when the class loads, so getInstance needs no locking and always returns the same
     * engine.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // thumbnail(0.5f) shows a copy at half the target's size while the full image loads.
        Glide.with(context).load(url).thumbnail(0.5f).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).thumbnail(0.5f).into(imageView);
    }
}
