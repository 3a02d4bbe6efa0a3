/*
 * Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which is not served here:
 * where a VOD id is played from. The VOD service can't be had, so a video id resolves to
 * <base>/vod/<vid> on the app's API stand-in: <base> is the system property "aliyun.vod.base",
 * else the app's own server base (utils.Connects.baseUrl).
 */
package com.aliyun.vodplayer.media;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;

final class VodAddress {

    static final String BASE_PROPERTY = "aliyun.vod.base";
    private static final String APP_CONNECTS = "com.talrivel.zhuoyueparent.utils.Connects";

    private VodAddress() {
    }

    static String base() {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.length() == 0) {
            base = appBaseUrl();
        }
        if (base == null) {
            base = "";
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /** The play address of a video id, with the wanted quality as a query parameter. */
    static String playUrl(String vid, String quality) {
        String url = base() + "/vod/" + encode(vid);
        if (quality != null && quality.length() > 0) {
            url = url + "?quality=" + encode(quality);
        }
        return url;
    }

    private static String appBaseUrl() {
        try {
            Class<?> connects = Class.forName(APP_CONNECTS);
            Field field = connects.getDeclaredField("baseUrl");
            field.setAccessible(true);
            Object value = field.get(null);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            Log.w("AliyunVodPlayer", "no " + BASE_PROPERTY + " and no app base url: " + e);
            return null;
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
