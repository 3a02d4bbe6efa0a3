package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Recommended-course banner of the HL manuscript page: an image view that keeps a 345:130 width-to-
 * height ratio.
 */
public class BannerImage extends RoundedImageView {
    public BannerImage(Context context) {
        super(context);
    }

    public BannerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 260.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 130 / 345);
    }
}
