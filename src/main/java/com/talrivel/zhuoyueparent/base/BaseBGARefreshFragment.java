package com.talrivel.zhuoyueparent.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

/**
 * Base of the list fragments with pull-to-refresh. setRefresh gives the layout its header (and the
 * load-more footer when isLoadMore is true) and lets the fragment hand in its delegate through
 * setDelegate. The other helpers may be called from a network thread: they post to the UI thread.
 */
public abstract class BaseBGARefreshFragment extends BaseFragment {

    /**
     * Sets up pull-to-refresh on refreshLayout; isLoadMore enables loading more at the bottom.
     */
    protected void setRefresh(BGARefreshLayout refreshLayout, boolean isLoadMore) {
        setDelegate(refreshLayout);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(activity, isLoadMore);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * The fragment sets its BGARefreshLayoutDelegate on the layout here.
     */
    protected abstract void setDelegate(BGARefreshLayout refreshLayout);

    /**
     * Ends the refresh (isLoadMore false) or the load-more (isLoadMore true) of the layout.
     */
    public void finishRefresh(final BGARefreshLayout refreshLayout, final boolean isLoadMore) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout == null) {
                    return;
                }
                if (isLoadMore) {
                    refreshLayout.endLoadingMore();
                } else {
                    refreshLayout.endRefreshing();
                }
            }
        });
    }

    /**
     * Redraws the list after its data changed and ends the refresh or load-more.
     */
    public void refreshUi(final BGARefreshLayout refreshLayout, final boolean isLoadMore, final BaseAdapter adapter) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        finishRefresh(refreshLayout, isLoadMore);
    }

    /**
     * RecyclerView form of refreshUi.
     */
    public void refreshUi(final BGARefreshLayout refreshLayout, final boolean isLoadMore, final RecyclerView.Adapter adapter) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        finishRefresh(refreshLayout, isLoadMore);
    }

    /**
     * Redraws a RecyclerView adapter.
     */
    public void notifyDataSetChanged(final RecyclerView.Adapter adapter) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Gives listView a "no data" view, shown while its adapter is empty. The view is added beside
     * the list's refresh layout (or beside the list when it has none), once.
     */
    public void setListViewEmptyView(final ListView listView) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (listView == null || listView.getEmptyView() != null) {
                    return;
                }
                ViewParent parent = listView.getParent();
                if (parent instanceof BGARefreshLayout) {
                    parent = parent.getParent();
                }
                if (!(parent instanceof ViewGroup)) {
                    return;
                }
                ViewGroup container = (ViewGroup) parent;
                View emptyView = LayoutInflater.from(listView.getContext()).inflate(R.layout.base_empty_view, container, false);
                container.addView(emptyView);
                listView.setEmptyView(emptyView);
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(runnable);
    }
}
