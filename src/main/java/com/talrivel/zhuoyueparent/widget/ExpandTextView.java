package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text that folds: longer than its max lines, it shows those lines ending in "...全文"; a tap on
 * "全文" shows all of it with "收起" at the end, which folds it again. The width to fold at is
 * given with initWidth (the view may not be laid out yet when it is bound).
 */
public class ExpandTextView extends TextView {
    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "全文";
    private static final String COLLAPSE = " 收起";
    private static final int LINK_COLOR = Color.parseColor("#5B7DB1");

    private int mMaxLines = 3;
    private int mInitWidth;
    private CharSequence mOriginText = "";
    private boolean mExpanded;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view's width in px, used to work out where the lines break.
     */
    public void initWidth(int width) {
        mInitWidth = width;
    }

    /**
     * Lines shown while folded.
     */
    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Shows text folded.
     */
    public void setCloseText(CharSequence text) {
        mOriginText = text == null ? "" : text;
        mExpanded = false;
        render();
    }

    private int textWidth() {
        int width = mInitWidth > 0 ? mInitWidth : getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(1, width - getPaddingLeft() - getPaddingRight());
    }

    private Layout layoutOf(CharSequence text) {
        return new StaticLayout(text, getPaint(), textWidth(), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void render() {
        Layout full = layoutOf(mOriginText);
        if (full.getLineCount() <= mMaxLines) {
            setMovementMethod(null);
            setText(mOriginText);
            return;
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        // A tap on the link must not also count as a tap on the row.
        setHighlightColor(Color.TRANSPARENT);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mExpanded) {
            builder.append(mOriginText);
            appendLink(builder, COLLAPSE);
        } else {
            builder.append(foldedText(full));
            appendLink(builder, EXPAND);
        }
        setText(builder);
    }

    /**
     * The first max lines, cut back until "...全文" fits on the last one.
     */
    private CharSequence foldedText(Layout full) {
        int end = full.getLineEnd(mMaxLines - 1);
        CharSequence text = mOriginText.subSequence(0, end);
        while (end > 0) {
            String candidate = trimEnd(mOriginText.subSequence(0, end)) + ELLIPSIS + EXPAND;
            if (layoutOf(candidate).getLineCount() <= mMaxLines) {
                text = trimEnd(mOriginText.subSequence(0, end)) + ELLIPSIS;
                break;
            }
            end--;
        }
        return text;
    }

    private static String trimEnd(CharSequence text) {
        String s = text.toString();
        int end = s.length();
        while (end > 0 && (s.charAt(end - 1) == '\n' || s.charAt(end - 1) == ' ')) {
            end--;
        }
        return s.substring(0, end);
    }

    private void appendLink(SpannableStringBuilder builder, String link) {
        int start = builder.length();
        builder.append(link);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mExpanded = !mExpanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
