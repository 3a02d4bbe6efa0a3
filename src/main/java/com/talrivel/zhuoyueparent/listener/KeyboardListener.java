package com.talrivel.zhuoyueparent.listener;

/**
 * Told when the soft keyboard shows or hides, with its height in pixels.
 */
public interface KeyboardListener {

    void onKeyboardChange(boolean isShow, int keyboardHeight);
}
