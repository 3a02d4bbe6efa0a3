package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the camera and of shared snapshots.
 */
public class FileUtils {

    /**
     * Creates an empty JPEG file for a camera picture in the app's pictures folder (the cache
     * folder when there is no external storage).
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }

    /**
     * Deletes the file at path; a null or missing path does nothing.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
