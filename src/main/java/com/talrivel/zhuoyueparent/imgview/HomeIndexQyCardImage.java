package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rights-card image of the home VIP block: an image view that keeps a 345:120 width-to-height
 * ratio.
 */
public class HomeIndexQyCardImage extends RoundedImageView {
    public HomeIndexQyCardImage(Context context) {
        super(context);
    }

    public HomeIndexQyCardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 240.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 120 / 345);
    }
}
