/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), the pull-to-refresh
 * layout library: it is not served here, so this was written from the app's calls.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** The content reached its end (scrolled there, or pulled up past it), or autoLoadMore was called. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
