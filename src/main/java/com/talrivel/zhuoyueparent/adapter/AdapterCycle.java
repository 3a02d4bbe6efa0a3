/*
 * Pager adapter that turns a list of drawable resource ids into ImageViews built once in the
 * constructor. It pads the sequence with a wrap-around copy at each end so a pager can loop.
 * instantiateItem and destroyItem only attach and detach those cached views by position, and
 * getCount reports their fixed number.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.List;

public class AdapterCycle extends PagerAdapter {

    private LinkedList<View> mViews;
    private Context mContext;
    private ViewPager mViewPager;
    private List<Integer> mList;
    private int mLimit;

    /**
     * The list must be non-empty, because the first view reads list.get(size - 1). With one image,
     * only that single view is built. For [A,B,C] and limit 2 the views are C, A,B,C,A,B,C, A:
     * eight in all, that is size * limit + 2.
     */
    public AdapterCycle(Context context, ViewPager pager, List<Integer> list, int limit) {
        mContext = context;
        mViewPager = pager;
        mLimit = limit;
        mList = list;
        if (list != null) {
            mViews = new LinkedList<>();

            // leading copy of the last image, then the list repeated, then a trailing copy of the first
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(list.get(list.size() - 1));
            mViews.add(imageView);
            if (list.size() > 1) {
                for (int i = 0; i < list.size() * mLimit; i++) {
                    imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    // i % size cycles through the images; with three images, index 4 reuses the
                    // second one.
                    imageView.setImageResource(list.get(i % list.size()));
                    mViews.add(imageView);
                }
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(list.get(0));
                mViews.add(imageView);
            }
        }
    }
    @Override
    public int getCount() {
        // A null list leaves mViews null, so the pager sees zero pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the cached view itself, which isViewFromObject then matches by identity as the
        // page key.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }
}
