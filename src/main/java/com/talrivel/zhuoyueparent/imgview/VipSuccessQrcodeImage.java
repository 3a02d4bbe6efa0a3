package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Service QR code shown after a VIP activation: an image view that keeps a 1:1 width-to-height
 * ratio.
 */
public class VipSuccessQrcodeImage extends ImageView {
    public VipSuccessQrcodeImage(Context context) {
        super(context);
    }

    public VipSuccessQrcodeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 690.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 1 / 1);
    }
}
