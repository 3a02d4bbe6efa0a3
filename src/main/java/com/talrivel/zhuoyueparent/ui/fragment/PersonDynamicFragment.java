/*
 * Shows one user's dynamics in a BGA pull-to-refresh list, ten per page, optionally filtered by
 * workType. initView reads workType and userid from the arguments, builds the adapter over
 * beanList and loads page 1. A refresh resets num to 1 and reloads, and a load-more requests num.
 * Each successful response replaces or appends rows and then advances num. The request goes to the
 * self-list URL when userId matches the stored user id, and to the other-user list otherwise.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.DynamicAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态
 */
public class PersonDynamicFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private DynamicAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on refresh and increased by one after each successful
     * response.
     */
    int num = 1;
    List<Dynamic> beanList = new ArrayList<>();
    String mTitle;
    /**
     * 0 means no type filter; any other value is sent as the type parameter.
     */
    int workType = 0;
    private String userId;

    /**
     * Only the title is set here. initView reads workType and userid from getArguments, so callers
     * must also attach an arguments Bundle.
     */
    public static PersonDynamicFragment getInstance(String title) {
        PersonDynamicFragment sf = new PersonDynamicFragment();
        sf.mTitle = title;
        return sf;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_dynamic_person;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to this fragment; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        workType = getArguments().getInt("workType");
        userId = getArguments().getString("userid");
        setRefresh(refreshLayout, true);
        setAdapter();
        num = 1;
        getDynamicListData(num, false);
    }

    private void setAdapter() {


        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1), getResources().getColor(R.color.app_gray)));
        // No empty view is set on the list; the empty state is shown by toggling rlEmpty in
        // getDynamicListData.
        recyclerView.setEmptyView(null);
        adapter = new DynamicAdapter(activity, beanList, true, false);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setDelegate(BGARefreshLayout bgaRefreshLayout) {
        bgaRefreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getDynamicListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num is not reset here, so this asks for the page after the last successful one.
        getDynamicListData(num, true);
        return true;
    }

    /***
     * 获取列表数据
     */
    public void getDynamicListData(int num, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", num);
        params.put("limit", 10);
        if (workType != 0)
            params.put("type", workType);
        params.put("userId", userId);
        String url;
        // userId must be non-null, since equals is called on it to choose between the two
        // endpoints.
        if (userId.equals(AppUtils.getUserId(activity))) {
            url = Connects.dynamic_userself_list;
        } else {
            url = Connects.dynamic_user_list;
        }
        HttpHelper.getHttpHelper().doGetList(url, params, new CallBack() {
            @Override
            public void success(int code, String json) {
                // Code 2 on a refresh shows the empty layout and adds no rows. On a load-more the
                // same code falls through to parsing.
                if (code == 2 && !isLoadMore) {
                    finishRefresh(refreshLayout, isLoadMore);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    ArrayList<Dynamic> dynamics = DataFactory.jsonToArrayList(json, Dynamic.class);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // & evaluates every operand, so an empty list or a null first
                                // element throws, and the catch leaves the adapter as it was. When
                                // the first item's user is userId, the adapter is marked as
                                // showing that user's own items.
                                if (dynamics != null & dynamics.get(0) != null & dynamics.get(0).getUser() != null) {
                                    if (userId.equals(dynamics.get(0).getUser().getId())) {
                                        adapter.setIsFromMe(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A refresh replaces the items, and hides the empty layout, and a
                            // load-more appends to them.
                            if (!isLoadMore) {
                                beanList.clear();
                                rlEmpty.setVisibility(View.GONE);
                            }
                            beanList.addAll(dynamics);

                            // Example: a refresh requests page 1 and sets num to 2; the next
                            // load-more requests 2 and sets 3.
                            PersonDynamicFragment.this.num++;
                            refreshUi(refreshLayout, isLoadMore, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {
                // num is left unchanged on failure, so the next load-more retries the same page.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
