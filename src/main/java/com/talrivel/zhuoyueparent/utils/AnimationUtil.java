package com.talrivel.zhuoyueparent.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides of a view by its own height: out to below its place, or in from there.
 */
public class AnimationUtil {

    private static final long DURATION = 500;

    /** From its place to one own height lower (hiding). */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /** From one own height lower back to its place (showing). */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
