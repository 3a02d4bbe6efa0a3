/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), the pull-to-refresh
 * layout library: it is not served here, so this was written from the app's calls.
 * What the listeners are handed: the refresh layout's controls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /** The layout itself, as a view. */
    ViewGroup getLayout();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Shows the header and calls the refresh listener, as a pull would. */
    boolean autoRefresh();

    /** Shows the footer and calls the load-more listener, as reaching the end would. */
    boolean autoLoadMore();

    /** Ends the refresh: the header slides away. */
    RefreshLayout finishRefresh();

    /** Ends the refresh after the delay, in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load: the footer slides away. */
    RefreshLayout finishLoadMore();
}
