package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Poster image of the Mine QR-code card (its corners are set by the screen): an image view that
 * keeps a 3:4 width-to-height ratio.
 */
public class MineQrcodeImage extends RoundedImageView {
    public MineQrcodeImage(Context context) {
        super(context);
    }

    public MineQrcodeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 920.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 4 / 3);
    }
}
