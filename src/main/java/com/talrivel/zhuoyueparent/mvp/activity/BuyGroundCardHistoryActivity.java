/*
 * Shows a paged list of past purchase records in a pull-to-refresh list, with an empty view and a
 * no-network panel. initEvent connects the RecyclerView to its adapter and the SmartRefreshLayout
 * to this activity's refresh and load-more callbacks, then starts a refresh and checks
 * connectivity. Both callbacks ask the presenter for the page held in page. getDataSuccess uses
 * that counter to decide whether to replace the rows or append to them. An empty page switches
 * load-more off until the next refresh.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.BuyGroundCardHistoryAdapter;
import com.talrivel.zhuoyueparent.mvp.moudle.BuyGroundCardHistoryBean;
import com.talrivel.zhuoyueparent.mvp.presenter.BuyGroundCardHitstoryPresenter;
import com.talrivel.zhuoyueparent.mvp.view.BuyGroundCardHistoryView;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyGroundCardHistoryActivity extends MvpBaseActivity<BuyGroundCardHistoryView, BuyGroundCardHitstoryPresenter> implements OnLoadMoreListener, OnRefreshListener, BuyGroundCardHistoryView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_activity_indent_update)
    RecyclerView rvActivityIndentUpdate;
    @BindView(R.id.rf_activity_indent_update)
    SmartRefreshLayout rfActivityIndentUpdate;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_buy_ground_card_history)
    TextView tvBuyGroundCardHistory;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    /**
     * Rows handed to the adapter in initEvent; cleared whenever a first-page result arrives.
     */
    private List<BuyGroundCardHistoryBean.PageDataBean.RowsBean> mDatas = new ArrayList<>();
    /**
     * Page most recently requested; 1 means a fresh load whose result replaces the list.
     */
    private int page = 1;
    private BuyGroundCardHistoryAdapter mAdadpter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ground_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up every @BindView field and attaches every @OnClick handler for this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        title.setText("购买历史");

        mAdadpter = new BuyGroundCardHistoryAdapter(R.layout.item_buy_ground_card_history, mDatas);
        rvActivityIndentUpdate.setLayoutManager(new LinearLayoutManager(this));
        rvActivityIndentUpdate.setAdapter(mAdadpter);
        rfActivityIndentUpdate.setOnLoadMoreListener(this);
        rfActivityIndentUpdate.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, so this is what fetches the first page.
        rfActivityIndentUpdate.autoRefresh();
        checkNet();
    }

    private void checkNet(){
        // A network state of 0 shows the no-network panel and any other value hides it; this only
        // changes visibility.
        if (NetworkUtils.getNetworkState(BuyGroundCardHistoryActivity.this) == 0) {
            rlNoNetwork.setVisibility(View.VISIBLE);
        }else {
            rlNoNetwork.setVisibility(View.GONE);
        }
    }
    @Override
    protected BuyGroundCardHitstoryPresenter createPresenter() {
        return new BuyGroundCardHitstoryPresenter();
    }


    @Override
    public Context getContext() {
        return BuyGroundCardHistoryActivity.this;
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so getDataSuccess sees a page above 1 and appends, e.g.
        // the second load-more asks for page 3.
        page++;
        mPresenter.getDatas(page);
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Undoes the load-more switch-off and the end footer left by an earlier empty page, so
        // paging works again after a refresh.
        rfActivityIndentUpdate.setEnableLoadMore(true);
        mAdadpter.removeAllFooterView();
        mPresenter.getDatas(page);
        refreshLayout.finishRefresh();

    }

    @Override
    public void getDataSuccess(BuyGroundCardHistoryBean xiuXiuGroundBean) {
        // A non-empty page hides the empty view; on page 1 the old rows are wiped first, so a
        // refresh replaces them instead of duplicating them.
        if (xiuXiuGroundBean.getPageData().getRows().size() > 0) {
            empty.setVisibility(View.GONE);
            if (page == 1) {
                mDatas.clear();
                mAdadpter.notifyDataSetChanged();
            }
            mAdadpter.addData(xiuXiuGroundBean.getPageData().getRows());
        } else {
            // An empty page marks the end. On page 1 the list is cleared and the empty view shown;
            // on a later page, e.g. an empty page 3, pages 1 and 2 stay and an end footer is
            // added.
            rfActivityIndentUpdate.setEnableLoadMore(false);
            if (page == 1) {
                mDatas.clear();
                mAdadpter.notifyDataSetChanged();
                empty.setVisibility(View.VISIBLE);
            } else {
                mAdadpter.addFooterView(LayoutInflater.from(BuyGroundCardHistoryActivity.this).inflate(R.layout.layout_normal_foot, null));
            }
        }
    }

    @OnClick(R.id.rl_no_network)
    public void onViewNetClicked() {
        checkNet();
        // Retry from the no-network panel: re-check connectivity, then reload from page 1 through
        // onRefresh.
        rfActivityIndentUpdate.autoRefresh();
    }

    @OnClick(R.id.tv_buy_ground_card_history)
    public void onViewClicked() {

    }
}
