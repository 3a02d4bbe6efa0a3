/*
 * Shows a paged list of gift cards, each row with the giver's avatar, nickname and a button that
 * opens GiftCardExchangeActivity. The field num holds the next page to request. onResume and
 * pull-to-refresh reset it to 1 and reload, load-more asks for the current num, and each parsed
 * reply advances it by one. Replies go into list, the adapter's data, on the UI thread: a refresh
 * replaces the list and a load-more appends to it.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.GiftCardEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the refresh layout's delegate in setDelegate, so the layout's pull and
 * load-more gestures end up in getList.
 */
public class GiftListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.giftList)
    public ListView giftList;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private GiftListAdapter giftListAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and never reassigned.
     */
    private List<GiftCardEntity> list = new ArrayList();
    private int num = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_gift_list;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num is not reset here, so this asks for the page after the last loaded one. It returns
        // true at once, before the request completes.
        getList(num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        getIntent();
        titleBar.setTitle("推荐会员");
        setRefresh(refreshLayout, true);
        giftListAdapter = new GiftListAdapter(this, R.layout.item_gift_card, list);
        giftList.setAdapter(giftListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the foreground, including after coming
        // back from the exchange screen.
        num = 1;
        getList(num, false);
    }

    /**
     * Asks for one page of 10 cards. The parameter num shadows the field, so the field changes
     * only in the success path below.
     */
    private void getList(int num, boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", num);
        map.put("limit", 10);
        HttpHelper.getHttpHelper().doGetList(Connects.give_list, map, new CallBack() {
            @Override
            public void success(int code, String str) {
                // A code of 2 on a refresh stops the refresh and leaves the current list as it is.
                // On a load-more the same code falls through to parsing.
                if (code == 2 && !isLoadMore) {
                    finishRefresh(refreshLayout,isLoadMore);
                    return;
                }
                final List<GiftCardEntity> giftList = DataFactory.jsonToArrayList(str, GiftCardEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh clears the list first, so page 1 replaces everything, while
                        // later pages append to it.
                        if (!isLoadMore) {
                            list.clear();
                        }
                        list.addAll(giftList);
                        // Advances the field, not the parameter: after page 1 succeeds, num
                        // becomes 2, so the next load-more asks for page 2.
                        GiftListActivity.this.num = GiftListActivity.this.num + 1;
                        refreshUi(refreshLayout, isLoadMore, giftListAdapter);
                    }
                });

            }

            @Override
            public void failure(int code, String str) {
                // num is left unchanged on failure, so the next attempt asks for the same page
                // again.
                finishRefresh(refreshLayout,isLoadMore);
            }
        });
    }

    private class GiftListAdapter extends CommonAdapter<GiftCardEntity> {
        GiftListAdapter(Context context, int layoutId, List<GiftCardEntity> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(ViewHolder holder, final GiftCardEntity item, int position) {
            TextView view = holder.getView(R.id.active);
            ImageView avatarView = holder.getView(R.id.avar);
            // The row is cleared first; rows with no item or no user return before anything is bound.
            view.setOnClickListener(null);
            view.setEnabled(false);
            view.setText("");
            holder.setText(R.id.name, "");
            Glide.with(XjfApplication.context).clear(avatarView);
            if (item == null) {
                return;
            }
            if (item.getUser() == null) {
                return;
            }
            // Every row with a user gets this listener, but a disabled view delivers no clicks, so
            // only rows whose status enables the button open the exchange screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GiftListActivity.this, GiftCardExchangeActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("columnId", item.getColumnId());
                    intent.putExtra("productId", item.getProductId());
                    startActivity(intent);
                }
            });
            Glide.with(XjfApplication.context)
                    .load(item.getUser().getAvatar())
                    .apply(GlideUtil.getAvarOptions()).into(avatarView);
            holder.setText(R.id.name, item.getUser().getNickname());
            // Status 0 shows the first drawable with white text and an enabled button. Any other
            // status shows the second drawable in the other colour, disabled.
            if (item.getStatus() == 0) {
                view.setBackgroundResource(R.drawable.bg_circle_exchange);
                view.setText("兑换");
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setEnabled(true);
            } else {
                view.setBackgroundResource(R.drawable.bg_circle_exchange2);
                view.setText("已兑换");
                view.setTextColor(Color.parseColor("#E7C688"));
                view.setEnabled(false);
            }
        }
    }
}
