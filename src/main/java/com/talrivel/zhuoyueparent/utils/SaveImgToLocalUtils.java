package com.talrivel.zhuoyueparent.utils;

import android.view.View;

/**
 * Saves a view as a picture in the gallery and returns its path; the same as
 * ImageUtils.viewSaveToImage(view, name), under the name the QR code page calls.
 */
public class SaveImgToLocalUtils {

    public static String viewSaveToImage(View view, String name) {
        return ImageUtils.viewSaveToImage(view, name);
    }
}
