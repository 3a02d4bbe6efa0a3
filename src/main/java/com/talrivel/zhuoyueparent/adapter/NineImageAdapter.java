package com.talrivel.zhuoyueparent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.view.NineGridView;

import java.util.List;

/**
 * Fills a NineGridView with a post's images: each path (a server path or a full URL) is loaded
 * with Glide into a center-cropped cell, using the request and transition options the caller
 * built once for its whole list.
 */
public class NineImageAdapter extends NineGridView.Adapter {
    private final Context context;
    private final RequestOptions requestOptions;
    private final DrawableTransitionOptions transitionOptions;
    private final List<String> images;

    public NineImageAdapter(Context context, RequestOptions requestOptions,
                            DrawableTransitionOptions transitionOptions, List<String> images) {
        this.context = context;
        this.requestOptions = requestOptions;
        this.transitionOptions = transitionOptions;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindView(View cell, int position) {
        String path = images.get(position);
        Glide.with(context)
                .load(path == null ? null : CheckImgUtils.checkImg(path.trim()))
                .apply(requestOptions)
                .transition(transitionOptions)
                .into((ImageView) cell);
    }
}
