package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.talrivel.zhuoyueparent.R;

/**
 * Title bar of the main tabs (discover, live, learning circle, my courses): it is
 * NewVipMainTitle, with search, scan and message icons and the unread-message dot, plus hideQr
 * for the pages without the scan icon.
 */
public class MainTitle extends NewVipMainTitle {

    public MainTitle(Context context) {
        super(context);
    }

    public MainTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the scan (QR code) icon.
     */
    public void hideQr() {
        findViewById(R.id.iv_scan).setVisibility(GONE);
    }
}
