/*
 * Underline indicator for the MagicIndicator common navigator in one fixed colour, 20dp wide in
 * exact mode and 4dp tall, accelerating at its start and decelerating with factor 2 at its end.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.talrivel.zhuoyueparent.utils.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommonLineVipIndicator extends LinePagerIndicator {
    public CommonLineVipIndicator(Context context) {
        super(context);
        setMode(LinePagerIndicator.MODE_EXACTLY);
        setStartInterpolator(new AccelerateInterpolator());
        setEndInterpolator(new DecelerateInterpolator(2.0f));
        setColors(Color.parseColor("#C99B70"));
        setLineWidth(DensityUtil.dip2px(context, 20));
        setLineHeight(DensityUtil.dip2px(context, 4));
        // A 2dp radius is half of the 4dp height, so both ends of the line are fully rounded.
        setRoundRadius(DensityUtil.dip2px(context, 2));
    }
}
