/*
 * Shows a paged list of cash withdrawal records with pull-to-refresh and load-more. initView
 * attaches an adapter over recordList and asks for page 1; the refresh listener goes through
 * getRefresh, which changes page and calls drawDetail again. drawDetail asks for 20 records per
 * page, parses the reply and posts every view change to the UI thread. The page field is shared by
 * these steps, and a failed request winds it back so the same page is asked for again.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.CashHistoryBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashingFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.layou_parent)
    ConstraintLayout layouParent;

    /**
     * The list handed to the adapter; page 1 results clear it, and later pages are appended
     * through addData.
     */
    private List<CashHistoryBean> recordList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Number of the last page requested; a refresh sets it to 1, load-more raises it, and a failed
     * request lowers it.
     */
    private int page = 1;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myAdapter = new MyAdapter(R.layout.item_draw_record, recordList);
        recyclerView.setAdapter(myAdapter);
        // The first load is started before the listener is set, so the list can fill without any
        // pull gesture.
        drawDetail(page);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout, true);
            }
        });
    }

    //提现详情
    private void drawDetail(final int page) {
        // Pages hold 20 records; the page number is sent as an int while the limit is sent as a
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page);
        HttpHelper.getHttpHelper().doGet(Connects.GET_CASHING_HISTORY, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                LogUtil.e("DrawDetail:" + response);
                //解析数据
                final ArrayList<CashHistoryBean> data = DataFactory.jsonToArrayList(response, CashHistoryBean.class);
                // Views are touched only on the main thread, so parsing runs in the callback and
                // every UI change is posted here.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setVisibility(View.VISIBLE);
                        pbCard.setVisibility(View.GONE);
                        // With 45 records, pages 1 and 2 return 20 each and page 3 returns 5, so
                        // load-more stays on; page 4 comes back empty, so a footer is added and
                        // load-more is turned off. An empty page 1 shows the empty-state layout
                        // instead.
                        if (data.size() == 0) {
                            if (page == 1) {
                                recordList.clear();
                                myAdapter.notifyDataSetChanged();
                                classFansLayout.setVisibility(View.VISIBLE);
                            } else {
                                myAdapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot, null));
                            }
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            classFansLayout.setVisibility(View.GONE);
                            if (page == 1) {
                                recordList.clear();
                                myAdapter.notifyDataSetChanged();
                            }
                            myAdapter.addData(data);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbCard.setVisibility(View.GONE);
                        // The captured request page is used here, not the field: if load-more
                        // raised the field to 3 and that call fails, it is set back to 2 so the
                        // next load-more asks for page 3 again.
                        if (page > 1) {
                            CashingFragment.this.page = page - 1;
                        }
                    }
                });
            }
        });
    }

    //刷新
    private void getRefresh(final RefreshLayout refreshlayout, final boolean isRefresh) {
        // A delay of 0 still defers the work to a later pass of the message loop, after the
        // refresh callback returns.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    // A refresh clears the end-of-list footer and turns load-more back on, undoing
                    // what an earlier empty page did.
                    myAdapter.removeAllFooterView();
                    refreshlayout.setEnableLoadMore(true);
                    drawDetail(page);
                    // The refresh indicator is finished as soon as the request is sent, not when
                    // the response arrives.
                    refreshlayout.finishRefresh();
                } else {
                    page++;
                    drawDetail(page);
                    refreshlayout.finishLoadMore();
                }
            }
        }, 0);
    }

    @Override
    protected int getContentView() {
        // Layout shared with the cards screen, which supplies the ids bound here.
        return R.layout.fragment_cards;
    }

    /**
     * 界面Adapter
     */
    static class MyAdapter extends BaseQuickAdapter<CashHistoryBean, BaseViewHolder> {
        private List<CashHistoryBean> list;

        MyAdapter(int layoutResId, @Nullable List<CashHistoryBean> data) {
            super(layoutResId, data);
            list = data;
        }

        @Override
        protected void convert(BaseViewHolder holder, CashHistoryBean item) {
            holder.setText(R.id.drawNum, "¥ " + item.getActualAmount());
            holder.setText(R.id.drawTime, item.getCreateTime());
            holder.setText(R.id.drawType, item.getTitle());
            // Rows are recycled, so the fee line must also be hidden for zero-fee items, or a
            // reused row would keep an earlier fee.
            if (item.getFee() != 0) {
                holder.getView(R.id.drawFail).setVisibility(View.VISIBLE);
                holder.setText(R.id.drawFail, "需扣除手续费：￥" + item.getFee());
            } else {
                holder.getView(R.id.drawFail).setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }
    }


}
