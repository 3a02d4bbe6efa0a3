package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Countdown on a discounted course row: to the start of the discount, or to its end ("限时").
 */
public class CheapCouseStartTimerView extends BaseCountDownTimerView {

    public CheapCouseStartTimerView(Context context) {
        this(context, null);
    }

    public CheapCouseStartTimerView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#94252A"), Color.WHITE, Color.parseColor("#94252A"));
    }
}
