/*
 * Shows a paged list of dynamics for one topic whose id and name come from the launching intent.
 * initView sets the title, wires the refresh layout and RecyclerView, then requests page 1.
 * Pull-to-refresh resets num to 1, and load-more asks for page num. getDynamicListData sends page,
 * limit 10, topic id and name, plus the user id when logged in. On success it clears beanList
 * unless loading more, appends the results, advances num and passes the adapter to refreshUi. On
 * failure it only stops the refresh indicator.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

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
 * @ClassName: DynamicTopicListActivity
 * @Description: 按话题分类
 */

public class DynamicTopicListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{




    @BindView(R.id.tv_dynamic_title)
    public TextView tvName;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private DynamicAdapter adapter;
    private String topicId;
    private String name;

    @Override
    public int getContentView() {
        return R.layout.activity_dynamic_topic_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        name = intent.getStringExtra("topic_name");
        // If the "topic_name" extra is absent, name is null and the title reads "#null".
        tvName.setText("#"+name);

        setRefresh(refreshLayout,true);
        setAdapter();
        // num is reset before the first load so page 1 is requested. Each successful response then
        // advances it.
        num = 1;
        getDynamicListData(num,false);
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initData() {


    }

    private void setAdapter() {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(hLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1), getResources().getColor(R.color.app_gray)));
        // The adapter is given beanList itself, so getDynamicListData fills that same list in
        // place and the adapter sees the change.
        adapter = new DynamicAdapter(this, beanList,false,false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener(){
            @Override
            public void onClick(int position) {
                if(beanList.get(position).getType() == 2){
                }
                Intent intent = new Intent(DynamicTopicListActivity.this, DynamicDetailActivity.class);
                intent.putExtra("dynamic_id",beanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    /**
     * Next page to request. It starts at 1 and rises after every successful load, so once pages 1
     * and 2 have loaded it holds 3.
     */
    int num = 1;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //如果刷新数据，请求第一页，然后num再+1
        num = 1;
        getDynamicListData(num,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多，请求第num页数据
        getDynamicListData(num,true);

        // The request runs asynchronously, and its callback stops the loading state through
        // refreshUi or finishRefresh.
        return true;
    }
    List<Dynamic> beanList=new ArrayList<>();
    public void getDynamicListData(int page, boolean isLoadMore) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("topicId",topicId);
        map.put("topicName",name);
        if (AppUtils.isLogin(this) && StringUtils.isNotBlank(AppUtils.getUserId(this))) {
            map.put("userId", AppUtils.getUserId(this));
        }
        HttpHelper.gethttpHelper().doGetList(Connects.dynamic_topic_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {

                ArrayList<Dynamic> dynamics = DataFactory.jsonToArrayList(result, Dynamic.class);

                // A refresh replaces the shown items, while a load-more keeps them and appends
                // after them.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(dynamics);

                //把数据传进去，上拉下拉停掉
                num++;
                // num advances even when the page came back empty, so the next load-more asks for
                // the page after it.
                refreshUi(refreshLayout, isLoadMore, adapter);

            }

            @Override
            public void failure(int type, String msg) {
                // A failure leaves beanList and num unchanged, so the next load-more retries the
                // same page.
                finishRefresh(refreshLayout, isLoadMore);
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
