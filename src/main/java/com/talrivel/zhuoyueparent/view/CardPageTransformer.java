package com.talrivel.zhuoyueparent.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stacked-cards look for a pager of cards: the card in view is full size; the next cards wait
 * behind it, each a little smaller and peeking out below, and a card swiped away slides off
 * while the one behind grows into place.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    /** Size lost per card of depth. */
    private static final float SCALE_STEP = 0.08f;
    /** Share of the page height each card behind peeks out. */
    private static final float OFFSET_STEP = 0.04f;
    /** Cards that can be seen behind the front one. */
    private static final int VISIBLE_BEHIND = 2;

    private final ViewPager viewPager;

    public CardPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        // position: 0 for the card in view, 1 for the next one, -1 for the one swiped off.
        float pageWidth = viewPager.getWidth() > 0 ? viewPager.getWidth() : page.getWidth();
        if (position <= 0f) {
            // The front card (or the one leaving) moves with the finger as on a normal pager.
            page.setTranslationX(0f);
            page.setTranslationY(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(position < -1f ? 0f : 1f);
            page.setClickable(true);
        } else {
            // Cards behind: pulled back under the front card, smaller and lower with depth.
            float depth = Math.min(position, VISIBLE_BEHIND + 1);
            float scale = 1f - SCALE_STEP * depth;
            page.setTranslationX(-pageWidth * position);
            page.setTranslationY(page.getHeight() * OFFSET_STEP * depth);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(position > VISIBLE_BEHIND ? 0f : 1f);
            page.setClickable(false);
        }
        // Nearer cards are drawn above the ones behind them.
        page.setTranslationZ(-position);
    }
}
