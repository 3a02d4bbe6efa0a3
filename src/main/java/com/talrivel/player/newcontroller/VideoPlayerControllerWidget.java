/*
 * Reuses the parent controller and replaces only its quality and speed pickers. A tap in either
 * dialog becomes a call to the parent's onQualitySelected or onSpeedSelected. Both dialogs receive
 * a map from option key to label and report the chosen key through one of the two nested
 * single-method callbacks.
 */
package com.talrivel.player.newcontroller;

import android.content.Context;
import android.support.annotation.NonNull;

import com.talrivel.player.controller.VideoPlayerController;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * VideoPlayerWidget使用的控制器：界面与VideoPlayerController相同，
 * 清晰度和倍速改用NewQualityDialog、SpeedDialog(以key/显示名的Map列出选项)。
 */
public class VideoPlayerControllerWidget extends VideoPlayerController {

    public VideoPlayerControllerWidget(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void showQualityDialog(Map<String, String> qualityMap) {
        new NewQualityDialog(mContext, qualityMap, new QualityDialogListenner() {
            @Override
            public void onTouch(String tag) {
                onQualitySelected(tag);
            }
        }).show();
    }

    /**
     * 倍速选项：key为倍速值，value为显示名
     */
    @Override
    protected void showSpeedDialog() {
        // With no player the dialog is not shown, since a chosen speed would have nothing to apply
        // to.
        if (mVideoPlayer == null) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the options stay ordered from slowest to fastest
        // when the dialog goes through the map.
        final Map<String, String> speedMap = new LinkedHashMap<>();
        speedMap.put("1.0", "正常");
        speedMap.put("1.25", "x1.25");
        speedMap.put("1.5", "x1.5");
        speedMap.put("2.0", "x2.0");
        new SpeedDialog(mContext, speedMap, new SpeedDialogListenner() {
            @Override
            public void onTouch(String tag) {
                // The key is parsed as the speed, for example tag "1.25" sets 1.25f, and its label
                // x1.25 is passed on for display.
                mVideoPlayer.setSpeed(Float.parseFloat(tag));
                onSpeedSelected(speedMap.get(tag));
            }
        }).show();
    }

    /**
     * 清晰度选择回调，tag为清晰度代码
     */
    public interface QualityDialogListenner {
        void onTouch(String tag);
    }

    /**
     * 倍速选择回调，tag为倍速值
     */
    public interface SpeedDialogListenner {
        void onTouch(String tag);
    }

}
