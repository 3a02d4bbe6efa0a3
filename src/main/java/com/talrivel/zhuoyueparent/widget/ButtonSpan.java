package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Tappable piece of text (for example the "更多" / "收起" tail of a folded text): drawn in the given
 * colour without an underline, and a tap goes to the click listener.
 */
public class ButtonSpan extends ClickableSpan {
    private final View.OnClickListener onClickListener;
    private final int color;

    /**
     * @param colorRes colour resource of the text
     */
    public ButtonSpan(Context context, View.OnClickListener onClickListener, int colorRes) {
        this.onClickListener = onClickListener;
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
