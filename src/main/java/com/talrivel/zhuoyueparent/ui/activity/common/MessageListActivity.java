/*
 * Shows the user's push messages as a paged list inside a pull-to-refresh layout, loading 10 per
 * request from the message list endpoint. initView builds the adapter and then asks for page 1. A
 * pull-down or the retry text resets to page 1, and a pull-up asks for page num and appends to the
 * list. The num page counter and the beanList backing the adapter are shared by every request
 * callback. A success with result type 2 on a non-append load swaps the list for an empty-state
 * panel, and a failure swaps it for a network-error panel with a retry text.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.MessageAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.PushMsg;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */

public class MessageListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.messageNullLayout)
    public LinearLayout messageNullLayout;

    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;

    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;


    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;

    /**
     * Next page index to request. It starts at 1 and success increments it, so after page 1
     * arrives it holds 2 and the next pull-up asks for page 2.
     */
    int num = 1;

    /**
     * List object given to MessageAdapter in setAdapter. Success adds into this instance rather
     * than assigning a new list.
     */
    List<PushMsg> beanList = new ArrayList<>();

    private MessageAdapter adapter;
    String mTitle;
    private int type;

    private String content;

    @Override
    public int getContentView() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        titleBar.setTitle("消息");
        setRefresh(refreshLayout, true);
        // Must run before the first fetch, because the success callback hands adapter to
        // refreshUi.
        setAdapter();
        num = 1;
        getMessageListData(num, false);
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 and hides itself. Only the failure callback shows it
                // again.
                num = 1;
                getMessageListData(num, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    /**
     * 处理当应用退到后台，然后点击运行的监听事件
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebinds every row from beanList when the screen comes back.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(hLayoutManager);
        // Divider thickness is 1dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1, DensityUtil.dip2px(this, 1), getResources().getColor(R.color.app_gray)));
        adapter = new MessageAdapter(this, beanList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Registers this activity so the two BGARefreshLayout callbacks below receive the
        // pull-down and pull-up events.
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down discards paging progress, and the success path clears beanList because
        // isLoadMore is false.
        num = 1;
        getMessageListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses num unchanged, since it already points one past the last page loaded. Returns true
        // on every call.
        getMessageListData(num, true);
        return true;
    }


    /**
     * Requests page pageIndex with limit 10. When isLoadMore is false the result replaces
     * beanList; when true it is appended.
     */
    public void getMessageListData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        HttpHelper.gethttpHelper().doGetList(Connects.message_list, map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                // Parses the response body into PushMsg items.
                final ArrayList<PushMsg> beanArray = DataFactory.jsonToArrayList(result, PushMsg.class);
                // A refresh clears the old rows before adding, so page 1 is not stacked on stale
                // data.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(beanArray);
                // Advances paging after every successful response. Example: refresh with num 1
                // loads page 1 and leaves num at 2.
                num++;
                refreshUi(refreshLayout, isLoadMore, adapter);
                // View changes are posted to the main thread so they run there whichever thread
                // delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 2 gives the empty-state panel only on a first load or refresh. A
                        // type 2 on load-more falls to the else branch and keeps the list showing.
                        if (type == 2 && !isLoadMore) {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_message_null);
                            tx_class_null.setText("还没有收到消息~");
                            messageNullLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            messageNullLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            @Override
            public void failure(final int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error panel replaces the list on any failure, load-more included,
                        // with the 404 image and a retry prompt.
                        messageNullLayout.setVisibility(View.VISIBLE);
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


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
