package com.talrivel.zhuoyueparent.utils;

public class MD5Util {
}
