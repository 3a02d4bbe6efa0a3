package com.talrivel.zhuoyueparent.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * The notification of a homework upload (id 2, the id the upload service runs in the foreground
 * with): a title and text, then a progress bar, then the outcome. The context is only used once a
 * notification is sent, so the service can create this in a field initializer.
 */
public class NotificationUpload {

    private static final String CHANNEL_ID = "upload";
    private static final int NOTIFICATION_ID = 2;

    private final Context context;
    private NotificationCompat.Builder builder;
    private String title = "";

    public NotificationUpload(Context context) {
        this.context = context;
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private NotificationCompat.Builder builder() {
        if (builder == null) {
            NotificationManager manager = manager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "上传", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_upload)
                    .setOnlyAlertOnce(true);
        }
        return builder;
    }

    private void post() {
        NotificationManager manager = manager();
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder().build());
        }
    }

    /** Shows the notification with a title and a text. */
    public void sendNotification(String title, String content) {
        this.title = title == null ? "" : title;
        builder().setContentTitle(this.title).setContentText(content).setProgress(0, 0, false).setOngoing(true);
        post();
    }

    /** The notification as last built, for startForeground. */
    public Notification getNotification() {
        return builder().build();
    }

    /** Shows progress in percent (0 to 100). */
    public void uploadProgress(int progress) {
        int p = Math.max(0, Math.min(100, progress));
        builder().setProgress(100, p, false).setContentText(p + "%").setOngoing(true);
        post();
    }

    /** Shows the outcome: a new title (null keeps the old one) and text, without progress. */
    public void setText(String title, String content) {
        if (title != null) {
            this.title = title;
        }
        builder().setContentTitle(this.title).setContentText(content).setProgress(0, 0, false).setOngoing(false);
        post();
    }
}
