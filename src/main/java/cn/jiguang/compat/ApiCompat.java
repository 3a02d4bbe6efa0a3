/*
 * Static one-line wrappers that build a NotificationChannel from its arguments and set the
 * preferred color space on bitmap decode options.
 */
package cn.jiguang.compat;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class ApiCompat {

    public static NotificationChannel createNotificationChannel(java.lang.String s, java.lang.CharSequence n, int i) {
        return new NotificationChannel(s, n, i);
    }

    /**
     * Changes the caller's options object in place, so it affects later decodes that use it.
     */
    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace cs) {
        options.inPreferredColorSpace = cs;
    }

}
