/*
 * Lists withdrawal records, requested with status "2", 20 per page, in a pull-to-refresh list.
 * initView sets up the list and asks for page 1. Pulling down resets page to 1 and replaces the
 * rows; loading more requests the next page and appends it. drawDetail sends the GET request, and
 * on success switches to the UI thread to show either the empty view or the updated recordList,
 * which MyAdapter shares. Tapping a row opens the detail route with that row's fields.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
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

public class AlreadyCashFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private MyAdapter myAdapter;
    /**
     * The same list object is given to MyAdapter; success changes it in place and then notifies
     * the adapter, so the field must not be swapped for a new list.
     */
    private List<DrawDetail.PageDataBean.RowsBean> recordList;
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Only the refresh path sets page back to 1; the rows are replaced in drawDetail because
        // isLoadMore is false.
        page = 1;
        drawDetail(page, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is advanced before the request, and a failure changes it back.
        page++;
        drawDetail(page, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    /**
     * Stores the int under the "type" argument key of a new fragment.
     */
    public static AlreadyCashFragment getInstance(int type) {
    AlreadyCashFragment   alreadyCashFragment = new AlreadyCashFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        alreadyCashFragment.setArguments(bundle);

        return alreadyCashFragment;
    }

    @Override
    protected void initView() {
        // The title bar is hidden, but its title is still set.
        titleBar.setVisibility(View.GONE);
        titleBar.setTitle("提现记录");
        recordList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myAdapter = new MyAdapter(R.layout.item_draw_record, recordList);
        recyclerView.setAdapter(myAdapter);
        setRefresh(refreshLayout, true);
        // The first load uses page 1 directly, which already matches the field's starting value.
        drawDetail(1, false);
    }


    /**
     * The page parameter hides the field, so failure reaches the field through
     * AlreadyCashFragment.this.
     */
    private void drawDetail(final int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page);
        map.put("status","2");
        HttpHelper.getHttpHelper().doGet(Connects.draw_detail, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                LogUtil.e("DrawDetail:" + result);
                // Parsing happens on the callback's thread; every view and list change waits for
                // runOnUiThread.
                final DrawDetail drawDetail = (DrawDetail) DataFactory.getInstanceByJson(DrawDetail.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The empty view replaces the list only for a first page with no rows. An
                        // empty later page, such as page 3, takes the else branch, adds nothing
                        // and keeps the rows already shown.
                        if (drawDetail.getPageData().getRows().size() == 0 && page == 1) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            finishRefresh(refreshLayout, isLoadMore);
                        }else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            rlEmpty.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (!isLoadMore) {
                                // Clearing only on refresh makes page 1 replace the list and later
                                // pages extend it.
                                recordList.clear();
                            }
                            recordList.addAll(drawDetail.getPageData().getRows());
                            myAdapter.notifyDataSetChanged();
                            refreshUi(refreshLayout, isLoadMore, myAdapter);
                        }
                    }
                });

            }

            @Override
            public void failure(int code, String result) {
                // A failure ends the loading indicator and steps a load-more page back, and the
                // rows shown stay as they are.
                if (isLoadMore) {
                    AlreadyCashFragment.this.page--;
                }
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_draw_record;
    }

    /**
     * Binds each row's amount, finish time, title and fee, and opens its detail on tap. Its list
     * is the same object as the fragment's recordList.
     */
    static class MyAdapter extends BaseQuickAdapter<DrawDetail.PageDataBean.RowsBean, BaseViewHolder> {
      private   List<DrawDetail.PageDataBean.RowsBean> list;

        MyAdapter(int layoutResId, @Nullable List<DrawDetail.PageDataBean.RowsBean> data) {
            super(layoutResId, data);
            this.list = data;
        }


        @Override
        protected void convert(BaseViewHolder helper, DrawDetail.PageDataBean.RowsBean item) {
            helper.setText(R.id.drawNum, "¥ " + item.getActualAmount());
            helper.setText(R.id.drawTime, item.getFinishTime());
            helper.setText(R.id.drawType, item.getTitle());
            // Visibility is set in both branches because row views are reused; a fee of 0 hides
            // the fee line.
            if (item.getFee()!=0){
                helper.getView(R.id.drawFail).setVisibility(View.VISIBLE);
                helper.setText(R.id.drawFail, "需扣除手续费：￥"+item.getFee());
            } else {
                helper.getView(R.id.drawFail).setVisibility(View.GONE);
            }

        }

        @Override
        public void onBindViewHolder(final BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // A new listener replaces the old one on every bind, so a reused row never keeps a
            // listener for an earlier item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Arguments go in this order: actual amount, amount without "¥ ", fee,
                    // creation time, finish time, outTradeNo, status. The position is read at
                    // click time.
                    int position = holder.getLayoutPosition();
                    RouterCenter.toDrawDetail("¥ "+list.get(position).getActualAmount(),
                            ""+list.get(position).getAmount(),
                            "¥ "+list.get(position).getFee(),
                            list.get(position).getCreateTime(),
                            list.get(position).getFinishTime(),
                            list.get(position).getOutTradeNo(),
                            list.get(position).getStatus());

                }
            });
        }
    }
}
