package com.talrivel.zhuoyueparent.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * CommonNavigator that also tells its scrollListener which tab became selected, and when its tab
 * titles have been built (so a screen can style the titles itself, for example the selected one
 * larger).
 */
public class MyCommonNavigator extends CommonNavigator {
    private scrollListener listener;

    public MyCommonNavigator(Context context) {
        super(context);
    }

    public void setScrollListener(scrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachToMagicIndicator() {
        super.onAttachToMagicIndicator();
        if (listener != null) {
            listener.initFinish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (listener != null) {
            listener.onScrolled(position);
        }
    }

    public interface scrollListener {
        /** The tab at positionNow is now selected. */
        void onScrolled(int positionNow);

        /** The tab titles are built. */
        void initFinish();
    }
}
