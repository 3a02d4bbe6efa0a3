/*
 * Shows a paged list of gifts the user has given, ten per page from the gift_list endpoint, with
 * pull-to-refresh and load-more. Showing the screen and pulling to refresh both request page 1 and
 * replace the rows, while load-more advances the page counter and appends; a failed load-more
 * moves the counter back. Each response is parsed into ListGifts and applied on the main thread to
 * the one list the adapter also holds. The adapter picks a row layout by item type, draws the gift
 * status, opens a detail route on a row tap, and its give-friend button fetches share data and
 * sends it to WeChat through CommentView.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.GiftShared;
import com.talrivel.zhuoyueparent.entity.ListGifts;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的礼物
 *
 */
@Route(path = "/user/give")
public class GiveActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * The adapter's backing list: the same object is passed to ListAdapter, so clear and addAll
     * here change what the RecyclerView shows.
     */
    private List<ListGifts> list;
    /**
     * The page most recently fetched; it is used only to hand the parsed page to the main-thread
     * step.
     */
    private ArrayList<ListGifts> listGifts;
    /**
     * Page counter shared by refresh, load-more and onResume; the failure callback compares it
     * with the requested page.
     */
    int page = 1;
    private ListAdapter listAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_give;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("赠送列表");
        list = new ArrayList<ListGifts>();
        setRefresh(refreshLayout, true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to list, not a copy, so later changes to list reach it
        // without being handed over again.
        listAdapter = new ListAdapter(list, this);
        recyclerView.setAdapter(listAdapter);

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        getGiftList(page, false);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances before the request; onResume starts again from page 1.
        page++;
        getGiftList(page, true);
        // Returning true tells BGARefreshLayout that a load-more has started; finishRefresh or
        // refreshUi ends it.
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Without this registration the refresh and load-more callbacks above would never be
        // called.
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, and reloads from page 1.
        page = 1;
        getGiftList(page, false);
    }

    private void getGiftList(int ks, final boolean isloadmore) {
        // A final copy is needed for the callback, and it shadows the field, so the callback
        // reaches the counter through GiveActivity.this.page.
        final int page = ks;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("limit", 10);

        HttpHelper.getHttpHelper().doGet(Connects.gift_list, map, new CallBack() {
            @Override
            public void success(final int type, final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result type of 2 on a refresh shows the empty view and ends the
                        // refresh; any other type on a refresh hides it. Load-more leaves the
                        // empty view as it is.
                        if (type == 2 && !isloadmore) {
                            finishRefresh(refreshLayout, isloadmore);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else if (!isloadmore) {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                });
                // The JSON is parsed before anything is posted to the main thread, and only the UI
                // update below runs there.
                final ArrayList<ListGifts> newGifts = DataFactory.jsonToArrayList(json, ListGifts.class);
                // On the main thread, a refresh replaces the list contents; load-more appends the
                // fetched page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listGifts = newGifts;
                        if (!isloadmore) {
                            list.clear();
                        }
                        list.addAll(listGifts);
                        refreshUi(refreshLayout, isloadmore, listAdapter);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                // The counter moves back only when it still equals the page that failed. For
                // example, load-more from 2 sets it to 3; if page 3 fails it goes back to 2, so
                // the next load-more asks for 3 again. If a refresh has meanwhile reset it to 1,
                // it stays 1.
                if (isloadmore && GiveActivity.this.page == page)
                    GiveActivity.this.page = page - 1;
                finishRefresh(refreshLayout, isloadmore);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through GiveActivity_ViewBinding. They stay null until this
        // call.
        ButterKnife.bind(this);
    }


    /**
     * Renders ListGifts rows. Its own data field is the activity's list, so adapter positions
     * index straight into the rows on screen.
     */
    private class ListAdapter extends BaseQuickAdapter<ListGifts, BaseViewHolder> {
        Context context;
        List<ListGifts> data;

        ListAdapter(List<ListGifts> data, Context context) {
            super(data);
            this.context = context;
            this.data = data;

        }

        @Override
        protected void convert(final BaseViewHolder helper, ListGifts item) {
            helper.setText(R.id.tv_item_other_title, item.getTitle());
            helper.setText(R.id.give_time, item.getCreateTime());
            helper.setText(R.id.piece, "￥" + item.getActualPrice());
            ImageView tv_item_other_icon = helper.getView(R.id.iv_item_other_icon);
            TextView give_friend = helper.getView(R.id.give_friend);

            // Course and micro items load their cover from the image host with the course options.
            // Any other type shows the launcher icon.
            if (item.getType().equals("course")) {
                Glide.with(XjfApplication.context).load("http://images.example/" + item.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(tv_item_other_icon);
            } else if (item.getType().equals("micro")) {
                Glide.with(XjfApplication.context).load("http://images.example/" + item.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(tv_item_other_icon);
            } else {
                Glide.with(XjfApplication.context).load(R.mipmap.ic_launcher).into(tv_item_other_icon);
            }

            // Status 1 shows the yellow gift, the in-progress text and the give-friend button.
            // Status 2 shows the green gift, the completed text and hides the button. Other values
            // change none of these views.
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
            // The listener is set again on every bind and reads the holder's position when
            // clicked, not when bound.
            give_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    giftShared(helper.getLayoutPosition());
                }
            });
        }

        @Override
        public void onBindViewHolder(final BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time and used as an index into data.
                    int pos = holder.getLayoutPosition();
                    LogUtil.e("orderId--------------------------------------------" + data.get(pos).getOrderId());
                    // Maps type to the flag the detail route takes: course → 1, micro → 2,
                    // anything else → 3, the same split as getItemViewType.
                    int flag = data.get(pos).getType().equals("course") ? 1 : data.get(pos).getType().equals("micro") ? 2 : 3;
                    RouterCenter.toGiveDetail(data.get(pos).getOrderId(), flag);
                }
            });
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view types come from getItemViewType. Types 1 and 2 get their own layouts, and
            // every other value falls to the community layout.
            if (viewType == 1) {
                return new GoodCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_user_give_good, parent, false));
            } else if (viewType == 2) {
                return new MicroCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_user_give_micro, parent, false));
            } else {
                return new CommunityHolder(LayoutInflater.from(context).inflate(R.layout.item_user_give_community, parent, false));
            }
        }


        @Override
        public int getItemViewType(int position) {

            // The type string is compared case-sensitively, so only exactly "course" or "micro"
            // get their own layouts.
            if (data.get(position).getType().equals("course")) {
                return 1;
            } else if (data.get(position).getType().equals("micro")) {
                return 2;
            } else {
                return 3;
            }

        }


        class GoodCourseHolder extends BaseViewHolder {
            GoodCourseHolder(View view) {
                super(view);
            }
        }

        class MicroCourseHolder extends BaseViewHolder {
            MicroCourseHolder(View view) {
                super(view);
            }
        }

        class CommunityHolder extends BaseViewHolder {
            CommunityHolder(View view) {
                super(view);
            }
        }


        //赠送分享
        private void giftShared(final int position) {
            // Sends the row's order id and type with the current user id to gift_shared. The
            // parsed GiftShared fills a web-URL ShareBean, which CommentView shares to WeChat with
            // scene value 1 on the main thread.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("orderId", data.get(position).getOrderId());
            map.put("userId", AppUtils.getUserId(context));
            map.put("giftType", data.get(position).getType());

            HttpHelper.getHttpHelper().doGet(Connects.gift_shared, map, new CallBack() {
                @Override
                public void success(final int type, final String json) {
                    // A result type of 2 ends here without sharing anything.
                    if (type == 2) {
                        return;
                    }
                    final GiftShared giftShared = (GiftShared) DataFactory.getInstanceByJson(GiftShared.class, json);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommentView cv = new CommentView(GiveActivity.this);
                            ShareBean bean = new ShareBean();
                            bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                            bean.setTitle(giftShared.getTitle());
                            bean.setDescription(giftShared.getDescription());
                            bean.setImage(giftShared.getImag());
                            bean.setUrl(giftShared.getBaseurl());
                            cv.shareWeChat(bean, 1);
                        }
                    });
                }

                // A failed request is ignored, with nothing shown to the user.
                @Override
                public void failure(int type, String msg) {
                }
            });

        }
    }
}
