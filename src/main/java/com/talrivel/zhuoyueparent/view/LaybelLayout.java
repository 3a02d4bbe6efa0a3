/*
 * Shows a row of labels. Adapter copies a list of strings once, trimmed and without blanks.
 * setAdapter clears the row and adds one styled TextView per label, in order, and TagLayout places
 * them.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of small course labels ("亲子", "沟通"...), laid out as a TagLayout and filled from an
 * Adapter of strings. Setting a new adapter replaces the labels shown.
 */
public class LaybelLayout extends TagLayout {

    public LaybelLayout(Context context) {
        super(context);
    }

    public LaybelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call builds new TextViews and reuses none. Later changes to the source list don't show,
     * since Adapter made its own copy. A null adapter just leaves the row empty.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * Converts dp to pixels and drops the fraction; at density 2, dp(5) gives 10. Adapter.getView
     * calls it through the parent.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The labels to show, in order. Blank entries are skipped.
     */
    public static class Adapter {
        private final List<String> labels = new ArrayList<String>();

        /**
         * For example, ["  亲子 ", "", null, "沟通"] gives the two labels "亲子" and "沟通"; a null list
         * gives none.
         */
        public Adapter(List<String> data) {
            if (data != null) {
                for (String label : data) {
                    if (label != null && label.trim().length() > 0) {
                        labels.add(label.trim());
                    }
                }
            }
        }

        public int getCount() {
            return labels.size();
        }

        public String getItem(int position) {
            // position must be in the range 0 to getCount() - 1, or the list throws
            // IndexOutOfBoundsException.
            return labels.get(position);
        }

        /**
         * One label: small grey text in a thin rounded outline.
         */
        TextView getView(LaybelLayout parent, int position) {
            Context context = parent.getContext();
            TextView label = new TextView(context);
            label.setText(getItem(position));
            label.setSingleLine(true);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            label.setTextColor(Color.parseColor("#999999"));
            label.setPadding(parent.dp(5), parent.dp(1), parent.dp(5), parent.dp(1));
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(parent.dp(2));
            // The stroke width is 1 raw pixel, while the padding and corner radius are in dp.
            outline.setStroke(1, Color.parseColor("#CCCCCC"));
            label.setBackground(outline);
            // Holds the right and bottom margins of each label; how they space the labels is up to
            // TagLayout's layout.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = parent.dp(6);
            lp.bottomMargin = parent.dp(4);
            label.setLayoutParams(lp);
            return label;
        }
    }
}
