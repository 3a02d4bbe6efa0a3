/*
 * Stand-in for the Banner library 1.4.x (com.youth.banner), which is not served here:
 * makes the view of one banner page and loads an image (URL, path or resource) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
