package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 家慧库 VIP card of the VIP screen: an image view that keeps a 345:150 width-to-height ratio.
 */
public class JhkVipImage extends ImageView {
    public JhkVipImage(Context context) {
        super(context);
    }

    public JhkVipImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 150 / 345);
    }
}
