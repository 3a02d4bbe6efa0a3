/*
 * Shows a paged list of withdrawal records fetched from the wallet withdraw-order endpoint, with
 * pull-to-refresh, load-more and a retry button. initView hands recordList to the RecyclerView
 * adapter and asks for page 1; the refresh delegate callbacks and the retry button then call
 * drawDetail. drawDetail posts its results to the UI thread: it either shows the empty or error
 * layout, or replaces or appends rows in recordList. The page field is shared by all three entry
 * points: load-more advances it before requesting, a failed load-more moves it back, and refresh
 * or retry set it to 1.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：提现记录
 */
public class DrawRecordActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.classBalanceLayout)
    public LinearLayout classBalanceLayout;
    /**
     * This same list instance is passed to MyAdapter, so clearing it or adding to it changes what
     * the RecyclerView shows once the adapter is notified.
     */
    private List<DrawDetail.PageDataBean.RowsBean> recordList;//提现记录的list集合
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    private MyAdapter myAdapter;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;
    /**
     * 1-based page counter shared by refresh, load-more and retry; for example, two load-mores
     * after a refresh request pages 2 and 3.
     */
    private int page = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_draw_record;
    }

    @Override
    public void initView() {

        titleBar.setTitle("提现记录");
        recordList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(R.layout.item_draw_record, recordList);
        recyclerView.setAdapter(myAdapter);
        setRefresh(refreshLayout, true);
        // The first load is a replacing load, so the list is cleared before rows are added; the
        // page field already starts at 1.
        drawDetail(1, false);
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 and hides its own button; failure makes the button
                // visible again.
                page = 1;
                drawDetail(page, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initListener() {

    }

    //提现记录
    private void drawDetail(final int page, final boolean isLoadMore) {
        // Each call builds a fresh parameter map; page here is the argument, which shadows the
        // field of the same name.
        Map<String, Object> maps = new HashMap<>();
        maps.put("limit", "20");
        maps.put("page", page);
        maps.put("status", "2");
        HttpHelper.gethttpHelper().
                doGet("https://prodapi.example/api/pay/v1/account/wallet/withdraw/withOrderPage", maps, new CallBack() {
                    @Override
                    public void success(final int type, final String result) {
                        // The whole response is parsed on the callback's thread before any UI work
                        // is posted.
                        final DrawDetail drawDetail = DataFactory.getInstanceByJson(DrawDetail.class, result);
                        //根据数据判断是否显示空页面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // && binds tighter than ||, so type 2 shows the empty page on
                                // every kind of load, while an empty rows array shows it only on
                                // refresh or retry.
                                if (type == 2 || result.contains("\"rows\":[]") && !isLoadMore) {
                                    bg_class_null.setBackgroundResource(R.mipmap.bg_balance_null);
                                    tx_class_null.setText("暂无提现记录~");
                                    classBalanceLayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                    finishRefresh(refreshLayout, isLoadMore);
                                } else {
                                    classBalanceLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        LogUtil.e("rows--------------------" + drawDetail.getPageData().getRows());
                        // Refresh and retry replace the list; load-more appends the new page to
                        // it.
                        // runOnUiThread puts the list change and the view work on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isLoadMore) {
                                    recordList.clear();
                                }
                                recordList.addAll(drawDetail.getPageData().getRows());
                                myAdapter.notifyDataSetChanged();
                                refreshUi(refreshLayout, isLoadMore, myAdapter);
                            }
                        });

                    }

                    @Override
                    public void failure(final int type, String msg) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (isLoadMore) {
                            DrawRecordActivity.this.page--;
                        }
                        //数据请求失败，显示网络错误页面和刷新按钮
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                classBalanceLayout.setVisibility(View.VISIBLE);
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

    /**
     * Keeps its own reference to the list it was built with, recordList, so the click handler
     * reads the same rows the adapter displays.
     */
    class MyAdapter extends BaseQuickAdapter<DrawDetail.PageDataBean.RowsBean, BaseViewHolder> {
        private List<DrawDetail.PageDataBean.RowsBean> list;
        public MyAdapter(int layoutResId, @Nullable List<DrawDetail.PageDataBean.RowsBean> data) {
            super(layoutResId, data);
            list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, DrawDetail.PageDataBean.RowsBean item) {
            // The list row shows the actual amount with a ¥ prefix and the finish time, not the
            // create time.
            helper.setText(R.id.drawNum, "¥ " + item.getActualAmount());
            helper.setText(R.id.drawTime, item.getFinishTime());
            // Only withdrawType 1 gets a label and only status 3 shows the failure mark. Other
            // values clear the label and hide the mark.
            if (item.getWithdrawType() == 1) {
                helper.setText(R.id.drawType, "微信提现");
            } else {
                helper.setText(R.id.drawType, "");
            }
            if (item.getStatus() == 3) {
                helper.setVisible(R.id.drawFail, true);
            } else {
                helper.setVisible(R.id.drawFail, false);
            }
        }

        /**
         * After the base binding, a new click listener is set on every bind; it captures the
         * position at bind time and uses it to index list.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with seven values: actual amount and fee with a ¥
                    // prefix, amount as plain text, create and finish times, trade number and
                    // status.
                    RouterCenter.toDrawDetail("¥ " + list.get(position).getActualAmount()
                            , list.get(position).getAmount() + ""
                            , "¥ " + list.get(position).getFee()
                            , list.get(position).getCreateTime()
                            , list.get(position).getFinishTime()
                            , list.get(position).getOutTradeNo()
                            , list.get(position).getStatus()
                    );
                }
            });
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Pull-to-refresh resets to page 1 and makes a replacing load.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        drawDetail(page, false);
    }

    /**
     * Load-more passes true, so the rows from the next page are appended rather than replacing the
     * list.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advanced before the request; a failure gives it back, and a refresh sets it to 1.
        page += 1;
        //请求数据
        drawDetail(page, true);
        return true;
    }

    /**
     * Makes this activity the layout's delegate, so pull and load-more gestures reach the two
     * callbacks above.
     */
    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }
}
