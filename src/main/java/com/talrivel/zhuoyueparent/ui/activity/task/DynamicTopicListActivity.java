/*
 * Shows a paged list of posts for one topic whose id and name arrive as intent extras. The first
 * page loads in initView, pull-to-refresh reloads page 1, and load-more requests the next page.
 * Both paths go through getDynamicListData. The activity and the adapter share beanList, so each
 * response changes that list in place and then refreshes the adapter. num holds the next page to
 * request and goes up by one after every successful response. Tapping an item opens the detail
 * screen with that post's id.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.DynamicAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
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
 * 动态话题列表
 */
public class DynamicTopicListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_dynamic_title)
    public TextView tvName;
    private DynamicAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<Dynamic> beanList = new ArrayList<>();
    /**
     * Next page to request. For example, after page 1 loads num is 2, so load-more asks for page
     * 2.
     */
    int num = 1;
    private String topicId, name;

    @Override
    public int getContentView() {
        return R.layout.activity_dynamic_topic_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        name = intent.getStringExtra("topic_name");
        tvName.setText("#" + name);
        setRefresh(refreshLayout, true);
        setAdapter();
        // Resets the page before the first load so the request starts from page 1.
        num = 1;
        getDynamicListData(num, false);
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1), getResources().getColor(R.color.app_gray)));
        adapter = new DynamicAdapter(this, beanList, false, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int id) {
                beanList.get(id).getType();
                Intent intent = new Intent(DynamicTopicListActivity.this, DynamicDetailActivity.class);
                intent.putExtra("dynamic_id", beanList.get(id).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void setDelegate(BGARefreshLayout mRefreshLayout) {
        mRefreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh passes false, so a successful response replaces the list and paging starts again
        // from page 1.
        num = 1;
        getDynamicListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells BGARefreshLayout that this class is handling the load-more, and the
        // state ends in refreshUi or finishRefresh.
        getDynamicListData(num, true);
        return true;
    }

    /**
     * isTaskComment works as an append flag: false replaces beanList and true adds to it. Each
     * page holds up to 10 items. userId is sent only when the user is logged in and the stored id
     * is not blank.
     */
    public void getDynamicListData(int page, final boolean isTaskComment) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("topicId", topicId);
        map.put("topicName", name);
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            map.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper.getHttpHelper().doGetList(Connects.dynamic_topic_list, map, new CallBack() {

            @Override
            public void success(int code, String json) {
                List<Dynamic> list = DataFactory.jsonToArrayList(json, Dynamic.class);
                // On a refresh the old items are dropped before the new ones are added. On
                // load-more, page 2's items go after page 1's.
                if (!isTaskComment) {
                    beanList.clear();
                }
                beanList.addAll(list);
                // num goes up on every success, even when the page comes back empty.
                num += 1;
                refreshUi(refreshLayout, isTaskComment, adapter);
            }

            @Override
            public void failure(int state, String msg) {
                // On failure beanList and num stay as they were, and only the refresh or load-more
                // state is ended.
                finishRefresh(refreshLayout, isTaskComment);
            }
        });
    }

    @OnClick({R.id.iv_dynamic_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dynamic_quit:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
