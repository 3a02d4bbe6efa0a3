package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Servicer-upgrade tip strip of the Mine tab: an image view that keeps a 345:60 width-to-height
 * ratio.
 */
public class MineServicerTipImage extends ImageView {
    public MineServicerTipImage(Context context) {
        super(context);
    }

    public MineServicerTipImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 60 / 345);
    }
}
