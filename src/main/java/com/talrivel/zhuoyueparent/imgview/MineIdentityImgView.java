package com.talrivel.zhuoyueparent.imgview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Identity badge shown beside the user's name in the Mine tab: an image view that keeps a 60:18
 * width-to-height ratio.
 */
public class MineIdentityImgView extends ImageView {
    public MineIdentityImgView(Context context) {
        super(context);
    }

    public MineIdentityImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so a width of 690 gives 207.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 18 / 60);
    }
}
