/*
 * Builds H5 page URLs by appending fixed paths to a base read once from the "app.h5.base" system
 * property.
 */
package com.talrivel.zhuoyueparent.utils;

public class H5Connects {
    /**
     * Falls back to the literal default when the property is unset; the value is fixed when the
     * class loads.
     */
    public static final String baseUrl = System.getProperty("app.h5.base", "http://mobile.app.example/");
    public static String user_community = baseUrl + "group/propaganda";
    public static String community_shared = baseUrl + "group";//共修社
    public static String vip_introduce = baseUrl + "column/info";//vip介绍
}
