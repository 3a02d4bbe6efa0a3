/*
 * Downloads an image over HTTP and decodes it into a Bitmap in one blocking call. Any failure,
 * whether a bad URL, a non-HTTP connection that fails the cast, an I/O error or a decode error, is
 * printed and yields null.
 */
package com.talrivel.zhuoyueparent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class GetBitmapFromUrl {

    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;
            int length = http.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                // The buffer size comes from the Content-Length read before connecting, when the
                // server sends one.
                BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                bm = BitmapFactory.decodeStream(bis);
                bis.close();
            } finally {
                // Runs even when decoding throws; on the normal path the stream was already closed
                // through bis, and closing it again does no harm.
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }
}
