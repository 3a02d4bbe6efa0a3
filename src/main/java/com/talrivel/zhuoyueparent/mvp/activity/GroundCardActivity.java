/*
 * Lists the available cards in a pull-to-refresh list with paging, an empty view, a no-network
 * panel and an illustration section. initEvent reveals the history link, connects the adapter and
 * refresh callbacks, starts a refresh and checks connectivity. Refresh resets page to 1, and
 * load-more increments it before asking the presenter for that page. getDataSuccess either
 * replaces or extends mDatas, depending on whether page is 1. Tapping a row opens
 * GroundCardDetailActivity with that row's title and details, and the history link opens
 * BuyGroundCardHistoryActivity.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.GroundCardAdapter;
import com.talrivel.zhuoyueparent.bean.GroundCardBean;
import com.talrivel.zhuoyueparent.mvp.presenter.GroundCardPresenter;
import com.talrivel.zhuoyueparent.mvp.view.GroundCardView;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class GroundCardActivity extends MvpBaseActivity<GroundCardView, GroundCardPresenter> implements OnLoadMoreListener, OnRefreshListener, GroundCardView {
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
    @BindView(R.id.ll_illustrate)
    LinearLayout llIllustrate;
    /**
     * Rows given to the adapter at construction; the item click handler reads this list by adapter
     * position.
     */
    private List<GroundCardBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Page most recently requested; page 1 results replace the list, later pages are appended.
     */
    private int page = 1;
    private GroundCardAdapter mAdadpter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ground_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches every @OnClick handler.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        // The history link is revealed here, so it appears on this screen; the shared layout alone
        // does not make it visible.
        tvBuyGroundCardHistory.setVisibility(View.VISIBLE);
        title.setText("集团卡");
        mAdadpter = new GroundCardAdapter(R.layout.item_ground_card, mDatas);
        rvActivityIndentUpdate.setLayoutManager(new LinearLayoutManager(this));
        rvActivityIndentUpdate.setAdapter(mAdadpter);
        rfActivityIndentUpdate.setOnLoadMoreListener(this);
        rfActivityIndentUpdate.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, which loads page 1.
        rfActivityIndentUpdate.autoRefresh();
        initAdapterClick(mAdadpter);
        checkNet();
    }
    private void checkNet(){
        // A network state of 0 shows the no-network panel and any other value hides it; the load
        // still goes ahead.
        if (NetworkUtils.getNetworkState(GroundCardActivity.this) == 0) {
            rlNoNetwork.setVisibility(View.VISIBLE);
        }else {
            rlNoNetwork.setVisibility(View.GONE);
        }
    }

    private void initAdapterClick(GroundCardAdapter groundCardAdapter) {
        groundCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =  new Intent(GroundCardActivity.this,GroundCardDetailActivity.class);
                // The row's details and title are passed as the "des" and "title" extras that
                // GroundCardDetailActivity reads back.
                intent.putExtra("des",mDatas.get(position).getCourseDetails());
                intent.putExtra("title",mDatas.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected GroundCardPresenter createPresenter() {
        return new GroundCardPresenter();
    }


    @Override
    public Context getContext() {
        return GroundCardActivity.this;
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so after page 1 the first load-more asks for page 2 and
        // its rows are appended.
        page++;
        mPresenter.getDatas(page);
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Clears the load-more switch-off and end footer left by a previous empty page so paging
        // resumes after a refresh.
        rfActivityIndentUpdate.setEnableLoadMore(true);
        mAdadpter.removeAllFooterView();
        mPresenter.getDatas(page);
        refreshLayout.finishRefresh();

    }

    @Override
    public void getDataSuccess(GroundCardBean xiuXiuGroundBean) {
        // On page 1 the old rows are wiped before appending, so a refresh does not duplicate them;
        // the illustration section is shown once rows exist.
        if (xiuXiuGroundBean.getData().size() > 0) {
            if (page == 1) {
                mDatas.clear();
                mAdadpter.notifyDataSetChanged();
            }
            mAdadpter.addData(xiuXiuGroundBean.getData());
            empty.setVisibility(View.GONE);
            llIllustrate.setVisibility(View.VISIBLE);
        } else {
            // An empty page stops load-more. On page 1 the list is cleared and the empty view
            // shown; on a later page, e.g. an empty page 4, pages 1 to 3 stay and an end footer is
            // appended.
            rfActivityIndentUpdate.setEnableLoadMore(false);
            if (page == 1) {
                mDatas.clear();
                mAdadpter.notifyDataSetChanged();
                empty.setVisibility(View.VISIBLE);
            } else {
                mAdadpter.addFooterView(LayoutInflater.from(GroundCardActivity.this).inflate(R.layout.layout_normal_foot, null));
            }
        }
    }

    @OnClick(R.id.tv_buy_ground_card_history)
    public void onViewClicked() {
        switchActivity(BuyGroundCardHistoryActivity.class);
    }
    @OnClick(R.id.rl_no_network)
    public void onViewNoNetClicked() {
        // Re-checks connectivity, then reloads from page 1 through onRefresh.
        checkNet();
        rfActivityIndentUpdate.autoRefresh();
    }
}
