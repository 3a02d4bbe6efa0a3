/*
 * Runs at most one APK download at a time. onStartCommand either rejects the start or sets the
 * downloading flag, posts a progress notification and hands the URL to a worker thread, which
 * calls download and then finish. showNotification creates the notification builder and manager on
 * the main thread before the worker starts, and afterwards the worker alone updates them. finish
 * ends each run by clearing the flag and stopping the service.
 */
package com.talrivel.zhuoyueparent.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version's APK in the background, with its progress in a notification, and then
 * opens the system installer on it. Started with UpdateService.Builder.create(url).build(context);
 * a second start while a download runs is ignored. The APK goes to the app's Download folder; the
 * installer reads it through the FileProvider "<package>.updateProvider" (res/xml/p1b_update_paths).
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";
    private static final String EXTRA_URL = "downloadUrl";
    private static final String CHANNEL_ID = "update";
    private static final int NOTIFICATION_ID = 0x7570;

    /**
     * Both the main thread and the worker write this flag, and it is volatile so the next
     * onStartCommand sees the reset made in finish.
     */
    private volatile boolean downloading;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing or empty URL ends this start, and the service stops itself
        // only when no download is running.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (url == null || url.isEmpty() || downloading) {
            if (!downloading) {
                stopSelf(startId);
            }
            // Not sticky, so a killed service is not recreated.
            return START_NOT_STICKY;
        }
        // Set on the main thread before the worker exists, so a second start that arrives at once
        // is already rejected.
        downloading = true;
        showNotification();
        final String downloadUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = download(downloadUrl);
                finish(apk);
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // Progress runs from 0 to 100 to match the percent computed in download. Alerting only
        // once keeps the repeated updates silent, and ongoing keeps the user from swiping the
        // notification away.
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, 0, false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void updateProgress(int progress) {
        builder.setProgress(100, progress, false).setContentText(progress + "%");
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /** The downloaded file, or null when the download failed. */
    private File download(String downloadUrl) {
        // getExternalFilesDir returns null when external storage is unavailable, and then an
        // internal Download folder is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name is fixed, so each download overwrites the previous APK.
        File apk = new File(dir, getPackageName() + ".apk");
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status other than 200 counts as a failure and leads to the failure notification.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "download: HTTP " + connection.getResponseCode());
                return null;
            }
            // getContentLength gives -1 when the size is unknown; then no progress is posted and
            // the bar stays at 0.
            long total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Long arithmetic keeps done * 100 from overflowing past about 21 MB. For
                    // example, 1,234,567 of 5,000,000 bytes gives 123,456,700 / 5,000,000 = 24.
                    int progress = (int) (done * 100 / total);
                    // Posting only when the percent changes limits updates to about 101, where
                    // each 8 KB read would otherwise post one.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        updateProgress(progress);
                    }
                }
            }
            out.flush();
            return apk;
        } catch (IOException e) {
            Log.e(TAG, "download: " + e.getMessage());
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(File apk) {
        // This runs on the worker thread. A zero max removes the progress bar, and clearing
        // ongoing lets the user dismiss the final notification.
        builder.setOngoing(false).setProgress(0, 0, false);
        if (apk == null) {
            builder.setContentTitle("下载失败").setContentText("请稍后重试");
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        } else {
            notificationManager.cancel(NOTIFICATION_ID);
            install(apk);
        }
        downloading = false;
        stopSelf();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N on, a content URI from the FileProvider with a read grant replaces the
        // file URI. If no provider path covers the file, installing ends after a log line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".updateProvider", apk);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "install: no file provider for " + apk + ": " + e.getMessage());
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install: " + e.getMessage());
        }
    }

    /**
     * Starts the download of an APK: Builder.create(url).build(context).
     */
    public static class Builder {

        private final String downloadUrl;

        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        /**
         * Each call starts the service again. A call made during a download is ignored there, and
         * a null URL makes the service stop itself when no download runs.
         */
        public Builder build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(EXTRA_URL, downloadUrl);
            context.startService(intent);
            return this;
        }
    }
}
