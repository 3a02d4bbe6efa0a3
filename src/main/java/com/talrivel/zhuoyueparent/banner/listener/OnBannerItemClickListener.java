package com.talrivel.zhuoyueparent.banner.listener;

import com.talrivel.zhuoyueparent.banner.bean.BannerInfo;

import java.util.ArrayList;

/**
 * Tap on a LoopLayout page: index is the page's position in the data set with setLoopData.
 */
public interface OnBannerItemClickListener {
    void onBannerClick(int index, ArrayList<BannerInfo> banner);
}
