/*
 * Single no-argument callback used to trigger a download.
 */
package com.talrivel.player.listener;

/**
 * 下载
 */
public interface OnVideoDownloadListener {

    void downLoad();
}
