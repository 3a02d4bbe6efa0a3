/*
 * Downloads an image over HTTP into a Bitmap and saves a Bitmap as a JPEG in the device's
 * DCIM/Camera folder. getBitmap returns null on a non-200 response or any error, and
 * saveImageToGallery returns at once on null, so a download result can be passed straight in.
 * After writing, it asks the media scanner to index the file and reports the outcome with a toast.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.talrivel.zhuoyueparent.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 保存图片的类
 */

public class SaveImg {

    //根据图片的地址(链接)获取图片bitmap
    public static Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        InputStream in = null;
        ByteArrayOutputStream bos = null;
        try {
            URL url = new URL(path);
            // Blocking network I/O: on the Android main thread this throws, the catch swallows it,
            // and null is returned.
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET"); //设置请求方法为GET
            con.setReadTimeout(2 * 1000); //设置读取超时为2秒
            con.connect();
            // Any other status, including redirects, leaves bitmap null.
            if (con.getResponseCode() == 200) {
                in = con.getInputStream();
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int numRead = 0;
                // The whole body is buffered first because decodeByteArray needs the complete
                // bytes; decoding yields null if they are not an image.
                while ((numRead = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, numRead);
                }
                byte[] temp_data = bos.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(temp_data, 0, temp_data.length);
            }
        } catch (Exception e) {
            // 下载失败时返回null
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    //保存获取到的bitmap到手机相册
    public static void saveImageToGallery(Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String fileName = System.currentTimeMillis() + ".jpg";
        // The folder is not created here; if it is missing, FileOutputStream throws and the catch
        // below shows the folder toast.
        File appDir = new File(storePath, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(appDir);
            //通过io流的方式来压缩保存图片(60代表这张照片的质量，压缩到60%，可以根据需要调整)
            boolean isSuccess;
            try {
                // Quality 60 on the 0–100 JPEG scale.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even when compress throws.
                fos.close();
            }

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(appDir);
            // The scan request is sent even when compress returned false.
            BaseApplication.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                ToastUtils.showShort(BaseApplication.mContext, "图片保存成功");
            } else {
                ToastUtils.showShort(BaseApplication.mContext, "图片保存失败");
            }
        } catch (IOException e) {
            ToastUtils.showShort(BaseApplication.mContext, "找不到文件夹");
            e.printStackTrace();
        }
    }

}
