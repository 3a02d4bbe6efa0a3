package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Makes the blurred background of the buy prompt of a class page: a snapshot of the screen
 * between the header (imgHeight from the top) and the bottom button (imgHeight2 from the bottom),
 * shrunk and blown up again so that it reads as blurred. The page sets the two heights once it
 * has laid them out.
 */
public class PicUtils {

    private static final int BLUR_SCALE = 8;

    private static int imgHeight;
    private static int imgHeight2;

    public static void setImgHeight(int height) {
        imgHeight = height;
    }

    public static void setImgHeight2(int height) {
        imgHeight2 = height;
    }

    /**
     * The blurred snapshot, or null while the window has no size.
     */
    public static Bitmap getPic(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        int top = Math.max(0, Math.min(imgHeight, height - 1));
        int bottom = Math.max(top + 1, height - Math.max(0, imgHeight2));
        Bitmap part = Bitmap.createBitmap(screen, 0, top, width, bottom - top);
        Bitmap small = Bitmap.createScaledBitmap(part, Math.max(1, width / BLUR_SCALE), Math.max(1, (bottom - top) / BLUR_SCALE), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, bottom - top, true);
        if (part != screen) {
            screen.recycle();
        }
        return blurred;
    }
}
