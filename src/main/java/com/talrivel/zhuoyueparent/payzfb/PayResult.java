package com.talrivel.zhuoyueparent.payzfb;

public class PayResult {
}
