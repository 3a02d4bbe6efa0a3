/*
 * Queues a system download of the URL in path into a folder on external storage, then shows a
 * short toast; DownloadManager carries on the transfer after this returns.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class SaveFileUtils {
    public static void file_download(String path,Activity activity) {

        // Creates the folder up front, under the same name the request below targets.
        File direct = new File(Environment.getExternalStorageDirectory()
                + "/dhaval_files");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        DownloadManager mgr = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(path);
        // The Request constructor accepts only http or https URIs and throws
        // IllegalArgumentException otherwise, before anything is queued.
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        // Each call targets its own file name in the same folder.
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Demo")
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir("/dhaval_files", System.currentTimeMillis() + ".jpg");
        mgr.enqueue(request);
        ToastUtils.showShort(activity, "已开始下载");
    }

}
