/*
 * Fragment that inflates its layout, reads the search type and query text from its arguments and
 * registers itself for refresh events, but never fetches anything, so its list stays as the layout
 * defines it.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.os.Bundle;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;

public class SearchTaskFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    String mTitle;
    private String content;
    private int searchType;
    int num = 1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_search_task;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        searchType = arguments.getInt("search_typeid");
        content = arguments.getString("search_content");
        // num is reset here, but no method in this class reads it afterwards.
        num = 1;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that there is nothing more to load, since this class requests
        // nothing.
        return false;
    }
}
