package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Hot-course strip (a gif) of the home VIP block: an image view that keeps a 345:90 width-to-height
 * ratio.
 */
public class HotCourseBannerImage extends RoundedImageView {
    public HotCourseBannerImage(Context context) {
        super(context);
    }

    public HotCourseBannerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 180.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 90 / 345);
    }
}
