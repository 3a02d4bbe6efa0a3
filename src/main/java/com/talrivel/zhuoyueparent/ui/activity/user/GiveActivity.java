/*
 * Shows a paged list of gift orders with pull-to-refresh and load-more, and offers a share button
 * on gifts that are still in progress. Each refresh path (onResume, the pull gesture and the retry
 * text) resets the shared page counter to 1 before calling getGiftList. Load-more increments the
 * counter first. getGiftList requests ten items per page and, on the UI thread, either replaces or
 * appends to the list that the adapter also holds. A success of type 2 on a first page swaps the
 * list for an empty-state panel, and a failure swaps it for a network-error panel with a retry
 * text. The adapter picks one of three row layouts from each item's type string and can request
 * share data for a row.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.GiftShared;
import com.talrivel.zhuoyueparent.entity.ListGifts;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/user/give")
public class GiveActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;

    @BindView(R.id.messageNullLayout)
    public LinearLayout messageNullLayout;
    /**
     * ListAdapter keeps this same instance in its data field and reads it for view types, row
     * clicks and sharing, so getGiftList changes it in place with clear and addAll instead of
     * reassigning it.
     */
    private List<ListGifts> list;
    private ListAdapter listAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_give;
    }

    @Override
    public void initView() {
        titleBar.setTitle("赠送列表");
        list = new ArrayList<>();
        setRefresh(refreshLayout, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ListAdapter(list, this);
        recyclerView.setAdapter(listAdapter);
        // The retry text is shown only by the failure callback; clicking it reloads page 1 and
        // hides itself until the next failure shows it again.
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getGiftList(page, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The first page is fetched again on every return to the foreground, which also drops any
     * further pages that load-more had appended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getGiftList(page, false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Registering this activity as delegate routes the pull and load-more gestures to the two
     * callbacks below.
     */
    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        getGiftList(page, false);
    }

    /**
     * The page advances before the request, so after one refresh the next load-more asks for page
     * 2. Returning true tells BGARefreshLayout that this load-more is being handled.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page++;
        getGiftList(page, true);
        return true;
    }

    /**
     * Holds the most recently parsed page; it is assigned and read only inside the UI-thread
     * runnable in getGiftList.
     */
    private ArrayList<ListGifts> listGifts;
    /**
     * Shared page counter, 1-based. getGiftList's parameter of the same name shadows it, so inside
     * that method page is the value passed in.
     */
    int page = 1;

    /**
     * 获取交易礼物列表
     */
    private void getGiftList(final int page, final boolean isLoadMore) {

        // The query carries the page and a fixed limit of 10; for example, a load-more after one
        // refresh sends page=2 and limit=10.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        // Every view change in these callbacks is posted through runOnUiThread so that it runs on
        // the main thread, whichever thread delivers the callback.
        HttpHelper.gethttpHelper().doGet("https://backend.service.example/api/pay/v1/order/gift/list", map, new CallBack() {

            @Override
            public void success(final int type, String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Type 2 is handled as an empty result. On a refresh, the empty-state
                        // panel replaces the list and refreshing stops; on a load-more, the list
                        // stays visible. The parse and list update further down still run for
                        // every success type.
                        if (type == 2) {
                            if (!isLoadMore) {
                                bg_class_null.setBackgroundResource(R.mipmap.bg_fans_null);
                                tx_class_null.setText("还没有赠送礼物~");
                                messageNullLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                finishRefresh(refreshLayout, isLoadMore);
                            } else {
                                messageNullLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Any other success type shows the list again, undoing an empty or
                            // error panel left by an earlier request.
                            messageNullLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                    }
                });
                // The backing list is updated on the main thread, cleared on refresh and appended
                // on load-more, just before the adapter is notified with the new contents.
                final ArrayList<ListGifts> newGifts = DataFactory.jsonToArrayList(json, ListGifts.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listGifts = newGifts;
                        if (!isLoadMore) {
                            list.clear();
                        }
                        list.addAll(listGifts);
                        refreshUi(refreshLayout, isLoadMore, listAdapter);
                    }
                });
            }

            @Override
            public void failure(int type, String t) {
                // A failure on any page hides the list and shows the 404 image, the offline text
                // and the retry text, which restarts from page 1.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Binds ListGifts rows over the activity's list. Each item's type string selects a layout:
     * "course" gives 1, "micro" gives 2 and any other string gives 3.
     */
    private class ListAdapter extends BaseQuickAdapter<ListGifts, BaseViewHolder> {

        /**
         * Positions index straight into this list, so they stay valid only while it matches what
         * the RecyclerView last bound.
         */
        List<ListGifts> data;
        Context context;

        public ListAdapter(List<ListGifts> data, Context context) {
            super(data);
            this.context = context;
            this.data = data;
        }

        @Override
        protected void convert(final BaseViewHolder helper, ListGifts item) {

            // Price is shown as the actual price prefixed with a full-width yuan sign.
            helper.setText(R.id.tv_item_other_title, item.getTitle());
            helper.setText(R.id.give_time, item.getCreateTime());
            helper.setText(R.id.piece, "￥" + item.getActualPrice());

            ImageView icon = (ImageView) helper.getView(R.id.iv_item_other_icon);
            TextView give_friend = helper.getView(R.id.give_friend);

            // Course and micro items load their cover from the static host prefix joined with
            // coverImage, using the course image options; every other type shows the launcher
            // icon.
            if (item.getType().equals("course")) {
                Glide.with(context).load("http://static.service.example/" + item.getCoverImage())
                        .apply(GlideUtil.getCourseOptions()).into(icon);
            } else if (item.getType().equals("micro")) {
                Glide.with(context).load("http://static.service.example/" + item.getCoverImage())
                        .apply(GlideUtil.getCourseOptions()).into(icon);
            } else {
                Glide.with(context).load(R.mipmap.ic_launcher).into(icon);
            }

            // Status 1 shows the yellow gift badge, the in-progress text and the share button.
            // Status 2 shows the green badge and the completed text and hides the button. Any
            // other status leaves these views as they are.
            if (item.getGiftStatus() == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.setBackgroundRes(R.id.gift, R.mipmap.gift_yellow);
                        helper.setText(R.id.give_progress, "赠送中...");
                        helper.setTextColor(R.id.give_progress, getResources().getColor(R.color.main_button_yellow));
                        helper.setVisible(R.id.give_friend, true);
                    }
                });

            } else if (item.getGiftStatus() == 2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.setBackgroundRes(R.id.gift, R.mipmap.gift_green);
                        helper.setText(R.id.give_progress, "赠送完成");
                        helper.setTextColor(R.id.give_progress, getResources().getColor(R.color.main_text_greendeep));

                        helper.setVisible(R.id.give_friend, false);
                    }
                });

            }
            // The position is read from the holder when the click happens, so the share targets
            // the row as it is currently bound.
            give_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftShared(helper.getLayoutPosition());
                }
            });


        }

        @Override
        public void onBindViewHolder(final BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // A row click maps the type to a detail type the same way getItemViewType does (course
            // 1, micro 2, otherwise 3) and opens the detail page for that order. The position is
            // read at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    int type = 3;
                    LogUtil.e("orderId--------------------------------------------" + data.get(position).getOrderId());
                    if (data.get(position).getType().equals("course")) {
                        type = 1;
                    } else if (data.get(position).getType().equals("micro")) {
                        type = 2;
                    }
                    RouterCenter.toGiveDetail(data.get(position).getOrderId(), type);
                }
            });
        }

        /**
         * View type 1 inflates the course row, 2 the micro row and any other value the community
         * row. The three holder classes add nothing to BaseViewHolder, so only the layout differs.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 1 ? new GiveActivity.ListAdapter.GoodCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_user_give_good, parent, false)) :
                    viewType == 2 ? new GiveActivity.ListAdapter.MicroCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_user_give_micro, parent, false)) :
                            new GiveActivity.ListAdapter.CommunityHolder(LayoutInflater.from(context).inflate(R.layout.item_user_give_community, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // For example, an item of type "micro" yields 2 and gets item_user_give_micro, while
            // "community" or any unknown string yields 3.
            return data.get(position).getType().equals("course") ? 1 : data.get(position).getType().equals("micro") ? 2 : 3;
        }

        class GoodCourseHolder extends BaseViewHolder {
            public GoodCourseHolder(View itemView) {
                super(itemView);
            }
        }

        class MicroCourseHolder extends BaseViewHolder {

            public MicroCourseHolder(View view) {
                super(view);
            }
        }

        class CommunityHolder extends BaseViewHolder {

            public CommunityHolder(View view) {
                super(view);
            }
        }

        /**
         * 礼物分享连接
         */
        private void giftShared(int position) {
            // Sends the order id, the current user id and the item's type string as giftType. On a
            // success of any type but 2, the reply is parsed into GiftShared, and a web-URL
            // ShareBean built from its title, description, image and base URL is passed to
            // CommentView.shareWeChat with argument 1. Type 2 and failures do nothing.
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", data.get(position).getOrderId());
            map.put("userId", AppUtils.getUserId(context));
            map.put("giftType", data.get(position).getType());
            HttpHelper.gethttpHelper().doGet("https://backend.service.example/api/content/contentShare/giftShare", map, new CallBack() {
                @Override
                public void success(int type, String json) {
                    if (type != 2) {
                        final GiftShared giftShared = (GiftShared) DataFactory.getInstanceByJson(GiftShared.class, json);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommentView commentView = new CommentView(GiveActivity.this);
                                ShareBean shareBean = new ShareBean();
                                shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                shareBean.setTitle(giftShared.getTitle());
                                shareBean.setDescription(giftShared.getDescription());
                                shareBean.setImage(giftShared.getImag());
                                shareBean.setUrl(giftShared.getBaseurl());
                                commentView.shareWeChat(shareBean, 1);
                            }
                        });
                    }
                }

                @Override
                public void failure(int type, String t) {
                }
            });
        }
    }
}
