package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Design-library TabLayout whose selection line can be made narrower than the tab:
 * setIndictorWidth(dp) leaves that much room on each side of every tab, and the line (drawn
 * under the tab's own width) shrinks with it. Applies to tabs added later too (for example by
 * setupWithViewPager).
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private int indicatorMarginDp = -1;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Room in dp left and right of each tab, which the selection line does not cover.
     */
    public void setIndictorWidth(int marginDp) {
        indicatorMarginDp = marginDp;
        post(new Runnable() {
            @Override
            public void run() {
                applyIndicatorMargins();
            }
        });
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        if (indicatorMarginDp >= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    applyIndicatorMargins();
                }
            });
        }
    }

    /**
     * The tab views sit in the TabLayout's only child, the strip that draws the line.
     */
    private void applyIndicatorMargins() {
        if (indicatorMarginDp < 0 || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorMarginDp,
                getResources().getDisplayMetrics());
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            if (!(tabView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                continue;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            if (params.leftMargin != margin || params.rightMargin != margin) {
                params.leftMargin = margin;
                params.rightMargin = margin;
                tabView.setLayoutParams(params);
            }
        }
        strip.invalidate();
    }
}
