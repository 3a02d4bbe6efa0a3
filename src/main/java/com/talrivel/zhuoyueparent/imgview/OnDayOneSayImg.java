package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Cover of the home 每日一说 (one-day-one-say) entry and its share poster: an image view that keeps a
 * 314:177 width-to-height ratio.
 */
public class OnDayOneSayImg extends RoundedImageView {
    public OnDayOneSayImg(Context context) {
        super(context);
    }

    public OnDayOneSayImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 388.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 177 / 314);
    }
}
