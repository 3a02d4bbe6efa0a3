package com.talrivel.zhuoyueparent.adapter.common;

import android.view.View;

import com.talrivel.zhuoyueparent.view.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source for VerticalBannerView: makes an item view and binds one item into it. The banner
 * asks for two views and keeps rebinding them as it scrolls through the items.
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * A new, unbound item view.
     */
    public abstract View getView(VerticalBannerView parent);

    /**
     * Shows item in view (a view made by getView).
     */
    public abstract void setItem(View view, T item);
}
