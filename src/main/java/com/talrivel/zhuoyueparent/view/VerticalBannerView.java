package com.talrivel.zhuoyueparent.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivel.zhuoyueparent.adapter.common.BaseBannerAdapter;

/**
 * One-line banner that scrolls its items upwards, one every few seconds (for example the
 * "138****5307刚刚开通了VIP" ticker). Two item views take turns: the shown one slides out at the
 * top while the next one slides in from the bottom.
 */
public class VerticalBannerView extends LinearLayout {

    /** Time an item stays on screen, in ms. */
    private int mGap = 4000;
    /** Duration of the slide, in ms. */
    private int mAnimDuration = 1000;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    private int mPosition;
    private boolean isStarted;

    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            performSwitch();
            postDelayed(this, mGap);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(true);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter must not be null");
        }
        mAdapter = adapter;
        setupAdapter();
    }

    @SuppressWarnings("unchecked")
    private void setupAdapter() {
        removeAllViews();
        mPosition = 0;
        if (mAdapter.getCount() == 0) {
            return;
        }
        mFirstView = mAdapter.getView(this);
        mSecondView = mAdapter.getView(this);
        mAdapter.setItem(mFirstView, mAdapter.getItem(0));
        if (mAdapter.getCount() > 1) {
            mAdapter.setItem(mSecondView, mAdapter.getItem(1));
        }
        addView(mFirstView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mSecondView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSecondView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only one line shows: the banner is as high as one item view.
        if (mFirstView != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), mFirstView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both item views sit at the top; the slide moves them with translationY.
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @SuppressWarnings("unchecked")
    private void performSwitch() {
        if (mAdapter == null || mAdapter.getCount() < 2 || mFirstView == null) {
            return;
        }
        final int height = getHeight();
        mSecondView.setVisibility(View.VISIBLE);
        ObjectAnimator out = ObjectAnimator.ofFloat(mFirstView, "translationY", 0, -height);
        ObjectAnimator in = ObjectAnimator.ofFloat(mSecondView, "translationY", height, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(out, in);
        set.setDuration(mAnimDuration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view that left becomes the next one to come in, bound to the item after.
                View shown = mSecondView;
                mSecondView = mFirstView;
                mFirstView = shown;
                mSecondView.setTranslationY(height);
                mSecondView.setVisibility(View.INVISIBLE);
                mPosition = (mPosition + 1) % mAdapter.getCount();
                mAdapter.setItem(mSecondView, mAdapter.getItem((mPosition + 1) % mAdapter.getCount()));
            }
        });
        set.start();
    }

    /**
     * Starts scrolling; the first switch comes after one gap. Needs an adapter with two or more
     * items to move.
     */
    public void start() {
        if (mAdapter == null) {
            throw new RuntimeException("you must call setAdapter() before start()");
        }
        if (!isStarted) {
            isStarted = true;
            postDelayed(mSwitchTask, mGap);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mSwitchTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStarted) {
            removeCallbacks(mSwitchTask);
            postDelayed(mSwitchTask, mGap);
        }
    }
}
