/*
 * Shows a paged list of cards from the card-list endpoint, filtered by status 2, with
 * pull-to-refresh and pull-up paging. initView sets up the adapter over mDatas and requests page
 * 1. getRefresh turns both gestures into a new num and a getData call. getData clears each
 * incoming row's check flag before adding the rows, shows an empty view or no-more footer when a
 * page has no rows, and turns load-more off. A failed later page makes restorePage step num back
 * so that page is requested again.
 */
package com.talrivel.zhuoyueparent.ui.fragment.cards;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CardListUsedAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.CardListBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.Connects;

import java.util.ArrayList;
import java.util.List;

public class CardsUsedListFragment extends BaseFragment {
    @BindView(R.id.classFansLayout)
    public RelativeLayout classFansLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.layou_parent)
    ConstraintLayout layouParent;
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    /**
     * Created in initView over mDatas. Rows from every page reach it through addData.
     */
    private CardListUsedAdapter mAdpter;
    /**
     * Page number of the latest request. A load-more that fails steps it back so that page is
     * asked for again.
     */
    int num = 1;
    private int type;
    /**
     * Shared with the adapter and only ever cleared and refilled in place.
     */
    private List<CardListBean.PageDataBean.RowsBean> mDatas = new ArrayList<>();
    String title;

    /**
     * Creates the fragment and sets title directly on the new instance.
     */
    public static CardsUsedListFragment getInstance(String title) {
        CardsUsedListFragment cardsUsedListFragment = new CardsUsedListFragment();
        cardsUsedListFragment.title = title;
        return cardsUsedListFragment;

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cards;
    }

    @Override
    protected void initView() {
        layouParent.setBackgroundColor(Color.parseColor("#F7F7F7"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdpter = new CardListUsedAdapter(R.layout.item_cards_used_list, mDatas);
        recyclerView.setAdapter(mAdpter);
        // Begins at page 1 and requests it immediately. The progress bar is hidden only when a 200
        // reply arrives.
        num = 1;
        getData(num);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });

    }

    private void getRefresh(final RefreshLayout refreshlayout, final boolean isRefresh) {
        // Deferred by a zero delay until the listener call returns. The indicator is finished once
        // the request has been sent, without waiting for the reply.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    num = 1;
                    // Undoes what an empty page sets up: the no-more footer and the disabled
                    // load-more.
                    mAdpter.removeAllFooterView();
                    refreshlayout.setEnableLoadMore(true);
                    getData(num);
                    refreshlayout.finishRefresh();
                } else {
                    // num is incremented before the request, for example from 1 to 2. If page 2
                    // fails, it is restored to 1.
                    num++;
                    getData(num);
                    refreshlayout.finishLoadMore();
                }
            }
        }, 0);
    }

    private void getData(final int pageIndex) {
        // One page of 10 rows with status 2.
        OkGo.<String>get(Connects.GET_CARD_NOT_USE_LIST + "?page=" + pageIndex + "&limit=" + 10 + "&status=" + 2)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("cardsdebug", "onSuccess:卡包 " + pageIndex + response.body());
                        Gson gson = new Gson();
                        CardListBean bean = gson.fromJson(response.body(), CardListBean.class);
                        // With a status other than 200 nothing on screen changes; only num may be
                        // rolled back.
                        if (bean.getStatus() == 200) {
                            pbCard.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            // An empty page stops paging. For page 1 the list is emptied and the
                            // empty layout is shown; otherwise a no-more footer is added.
                            // Load-more stays disabled until a refresh.
                            if (bean.getPageData().getRows().size() == 0) {
                                if (pageIndex == 1) {
                                    mDatas.clear();
                                    mAdpter.notifyDataSetChanged();
                                    classFansLayout.setVisibility(View.VISIBLE);
                                    mAdpter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_empty, null));
                                } else {
                                    mAdpter.setFooterView(LayoutInflater.from(activity).inflate(R.layout.item_no_more_foot, null));
                                }
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // Page 1 clears and notifies first, so reloading replaces the rows
                                // rather than appending to them.
                                if (pageIndex == 1) {
                                    mDatas.clear();
                                    mAdpter.notifyDataSetChanged();
                                }
                                // Each incoming row's check flag is set to false before display,
                                // so every row starts unchecked whatever value was parsed.
                                for (int i = 0; i < bean.getPageData().getRows().size(); i++) {
                                    bean.getPageData().getRows().get(i).setCheck(false);
                                }

                                mAdpter.addData(bean.getPageData().getRows());
                                classFansLayout.setVisibility(View.GONE);
                            }
                        } else {
                            restorePage(pageIndex);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        restorePage(pageIndex);
                    }
                });
    }

    /**
     * Decrements num only when the failed page is above 1 and is still the latest one requested.
     * Example: num 4, page 4 fails, num becomes 3. If a refresh has since set num to 1, nothing
     * changes.
     */
    private void restorePage(int pageIndex) {
        if (pageIndex > 1 && pageIndex == num) {
            num--;
        }
    }
}
