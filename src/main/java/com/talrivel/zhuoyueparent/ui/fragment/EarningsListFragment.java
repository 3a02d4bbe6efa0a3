/*
 * Shows a paged list of earnings, 20 per request, in a ListView with pull-down refresh and
 * load-more. initView, pull-down refresh and load-more all go through getData. getData sends the
 * page in num and parses the reply into beanList, which MyAdapter shares by reference. A refresh
 * sets num back to 1 and replaces the list, while load-more appends to it. num only advances after
 * a page that returned items. Tapping a row routes to the earning's detail by its id. View fields
 * are bound in onCreateView and cleared in onDestroyView.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.talrivel.zhuoyueparent.entity.Earning;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class EarningsListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    String mTitle;

    Unbinder unbinder;

    /**
     * Stores the title in a field on a new instance; no arguments Bundle is attached.
     */
    public static EarningsListFragment getInstance(String title) {
        EarningsListFragment sf = new EarningsListFragment();
        sf.mTitle = title;
        return sf;
    }

    /**
     * Next 1-based page to request; reset to 1 on refresh and incremented only when a page returns
     * at least one item.
     */
    private int num;
    private MyAdapter adapter;
    /**
     * The same list object backs MyAdapter and the click listener, so a row position indexes it
     * directly.
     */
    List<Earning> beanList = new ArrayList<>();

    @Override
    public void initView() {
        setRefresh(refreshLayout, true);
        num = 1;
        adapter = new MyAdapter(activity, R.layout.item_earnlist, beanList);
        listView.setAdapter(adapter);
        // The first load is a refresh (meShow false), so page 1 replaces any content rather than
        // appending.
        getData(num, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouterCenter.toEarningDetail(beanList.get(position).getId());
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout bgaRefreshLayout) {
        bgaRefreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Asks for the current num, which already points one past the last page that had data;
        // returning true lets the layout enter its loading-more state.
        getData(num, true);
        return true;
    }

    class MyAdapter extends CommonAdapter<Earning> {
        List<Earning> earnings;

        public MyAdapter(Context context, int layoutId, List<Earning> badges) {
            super(context, layoutId, badges);
            // Keeps the same list reference that was passed to the base adapter, which here is
            // beanList.
            earnings = badges;
        }

        @Override
        protected void convert(ViewHolder holder, Earning earning, int position) {
            // Concatenating an empty string turns the numeric amount into its text form.
            holder.setText(R.id.tv_item_earnlist_money, earning.getAmount() + "");
            holder.setText(R.id.tv_item_earnlist_title, earning.getTitle());
            holder.setText(R.id.tv_item_earnlist_time, earning.getCreateTime());
            // An empty or null username still writes an empty string, so a reused row does not
            // keep an earlier buyer's name.
            if (StringUtils.isEmpty(earning.getUsername())){
                holder.setText(R.id.tv_item_earnlist_username, "");
            }else {
                holder.setText(R.id.tv_item_earnlist_username, "购买人：" + earning.getUsername());
            }
            holder.setVisible(R.id.iv_paypre_icon,true);

            // Any other source value leaves the icon's background as it was, although the icon was
            // just made visible.
            if (earning.getOrderSource() == 2) {//1.ios端 2.android端 3.H5端
                holder.setBackgroundRes(R.id.iv_paypre_icon, R.mipmap.pay_android);
            } else if (earning.getOrderSource() == 1) {
                holder.setBackgroundRes(R.id.iv_paypre_icon, R.mipmap.pay_ios);
            } else if (earning.getOrderSource() == 3) {
                holder.setBackgroundRes(R.id.iv_paypre_icon, R.mipmap.pay_h5);
            }

        }
    }

    /**
     * meShow false means replace the list (refresh), true means append (load-more); num is the
     * page sent with a limit of 20.
     */
    private void getData(final int num, final boolean meShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", num);
        map.put("limit", 20);
        HttpHelper.getHttpHelper().doGetList(Connects.earning_list, map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A type 2 result during a refresh counts as no data: the list is cleared,
                        // refreshing ends and the empty view shows. During load-more, type 2 falls
                        // through to parsing.
                        if (type == 2 && !meShow) {
                            beanList.clear();
                            adapter.notifyDataSetChanged();
                            finishRefresh(refreshLayout, meShow);
                            rlEmpty.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        ArrayList<Earning> appResults = DataFactory.jsonToArrayList(result, Earning.class);
                        // An empty or unparsable page only ends the spinner; num stays put, so the
                        // next load-more asks for the same page again.
                        if (appResults == null || appResults.size() == 0) {
                            finishRefresh(refreshLayout, meShow);
                        } else {
                            if (!meShow) {
                                beanList.clear();
                            }
                            beanList.addAll(appResults);
                            // Advances the field, not the parameter: after pages 1 and 2 have
                            // loaded, num is 3 and the next load-more requests page 3.
                            EarningsListFragment.this.num++;
                            refreshUi(refreshLayout, meShow, adapter);
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
                // A failed request leaves both the list and num unchanged.
                finishRefresh(refreshLayout, meShow);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the inflated root so the @BindView fields are set, and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the superclass has torn the view down.
        unbinder.unbind();
    }


    @Override
    public int getContentView() {
        return R.layout.activity_earnings_list;
    }

}
