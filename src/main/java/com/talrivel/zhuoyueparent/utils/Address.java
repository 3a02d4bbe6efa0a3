/*
 * Holds the server base address in one public, reassignable static field.
 */
package com.talrivel.zhuoyueparent.utils;

/**
 * 服务器地址
 */

public class Address {
    public static String HOST = "http://api-tunnel.example/";
}
