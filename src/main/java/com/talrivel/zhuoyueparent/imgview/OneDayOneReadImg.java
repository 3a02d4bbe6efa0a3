package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Cover of a 每日一读 (one-day-one-read) list row: an image view that keeps a 16:9 width-to-height
 * ratio.
 */
public class OneDayOneReadImg extends RoundedImageView {
    public OneDayOneReadImg(Context context) {
        super(context);
    }

    public OneDayOneReadImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 388.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 9 / 16);
    }
}
