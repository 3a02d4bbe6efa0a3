package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener when it has been scrolled to the very bottom of its content.
 */
public class ScrollBottomScrollView extends ScrollView {
    private OnScrollBottomListener listener;
    /** Set once the bottom is reached, so the listener fires once per arrival. */
    private boolean atBottom;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        boolean bottom = t + getHeight() >= content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        if (bottom && !atBottom && listener != null) {
            listener.srollToBottom();
        }
        atBottom = bottom;
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this.listener = listener;
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
