package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.List;

/**
 * Styles parts of a text: each SpanInfo names a piece of the text (found in order, each after the
 * one before when it occurs again) and gives it a size in px, a colour, and optionally bold, a
 * click, or a rounded background (a label such as "主讲人"). A piece not found in the text is
 * skipped.
 */
public class TextColorSizeHelper {

    public static SpannableString getTextSpan(Context context, String text, List<SpanInfo> infos) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (infos == null) {
            return spannable;
        }
        String s = spannable.toString();
        int from = 0;
        for (SpanInfo info : infos) {
            if (info == null || info.text == null || info.text.isEmpty()) {
                continue;
            }
            int start = s.indexOf(info.text, from);
            if (start < 0) {
                start = s.indexOf(info.text);
            }
            if (start < 0) {
                continue;
            }
            int end = start + info.text.length();
            from = end;
            if (info.hasBackground) {
                spannable.setSpan(new LabelSpan(info), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            spannable.setSpan(new AbsoluteSizeSpan(info.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(info.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (info.clickableSpan != null) {
                spannable.setSpan(new ColorClickSpan(info), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * How one piece of the text looks.
     */
    public static class SpanInfo {

        private final String text;
        private final int textSize;
        private final int textColor;
        private boolean bold;
        private ClickableSpan clickableSpan;
        private boolean keepColor;
        private boolean hasBackground;
        private int backgroundColor;
        private int radius;

        /** text in textSize px and textColor, bold or not. */
        public SpanInfo(String text, int textSize, int textColor, boolean bold) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.bold = bold;
        }

        /**
         * A clickable piece; keepColor keeps textColor without an underline instead of the link
         * look.
         */
        public SpanInfo(String text, int textSize, int textColor, ClickableSpan clickableSpan, boolean bold, boolean keepColor) {
            this(text, textSize, textColor, bold);
            this.clickableSpan = clickableSpan;
            this.keepColor = keepColor;
        }

        /** A label: text in textColor on a rounded backgroundColor box with corners of radius px. */
        public SpanInfo(String text, int textSize, int textColor, int backgroundColor, int radius, boolean bold) {
            this(text, textSize, textColor, bold);
            this.hasBackground = true;
            this.backgroundColor = backgroundColor;
            this.radius = radius;
        }
    }

    /** Passes the click on and draws the piece in its own colour. */
    private static class ColorClickSpan extends ClickableSpan {

        private final SpanInfo info;

        ColorClickSpan(SpanInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(@NonNull View widget) {
            info.clickableSpan.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (info.keepColor) {
                ds.setColor(info.textColor);
                ds.setUnderlineText(false);
            } else {
                info.clickableSpan.updateDrawState(ds);
            }
        }
    }

    /** Draws the piece on a rounded box, with a little room on each side. */
    private static class LabelSpan extends ReplacementSpan {

        private final SpanInfo info;

        LabelSpan(SpanInfo info) {
            this.info = info;
        }

        private Paint textPaint(Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(info.textSize);
            p.setFakeBoldText(info.bold);
            return p;
        }

        private int padding() {
            return info.textSize / 3;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) (textPaint(paint).measureText(text, start, end) + 2 * padding());
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint p = textPaint(paint);
            Paint.FontMetrics fm = p.getFontMetrics();
            float width = p.measureText(text, start, end) + 2 * padding();
            float boxTop = y + fm.ascent;
            float boxBottom = y + fm.descent;
            Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
            bg.setColor(info.backgroundColor);
            canvas.drawRoundRect(new RectF(x, boxTop, x + width, boxBottom), info.radius, info.radius, bg);
            p.setColor(info.textColor);
            canvas.drawText(text, start, end, x + padding(), y, p);
        }
    }
}
