package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Cover image of the 家风 (xjf) block of the VIP tab: an image view that keeps a 16:9 width-to-height
 * ratio.
 */
public class BossImgView extends RoundedImageView {
    public BossImgView(Context context) {
        super(context);
    }

    public BossImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 388.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 9 / 16);
    }
}
