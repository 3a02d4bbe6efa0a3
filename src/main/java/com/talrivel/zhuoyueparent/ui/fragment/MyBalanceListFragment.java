/*
 * Shows the user's balance records in a paged list with pull-to-refresh and load-more. num holds
 * the next page to request. A refresh resets it to 1 and replaces the list, while load-more
 * appends to the list. It advances only when a page returns records. beanList is the same list the
 * adapter displays, so changing it and then calling refreshUi updates the screen.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.EarningBalance;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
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
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Next page to request. It starts at 1 and is increased only after a page that contains
     * records.
     */
    private int num;
    /**
     * This list is passed to MyAdapter, so clear and addAll act directly on the data being shown.
     */
    List<EarningBalance> beanList = new ArrayList<>();

    private MyAdapter adapter;
    /**
     * Set only through getInstance; it is not put into the arguments Bundle.
     */
    String mTitle;

    @Override
    public void initView() {

        setRefresh(refreshLayout, true);

        num = 1;

        //余额明细适配器
        adapter = new MyAdapter(activity, R.layout.item_earnlist, beanList);
        listView.setAdapter(adapter);
        // The first load asks for page 1 with isLoadMore false, so the list is replaced, not
        // appended to.
        getData(num, false);
    }

    public static MyBalanceListFragment getInstance(String title) {
        MyBalanceListFragment sf = new MyBalanceListFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }


    /**
     * 下拉刷新
     *
     * @param bgaRefreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        num = 1;
        //填充对应的页面数据
        getData(num, false);
    }

    /**
     * 加载更多
     *
     * @param bgaRefreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Asks for the page held in num. Returning true tells BGARefreshLayout that a load-more is
        // under way until it is finished.
        getData(num, true);
        return true;
    }

    /**
     * Requests 20 records per page. Example: after page 1 returns 20 records num is 2, so the next
     * load-more asks for page 2.
     */
    private void getData(int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 20);
        HttpHelper.getHttpHelper().doGetList(Connects.mybalance_list, map, new CallBack() {
            @Override
            public void success(final int type, String strResult) {
                // Parsing happens in the callback. Only the view updates are posted to the UI
                // thread.
                final ArrayList<EarningBalance> earningBalances = DataFactory.jsonToArrayList(strResult, EarningBalance.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the views were cleared by unbind before the response arrived, the
                        // result is dropped.
                        if (refreshLayout == null || rlEmpty == null) {
                            return;
                        }
                        // Response type 2 on a refresh stops the spinner and shows the empty view;
                        // the current list is left as it is. During load-more, type 2 falls
                        // through to the else branch.
                        if (type == 2 && !isLoadMore) {
                            finishRefresh(refreshLayout, isLoadMore);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            // A null or empty page only ends the refresh or load-more. num stays
                            // the same, so the next load-more asks for the same page again.
                            if (null != earningBalances && earningBalances.size() != 0) {
                                if (!isLoadMore) {
                                    beanList.clear();
                                }
                                beanList.addAll(earningBalances);
                                rlEmpty.setVisibility(View.GONE);
                                num++;
                                refreshUi(refreshLayout, isLoadMore, adapter);
                            } else {
                                finishRefresh(refreshLayout, isLoadMore);
                            }
                        }

                    }
                });
            }


            @Override
            public void failure(int type, String strResult) {
                // A failure only ends the refresh or load-more; the list and num are unchanged.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_earnings_list;
    }

    /**
     * Fills each row with the title and time, hides the username view, and shows the amount with a
     * sign and color chosen by the log type.
     */
    class MyAdapter extends CommonAdapter<EarningBalance> {
        List<EarningBalance> earnings;//获取数据源

        public MyAdapter(Context context, int layoutId, List<EarningBalance> datas) {
            super(context, layoutId, datas);
            earnings = datas;
        }

        @Override
        protected void convert(ViewHolder holder, EarningBalance earning, int position) {
            holder.setText(R.id.tv_item_earnlist_title, earning.getTitle());
            holder.setText(R.id.tv_item_earnlist_time, earning.getCreateTime());
            holder.getView(R.id.tv_item_earnlist_username).setVisibility(View.GONE);
            // Log type 1 is income, shown as "+" in coffee color; 2 is an expense, shown as "-" in
            // black. Any other value leaves the amount view as it was.
            if (earning.getLogType() == 1) {
                //收入
                holder.setText(R.id.tv_item_earnlist_money, "+" + earning.getAmount());
                holder.setTextColorRes(R.id.tv_item_earnlist_money, R.color.main_text_coffee);
            } else if (earning.getLogType() == 2) {
                //支出
                holder.setText(R.id.tv_item_earnlist_money, "-" + earning.getAmount());
                holder.setTextColorRes(R.id.tv_item_earnlist_money, R.color.main_text_black);
            }
        }
    }
}
