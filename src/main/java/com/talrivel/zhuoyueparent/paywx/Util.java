package com.talrivel.zhuoyueparent.paywx;

public class Util {
}
