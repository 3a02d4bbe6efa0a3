/*
 * Creates preset view animations: a pulsing scale and a large scale around the view centre,
 * absolute-pixel translations to or from an offset, fades, and a combined set. Each builder
 * returns a new animation that has not been started. Most use 380 ms. Every builder except
 * alphaAnimation returns null instead of throwing if construction fails.
 */
package com.talrivel.zhuoyueparent.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.List;

/**
 * 动画工具类
 */

public class AnimationUtils {
    public static ScaleAnimation scale() {
        try {
            // Grows from 1x to 1.4x around the view's centre (pivot 0.5 of its own size). With
            // INFINITE repeats and REVERSE mode it pulses 1 → 1.4 → 1 until cancelled, and each
            // leg takes 800 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.4f, 1, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(800);      //设置动画持续时间
            scaleAnimation.setRepeatCount(Animation.INFINITE);    //设置重复次数
            scaleAnimation.setRepeatMode(Animation.REVERSE);  //设置反方向执行
            return scaleAnimation;
        } catch (Exception e) {
            return null;
        }
    }

    public static ScaleAnimation scaleBig() {
        try {
            // Enlarges 15-fold around the centre in 380 ms; scaleSmall mirrors it, shrinking from
            // 15x back to normal size.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 15, 1, 15,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            scaleAnimation.setDuration(380);      //设置动画持续时间
            return scaleAnimation;
        } catch (Exception e) {
            return null;
        }
    }

    public static ScaleAnimation scaleSmall() {
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(15, 1f, 15, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            scaleAnimation.setDuration(380);      //设置动画持续时间
            return scaleAnimation;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 位移移动到指点位置
     *
     * @param targetX 传入参数的时候，命名尽量符合平移的格式（x轴正表示右侧，y轴正表示底部）
     * @param targetY
     * @return
     */
    public static TranslateAnimation translate(int targetX, int targetY) {
        try {
            // Offsets are absolute pixels from the view's current place, so translate(100, -50)
            // moves it 100 px right and 50 px up. translateFrom runs the same path in reverse: it
            // starts at the offset and ends at the original spot.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, targetX,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, targetY);
            translateAnimation.setDuration(380);
            return translateAnimation;
        } catch (Exception e) {
            return null;
        }
    }

    public static TranslateAnimation translateFrom(int targetX, int targetY) {
        try {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, targetX,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, targetY,
                    Animation.ABSOLUTE, 0);
            translateAnimation.setDuration(380);
            return translateAnimation;
        } catch (Exception e) {
            return null;
        }
    }


    public static AlphaAnimation alphaAnimation(float fromAlpha, float toAlpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(380); // 设置动画执行时间
        // Keeps the end alpha only when fading in; a fade-out such as 1 → 0 snaps back to full
        // opacity when it ends unless the caller hides the view.
        if (fromAlpha < toAlpha) {
            alphaAnimation.setFillAfter(true);
        } else {
            alphaAnimation.setFillAfter(false);
        }
        return alphaAnimation;
    }

    public static AnimationSet rotate(List<Animation> animations) {
        try {
            // Children share this set's interpolator, and setDuration below overrides each child's
            // own duration with 380 ms. An empty list yields an empty set; a null list throws
            // inside the try and returns null.
            AnimationSet animationSet = new AnimationSet(true);
            for (int i = 0; i < animations.size(); i++) {
                animationSet.addAnimation(animations.get(i));
            }

            animationSet.setDuration(380);
            animationSet.setFillAfter(false);
            return animationSet;
        } catch (Exception e) {
            return null;
        }
    }


}
