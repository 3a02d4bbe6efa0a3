/*
 * Shows one category's short videos as a two-column staggered grid, with paging, like toggling and
 * tap targets. initView reads the category id, builds the grid and adapter over the shared list,
 * and loads page 1; refresh reloads page 1 and load-more uses the page counter num. Each request
 * asks for type 2 items, leaves out the category filter for id "100" and adds the user id when
 * logged in. Each cell can open the player, toggle a like through goods or cancel, or open the
 * author's detail screen. The like callbacks update the Dynamic object in place and rebind only
 * that row.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ShortVideoList2Fragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Next page to request: it is set to 1 before each fresh load and incremented after every
     * successful response.
     */
    private int num;
    private MyAdapter myAdapter;
    /**
     * The adapter reads this same list, so the response handler's clear and addAll change the grid
     * directly.
     */
    private List<Dynamic> list = new ArrayList<>();
    /**
     * Each bind overwrites this field with that item's user id, so it holds the id from the most
     * recently bound cell.
     */
    private String userId;
    private String categoryId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        // If the arguments are missing, the exception is printed and categoryId stays null;
        // getListData then puts null as the categoryId value.
        try {
            Bundle bundle = getArguments();
            categoryId = bundle.getString("category_id");
        }catch (Exception e){
            e.printStackTrace();
        }
        setRefresh(refreshLayout, true);

        // Two vertical columns; item heights may differ, so the columns scroll unevenly.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter(R.layout.item_short_video, list);
        recyclerView.setAdapter(myAdapter);

        // View.setOnScrollChangeListener only exists from API 23, so on older devices no listener
        // is attached and the pull-down setting is never changed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Passing null lets the layout manager allocate the array, which has one entry
                    // per span, so two entries here.
                    int[] positions = layoutManager.findFirstVisibleItemPositions(null);

                    // Pull-down refresh is enabled only when the grid is at its top; for example,
                    // first visible positions {0,1} enable it, while {6,7} disable it so a pull in
                    // mid-list does not start a refresh.
                    if (positions[0] == 0 || positions[1] == 1) {
                        refreshLayout.setPullDownRefreshEnable(true);
                    } else {
                        refreshLayout.setPullDownRefreshEnable(false);
                    }
                }
            });
        }

        num = 1;
        getListData(num, false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getListData(num, true);
        return true;
    }

    public void getListData(final int page, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);
        // The id "100" is the pager's fixed first tab, and for it no category filter is sent, so
        // the request covers every category.
        if (!"100".equals(categoryId)) {
            params.put("categoryId", categoryId);
        }
        params.put("type", 2);
        // The user id is sent only when the user is logged in and the stored id is not blank.
        if (AppUtils.isLogin(activity) && StringUtils.isNotBlank(AppUtils.getUserId(activity)))
            params.put("userId", AppUtils.getUserId(activity));
        HttpHelper.getHttpHelper().doGetList(Connects.dynamic_list, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Parsing happens on the callback's thread; the list change and adapter refresh
                // are posted to the UI thread.
                final ArrayList<Dynamic> dynamicArrayList = DataFactory.jsonToArrayList(result, Dynamic.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadMore) {
                            list.clear();
                        }
                        list.addAll(dynamicArrayList);
                        // Example: a refresh fetches page 1 and sets num to 2; the next load-more
                        // fetches page 2 and, on success, sets num to 3.
                        num++;
                        refreshUi(refreshLayout, isLoadMore, myAdapter);
                    }
                });
            }

            @Override
            public void failure(int type, String result) {
                // On failure the list and num stay unchanged, so a retried load-more asks for the
                // same page again.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    /**
     * Binds each Dynamic to an item_short_video cell and attaches that cell's click handlers.
     */
    class MyAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<Dynamic> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Dynamic item) {
            // Position is captured at bind time and passed on, but goods and cancel locate the
            // item with list.indexOf instead.
            final int p = helper.getAdapterPosition();
            ImageView cover = helper.getView(R.id.cover);
            ImageView icon = helper.getView(R.id.icon);
            // Glide refuses to start a load for a destroyed activity, so every image load in this
            // method is skipped once the activity is gone.
            if (!activity.isDestroyed())
                Glide.with(activity).load("http://media.example/" + item.getImages()).apply(GlideUtil.getCenterOptions()).into(cover);

            // With no user, a placeholder name is shown and null is loaded into the avatar, so a
            // recycled cell does not keep an earlier user's picture.
            if (item.getUser() != null) {
                helper.setText(R.id.name, AppUtils.getNickName(item.getUser().getNickname()));

                if (!activity.isDestroyed())
                    Glide.with(activity).load(item.getUser().getAvatar()).apply(GlideUtil.getAvarOptions()).into(icon);

                userId = item.getUserId();
            } else {
                helper.setText(R.id.name, AppUtils.getNickName("账户不存在"));
                if (!activity.isDestroyed())
                    Glide.with(activity).load((String) null).apply(GlideUtil.getAvarOptions()).into(icon);

                userId = item.getUserId();
            }

            helper.setText(R.id.title, item.getText());

            helper.setText(R.id.num, String.valueOf(item.getZanNum()));
            // Both branches set the icon and the count color, so a recycled cell never keeps the
            // previous item's like state.
            if (item.isZan()) {
                helper.setImageResource(R.id.good, R.mipmap.comm_good_up);
                helper.setTextColor(R.id.num, getResources().getColor(R.color.main_button_red));
            } else {
                helper.setImageResource(R.id.good, R.mipmap.comm_good_down);
                helper.setTextColor(R.id.num, getResources().getColor(R.color.main_text_gray));
            }

            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                    // The player receives the item's id along with this page's category id.
                    intent.putExtra("dynamic_id", item.getId());
                    intent.putExtra("category_id", categoryId);
                    startActivity(intent);
                }
            });

            helper.getView(R.id.zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice is based on the item's current like flag, which changes only
                    // after the server call succeeds.
                    if (item.isZan()) {
                        cancel(item, p);
                    } else {
                        goods(item, p);
                    }
                }
            });

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user who is not logged in is sent to the login screen; when logged in but
                    // the item has no user, nothing happens.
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

    /**
     * Sends the like request with the item's id as objectId and type 4.
     */
    private void goods(final Dynamic dynamic, final int positon) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", dynamic.getId());
        params.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.good, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the item is marked liked and its count goes up by one, for
                        // example 5 to 6.
                        dynamic.setZan(true);
                        dynamic.setZanNum(dynamic.getZanNum() + 1);
                        // indexOf returns -1 if a refresh has since replaced the list, in which
                        // case no row is notified.
                        int index = list.indexOf(dynamic);
                        if (index >= 0) {
                            list.set(index, dynamic);
                            // Only the changed row is rebound, which redraws its icon, count and
                            // color from the updated object.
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
     * Mirrors goods: on success the like flag is cleared and the count drops by one, for example 6
     * to 5, then only that row is rebound.
     */
    private void cancel(final Dynamic dynamic, final int positon) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", dynamic.getId());
        params.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.like_cancel, params, new CallBack() {
            @Override
            public void success(int type, String result) {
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

            @Override
            public void failure(int type, String result) {
            }
        });
    }
}
