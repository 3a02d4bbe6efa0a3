package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a JPEG file named "name.jpg" in the app's pictures folder and
 * returns its path ("" when the view has no size yet or the file can't be written). The
 * two-argument form also adds the picture to the gallery (a saved QR code); share snapshots pass
 * false.
 */
public class ImageUtils {

    public static String viewSaveToImage(View view, String name) {
        return viewSaveToImage(view, name, true);
    }

    public static String viewSaveToImage(View view, String name, boolean toGallery) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha: a transparent background would turn black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        Context context = view.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("ImageUtils", "viewSaveToImage: " + e.getMessage());
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            bitmap.recycle();
        }
        if (toGallery) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
            } catch (Exception e) {
                // The file is saved all the same; only the gallery entry is missing.
                LogUtil.e("ImageUtils", "gallery: " + e.getMessage());
            }
        }
        return file.getAbsolutePath();
    }
}
