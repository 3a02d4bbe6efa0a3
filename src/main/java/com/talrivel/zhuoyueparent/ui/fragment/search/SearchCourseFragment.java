/*
 * Shows paged course results for one search keyword, with pull-to-refresh and load-more. loadData
 * reads the keyword from the fragment arguments, wires the list and the refresh listener, and
 * requests page 1. getRefresh resets or advances page before calling getDatas. getDatas's callback
 * then replaces, appends or shows the empty view depending on whether the requested page was the
 * first. page, mDatas and mAdapter are shared by these methods and the asynchronous callbacks, and
 * loadData must run before any refresh or load-more because it creates mAdapter and sets content.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.search.SearchAllCourseAdapter;
import com.talrivel.zhuoyueparent.bean.SearchAllCourseBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.fragment.base.LazyBaseFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 搜索结果-课程列表fragment</p>
 *
 */
public class SearchCourseFragment extends LazyBaseFragment{
    @BindView(R.id.tx_class_null)
    TextView txClassNull;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rv_fragment_one_day_one_say)
    RecyclerView rvFragmentOneDayOneSay;
    @BindView(R.id.rf_fragment_one_day_one_say)
    SmartRefreshLayout rfFragmentOneDayOneSay;
    /**
     * Last page requested, starting at 1. Load-more advances it before sending, refresh resets it
     * to 1, and a failed later page moves it back by one.
     */
    private int page = 1;
    /**
     * The list given to the adapter; item clicks read it by position, and a page-1 result clears
     * it before new rows are added.
     */
    private List<SearchAllCourseBean.DataBean.ListBean> mDatas = new ArrayList<>();
    private SearchAllCourseAdapter mAdapter;
    /**
     * Search keyword, read once in loadData and sent with every page request.
     */
    private String content;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_one_day_one_say;
    }

    /**
     * 获取列表
     *
     * @param pVsision 页码
     */
    private void getDatas(final int pVsision) {
        // Each request asks for ten course results of the given page. The callbacks use pVsision
        // rather than page because page may have changed by the time the reply arrives.
        OkGo.<String>get(Connects.SEARCH)
                .params("page", pVsision)
                .params("limit", 10)
                .params("type","course")
                .params("keyword",content)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SearchAllCourseBean liveSayItemBean = new Gson().fromJson(response.body(), SearchAllCourseBean.class);
                        if (liveSayItemBean.getStatus() == 200) {
                            List<SearchAllCourseBean.DataBean.ListBean> datas = liveSayItemBean.getData().getList();
                            // An empty page turns load-more off either way. On page 1 it also
                            // clears old rows and shows the empty view; on a later page it adds a
                            // footer instead.
                            if (datas.size() == 0) {
                                rfFragmentOneDayOneSay.setEnableLoadMore(false);
                                if(pVsision == 1){
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    rlEmpty.setVisibility(View.VISIBLE);
                                }else{
                                    // The footer stays until a refresh calls removeAllFooterView.
                                    mAdapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot,null));
                                }
                            } else {
                                // Page 1 replaces the list: old rows are cleared and the adapter
                                // notified before the new rows go in, so a refresh does not stack
                                // results on top of old ones.
                                if (pVsision == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    rlEmpty.setVisibility(View.GONE);
                                }
                                // Later pages append to the list. For example, ten rows from page
                                // 1 and ten from page 2 give twenty rows.
                                mAdapter.addData(datas);
                            }
                        } else {
                            // Any status other than 200 shows a toast. The list is left as it was,
                            // and the page counter is moved back to the last loaded page.
                            ToastUtils.showShort(activity, "获取失败");
                            rollBackPage(pVsision);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or parse failure gets the same rollback as a non-200 status.
                        rollBackPage(pVsision);
                    }
                });
    }

    /**
     * Moves page back by one only when the failed request was a later page (above 1) and page
     * still equals it. Example: page is 3 and the request for 3 fails, so page becomes 2 and the
     * next load-more asks for 3 again. If a refresh has reset page to 1 before the failure
     * arrives, page stays at 1.
     */
    private void rollBackPage(int pVsision) {
        if (pVsision > 1 && page == pVsision) {
            page--;
        }
    }
    @Override
    protected void loadData() {

        // getArguments() must return non-null here, so the fragment has to be created with
        // arguments.
        content = getArguments().getString("search_content");
        mAdapter = new SearchAllCourseAdapter(R.layout.item_home_new_course,mDatas);
        rvFragmentOneDayOneSay.setLayoutManager(new LinearLayoutManager(activity));
        rvFragmentOneDayOneSay.setAdapter(mAdapter);

        rfFragmentOneDayOneSay.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout,false);
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                getRefresh(refreshLayout,true);
            }
        });

        // The first load always uses page 1, since nothing has changed page yet.
        getDatas(page);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the course screen for the clicked row's course id.
                RouterCenter.toCourseComplete(mDatas.get(position).getCourseId());
            }
        });
    }

    /**
     * 刷新加载监听
     * @param refreshLayout
     * @param isopen true为下拉刷新，false为上拉加载
     */
    private void getRefresh(final RefreshLayout refreshLayout,final boolean isopen) {
        // A zero delay posts the body to the layout's message queue, so it runs after the listener
        // callback returns instead of inside it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isopen) {
                    //下拉刷新代码
                    page = 1;
                    // Removing the footers and re-enabling load-more undoes what an earlier empty
                    // page did.
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page);
                    // The refresh indicator is finished as soon as the request is sent, not when
                    // its reply arrives.
                    refreshLayout.finishRefresh();
                } else {
                    //上拉加载代码
                    page++;
                    // The counter moves forward before the response arrives. If the request fails,
                    // it is moved back so the next load-more asks for the same page again.
                    getDatas(page);
                    // Likewise, the load-more indicator stops before the page's rows come back.
                    refreshLayout.finishLoadMore();
                }
            }
        },0);
    }
}
