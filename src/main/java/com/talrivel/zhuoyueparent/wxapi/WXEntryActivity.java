/*
 * A short-lived activity that passes the intent it was started with to
 * WeChatLibModule.handleIntent and then closes itself immediately.
 */
package com.talrivel.zhuoyueparent.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.wechatlib.WeChatLibModule;

public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatLibModule.handleIntent(getIntent());
        finish();
    }
}
