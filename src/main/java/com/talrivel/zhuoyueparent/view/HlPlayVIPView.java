package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The VIP offer under the HL player, shown to users who are not VIP: it is AdvertiseVIPView
 * (setSelect sets its text; its button opens NumberActivity).
 */
public class HlPlayVIPView extends AdvertiseVIPView {

    public HlPlayVIPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
