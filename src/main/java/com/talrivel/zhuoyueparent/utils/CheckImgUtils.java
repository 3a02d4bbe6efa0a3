/*
 * Prefixes the image host to any path lacking "http"; full URLs pass through unchanged.
 */
package com.talrivel.zhuoyueparent.utils;

public class CheckImgUtils {
    // 非完整地址时拼接图片服务器前缀
    public static String checkImg(String path) {
        String img = "";
        if (path.contains("http")) {
            img = path;
        } else {
            img = "http://images.example/" + path;
        }
        return img;
    }
}
