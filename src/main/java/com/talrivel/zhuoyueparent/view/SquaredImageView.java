/*
 * Lets ImageView measure as usual, then replaces the height with the measured width, so the view
 * is square at whatever width its parent gives it.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that is always square: its height is its measured width.
 */
public class SquaredImageView extends ImageView {
    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height that super measured is discarded: a view measured 120px wide also becomes
        // 120px tall.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
