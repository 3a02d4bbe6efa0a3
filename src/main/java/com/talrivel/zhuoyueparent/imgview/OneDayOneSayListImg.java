package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Default cover of the home 每日一说 list: an image view that keeps a 314:177 width-to-height ratio.
 */
public class OneDayOneSayListImg extends RoundedImageView {
    public OneDayOneSayListImg(Context context) {
        super(context);
    }

    public OneDayOneSayListImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 388.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 177 / 314);
    }
}
