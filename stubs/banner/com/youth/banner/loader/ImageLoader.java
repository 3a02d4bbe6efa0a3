/*
 * Stand-in for the Banner library 1.4.x (com.youth.banner), which is not served here:
 * an image loader whose pages are plain ImageViews; the app says how an image is loaded.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
