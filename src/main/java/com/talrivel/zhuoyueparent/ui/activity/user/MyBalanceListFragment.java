/*
 * Shows a paged list of balance log records with pull-to-refresh and load-more. Requests from
 * initView, from the refresh-layout callbacks and from the retry text all go through getData.
 * getData shares the page counter num and the list beanList with the adapter. A page with records
 * replaces the list on a first-page load, or is appended on load-more, and then num advances. An
 * empty-result callback or a network failure hides the list behind a placeholder image and
 * message, and a failure also shows a retry text.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.view.View;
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
import com.talrivel.zhuoyueparent.entity.EarningBalance;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBalanceListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.classBalanceLayout)
    public LinearLayout classBalanceLayout;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;
    /**
     * Next page to request, starting at 1. It is reset to 1 before every first-page load and
     * raised by one only after a page that returned at least one record.
     */
    private int num;
    private MyAdapter adapter;
    /**
     * Backing list given to the adapter; it is changed in place, never replaced, so the adapter
     * keeps working on the same instance.
     */
    List<EarningBalance> beanList = new ArrayList<>();
    String mTitle;

    @Override
    public int getContentView() {
        return R.layout.activity_earnings_list;
    }

    @Override
    public void initView() {
        setRefresh(refreshLayout, true);
        num = 1;
        adapter = new MyAdapter(activity, R.layout.item_earnlist, beanList);
        listView.setAdapter(adapter);
        getData(num, false);
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                num = 1;
                getData(num, false);
                // The retry text is hidden at once; a later failure shows it again.
                tx_refresh.setVisibility(View.GONE);
            }
        });
    }


    public static MyBalanceListFragment getInstance(String title) {
        MyBalanceListFragment sf = new MyBalanceListFragment();
        sf.mTitle = title;
        return sf;
    }

    /**
     * Row adapter that fills the title and creation time, hides the user-name view and shows the
     * amount signed by logType.
     */
    class MyAdapter extends CommonAdapter<EarningBalance> {
        List<EarningBalance> earnings;

        public MyAdapter(Context context, int layoutId, List<EarningBalance> datas) {
            super(context, layoutId, datas);
            earnings = datas;

        }

        @Override
        protected void convert(ViewHolder holder, EarningBalance earningBalance, int position) {
            holder.setText(R.id.tv_item_earnlist_title, earningBalance.getTitle());
            holder.setText(R.id.tv_item_earnlist_time, earningBalance.getCreateTime());
            holder.getView(R.id.tv_item_earnlist_username).setVisibility(View.GONE);
            // logType 1 shows a plus sign in coffee color and logType 2 a minus sign in black, so
            // an amount of 20 with logType 2 reads -20. Other logType values set no money text
            // here.
            if (earningBalance.getLogType() == 1) {
                holder.setText(R.id.tv_item_earnlist_money, "+" + earningBalance.getAmount());
                holder.setTextColorRes(R.id.tv_item_earnlist_money, R.color.main_text_coffee);
            } else if (earningBalance.getLogType() == 2) {
                holder.setText(R.id.tv_item_earnlist_money, "-" + earningBalance.getAmount());
                holder.setTextColorRes(R.id.tv_item_earnlist_money, R.color.main_text_black);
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

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Load-more asks for the page num already points to, which is one past the last page that
        // returned records; returning true lets the layout enter its loading state.
        getData(num, true);
        return true;
    }

    /**
     * Requests one page of ten records; isLoadMore decides whether results are appended to
     * beanList or replace it.
     */
    private void getData(int page, boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        HttpHelper.gethttpHelper().doGetList("https://api.app.example/api/pay/v1/account/balance/log/page", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<EarningBalance> earningBalances = DataFactory.jsonToArrayList(result, EarningBalance.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Callback type 2 on a first-page load counts as no records: the
                        // empty-balance placeholder is shown and the list is hidden. Any other
                        // success shows the list again, which also clears an earlier failure
                        // placeholder.
                        if (type == 2 && isLoadMore == false) {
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
                // A null or empty list only ends the refresh animation, leaving beanList and num
                // unchanged, so the next load-more asks for the same page again.
                if ((earningBalances == null || earningBalances.size() == 0)) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(earningBalances);
                // num advances only after records were added; for example, after page 1 returns
                // rows, num becomes 2 and load-more requests page 2.
                num++;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUi(refreshLayout, isLoadMore, adapter);

                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure shows the network-error placeholder and the retry text, and
                        // ends whichever refresh or load-more animation is running.
                        classBalanceLayout.setVisibility(View.VISIBLE);
                        bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                        tx_class_null.setText("网络似乎断开了，请刷新重试~");
                        refreshLayout.setVisibility(View.GONE);
                        finishRefresh(refreshLayout, isLoadMore);
                        tx_refresh.setVisibility(View.VISIBLE);
                    }
                });

            }
        });

    }
}
