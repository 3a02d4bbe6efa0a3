package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.talrivel.zhuoyueparent.Event.roseplay.ActivityStartCountDownRefresh;

import org.greenrobot.eventbus.EventBus;

/**
 * Countdown to the next red-packet grab on the clock-in page. At zero it posts
 * ActivityStartCountDownRefresh, and the page switches to the grab's own countdown.
 */
public class SnapUpCountDownTimerView extends BaseCountDownTimerView {

    public SnapUpCountDownTimerView(Context context) {
        this(context, null);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#F08B2E"), Color.WHITE, Color.parseColor("#F08B2E"));
    }

    @Override
    protected void onTimerEnd() {
        super.onTimerEnd();
        EventBus.getDefault().post(new ActivityStartCountDownRefresh());
    }
}
