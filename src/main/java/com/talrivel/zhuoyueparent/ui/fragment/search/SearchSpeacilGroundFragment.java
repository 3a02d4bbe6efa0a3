/*
 * Shows paged keyword search results for special sessions in a single-column list with
 * pull-to-refresh and load-more. loadData reads the keyword, creates the adapter over mDatas and
 * asks for page 1. Refresh resets the shared page counter to 1, and load-more advances it before
 * calling getDatas. Page-1 results clear and refill the list, later pages are appended, and an
 * empty page turns off load-more and shows either the empty view or an end footer. Tapping an item
 * opens the session details with its id and whether it is full.
 */
package com.talrivel.zhuoyueparent.ui.fragment.search;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.search.SearchAllSpecailGroundAdapter;
import com.talrivel.zhuoyueparent.bean.SearchSpeacilGroundBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.SpecailGroundDetailsActivity;
import com.talrivel.zhuoyueparent.ui.fragment.base.LazyBaseFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专场搜索
 */
public class SearchSpeacilGroundFragment extends LazyBaseFragment {
    @BindView(R.id.tx_class_null)
    TextView txClassNull;
    @BindView(R.id.rv_fragment_one_day_one_say)
    RecyclerView rvFragmentOneDayOneSay;
    @BindView(R.id.rf_fragment_one_day_one_say)
    SmartRefreshLayout rfFragmentOneDayOneSay;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Next page to request; shared by getRefresh, the request callbacks and rollBackPage.
     */
    private int page = 1;
    private List<SearchSpeacilGroundBean.DataBean.ListBean> mDatas = new ArrayList<>();
    private SearchAllSpecailGroundAdapter mAdadapter;
    private String content;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_one_day_one_say;
    }

    /**
     * Same paging as the short-video search, with type "seminar" and results in a single-column
     * list. A non-200 status shows a toast. A failed load-more page is asked for again next time.
     */
    private void getDatas(final int page) {

        OkGo.<String>get(Connects.SEARCH).params("page", page)
                .params("limit", 10)
                .params("type", "seminar")
                .params("keyword", content)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SearchSpeacilGroundBean itemsBean = new Gson().fromJson(response.body(), SearchSpeacilGroundBean.class);

                        if (itemsBean.getStatus() == 200) {

                            List<SearchSpeacilGroundBean.DataBean.ListBean> list = itemsBean.getData().getList();
                            // No results on this page, so load-more stays off until a refresh
                            // re-enables it.
                            if (list.size() ==0) {
                                rfFragmentOneDayOneSay.setEnableLoadMore(false);
                                if (page == 1) {
                                    //第一页没请求到数据，显示空页面
                                    Log.e("devuser", "onSuccess: 没数据");
                                    // An empty first page also clears earlier results, so a
                                    // refresh that finds nothing leaves no old items behind the
                                    // empty view.
                                    mDatas.clear();
                                    mAdadapter.notifyDataSetChanged();
                                    rlEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    //不是第一页
                                    mAdadapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot, null));
                                }
                            } else {
                                // Page 1 empties the list first, and both cases then append
                                // through addData; a refresh that returns 7 results ends with
                                // exactly those 7.
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdadapter.notifyDataSetChanged();
                                    rlEmpty.setVisibility(View.GONE);
                                }
                                mAdadapter.addData(list);
                            }
                        }else {
                            // Steps back the page that load-more advanced, so it is asked for
                            // again.
                            rollBackPage(page);
                            ToastUtils.showShort(activity,"获取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure gets the same rollback as a bad status.
                        rollBackPage(page);
                    }
                });
    }

    /**
     * Decrements page only if the failed request was past page 1 and page still equals it.
     * Example: load-more raised page to 4 and the request for 4 fails, so page returns to 3; if a
     * refresh set page to 1 in the meantime, 1 != 4 and nothing changes.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && page == requested) {
            page--;
        }
    }

    /**
     * Runs after the listener returns. The indicator is finished right after the request is
     * queued, not when it answers. Load-more advances the page before requesting; getDatas steps
     * it back if the request fails.
     */
    private void getRefresh(final RefreshLayout refreshLayout, final boolean isRefresh) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    // Removes the end footer added when an earlier load-more hit an empty page,
                    // and re-enables the load-more that was turned off then.
                    mAdadapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page);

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
        // getArguments() must not be null here; a missing "search_content" makes the keyword null.
        content = getArguments().getString("search_content");
        mAdadapter = new SearchAllSpecailGroundAdapter(R.layout.item_specail_ground, mDatas);

        rvFragmentOneDayOneSay.setLayoutManager(new LinearLayoutManager(activity));
        rvFragmentOneDayOneSay.setAdapter(mAdadapter);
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
        // Requested after the adapter exists, because the callback adds to it.
        getDatas(page);
        mAdadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(activity, SpecailGroundDetailsActivity.class);
                // Full means maxNum is less than or equal to indexNum: maxNum 20 with indexNum 20
                // gives isFull true, and with indexNum 19 gives false. The id is sent in both
                // cases.
                if (mDatas.get(position).getMaxNum() <= mDatas.get(position).getIndexNum()) {
                    //当参加人数达到最大值
                    intent.putExtra("id", mDatas.get(position).getId());
                    intent.putExtra("isFull", true);
                } else {
                    //当参加人数未达到最大值
                    intent.putExtra("id", mDatas.get(position).getId());
                    intent.putExtra("isFull", false);
                }
                startActivity(intent);
            }
        });
    }

}
