/*
 * Rounded-corner image view whose measured height is always 16/9 of its measured width, so it
 * draws as a portrait card; for example, a 270 px width gives 16 * 270 / 9 = 480 px of height.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class FindCardImage extends RoundedImageView {
    public FindCardImage(Context context) {
        super(context);
    }

    public FindCardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽高比例
        setMeasuredDimension(getMeasuredWidth(), 16 * getMeasuredWidth() / 9);
    }
}
