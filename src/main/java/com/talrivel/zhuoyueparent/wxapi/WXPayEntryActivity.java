/*
 * Receives a launching intent, passes it to WeChatLibModule.handleIntent, and closes at once
 * without setting any layout.
 */
package com.talrivel.zhuoyueparent.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.wechatlib.WeChatLibModule;

public class WXPayEntryActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatLibModule.handleIntent(getIntent());
        // Finishing right after the handoff keeps this empty activity off the back stack.
        this.finish();
    }
}
