/*
 * Shows a category's short-video moments in a two-column staggered grid, with pull-to-refresh,
 * load-more and a like toggle on each item. initView reads the "category_id" argument, sets up the
 * grid, the item spacing and the adapter over list, and then loads page 1. Refresh resets num to
 * 1, while load-more requests the current num. Each successful page replaces or extends list and
 * advances num. Each bound row opens the player when its cover is tapped, and opens the author's
 * page or the login screen when its avatar is tapped. Its like button calls goods or cancel. On
 * success those calls update the Dynamic in place and redraw its row on the UI thread.
 */
package com.talrivel.zhuoyueparent.ui.activity.shortvideo;

import android.content.Intent;
import android.graphics.Rect;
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
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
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
     * The backing list given to the adapter. getListData, goods and cancel all change it in place
     * instead of replacing it, so the adapter keeps seeing it.
     */
    private List<Dynamic> list = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * The next page to request, set to 1 by initView and by refresh and increased after each
     * successful page.
     */
    private int num;
    private String categoryId;
    /**
     * Written in convert with the author id of whichever row was bound most recently.
     */
    private String userId;

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_short_video_list2;
    }

    @Override
    protected void initView() {
        categoryId = getArguments().getString("category_id");
        setRefresh(refreshLayout, true);

        // Two columns that scroll vertically. The item heights are allowed to differ, which makes
        // the grid staggered.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each side of every item gets 2.5dp, so neighbouring items are 5dp apart and the outer
        // edges get 2.5dp.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 2.5f)));
        myAdapter = new MyAdapter(R.layout.item_short_video, list);
        recyclerView.setAdapter(myAdapter);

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

    /**
     * 获取列表数据
     *
     * @param page       请求的页
     * @param isLoadMore 是否为加载更多的操作
     */
    public void getListData(int page, boolean isLoadMore) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        // Category "100" sends no categoryId at all, so the request is not filtered by category.
        // Every other value, including null, is passed through.
        if (!"100".equals(categoryId)) {
            map.put("categoryId", categoryId);
        }
        map.put("type", 2);
        // The user id is sent only when the user is logged in and the stored id is not blank.
        if (AppUtils.isLogin(activity) && StringUtils.isNotBlank(AppUtils.getUserId(activity))) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        HttpHelper.gethttpHelper().doGetList("https://api.example/api/content/v1/shareMoment/list", map, new CallBack() {
            @Override
            public void success(int type, String result) {

                ArrayList<Dynamic> dynamics = DataFactory.jsonToArrayList(result, Dynamic.class);
                if (!isLoadMore) {
                    list.clear();
                }
                list.addAll(dynamics);
                // As in the refresh path, num counts up from its current value. A refresh sets it
                // to 1, and after success it is 2.
                num = num + 1;
                refreshUi(refreshLayout, isLoadMore, myAdapter);
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });

    }

    class MyAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<Dynamic> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Dynamic item) {
            // The adapter position is read when the row is bound and passed to the like callbacks,
            // which look the moment up in list again before notifying the adapter.
            final int position = helper.getAdapterPosition();
            final ImageView cover = (ImageView) helper.getView(R.id.cover);

            ImageView icon = (ImageView) helper.getView(R.id.icon);
            Glide.with(activity)
                    .load("http://img.example/" + item.getImages())
                    .apply(GlideUtil.getCenterOptions())
                    .into(cover);
            // A moment without a user shows a fixed placeholder name. Loading a null model into
            // the avatar replaces any image left over from a recycled row.
            if (item.getUser() != null) {

                helper.setText(R.id.name, AppUtils.getNickName(item.getUser().getNickname()));

                Glide.with(activity)
                        .load(item.getUser().getAvatar())
                        .apply(GlideUtil.getAvarOptions())
                        .into(icon);
                userId = item.getUserId();
            } else {
                helper.setText(R.id.name, AppUtils.getNickName("账户不存在"));

                Glide.with(activity)
                        .load((String) null)
                        .apply(GlideUtil.getAvarOptions())
                        .into(icon);
                userId = item.getUserId();
            }
            helper.setText(R.id.title, item.getText());
            helper.setText(R.id.num, String.valueOf(item.getZanNum()));
            // A liked moment shows the raised icon and a red count, and an unliked one shows the
            // lowered icon and a gray count.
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
                    // The player receives both the moment id and the current category id.
                    intent.putExtra("dynamic_id", item.getId());
                    intent.putExtra("category_id", categoryId);
                    startActivity(intent);
                }
            });
            helper.getView(R.id.zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The local isZan flag decides whether to send the remove request or the add
                    // request. It changes only after the server reports success, so a second tap
                    // before then sends the same request again.
                    if (item.isZan()) {
                        cancel(item, position);
                    } else {
                        goods(item, position);
                    }
                }
            });
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user who is not logged in is sent to the login screen. A logged-in user
                    // sees a moment's author page only when that moment has a user.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        if (item.getUser() != null) {
                            RouterCenter.toUserDetail(item.getUser().getId());
                        }

                    }
                }
            });
        }
    }

    /**
     * 点赞
     */
    private void goods(Dynamic dynamic, final int positon) {
        // The like is identified by the moment's id together with type 4. cancel sends the same
        // pair to the remove endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", dynamic.getId());
        map.put("type", 4);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/zan/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The item and adapter updates run on the UI thread, because notifyItemChanged
                // must not be called from another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dynamic.setZan(true);
                        // The new count is the moment's stored count plus one, e.g. 7
                        // becomes 8. On failure nothing changes locally.
                        dynamic.setZanNum(dynamic.getZanNum() + 1);
                        // The row is found again with indexOf instead of using the bound position.
                        // If the moment is no longer in list, for example after a refresh replaced
                        // it, index is -1 and nothing is redrawn.
                        int index = list.indexOf(dynamic);
                        if (index >= 0) {
                            list.set(index, dynamic);
                            myAdapter.notifyItemChanged(index);
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /***
     * 取消点赞
     * @param dynamic
     * @param positon
     */
    private void cancel(Dynamic dynamic, final int positon) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", dynamic.getId());
        map.put("type", 4);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/zan/remove", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dynamic.setZan(false);
                        // The count drops by one, so 8 becomes 7. No lower bound is applied, and a
                        // failed request leaves the local state unchanged.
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
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Adds the same padding on all four sides of every item. The value is given in pixels, and
     * initView converts it from dp.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
