/*
 * Shows a paged list of withdrawal records fetched over HTTP, with pull-to-refresh and load-more
 * driven by the refresh layout's delegate callbacks. initView builds the adapter over recordList
 * and loads page 1. A refresh resets page to 1 and a load-more increments it before calling
 * drawDetail, which replaces the list on a refresh and appends to it on a load-more. The network
 * callback parses the response and switches to the UI thread before touching the list or adapter,
 * and tapping a row opens a detail screen filled from that record's fields.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.DrawDetail;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawRecordActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * Built over the same list object as recordList, so changing recordList and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private MyAdapter myAdapter;
    private List<DrawDetail.PageDataBean.RowsBean> recordList;
    /**
     * Number of the last requested page; it is raised before a load-more request and lowered again
     * on failure, so a retry asks for the same page.
     */
    private int page = 1;

    @Override
    public void initView() {
        titleBar.setTitle("提现记录");
        recordList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(R.layout.item_draw_record, recordList);
        recyclerView.setAdapter(myAdapter);
        setRefresh(refreshLayout,true);
        // The first load is treated as a refresh (isLoadMore false), so the list is cleared before
        // filling, and the page field already holds 1.
        drawDetail(1,false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        page = 1;
        drawDetail(page,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // For example, with pages 1 and 2 shown this asks for page 3, and if that request fails
        // the failure callback puts page back to 2; returning true tells the layout that loading
        // more has started.
        page++;
        drawDetail(page,true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    /**
     * 获取提现记录
     */
    private void drawDetail(int page, final boolean isLoadMore) {
        // Each request asks for 20 rows with status "2"; the page sent is the argument, not the
        // field, though callers pass the field.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page);
        map.put("status", "2");
        HttpHelper.getHttpHelper().doGet(Connects.draw_detail, map, new CallBack() {
            @Override
            public void success(final int type, String json) {
                LogUtil.e("DrawDetail:" + json);
                final DrawDetail drawDetail = (DrawDetail) DataFactory.getInstanceByJson(DrawDetail.class, json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the callback type is 2, only the refresh or load-more indicator is
                        // stopped and the list stays as it was, even though the JSON was already
                        // parsed above.
                        if (type==2){
                            finishRefresh(refreshLayout,isLoadMore);
                        }else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            // A refresh clears first so page 1 replaces the old rows; a load-more
                            // keeps them and appends the next page's rows.
                            if(!isLoadMore)
                                recordList.clear();
                            recordList.addAll(drawDetail.getPageData().getRows());
                            myAdapter.notifyDataSetChanged();
                            refreshUi(refreshLayout,isLoadMore,myAdapter);
                        }
                    }
                });
            }
            @Override
            public void failure(int type, String error) {
                // Only load-more rolls the counter back, since a refresh has already set it to 1.
                if (isLoadMore)
                    DrawRecordActivity.this.page--;
                finishRefresh(refreshLayout,isLoadMore);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_draw_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Binds one withdrawal record per row and keeps its own reference to the data list for the
     * click handler; in this activity that list is recordList.
     */
    static class MyAdapter extends BaseQuickAdapter<DrawDetail.PageDataBean.RowsBean, BaseViewHolder> {
        private List<DrawDetail.PageDataBean.RowsBean> list;

        MyAdapter(int layoutResId, @Nullable List<DrawDetail.PageDataBean.RowsBean> data) {
            super(layoutResId, data);
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, DrawDetail.PageDataBean.RowsBean item) {
            helper.setText(R.id.drawNum, "¥ " + item.getActualAmount());
            helper.setText(R.id.drawTime, item.getFinishTime());
            // Only withdraw type 1 gets a label and every other type shows empty text; likewise
            // status 3 shows the drawFail view and any other status hides it, which also resets
            // recycled rows.
            if (item.getWithdrawType() == 1) {
                helper.setText(R.id.drawType, "微信提现");
            } else {
                helper.setText(R.id.drawType, "");
            }
            helper.getView(R.id.drawFail).setVisibility(item.getStatus() == 3 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onBindViewHolder(final BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // The listener is set again on every bind and reads the position at click time. The
            // actual amount and fee get a "¥ " prefix, but the amount is passed as a bare number.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    RouterCenter.toDrawDetail("¥ "+list.get(position).getActualAmount(),"" + list.get(position).getAmount(),
                            "¥ "+list.get(position).getFee(),list.get(position).getCreateTime(),
                            list.get(position).getFinishTime(),list.get(position).getOutTradeNo(),list.get(position).getStatus());

                }
            });
        }
    }
}
