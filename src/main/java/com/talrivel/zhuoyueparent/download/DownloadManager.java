/*
 * Download entry point; start() has an empty body and returns immediately.
 */
package com.talrivel.zhuoyueparent.download;

public class DownloadManager {

    public void start() {



    }

}
