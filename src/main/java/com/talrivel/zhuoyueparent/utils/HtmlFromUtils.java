package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the HTML descriptions of the server: in a TextView (text at once, then again with its
 * pictures once they have been fetched off the main thread), or in a web view.
 */
public class HtmlFromUtils {

    /**
     * Sets html (null counts as empty) as the text of textView; pictures are fetched in the
     * background and scaled to the view's width.
     */
    public static void setTextFromHtml(Context context, final TextView textView, String html) {
        if (textView == null) {
            return;
        }
        final String source = html == null ? "" : html;
        textView.setText(fromHtml(source, null));
        if (!source.contains("<img")) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Spanned spanned = fromHtml(source, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String src) {
                        return loadDrawable(src, textView.getWidth());
                    }
                });
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(spanned);
                    }
                });
            }
        }).start();
    }

    /**
     * Loads html into the web view, with pictures no wider than the page.
     */
    public static void setWebHtml(WebView webView, String html) {
        if (webView == null) {
            return;
        }
        String body = html == null ? "" : html;
        String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\"/>"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    private static Spanned fromHtml(String source, Html.ImageGetter imageGetter) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        }
        return Html.fromHtml(source, imageGetter, null);
    }

    /** The picture at src scaled to maxWidth (when known); null when it can't be fetched. */
    private static Drawable loadDrawable(String src, int maxWidth) {
        if (src == null || src.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(CheckImgUtils.checkImg(src)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            Drawable drawable = Drawable.createFromStream(in, src);
            in.close();
            if (drawable == null) {
                return null;
            }
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            if (w <= 0 || h <= 0) {
                return null;
            }
            if (maxWidth > 0 && w != maxWidth) {
                h = h * maxWidth / w;
                w = maxWidth;
            }
            drawable.setBounds(0, 0, w, h);
            return drawable;
        } catch (Exception e) {
            LogUtil.e("HtmlFromUtils", "image " + src + ": " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
