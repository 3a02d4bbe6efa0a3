package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text cut to its max lines with "..." at the end (for example the names of the people who liked
 * a clock-in: a tap on the view opens the full list). The width to cut at is given with initWidth
 * (the view may not be laid out yet when it is bound).
 */
public class MoreExpandTextView extends TextView {
    private static final String ELLIPSIS = "...";

    private int mMaxLines = 2;
    private int mInitWidth;

    public MoreExpandTextView(Context context) {
        super(context);
    }

    public MoreExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view's width in px, used to work out where the lines break.
     */
    public void initWidth(int width) {
        mInitWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Shows text, cut to the max lines when longer.
     */
    public void setCloseText(CharSequence text) {
        CharSequence origin = text == null ? "" : text;
        if (layoutOf(origin).getLineCount() <= mMaxLines) {
            setText(origin);
            return;
        }
        int end = layoutOf(origin).getLineEnd(mMaxLines - 1);
        while (end > 0 && layoutOf(origin.subSequence(0, end) + ELLIPSIS).getLineCount() > mMaxLines) {
            end--;
        }
        setText(origin.subSequence(0, end) + ELLIPSIS);
    }

    private Layout layoutOf(CharSequence text) {
        int width = mInitWidth > 0 ? mInitWidth : getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        width = Math.max(1, width - getPaddingLeft() - getPaddingRight());
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
