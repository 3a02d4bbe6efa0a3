package com.talrivel.zhuoyueparent.base;

import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * A titled ListView screen with pull-to-refresh and load-more. The screen supplies the adapter
 * (setAdapter, which may also set the title), the first/refresh load (setRefresh), the next-page
 * load (setLoad) and its next page number (getNum); the first page is loaded in initData.
 */
public abstract class BaseListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    protected TitleBar titleBar;
    protected BGARefreshLayout swipeProject;
    protected ListView listView;

    @Override
    public int getContentView() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.base_list_title);
        swipeProject = (BGARefreshLayout) findViewById(R.id.base_list_refresh);
        listView = (ListView) findViewById(R.id.base_list_view);
        setRefresh(swipeProject, true);
        setAdapter();
    }

    @Override
    public void initData() {
        setRefresh();
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        setRefresh();
    }

    /**
     * Loading more is offered only once a first page has arrived (the next page is past 1).
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (getNum() <= 1) {
            return false;
        }
        setLoad();
        return true;
    }

    /**
     * Shows the title in the title bar as well.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title == null ? "" : title.toString());
        }
    }

    /**
     * Ends the refresh (isLoadMore false) or the load-more of the list, on the UI thread.
     */
    protected void finishRefresh(boolean isLoadMore) {
        finishRefresh(swipeProject, isLoadMore);
    }

    /**
     * Loads the first page again (pull-to-refresh and first load).
     */
    protected abstract void setRefresh();

    /**
     * Loads the next page.
     */
    protected abstract void setLoad();

    /**
     * Creates the adapter and sets it on listView.
     */
    protected abstract void setAdapter();

    /**
     * The page number the next request asks for.
     */
    protected abstract int getNum();
}
