/*
 * Shows one class's dynamics in a RecyclerView, with pull-to-refresh and load-more. initView reads
 * the class id, sets up the list and fetches page 1. Refresh starts again at page 1, and load-more
 * asks for the page held in num. The success callback either replaces or extends beanList, which
 * is the same list the adapter draws from, then bumps num and lets the base class update the view.
 * Tapping a row opens the detail screen for that dynamic's id.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.DynamicAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.dynamic.DynamicDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 获取班级动态信息
 */

public class ClassDynamicFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private DynamicAdapter adapter;
    private String classId;
    /**
     * Holds the next page to request. It starts at 1 and goes up by one after each successful
     * load, so after page 1 arrives it is 2 and load-more asks for page 2.
     */
    int num = 1;
    /**
     * The adapter is built on this same instance, so the list must be changed in place and never
     * reassigned, or the adapter would keep drawing the old list.
     */
    List<Dynamic> beanList = new ArrayList<>();
    @Override
    protected int getContentView() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Needs an arguments Bundle, because getArguments() returns null when none was set and
        // this line would throw. The class_id read here is sent as circleId on every request.
        classId = arguments.getString("class_id");
        //下拉刷新开启
        setRefresh(refreshLayout, true);
        setAdapter();
        // Resets paging before the first load so it requests page 1.
        num = 1;
        getDynamicListData(num, false);
    }

    private void setAdapter() {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(hLayoutManager);
//分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1), getResources().getColor(R.color.app_gray)));
        adapter = new DynamicAdapter(activity, beanList,false,false);
//item点击事件
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener() {

            @Override
            public void onClick(int position) {
                if (beanList.get(position).getType() == 2) {
                }
                // The position indexes beanList directly, so the adapter's rows must stay in the
                // same order as the list.
                Intent intent= new Intent(activity, DynamicDetailActivity.class);
                intent.putExtra("dynamic_id", beanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and passes false, so the success path clears the old rows
        // before adding the new ones.
        num = 1;
        getDynamicListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests num, which already points one past the last page loaded. Returning true lets
        // the layout stay in its loading-more state.
        getDynamicListData(num, true);
        return true;
    }

    /**
     * poadId is the page number sent as "page". isloadmore chooses between appending to the list
     * and replacing it.
     */
    public void getDynamicListData(final int poadId, final boolean isloadmore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", poadId);
        map.put("limit", 10);
        map.put("type", 0);
        map.put("circleId", classId);
        // The user id is added only when the user is logged in and the id is not blank, so guests
        // fetch the list without it.
        if (AppUtils.isLogin(activity) && StringUtils.isNotBlank(AppUtils.getUserId(activity))) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        HttpHelper.gethttpHelper().doGetList(Connects.dynamic_class_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<Dynamic> dynamics = DataFactory.jsonToArrayList(result, Dynamic.class);
                // Example: a refresh clears the list, adds page 1 and leaves num at 2. A following
                // load-more appends page 2 and leaves num at 3.
                if (!isloadmore) {
                    beanList.clear();
                }

                beanList.addAll(dynamics);
                num++;
                refreshUi(refreshLayout, isloadmore, adapter);
            }

            @Override
            public void failure(int type, String msg) {
                // A failure only stops the indicator. The list and num stay as they were, so the
                // next load-more asks for the same page again.
                finishRefresh(refreshLayout, isloadmore);
            }
        });
    }
}
