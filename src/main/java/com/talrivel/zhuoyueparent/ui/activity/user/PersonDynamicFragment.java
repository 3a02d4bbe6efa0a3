/*
 * Shows a paged list of one user's dynamic posts with pull-to-refresh and load-more, and swaps to
 * a placeholder panel when the list is empty or the request fails. initView reads the user ID and
 * type from the fragment arguments, builds the adapter over beanList and loads page 1. The refresh
 * gestures, the retry text and the first load all go through getDynamicListData, which shares the
 * num page counter. The success callback replaces or extends beanList, and the failure callback
 * shows the error panel. View changes from either callback are posted to the UI thread.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

public class PersonDynamicFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{


    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    @BindView(R.id.classFansLayout)
    public LinearLayout classFansLayout;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;
    /**
     * Built once in setAdapter over beanList; its from-me flag is set on in the success callback
     * when the first post's author matches userId.
     */
    private DynamicAdapter adapter;
    String mTitle;
    int workType;
    private String userId;
    /**
     * Next page to request: reset to 1 before any refresh and raised by one after each successful
     * load. For example, the first load asks for page 1 and leaves num at 2, so the next load-more
     * asks for page 2 and leaves num at 3.
     */
    int num = 1;
    /**
     * The list handed to the adapter; the success callback clears it on a refresh and appends to
     * it on a load-more.
     */
    List<Dynamic> beanList = new ArrayList<>();

    /**
     * Only sets mTitle; it does not set arguments, so the caller must supply a Bundle with
     * "workType" and "userid" before initView runs.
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
    protected void initView() {
        Bundle bundle = getArguments();
        assert bundle != null;
        // userid must be non-null, because getDynamicListData calls userId.equals on it.
        workType = bundle.getInt("workType");
        userId = bundle.getString("userid");
        setRefresh(refreshLayout, false);
        setAdapter();
        num = 1;
        getDynamicListData(num, false);
        // The retry text appears only after a failure; tapping it restarts from page 1 and hides
        // itself until the next failure.
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 1;
                getDynamicListData(num, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(hLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(activity, 1), getResources().getColor(R.color.app_gray)));
        recyclerView.setEmptyView(null);
        adapter = new DynamicAdapter(activity, beanList, true, false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Registers this fragment as the delegate, so pull-down and load-more gestures reach the two
     * callbacks below.
     */
    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getDynamicListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Unlike a refresh, this keeps num as is, so it fetches the page after the last one
        // loaded. Returning true tells the layout that a load is under way.
        getDynamicListData(num, true);
        return true;
    }

    /**
     * 获取用户动态列表
     */
    public void getDynamicListData(int page, final boolean isLoadMore) {
        // Each request asks for 10 items of the given type for userId, starting at page.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", workType);
        map.put("userId",userId);
        String url;
        // Picks the own-list endpoint when the shown user is the logged-in user, and the
        // other-user endpoint otherwise.
        if(userId.equals(AppUtils.getUserId(activity))){
            url = Connects.dynamic_userself_list;
        }else{
            url = Connects.dynamic_user_list;
        }
        HttpHelper.gethttpHelper().doGetList(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A result type of 2 on a first load or refresh shows the "no homework" panel in
                // place of the list and stops. On a load-more, type 2 is not treated specially and
                // goes on to parsing below.
                if (type == 2 && !isLoadMore) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_class_null);
                            tx_class_null.setText("暂无作业\n赶快去添加作业吧~");
                            classFansLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    });
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                final ArrayList<Dynamic> dynamics = DataFactory.jsonToArrayList(result, Dynamic.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        classFansLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        try {
                            // Tests whether the first post's author is the shown user; any
                            // exception in this check is caught and printed, so the list update
                            // below still runs.
                            if (dynamics != null & dynamics.get(0) != null & dynamics.get(0).getUser() != null) {
                                if (userId.equals(dynamics.get(0).getUser().getId())) {
                                    adapter.setIsFromMe(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing only on a refresh lets a load-more append to the rows already
                        // shown.
                        if (!isLoadMore){beanList.clear();}
                        beanList.addAll(dynamics);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        classFansLayout.setVisibility(View.VISIBLE);
                        bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                        tx_class_null.setText("网络似乎断开了，请刷新重试~");
                        refreshLayout.setVisibility(View.GONE);
                        finishRefresh(refreshLayout, isLoadMore);
                        tx_refresh.setVisibility(View.VISIBLE);

                    }
                });
                finishRefresh(refreshLayout, isLoadMore);

            }
        });
    }
}
