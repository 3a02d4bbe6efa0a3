/*
 * Shows a list titled 特训营, loaded from Connects.GET_SPECAIL_GROUND 10 rows per page with OkGo and
 * parsed by Gson into SpecailGroundBean. getDatas handles three outcomes by status: 200 replaces
 * or appends rows, 99101 opens LoginActivity and closes this screen, and any other status shows
 * the message and steps page back through restorePage. getRefresh drives the shared page field for
 * pull-to-refresh and load-more. Tapping a row opens SpecailGroundDetailsActivity with the row's
 * id and an isFull flag. The first load starts in initView; initData does nothing.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.SpecailGroundAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.SpecailGroundBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SpecailGroundActivity extends BaseActivity {


    @BindView(R.id.title_sepecail_ground)
    TitleBar titleSepecailGround;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private SpecailGroundAdapter mAdapter;
    /**
     * Rows currently shown; the item click handler reads from it by position, so it must match the
     * adapter's items.
     */
    private List<SpecailGroundBean.PageDataBean.RowsBean> mDatas = new ArrayList<>();
    private Gson mGson;
    /**
     * 1-based page of the last request; refresh resets it, load-more increments it, restorePage
     * steps it back.
     */
    private int page = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_sepecail_ground;
    }

    @Override
    public void initView() {
        mGson = new Gson();
        titleSepecailGround.setTitle("特训营");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SpecailGroundAdapter(R.layout.item_specail_ground, mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SpecailGroundActivity.this, SpecailGroundDetailsActivity.class);
                //判断名额是否以满
                if (mDatas.get(position).getMaxNum() <= mDatas.get(position).getIndexNum()) {
                    intent.putExtra("id", mDatas.get(position).getId());
                    intent.putExtra("isFull", true);
                } else {
                    intent.putExtra("id", mDatas.get(position).getId());
                    intent.putExtra("isFull", false);
                }
                startActivity(intent);
            }
        });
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
        // Starts the first load with page 1.
        getDatas(page);


    }

    private void getDatas(int page) {
        // The query string is appended directly to the base URL, so GET_SPECAIL_GROUND must end
        // where "page=" can follow.
        OkGo.<String>get(Connects.GET_SPECAIL_GROUND + "page=" + page + "&limit=10&orderNum=-1").execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SpecailGroundBean bean = mGson.fromJson(response.body(), SpecailGroundBean.class);
                if (bean.getStatus() == 200) {
                    pbCard.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<SpecailGroundBean.PageDataBean.RowsBean> rows = bean.getPageData().getRows();
                    // An empty page ends paging. On page 1 it clears the list and shows the empty
                    // view; on later pages it adds the no-more footer. Load-more is disabled until
                    // a refresh removes the footer and turns it back on.
                    if (rows.size() == 0) {
                        if (page == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.setFooterView(LayoutInflater.from(SpecailGroundActivity.this).inflate(R.layout.item_no_more_foot, null));
                        }
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        rlEmpty.setVisibility(View.GONE);
                        // Page 1 replaces the existing rows so a refresh does not duplicate them;
                        // later pages are appended.
                        if (page == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.addData(rows);
                    }
                } else if (bean.getStatus() == 99101) {
                    startActivity(LoginActivity.class);
                    finish();
                } else {
                    ToastUtils.showLong(SpecailGroundActivity.this, bean.getMessage());
                    // Steps page back so the next load-more asks for the same page again.
                    restorePage(page);
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A transport error also steps the page back after the base callback's own
                // handling.
                super.onError(response);
                restorePage(page);
            }
        });
    }

    /**
     * Steps back only for pages above 1, and only if no newer refresh or load-more has changed the
     * field. Example: a failed load of page 4 while page is still 4 sets it to 3; a failed page 1
     * never changes it.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    private void getRefresh(RefreshLayout refreshLayout, final boolean isRefresh) {
        // Runs on a later pass of the layout's queue. As in the comment list, finishRefresh and
        // finishLoadMore are called right after the request starts, not when its response arrives.
        refreshLayout.getLayout().postDelayed((new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page);
                    refreshLayout.finishRefresh();
                } else {
                    page++;
                    getDatas(page);
                    refreshLayout.finishLoadMore();
                }
            }
        }), 0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
