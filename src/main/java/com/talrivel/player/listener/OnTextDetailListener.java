/*
 * Single no-argument callback for switching to text content.
 */
package com.talrivel.player.listener;

/**
 * 内容切换
 */
public interface OnTextDetailListener {

    void onToText();
}
