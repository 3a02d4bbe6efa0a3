package com.talrivel.zhuoyueparent.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context where the image loaders and adapters can reach it.
 */
public class BaseApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    public static Context getmContext() {
        return mContext;
    }
}
