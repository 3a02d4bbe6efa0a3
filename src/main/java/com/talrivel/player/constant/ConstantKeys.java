package com.talrivel.player.constant;

import android.os.Environment;

/**
 * 播放器常量
 */
public class ConstantKeys {

    /**
     * 边播边缓存的目录，与VideoPlayer使用的缓存目录相同
     */
    public static final String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhk/videoCache/";

}
