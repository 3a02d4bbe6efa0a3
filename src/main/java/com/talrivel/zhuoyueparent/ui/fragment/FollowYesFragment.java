/*
 * Shows short-video posts in a two-column staggered grid with pull-to-refresh, paged load-more and
 * a like toggle on each item. getList fetches pages of 10 by page number, replaces or extends the
 * shared list, advances the page counter, and then refreshUi redraws through myAdapter. Like and
 * unlike go through goods and cancel, which change the item object itself on success and notify
 * its row. Tapping a cover opens the player, and tapping an avatar opens the author's page once
 * the user is logged in.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowYesFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * The same list object the adapter renders; every change to it is followed by a refreshUi or
     * notifyItemChanged call.
     */
    private List<Dynamic> list = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Next page to request. initView and refresh set it to 1, and each successful load advances it
     * by one.
     */
    private int num;
    /**
     * Overwritten on every row bind with that row's user id, so it holds the id of the most
     * recently bound item.
     */
    private String userId;


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the current counter, for example page 2 after the first page has loaded.
        getList(num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout bgaRefreshLayout) {
        bgaRefreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        setRefresh(refreshLayout, true);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds 2.5 dp, converted to pixels for this screen, on all four sides of every cell.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 2.5F), DensityUtil.dip2px(activity, 2.5F), DensityUtil.dip2px(activity, 2.5F), DensityUtil.dip2px(activity, 2.5F)));
        myAdapter = new MyAdapter(R.layout.item_short_video, list);
        recyclerView.setAdapter(myAdapter);
        // View.setOnScrollChangeListener exists only from API level 23. Below that, scrolling does
        // not toggle pull-down refresh.
        if (Build.VERSION.SDK_INT >= 23){
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The array has one entry per span, so two entries here. Pull-down refresh is
                    // enabled only at the top of the grid: [0, 1] enables it and [6, 7] disables
                    // it.
                    int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                    if (firstVisibleItems[0] == 0 || firstVisibleItems[1] == 1){
                        refreshLayout.setPullDownRefreshEnable(true);
                    }else {
                        refreshLayout.setPullDownRefreshEnable(false);
                    }
                }
            });
        }

        num = 1;
        getList(num, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the page number as "page" with 10 items per page.
     */
    private void getList(final int pager, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pager);
        map.put("limit", 10);
        HttpHelper.getHttpHelper().doGet(Connects.follow_short, map, new CallBack() {
            @Override
            public void success(final int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A type of 2 on a first-page load only stops the refresh indicator; the
                        // old rows stay and num does not advance. On load-more, type 2 goes to the
                        // parsing branch like any other result.
                        if (type == 2 && !isLoadMore) {
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            ArrayList<Dynamic> list1 = DataFactory.jsonToArrayList(result, Dynamic.class);
                            // Clearing only for the first page makes a refresh replace the rows,
                            // while load-more appends them, for example turning 10 rows into 20.
                            if (!isLoadMore) {
                                list.clear();
                            }
                            list.addAll(list1);
                            num++;
                            refreshUi(refreshLayout, isLoadMore, myAdapter);
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String result) {
                // Stops the indicator and keeps list and num, so the next attempt repeats the same
                // page.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    /**
     * 点赞
     */
    private void goods(final Dynamic dynamic, final int position) {
        // Sends the post id with a fixed type of 4 to the like endpoint. The item changes only
        // after the server reports success, and a failure leaves it as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", dynamic.getId());
        map.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.good, map, new CallBack() {
            @Override
            public void success(int type, String result) {
               activity.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       dynamic.setZan(true);
                       // The new count is read from the liked item itself, and its row is looked
                       // up in the current list.
                       dynamic.setZanNum(dynamic.getZanNum() + 1);
                       // If the item is no longer found in the list, the model still changes but
                       // no row is notified.
                       int index = list.indexOf(dynamic);
                       if (index >= 0) {
                           list.set(index, dynamic);
                           myAdapter.notifyItemChanged(index);
                       }
                   }
               });
            }

            @Override
            public void failure(int type, String result) {

            }
        });

    }

    /**
     * 取消点赞
     */
    private void cancel(final Dynamic dynamic, final int position) {
        // Mirrors goods with the unlike endpoint and the same type of 4. On success the like flag
        // is cleared and the count drops by one, for example from 5 to 4.
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", dynamic.getId());
        map.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.like_cancel, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dynamic.setZan(false);
                                dynamic.setZanNum(dynamic.getZanNum() - 1);
                                int index = list.indexOf(dynamic);
                                if (index >= 0) {
                                    list.set(index, dynamic);
                                    myAdapter.notifyItemChanged(index);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void failure(int type, String result) {

            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_yes;
    }

    class MyAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<Dynamic> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Dynamic item) {
            // The position is captured at bind time and passed to the like and cancel callbacks.
            final int position = helper.getAdapterPosition();
            ImageView cover = helper.getView(R.id.cover);
            ImageView icon = helper.getView(R.id.icon);
            // The cover is loaded from a fixed base address joined with the post's image path.
            Glide.with(XjfApplication.context).load("http://oss.media.example/" + item.getImages()).apply(GlideUtil.getCenterOptions()).into(cover);
            // A post without a user still renders, with a fixed placeholder name in place of a
            // nickname and no user avatar.
            if (item.getUser() != null) {
                helper.setText(R.id.name, AppUtils.getNickName(item.getUser().getNickname()));
                Glide.with(XjfApplication.context).load(item.getUser().getAvatar()).apply(GlideUtil.getAvarOptions()).into(icon);
                userId = item.getUserId();
            } else {
                helper.setText(R.id.name, AppUtils.getNickName("账户不存在"));
                Glide.with(XjfApplication.context).load(GlideUtil.getAvarOptions()).apply(GlideUtil.getAvarOptions()).into(icon);
                userId = item.getUserId();
            }
            helper.setText(R.id.title, item.getText());
            helper.setText(R.id.num, String.valueOf(item.getZanNum()));

            // Liked posts show the raised thumb and a red count, and others show the lowered thumb
            // and a gray count. Both branches set both values because rows are recycled.
            if (item.isZan()) {
                helper.setImageResource(R.id.good, R.mipmap.comm_good_up);
                helper.setTextColor(R.id.num, getResources().getColor(R.color.main_button_red));
            } else {
                helper.setImageResource(R.id.good, R.mipmap.comm_good_down);
                helper.setTextColor(R.id.num, getResources().getColor(R.color.main_text_gray));
            }

            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                    intent.putExtra("dynamic_id", item.getId());
                    // Passes the post id and a fixed category id to the player screen.
                    intent.putExtra("category_id", "100");
                    startActivity(intent);
                }
            });
            helper.getView(R.id.zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads isZan at click time from the item object, which goods and cancel
                    // update directly. So a second tap after a successful like sends the unlike
                    // even before the row is rebound.
                    if (!item.isZan()) {
                        goods(item, position);
                    } else {
                        cancel(item, position);
                    }

                }
            });
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening a profile requires login, and tapping a post that has no user does
                    // nothing.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (item.getUser() == null) {
                        return;
                    }
                    RouterCenter.toUserDetail(item.getUser().getId());
                }
            });
        }
    }
}
