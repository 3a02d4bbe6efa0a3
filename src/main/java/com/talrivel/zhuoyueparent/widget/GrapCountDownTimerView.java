package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.talrivel.zhuoyueparent.Event.roseplay.GrapStopEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Countdown of a red-packet grab on the clock-in page (to the grab's end). At zero it posts
 * GrapStopEvent, and the page switches back to the next start.
 */
public class GrapCountDownTimerView extends BaseCountDownTimerView {

    public GrapCountDownTimerView(Context context) {
        this(context, null);
    }

    public GrapCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#E53935"), Color.WHITE, Color.parseColor("#E53935"));
    }

    @Override
    protected void onTimerEnd() {
        super.onTimerEnd();
        EventBus.getDefault().post(new GrapStopEvent());
    }
}
