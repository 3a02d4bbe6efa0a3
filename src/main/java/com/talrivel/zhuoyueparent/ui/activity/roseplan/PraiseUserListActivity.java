/*
 * Shows a paged list of the users who liked an item, whose id comes in as the "id" intent extra.
 * initView sets up the list and loads page 1. The refresh layout's pull-down and pull-up gestures
 * go through getRefresh, which resets or advances the page field and then calls getDatas. getDatas
 * asks for ten rows per page and either replaces the adapter's rows (page 1) or appends to them.
 * An empty page ends paging, and a non-200 status sends the user to the login screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.roseplan.PraiseUserListAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.PraiseUserListBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PraiseUserListActivity extends BaseActivity {

    @BindView(R.id.tile_bar)
    TitleBar tileBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PraiseUserListAdapter mAdapter;
    /**
     * 1-based page of the latest request. Load-more raises it, refresh resets it, and a failed
     * request can roll it back.
     */
    private int page = 1;
    private String id;
    /**
     * Backing list shared with mAdapter, so clearing it and then calling notifyDataSetChanged
     * empties the visible list.
     */
    private List<PraiseUserListBean.DataBean> mDatas = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_praise_user_list;
    }

    @Override
    public void initView() {
        tileBar.setTitle("点赞列表");
        id = getIntent().getStringExtra("id");
        mAdapter = new PraiseUserListAdapter(R.layout.item_praise_user_list,mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        getDatas(page,id);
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

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The page parameter shadows the field and is captured by the callbacks, so each response is
     * judged by the page it asked for, not by the page that is current when it returns.
     */
    private void getDatas(int page,String id){
        OkGo.<String>get(Connects.GET_PRAISE_USER_LIST)
                .params("id",id)
                .params("page",page)
                .params("limit",10)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PraiseUserListBean bean = new Gson().fromJson(response.body(),PraiseUserListBean.class);
                        // Any status other than 200 is treated as a lost login: the login screen
                        // opens and this list closes.
                        if (bean.getStatus() == 200) {
                            List<PraiseUserListBean.DataBean> data = bean.getData();
                            // An empty page 1 means there are no likes, so the list is emptied. An
                            // empty later page means the end, so a footer is added. In both cases
                            // load-more stays off until a refresh turns it back on.
                            if (data.size() == 0) {
                                if (page != 1) {
                                    View view = LayoutInflater.from(PraiseUserListActivity.this).inflate(R.layout.layout_normal_foot, null);
                                    mAdapter.addFooterView(view);
                                } else {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // Page 1 replaces the old rows, so a pull-down refresh does not
                                // duplicate them; later pages append.
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                mAdapter.addData(data);
                            }
                        }else {
                            startActivity(LoginActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolls the field back only if no newer request has moved it. A failed
                        // page 3 while the field is still 3 sets it to 2, so the next load-more
                        // asks for page 3 again.
                        if (page > 1 && PraiseUserListActivity.this.page == page) {
                            PraiseUserListActivity.this.page = page - 1;
                        }
                    }
                });
    }

    /**
     * 刷新数据
     *
     * @param refreshLayout
     * @param isRefresh
     */
    private void getRefresh(RefreshLayout refreshLayout, boolean isRefresh) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    // Refresh removes the end-of-list footer and turns back on the load-more that
                    // an earlier empty page switched off.
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page,id);
                    // finishRefresh and finishLoadMore run as soon as the request is sent, so the
                    // spinner stops without waiting for the response.
                    refreshLayout.finishRefresh();
                } else {
                    page++;
                    getDatas(page,id);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }
}
