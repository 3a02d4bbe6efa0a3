package com.talrivel.zhuoyueparent.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Backdrop behind a LoopLayout banner: one background image per banner page, stacked. The
 * banner drives it while it pages, so the backdrop of the page coming in fades in as the page
 * slides in.
 */
public class BannerBgContainer extends RelativeLayout {
    private final List<ImageView> backgrounds = new ArrayList<ImageView>();

    public BannerBgContainer(Context context) {
        super(context);
    }

    public BannerBgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One backdrop per banner page, in page order: each is a URL or a drawable resource id. The
     * first one shows.
     */
    public void setBannerBackBg(Context context, List<Object> bgs) {
        removeAllViews();
        backgrounds.clear();
        if (bgs == null) {
            return;
        }
        for (int i = 0; i < bgs.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(bgs.get(i)).into(imageView);
            imageView.setAlpha(i == 0 ? 1f : 0f);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            backgrounds.add(imageView);
        }
    }

    /**
     * While page position slides out by offset (0..1), its backdrop fades out and the next one
     * fades in. position counts pages of the data set (not the banner's endless pager).
     */
    public void onBannerScrolled(int position, float offset) {
        int count = backgrounds.size();
        if (count == 0) {
            return;
        }
        int current = position % count;
        int next = (current + 1) % count;
        for (int i = 0; i < count; i++) {
            View bg = backgrounds.get(i);
            if (i == current && i == next) {
                bg.setAlpha(1f);
            } else if (i == current) {
                bg.setAlpha(1f - offset);
            } else if (i == next) {
                bg.setAlpha(offset);
            } else {
                bg.setAlpha(0f);
            }
        }
    }

    /**
     * Shows the backdrop of the page now selected.
     */
    public void onBannerSelected(int position) {
        onBannerScrolled(position, 0f);
    }
}
