package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Plays a finger drag on an activity: a DOWN at the start point, a MOVE every period towards the
 * end point, and an UP there, all dispatched on the main thread (so it can be called from any
 * thread). A drag downwards scrolls a page back towards its top.
 */
public class GestureTouchUtils {

    /** Period between two simulated moves, in milliseconds. */
    public static final int NORMAL = 16;

    /** How long a drag takes, in milliseconds. */
    private static final long DURATION = 500;

    public static void simulateScroll(Activity activity, int startX, int startY, int endX, int endY) {
        final Activity target = activity;
        final long downTime = SystemClock.uptimeMillis();
        final GestureBean bean = new GestureBean(startX, startY, endX, endY, DURATION, NORMAL);
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (target.isFinishing()) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                if (bean.count < bean.totalCount) {
                    bean.count++;
                    float x = bean.startX + bean.ratioX * bean.count;
                    float y = bean.startY + bean.ratioY * bean.count;
                    dispatch(target, downTime, now, MotionEvent.ACTION_MOVE, x, y);
                    sendEmptyMessageDelayed(0, bean.period);
                } else {
                    dispatch(target, downTime, now, MotionEvent.ACTION_UP, bean.endX, bean.endY);
                }
            }
        };
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target.isFinishing()) {
                    return;
                }
                dispatch(target, downTime, downTime, MotionEvent.ACTION_DOWN, bean.startX, bean.startY);
                handler.sendEmptyMessageDelayed(0, bean.period);
            }
        });
    }

    private static void dispatch(Activity activity, long downTime, long eventTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }
}
