package com.talrivel.zhuoyueparent.utils;

public class ScreenUtils {
}
