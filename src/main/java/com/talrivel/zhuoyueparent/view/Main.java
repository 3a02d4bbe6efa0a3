package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Title bar of the first (VIP index) page: NewVipMainTitle with its search, scan and message
 * icons, the unread-message dot and the animated red-packet entry (setUrl).
 */
public class Main extends NewVipMainTitle {

    public Main(Context context) {
        super(context);
    }

    public Main(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
