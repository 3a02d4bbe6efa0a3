/*
 * Underline indicator for the MagicIndicator common navigator with one fixed colour, an exact
 * width of 20dp and a height of 2dp, accelerating at its start and decelerating with factor 2 at
 * its end as it slides between tabs.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.talrivel.zhuoyueparent.utils.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommonLinePagerIndicator extends LinePagerIndicator {

    public CommonLinePagerIndicator(Context context) {
        super(context);
        setMode(LinePagerIndicator.MODE_EXACTLY);
        setStartInterpolator(new AccelerateInterpolator());
        setEndInterpolator(new DecelerateInterpolator(2.0f));
        setColors(Color.parseColor("#FF94252A"));
        setLineWidth(DensityUtil.dip2px(context, 20));
        setLineHeight(DensityUtil.dip2px(context, 2));
    }
}
