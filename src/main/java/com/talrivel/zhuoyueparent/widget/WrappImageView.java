/*
 * Sets an ImageView's height from its drawable's aspect ratio at the width the parent offers, and
 * uses the normal measure when there is no drawable.
 */
package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 按图片宽高比根据宽度计算高度的ImageView
 */
public class WrappImageView extends ImageView {

    public WrappImageView(Context context) {
        super(context);
    }

    public WrappImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取当前图片
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Takes the spec size whatever the mode; for example, width 1080 with a 400×300
            // drawable gives ceil(1080*300/400) = 810.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            //根据宽度去计算高度
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight()
                    / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
