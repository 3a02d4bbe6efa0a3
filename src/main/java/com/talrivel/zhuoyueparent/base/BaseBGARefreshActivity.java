package com.talrivel.zhuoyueparent.base;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Base of the list screens with pull-to-refresh. setRefresh gives the layout its header (and the
 * load-more footer when isLoadMore is true) and lets the screen hand in its delegate through
 * setDelegate; refreshUi and finishRefresh (in BaseActivity) end the refresh or load-more.
 */
public abstract class BaseBGARefreshActivity extends BaseActivity {

    /**
     * Sets up pull-to-refresh on refreshLayout; isLoadMore enables loading more at the bottom.
     */
    protected void setRefresh(BGARefreshLayout refreshLayout, boolean isLoadMore) {
        setDelegate(refreshLayout);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, isLoadMore);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * The screen sets its BGARefreshLayoutDelegate on the layout here.
     */
    protected abstract void setDelegate(BGARefreshLayout refreshLayout);
}
