package com.talrivel.zhuoyueparent.listener;

public class KeyboardListener {
}
