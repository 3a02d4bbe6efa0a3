/*
 * Turns a ViewPager's pages into a scrollable row of TextView tabs and paints the strip's lines
 * and dots on top of them. setViewPager must come first: it adds a page listener and builds the
 * tabs with notifyDataSetChanged, which reads pager. The listener then keeps three fields up to
 * date. currentPosition and currentPositionOffset drive scrolling and the sliding line in onDraw,
 * and selectedPosition drives the tab text colors in updateTabStyles. Style setters either restyle
 * the existing tabs through updateTabStyles or only invalidate so that onDraw repaints.
 */
package com.talrivel.zhuoyueparent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Tab strip for a ViewPager: one text tab per page title, a line under the selected tab that
 * slides along as the pages are swiped, and a thin underline across the strip. A tab can carry a
 * red dot (setMsgToast) for news on that page; setMsgToastPager switches all dots on or off.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * This is the scroll view's single child. It holds one TextView per adapter page, so a child
     * index is also a page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the tab indices that have a dot. It is not cleared when the tabs are rebuilt, and
     * indices beyond the current tab count are kept but skipped when drawing.
     */
    private final Set<Integer> msgTabs = new HashSet<Integer>();

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * This is the page at the left edge of the current scroll, and currentPositionOffset is the
     * 0..1 fraction of the way to the next page. It changes on every scroll frame, whereas
     * selectedPosition changes only on onPageSelected, so the two can differ during a swipe.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private int indicatorColor = Color.parseColor("#3D3D3D");
    private float indicatorHeight;
    private int underlineColor = Color.parseColor("#1A000000");
    private float underlineHeight;
    private int textColor = Color.parseColor("#999999");
    private int selectedTextColor = Color.parseColor("#333333");
    private int textSizePx;
    private int tabBackgroundResId;
    private boolean shouldExpand;
    private boolean tabsScroll = true;
    private boolean indicatorFollowText;
    private boolean msgToastEnabled;
    private final int tabPadding;
    private final int dotRadius;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport makes the container at least as wide as the strip, so that with
        // shouldExpand the weighted tabs share the full width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default. Without this call the underline, selection line and
        // dots would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        // The default is 14sp converted to px, because updateTabStyles applies textSizePx as raw
        // pixels.
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        tabPadding = dp(14);
        dotRadius = dp(3);
    }

    /**
     * The result is truncated to an int, so for example 2.5 px becomes 2.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // notifyDataSetChanged reads the adapter's count and titles, so the adapter has to be set
        // on the pager before this call.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stores the position and offset that onDraw interpolates between, then moves the
                // scroll to match.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                scrollToChild(position, positionOffset);
                invalidate();
                // The delegate is called after the strip has updated itself, so it sees the strip
                // already in step with the page.
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the swipe comes to rest, this snaps the scroll to the current tab with no
                // offset.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollToChild(currentPosition, 0);
                }
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Also told about the pager's page changes.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager adapter's page titles.
     */
    public void notifyDataSetChanged() {
        // The container is emptied first so that a rebuild replaces the tabs instead of appending
        // to them.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title shows as an empty tab that can still be clicked.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Each click listener captures its own index and selects that page, which then comes
            // back through onPageSelected.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // With shouldExpand, each tab gets width 0 and weight 1 so the container's width is
            // split equally; otherwise each tab is as wide as its text plus tabPadding.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        // The tabs start at the pager's current page. currentPositionOffset is left as it was.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            // A resId of 0 clears any earlier background instead of leaving it in place.
            if (tabBackgroundResId != 0) {
                child.setBackgroundResource(tabBackgroundResId);
            } else {
                child.setBackground(null);
            }
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                // The size is applied in PX because textSizePx is already in pixels; using sp here
                // would scale it a second time.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            }
        }
        // The selection line and the dots depend on the text widths, so the strip is repainted
        // after restyling.
        invalidate();
    }

    private void scrollToChild(int position, float offset) {
        // Nothing scrolls when scrolling is switched off or when the position has no tab yet.
        if (!tabsScroll || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // The scroll is set so that the tab, shifted by offset times its own width, sits centered
        // in the strip. For example, with left 600, tab width 200, offset 0 and strip width 1000,
        // target = 600 - 400 = 200, which puts the tab's center at 700 - 200 = 500. Negative
        // targets near the first tabs are clamped to 0.
        int target = tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // The method returns early in the layout editor and when there are no tabs, because the
        // bounds lookups below need a tab at the index.
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        // The line under the whole strip.
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // The selection line, moving from the current tab towards the next one while swiping.
        float[] current = indicatorBounds(Math.min(currentPosition, count - 1));
        // currentPosition is clamped to the last tab so that a position past the rebuilt tabs
        // still finds a view.
        float left = current[0];
        float right = current[1];
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            float[] next = indicatorBounds(currentPosition + 1);
            // The line moves linearly toward the next tab's bounds. For example, with offset 0.25,
            // current bounds 0..200 and next bounds 200..360, left = 0.25*200 + 0.75*0 = 50 and
            // right = 0.25*360 + 0.75*200 = 240.
            left = currentPositionOffset * next[0] + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next[1] + (1f - currentPositionOffset) * right;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);

        // Red dots for tabs with news.
        if (msgToastEnabled) {
            paint.setColor(Color.parseColor("#E53935"));
            for (Integer index : msgTabs) {
                // Dot indices that were set for tabs that do not exist now are skipped.
                if (index >= 0 && index < count) {
                    View tab = tabsContainer.getChildAt(index);
                    float[] text = textBounds(tab);
                    // The dot is drawn one radius to the right of the text's right edge, with its
                    // center half a text size above the tab's vertical middle, near the top of the
                    // text.
                    canvas.drawCircle(text[1] + dotRadius, tab.getHeight() / 2f - textSizePx / 2f, dotRadius, paint);
                }
            }
        }
    }

    /** Left and right of the selection line under tab position. */
    private float[] indicatorBounds(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (indicatorFollowText) {
            // In follow-text mode the line spans only the measured text; otherwise it spans the
            // whole tab, padding included.
            return textBounds(tab);
        }
        return new float[]{tab.getLeft(), tab.getRight()};
    }

    /** Left and right of a tab's text. */
    private float[] textBounds(View tab) {
        if (tab instanceof TextView) {
            TextView textView = (TextView) tab;
            // The text is measured as a single line, matching setSingleLine. Centering it on the
            // tab works because the padding is equal on both sides. For example, 60 px of text on
            // a tab spanning 100..200 gives bounds 120..180.
            float textWidth = textView.getPaint().measureText(textView.getText().toString());
            float center = tab.getLeft() + tab.getWidth() / 2f;
            return new float[]{center - textWidth / 2f, center + textWidth / 2f};
        }
        return new float[]{tab.getLeft(), tab.getRight()};
    }

    public void setIndicatorHeight(float indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        // This takes a color resource id, not a color value.
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * true: the selection line is as wide as the tab's text, not the whole tab.
     */
    public void setIndicatorinFollowerTv(boolean follow) {
        this.indicatorFollowText = follow;
        invalidate();
    }

    /**
     * Switches the red dots of all tabs on or off.
     */
    public void setMsgToastPager(boolean enabled) {
        this.msgToastEnabled = enabled;
        invalidate();
    }

    /**
     * Puts a red dot on tab index (show true) or takes it off.
     */
    public void setMsgToast(int index, boolean show) {
        // Because the set is a Set of Integer, adding an index twice keeps one entry. The int is
        // boxed before remove, so the value is removed, not a position.
        if (show) {
            msgTabs.add(index);
        } else {
            msgTabs.remove(index);
        }
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * Text size in px.
     */
    public void setTextSize(int textSizePx) {
        // This sets the size in px, unlike the sp default, and it restyles every tab.
        this.textSizePx = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        this.selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setUnderlineHeight(float underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * Background drawable of each tab; 0 for none.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    /**
     * true: the tabs share the strip's width equally.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Before a pager is set the flag is only stored. setViewPager builds the tabs with it
        // later.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * true: the strip scrolls to keep the selected tab in view.
     */
    public void setTabsScroll(boolean tabsScroll) {
        // The flag is only read in scrollToChild, so the strip does not scroll until the next page
        // scroll.
        this.tabsScroll = tabsScroll;
    }
}
