/*
 * Shows paged live-course results for one search keyword, with pull-to-refresh and load-more.
 * loadData reads the keyword, builds the adapter on mDatas, wires the refresh listener and
 * requests page 1. getRefresh resets or advances page and calls getDatas, whose callback fills the
 * list. Before the rows reach the adapter, each one is tagged with item type 1 or 2 depending on
 * whether it has a host name. A failed request for a later page moves page back through
 * rollBackPage, and loadData must run first because it creates the adapter and sets content.
 */
package com.talrivel.zhuoyueparent.ui.fragment.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.talrivel.zhuoyueparent.adapter.search.SearchLiveAllAdapter;
import com.talrivel.zhuoyueparent.bean.SearchLiveBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.fragment.base.LazyBaseFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Description: 搜索结果-直播列表fragment</p>
 *
 */
public class SearchLiveFragment extends LazyBaseFragment{
    @BindView(R.id.rv_fragment_one_day_one_say)
    RecyclerView rvFragmentOneDayOneSay;
    @BindView(R.id.rf_fragment_one_day_one_say)
    SmartRefreshLayout rfFragmentOneDayOneSay;
    @BindView(R.id.tx_class_null)
    TextView txClassNull;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Last page requested, starting at 1. Load-more advances it before sending, refresh resets it
     * to 1, and a failed later page moves it back.
     */
    private int page = 1;
    /**
     * The list given to the adapter; a page-1 result clears it before the new rows are added.
     */
    private List<SearchLiveBean.DataBean.ListBean> mDatas = new ArrayList<>();
    private SearchLiveAllAdapter searchLiveAdapter;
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
        // Asks for ten live-course results of the given page. The callbacks use pVsision rather
        // than page because page may have moved by the time the reply arrives.
        OkGo.<String>get(Connects.SEARCH)
                .params("page", pVsision)
                .params("limit", 10)
                .params("type","courseLive")
                .params("keyword",content)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SearchLiveBean liveSayItemBean = new Gson().fromJson(response.body(), SearchLiveBean.class);
                        if (liveSayItemBean.getStatus() == 200) {
                            List<SearchLiveBean.DataBean.ListBean> datas = liveSayItemBean.getData().getList();
                            // An empty page turns load-more off. Page 1 also clears the list and
                            // shows the empty view, while a later page adds a footer that stays
                            // until a refresh removes it.
                            if (datas.size() == 0) {
                                rfFragmentOneDayOneSay.setEnableLoadMore(false);
                                if(pVsision == 1){
                                    Log.e("search_debug", "onSuccess: 没数据");
                                    mDatas.clear();
                                    searchLiveAdapter.notifyDataSetChanged();
                                    rlEmpty.setVisibility(View.VISIBLE);
                                }else{
                                    searchLiveAdapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot,null));
                                }
                            } else {
                                // Here the empty view is hidden on every non-empty page, not only
                                // on page 1.
                                rlEmpty.setVisibility(View.GONE);
                                if (pVsision == 1) {
                                    mDatas.clear();
                                    searchLiveAdapter.notifyDataSetChanged();
                                }
                                // 无主持人的条目使用另一种布局
                                for(int i=0;i<datas.size();i++){
                                    // isBlank counts null, "" and whitespace-only strings as
                                    // blank, so a host name of "   " gives type 2 and any name
                                    // with visible text gives type 1.
                                    if (StringUtils.isBlank(datas.get(i).getHoldName())){
                                        datas.get(i).setItemType(2);
                                    }else {
                                        datas.get(i).setItemType(1);
                                    }
                                }
                                // Rows are tagged before addData, so the adapter never receives an
                                // untagged row from this path.
                                searchLiveAdapter.addData(datas);
                            }
                        } else {
                            // Any status other than 200 shows a toast. The list is left as it was,
                            // and the page counter is moved back.
                            rollBackPage(pVsision);
                            ToastUtils.showShort(activity, "获取失败");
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
     * Decrements only for a later page that is still the current one. Example: the request for
     * page 2 fails while page is 2, so page becomes 1 and the next load-more asks for 2 again. If
     * a refresh has already set page to 1, it is left unchanged.
     */
    private void rollBackPage(int pVsision) {
        if (pVsision > 1 && page == pVsision) {
            page--;
        }
    }
    @Override
    protected void loadData() {

        // getArguments() must return non-null, so the fragment has to be created with arguments.
        content = getArguments().getString("search_content");
        searchLiveAdapter = new SearchLiveAllAdapter(mDatas);
        rvFragmentOneDayOneSay.setLayoutManager(new LinearLayoutManager(activity));
        rvFragmentOneDayOneSay.setAdapter(searchLiveAdapter);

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

        // The first load uses page 1; this fragment sets no item click listener.
        getDatas(page);
    }

    /**
     * 刷新加载监听
     * @param refreshLayout
     * @param isopen true为下拉刷新，false为上拉加载
     */
    private void getRefresh(final RefreshLayout refreshLayout,final boolean isopen) {
        // A zero delay runs the body from the layout's message queue after the listener callback
        // returns.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isopen) {
                    //下拉刷新代码
                    page = 1;
                    // Removing the footers and re-enabling load-more undoes what an earlier empty
                    // page set.
                    searchLiveAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page);
                    // The indicator is finished once the request is sent, before any reply
                    // arrives.
                    refreshLayout.finishRefresh();
                } else {
                    //上拉加载代码
                    page++;
                    // The counter moves forward before the response arrives. If the request fails,
                    // the counter is moved back so the next load-more asks for the same page.
                    getDatas(page);
                    // Likewise, load-more stops spinning before the new page is added.
                    refreshLayout.finishLoadMore();
                }
            }
        },0);
    }
}
