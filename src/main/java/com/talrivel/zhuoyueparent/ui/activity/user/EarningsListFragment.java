/*
 * Shows a paged list of wallet earnings entries in a ListView, with pull-to-refresh, load-more and
 * a retry button. num holds the next page to request. It is set to 1 by initView, refresh and
 * retry, and it is incremented only after a non-empty page has been merged on the UI thread.
 * getData shows the empty layout only for type 2 on a non-load-more call, shows an error layout
 * with a retry button on failure, and otherwise replaces or appends rows in beanList. Tapping a
 * row opens the detail screen for that entry's id.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.Earning;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益明细
 */

public class EarningsListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private MyAdapter adapter;
    String mTitle;
    /**
     * Next 1-based page to request; after page 1 merges it becomes 2, so the next load-more asks
     * for page 2.
     */
    private int num;
    /**
     * Backs the adapter and the item click handler, and a ListView position indexes it directly.
     */
    List<Earning> beanList = new ArrayList<>();
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.classBalanceLayout)
    public LinearLayout classBalanceLayout;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;

    /**
     * Creates a fragment and stores the given title in mTitle.
     */
    public static EarningsListFragment getInstance(String title) {
        EarningsListFragment sf = new EarningsListFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_earnings_list;
    }

    @Override
    public void initView() {
        setRefresh(refreshLayout, true);
        // Starts from page 1 before the first replacing load.
        num = 1;
        adapter = new MyAdapter(activity, R.layout.item_earnlist, beanList);
        listView.setAdapter(adapter);
        getData(num, false);

        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                getData(num, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });
        //item跳转到详情页面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView position is used as an index into beanList, and the entry's id is
                // passed on.
                RouterCenter.toEarningDetail(beanList.get(position).getId());
            }
        });
    }

    /**
     * Adapter over the same beanList instance, so changes to beanList show after refreshUi.
     */
    class MyAdapter extends CommonAdapter<Earning> {
        List<Earning> earnings;

        public MyAdapter(Context context, int layoutId, List<Earning> datas) {
            super(context, layoutId, datas);
            earnings = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, Earning item, int position) {
            // The amount is turned into text by concatenating it with an empty string, with no
            // currency prefix.
            viewHolder.setText(R.id.tv_item_earnlist_money, item.getAmount() + "");
            viewHolder.setText(R.id.tv_item_earnlist_title, item.getTitle());
            viewHolder.setText(R.id.tv_item_earnlist_time, item.getCreateTime());
            viewHolder.setText(R.id.tv_item_earnlist_username, "购买人：" + item.getUsername());
            // The icon is made visible on every row; orderSource 2, 1 and 3 pick the Android, iOS
            // and H5 backgrounds, and any other value sets no background here.
            viewHolder.setVisible(R.id.iv_paypre_icon,true);
            if (item.getOrderSource() == 2) {
                viewHolder.setBackgroundRes(R.id.iv_paypre_icon, R.mipmap.pay_android);
            } else if (item.getOrderSource() == 1) {
                viewHolder.setBackgroundRes(R.id.iv_paypre_icon, R.mipmap.pay_ios);
            } else if (item.getOrderSource() == 3) {
                viewHolder.setBackgroundRes(R.id.iv_paypre_icon, R.mipmap.pay_h5);
            }
        }
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);

    }

    /**
     * num is not advanced here because a successful load already moved it to the next page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(num, true);

        return true;
    }

    /**
     * Requests ten entries per page; pageIndex is the caller's copy of num at call time.
     */
    private void getData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        HttpHelper.gethttpHelper().doGetList("https://prodapi.example/api/pay/v1/account/wallet/log/page", map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On load-more, type 2 keeps the list visible instead of showing the empty
                        // layout.
                        if (type == 2 && !isLoadMore) {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_balance_null);
                            tx_class_null.setText("暂无收益明细~");
                            classBalanceLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            classBalanceLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Parsed on the callback's thread; a null or empty result only stops the refresh
                // indicator and leaves num unchanged, so the next load-more asks for the same page
                // again.
                final ArrayList<Earning> earnings = DataFactory.jsonToArrayList(result, Earning.class);
                if (earnings == null || earnings.size() == 0) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list backs the adapter, so it changes only on the UI thread.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(earnings);
                        // Advanced only after rows merge; for example, a refresh sets num to 1,
                        // and its success moves it to 2.
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                });

            }

            // num is left unchanged, so a later load-more asks for the same page again; the retry
            // button restarts from page 1.
            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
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
}
