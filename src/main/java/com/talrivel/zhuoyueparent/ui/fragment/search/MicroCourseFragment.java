/*
 * Shows paged microCourse search results for the keyword from the fragment arguments, ten per
 * page, in a list with pull-to-refresh and load-more. loadData sets up the adapter and listener
 * and asks for page 1. Refresh and load-more go through getRefresh, which moves the shared page
 * field and then calls getDatas. Each response is handled against the page it was requested with:
 * a page-1 answer replaces the list and a later page appends to it. A failed load-more is undone
 * by rollBackPage, so the same page is asked for next time.
 */
package com.talrivel.zhuoyueparent.ui.fragment.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.search.SearchAllMicroCourseAdapter;
import com.talrivel.zhuoyueparent.bean.SearchMicroCourseBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.fragment.base.LazyBaseFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MicroCourseFragment extends LazyBaseFragment {
    @BindView(R.id.tx_class_null)
    TextView txClassNull;
    @BindView(R.id.rv_fragment_one_day_one_say)
    RecyclerView rvFragmentOneDayOneSay;
    @BindView(R.id.rf_fragment_one_day_one_say)
    SmartRefreshLayout rfFragmentOneDayOneSay;
    private SearchAllMicroCourseAdapter mAdapter;
    /**
     * Page the latest request asked for; refresh sets it to 1 and load-more adds one.
     */
    private int page = 1;
    List<SearchMicroCourseBean.DataBean.ListBean> mDatas = new ArrayList<SearchMicroCourseBean.DataBean.ListBean>();
    private String content;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * The parameter shadows the page field, so the callbacks see the page this request was sent
     * with even if the field has moved on.
     */
    private void getDatas(final int page) {
        OkGo.<String>get(Connects.SEARCH)
                .params("page", page)
                .params("limit", 10)
                .params("type", "microCourse")
                .params("keyword", content).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SearchMicroCourseBean microCourseBean = new Gson().fromJson(response.body(), SearchMicroCourseBean.class);
                if (microCourseBean.getStatus() == 200) {
                    List<SearchMicroCourseBean.DataBean.ListBean> list = microCourseBean.getData().getList();
                    // An empty page turns off load-more in both branches; only a refresh turns it
                    // back on.
                    if (list.size() == 0) {
                        //如果没有数据，无论是第一页还是加载更多都一样
                        rfFragmentOneDayOneSay.setEnableLoadMore(false);
                        if (page == 1) {
                            //全部加载为没有请求到数据
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            //加载更多为没有请求到数据
                            //添加没有更多数据
                            mAdapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot, null));
                        }
                    } else {
                        // With data on page 1, old items are cleared and the empty view hidden
                        // before the new items are added; later pages only add.
                        if (page == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                            rlEmpty.setVisibility(View.GONE);
                        }
                        mAdapter.addData(list);
                    }
                } else {
                    // A non-200 status counts as a failed load, e.g. a load-more that asked for
                    // page 3 puts the field back to 2 before the toast.
                    rollBackPage(page);
                    ToastUtils.showShort(activity, "获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request rolls the page back after the base callback's own error
                // handling.
                rollBackPage(page);
            }
        });
    }

    /**
     * Steps the page counter back when a load-more page was not loaded, so the next load-more
     * asks for the same page again. Does nothing if a refresh has already reset the counter.
     */
    private void rollBackPage(int requested) {
        // Example: a refresh sets the field to 1 while page 3 is pending, then page 3 fails; since
        // 3 != 1 nothing changes. Page 1 is never rolled back.
        if (requested > 1 && page == requested) {
            page--;
        }
    }

    private void getRefresh(final RefreshLayout refreshLayout, final boolean isRefresh) {
        // A zero delay still posts the work to the layout's message queue, so it runs after the
        // listener callback returns.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    // Refresh removes the footer and re-enables load-more, undoing what an empty
                    // page set, before asking for page 1.
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page);
                    // Both indicators are closed as soon as the request is sent, not when its
                    // response arrives.
                    refreshLayout.finishRefresh();
                } else {
                    page++;
                    getDatas(page);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }


    @Override
    protected void loadData() {
        content = getArguments().getString("search_content");
        mAdapter = new SearchAllMicroCourseAdapter(R.layout.item_home_smallcourse, mDatas);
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
        getDatas(page);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_one_day_one_say;
    }


}
