/*
 * Counts down on a TextView. Each tick disables the view and shows the time left as
 * minutes:seconds. When the count ends, the view is enabled again with the "定时" label, and the
 * video player is also paused when clickFirst is false.
 */
package com.talrivel.zhuoyueparent.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talrivel.player.player.VideoPlayer;

import java.text.DecimalFormat;

public class PeterTimeCountRefresh extends CountDownTimer {

    private TextView button;
    private long millisUntilFinished;
    private VideoPlayer videoPlayer;
    private boolean clickFirst = false;

    public PeterTimeCountRefresh(long millisInFuture, long countDownInterval, TextView button, VideoPlayer videoPlayer, boolean clickFirst) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.videoPlayer = videoPlayer;
        this.clickFirst = clickFirst;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        button.setClickable(false);
        DecimalFormat df = new DecimalFormat("##.##");
        // Long division already floors the minutes, and seconds are not zero-padded, e.g. 125000
        // ms gives "2:5".
        String time = (int) Math.floor(millisUntilFinished / 60000) + ":" + df.format(millisUntilFinished % 60000 / 1000);
        button.setText(time);
    }

    @Override
    public void onFinish() {
        // clickFirst only decides whether the player is paused.
        if (clickFirst) {
            button.setClickable(true);
            button.setText("定时");
        } else {
            button.setText("定时");
            button.setClickable(true);
            videoPlayer.pause();
        }
    }
}
