/*
 * Image view whose height always follows its measured width at a fixed ratio, whatever height the
 * parent asks for.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that keeps a 345:194 width-to-height ratio.
 */

public class SpecaiGroundImage extends ImageView {
    public SpecaiGroundImage(Context context) {
        super(context);
    }

    public SpecaiGroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer math truncates the height: a width of 700 gives 700 * 194 / 345 = 393. The
        // parent's height spec is overridden.
        this.setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 194 / 345);
    }
}
