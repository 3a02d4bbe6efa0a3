/*
 * Callbacks that report an update's start, its integer progress, success, or error.
 */
package com.talrivel.zhuoyueparent.update;

public interface UpdateProgressListener {

    void start();
    void update(int progress);
    void success();
    void error();
}
