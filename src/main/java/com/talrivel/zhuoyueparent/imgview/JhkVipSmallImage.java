package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Slim 家慧库 VIP buy strip: an image view that keeps a 345:60 width-to-height ratio.
 */
public class JhkVipSmallImage extends ImageView {
    public JhkVipSmallImage(Context context) {
        super(context);
    }

    public JhkVipSmallImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 60 / 345);
    }
}
