package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown shown as "HH : MM : SS" in three boxes, ticking once a second with CountDownTimer.
 * setTime sets what is left, start() runs it; at zero it stops on 00:00:00 and calls onTimerEnd.
 * The look (box colour, text colour) comes from the subclass. A countdown keeps its end time while
 * the view is off screen and carries on from it when it comes back.
 */
public class BaseCountDownTimerView extends LinearLayout {
    private final TextView tvHour;
    private final TextView tvMinute;
    private final TextView tvSecond;
    private long remainingMillis;
    /** SystemClock.elapsedRealtime() at which the running countdown reaches zero; 0 when stopped. */
    private long endRealtime;
    private CountDownTimer timer;
    private TimerEndListner endListner;

    public BaseCountDownTimerView(Context context, AttributeSet attrs, int boxColor, int textColor, int colonColor) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvHour = makeBox(context, boxColor, textColor);
        tvMinute = makeBox(context, boxColor, textColor);
        tvSecond = makeBox(context, boxColor, textColor);
        addView(tvHour);
        addView(makeColon(context, colonColor));
        addView(tvMinute);
        addView(makeColon(context, colonColor));
        addView(tvSecond);
        show(0);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView makeBox(Context context, int boxColor, int textColor) {
        TextView box = new TextView(context);
        box.setGravity(Gravity.CENTER);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        box.setTextColor(textColor);
        box.setMinWidth(dp(20));
        box.setPadding(dp(3), dp(1), dp(3), dp(1));
        if (boxColor != Color.TRANSPARENT) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(boxColor);
            background.setCornerRadius(dp(2));
            box.setBackground(background);
        }
        return box;
    }

    private TextView makeColon(Context context, int colonColor) {
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        colon.setTextColor(colonColor);
        colon.setPadding(dp(3), 0, dp(3), 0);
        return colon;
    }

    /**
     * What is left: hours (may be more than 24), minutes and seconds. Stops a running countdown;
     * call start() to run from this value.
     */
    public void setTime(int hour, int min, int sec) {
        cancelTimer();
        endRealtime = 0;
        remainingMillis = Math.max(0, ((long) hour * 3600 + min * 60L + sec) * 1000L);
        show(remainingMillis);
    }

    /**
     * Runs the countdown from the time last set.
     */
    public void start() {
        endRealtime = SystemClock.elapsedRealtime() + remainingMillis;
        runTimer(remainingMillis);
    }

    private void runTimer(long millis) {
        cancelTimer();
        if (millis <= 0) {
            // Nothing left to count (a time already past): shows zero without an end call, so a
            // screen that restarts its countdown on the end call can't loop on stale times.
            endRealtime = 0;
            remainingMillis = 0;
            show(0);
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    private void finish() {
        timer = null;
        endRealtime = 0;
        remainingMillis = 0;
        show(0);
        onTimerEnd();
    }

    /**
     * Called once when a started countdown reaches zero. Tells the end listener, if any.
     */
    protected void onTimerEnd() {
        if (endListner != null) {
            endListner.end();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounded up, so the first tick after start shows the full time set.
        long totalSeconds = (millis + 999) / 1000;
        tvHour.setText(String.format(Locale.CHINA, "%02d", totalSeconds / 3600));
        tvMinute.setText(String.format(Locale.CHINA, "%02d", (totalSeconds % 3600) / 60));
        tvSecond.setText(String.format(Locale.CHINA, "%02d", totalSeconds % 60));
    }

    public void setEndListner(TimerEndListner endListner) {
        this.endListner = endListner;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endRealtime > 0 && timer == null) {
            runTimer(endRealtime - SystemClock.elapsedRealtime());
        }
    }

    public interface TimerEndListner {
        void end();
    }
}
