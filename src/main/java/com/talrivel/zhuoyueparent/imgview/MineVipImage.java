package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * VIP banner of the Mine tab: an image view that keeps a 345:100 width-to-height ratio.
 */
public class MineVipImage extends RoundedImageView {
    public MineVipImage(Context context) {
        super(context);
    }

    public MineVipImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 200.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 100 / 345);
    }
}
