package com.talrivel.zhuoyueparent.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes and fills LoopLayout's page images. The default page is a center-cropped ImageView; the
 * caller supplies the loading (for example with Glide).
 */
public abstract class OnDefaultImageViewLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Loads url (a BannerInfo's url) into view.
     */
    public abstract void onLoadImageView(ImageView view, Object url);
}
