/*
 * Shows paged user search results for a keyword from the fragment arguments, with pull-to-refresh,
 * load-more and a follow button on each row. loadData wires the list, its adapter and the refresh
 * listener, then requests page 1. getRefresh resets or advances the shared page counter and calls
 * getDatas, whose callback either appends rows through the adapter or shows the empty view. When a
 * request fails, restorePage rolls the counter back. follow sends a follow request for one row and
 * marks that row followed on success.
 */
package com.talrivel.zhuoyueparent.ui.fragment.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.search.SearchAllUserAdapter;
import com.talrivel.zhuoyueparent.bean.SearchUserBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.fragment.base.LazyBaseFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 搜索界面 - 用户
 */
public class SearchUserFragment extends LazyBaseFragment {
    @BindView(R.id.tx_class_null)
    TextView txClassNull;
    @BindView(R.id.rv_fragment_one_day_one_say)
    RecyclerView rvFragmentOneDayOneSay;
    @BindView(R.id.rf_fragment_one_day_one_say)
    SmartRefreshLayout rfFragmentOneDayOneSay;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * One-based number of the last page requested. getRefresh sets or increments it, and
     * restorePage may step it back.
     */
    private int page = 1;
    /**
     * Search keyword, read from the "search_content" argument and sent with every page request.
     */
    private String content;
    /**
     * Rows shown in the list. The list is handed to the adapter at construction, and the click
     * handlers index into it by adapter position.
     */
    private List<SearchUserBean.DataBean.ListBean> mDatas = new ArrayList<>();
    private SearchAllUserAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_one_day_one_say;
    }

    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        content = arguments.getString("search_content");
        mAdapter = new SearchAllUserAdapter(R.layout.item_search_user, mDatas);
        rvFragmentOneDayOneSay.setLayoutManager(new LinearLayoutManager(activity));
        rvFragmentOneDayOneSay.setAdapter(mAdapter);
        rfFragmentOneDayOneSay.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });
        // page is still 1 here, so a successful reply clears stale rows and an empty reply shows
        // the empty layout.
        getDatas(page);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterCenter.toUserDetail(mDatas.get(position).getId());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_follow_user:
                        follow(position);
                        break;
                }
            }
        });

    }

    private void follow(final int position) {
        Map<String, Object> map = new HashMap<>();
        // If the row is null, the request goes out with no followUserId parameter.
        if (mDatas.get(position) != null) {
            map.put("followUserId", mDatas.get(position).getId());
        }
        HttpHelper.getHttpHelper().doGet(Connects.focus, map, new CallBack() {
            @Override
            public void success(int code, String msg) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the row at the position captured at click time, then redraws the
                        // whole list.
                        mDatas.get(position).setFollow(true);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    private void getDatas(final int page) {
        //搜索 - 用户
        OkGo.<String>get(Connects.SEARCH)
                .params("page", page)
                .params("limit", 10)
                .params("type", "user")
                .params("keyword", content)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SearchUserBean bean = new Gson().fromJson(response.body(), SearchUserBean.class);
                        if (bean.getStatus() == 200) {
                            List<SearchUserBean.DataBean.ListBean> list = bean.getData().getList();
                            // An empty page means there is nothing further, so load-more stays off
                            // until a refresh turns it back on.
                            if (list.size() == 0) {
                                rfFragmentOneDayOneSay.setEnableLoadMore(false);
                                if (page == 1) {
                                    Log.e("example_dev", "onSuccess: 没数据");
                                    rlEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    // A later page came back empty, so a footer marks the end of
                                    // the list; getRefresh removes it on the next refresh.
                                    mAdapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot, null));
                                }
                            } else {
                                // Page 1 replaces the list: old rows are cleared and the empty
                                // layout is hidden before the new rows are appended.
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    rlEmpty.setVisibility(View.GONE);
                                }
                                mAdapter.addData(list);
                            }
                        } else {
                            ToastUtils.showShort(activity, "获取失败");
                            // A non-200 status rolls the page counter back, as a network error
                            // does.
                            restorePage(page);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        restorePage(page);
                    }
                });
    }

    /**
     * Steps page back only when the failed page is past 1 and is still the latest one requested.
     * For example, load-more moves page from 2 to 3; if page 3 fails, page returns to 2, so the
     * next load-more asks for 3 again. If a refresh has meanwhile set page to 1, the check fails
     * and the counter is left alone.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    private void getRefresh(final RefreshLayout refreshLayout, final boolean isRefresh) {

        // Posted with no delay, so the work runs on the UI thread after the current listener call
        // returns.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    // Clears the end-of-list footer and re-enables the load-more that an empty
                    // page may have turned off.
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page);
                    // The indicator is dismissed as soon as the request is sent, not when its data
                    // arrives.
                    refreshLayout.finishRefresh();
                } else {
                    page++;
                    getDatas(page);
                    // The counter is already advanced here; restorePage undoes that if the request
                    // fails.
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }
}
