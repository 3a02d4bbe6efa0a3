package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Countdown of a course's discount on the course page ("距优惠结束" / "距活动开始"): white digits in dark
 * boxes.
 */
public class CheapCouseDesTimerView extends BaseCountDownTimerView {

    public CheapCouseDesTimerView(Context context) {
        this(context, null);
    }

    public CheapCouseDesTimerView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#333333"), Color.WHITE, Color.parseColor("#333333"));
    }
}
