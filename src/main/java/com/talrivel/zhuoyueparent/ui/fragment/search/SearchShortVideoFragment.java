/*
 * Shows paged keyword search results for short videos in a two-column staggered grid with
 * pull-to-refresh and load-more. loadData reads the keyword from the fragment arguments, builds
 * the adapter over mDatas and requests page 1. After that, the refresh listener resets or advances
 * the shared page counter and calls getDatas, whose callback replaces the list on page 1 or
 * appends to it on later pages. An empty page turns load-more off and either shows the empty view
 * (page 1) or adds an end footer. Tapping a card opens the player with the item's moment id, and
 * tapping the avatar opens the author's profile or the login screen.
 */
package com.talrivel.zhuoyueparent.ui.fragment.search;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.SearchShortVideoBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.ui.fragment.base.LazyBaseFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频搜索
 */
public class SearchShortVideoFragment extends LazyBaseFragment {
    @BindView(R.id.tx_class_null)
    TextView txClassNull;
    @BindView(R.id.rv_fragment_one_day_one_say)
    RecyclerView rvFragmentOneDayOneSay;
    @BindView(R.id.rf_fragment_one_day_one_say)
    SmartRefreshLayout rfFragmentOneDayOneSay;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;
    /**
     * Next page to request, starting at 1; getRefresh resets it to 1 or increments it, and
     * rollBackPage steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Backing list handed to mAdapter and read by the item click handler; a page-1 result clears
     * and refills it before the adapter is notified.
     */
    private List<SearchShortVideoBean.DataBean.ListBean> mDatas = new ArrayList<>();
    private MyAdapter mAdapter;
    /**
     * Search keyword, read from the "search_content" argument in loadData and sent as the
     * "keyword" parameter of every request.
     */
    private String content;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_one_day_one_say;
    }

    /**
     * Requests one page of up to 10 short-video results for the search keyword. The parameter
     * shadows the field, so the response handling sees the page that was requested, not the
     * field's later value. A non-200 status shows a toast and leaves the list unchanged.
     */
    private void getDatas(final int page) {

        OkGo.<String>get(Connects.SEARCH).params("page", page)
                .params("limit", 10)
                .params("type", "shortVideo")
                .params("keyword", content)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SearchShortVideoBean itemsBean = new Gson().fromJson(response.body(), SearchShortVideoBean.class);

                        // Success is decided by the status field in the parsed body, not only by
                        // the HTTP callback that delivered it.
                        if (itemsBean.getStatus() == 200) {

                            List<SearchShortVideoBean.DataBean.ListBean> list = itemsBean.getData().getList();
                            // An empty page means there are no more results, so load-more stays
                            // off until a refresh turns it back on.
                            if (list.size() == 0) {
                                rfFragmentOneDayOneSay.setEnableLoadMore(false);
                                if (page == 1) {
                                    //第一页没请求到数据，显示空页面
                                    Log.e("devuser", "onSuccess: 没数据");
                                    rlEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    //不是第一页
                                    mAdapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot, null));
                                }
                            } else {
                                // Page 1 replaces the whole list, so a refresh after three loaded
                                // pages drops those items (up to 30) and shows only the new ones;
                                // later pages are appended after the existing items.
                                if (page == 1) {
                                    rlEmpty.setVisibility(View.GONE);
                                    mDatas.clear();
                                    mDatas.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter.addData(list);
                                }
                            }
                        } else {
                            ToastUtils.showShort(activity, "获取失败");
                            // Undo the page++ done by load-more so the same page is requested next
                            // time.
                            rollBackPage(page);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure gets the same page rollback as a bad status.
                        rollBackPage(page);
                    }
                });
    }

    /**
     * Moves page back by one only when the failed request was a load-more (requested > 1) and
     * nothing has moved page since. Example: page is 3 and the request for 3 fails, so page
     * becomes 2 and the next load-more asks for 3 again; if a refresh has already reset page to 1,
     * the check fails and page stays 1.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && page == requested) {
            page--;
        }
    }

    /**
     * Posts the work with zero delay, so it runs after the current listener call returns. Refresh
     * resets the page to 1, removes the end footer and re-enables the load-more that an empty page
     * turned off. Both branches close their indicator as soon as the request is sent, without
     * waiting for the response.
     */
    private void getRefresh(final RefreshLayout refreshLayout, final boolean isRefresh) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page);

                    refreshLayout.finishRefresh();
                } else {
                    // The page is advanced before the request; a failed request moves it back, so
                    // the next load-more asks for the same page again.
                    page++;
                    getDatas(page);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }

    @Override
    protected void loadData() {
        // getArguments() must not be null here; if "search_content" is missing, the keyword sent
        // with each request is null.
        content = getArguments().getString("search_content");

        mAdapter = new MyAdapter(R.layout.item_short_video, mDatas);

        // Two vertical columns; the staggered layout lets cards of different heights pack without
        // row gaps.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvFragmentOneDayOneSay.setLayoutManager(mLayoutManager);
        rvFragmentOneDayOneSay.setAdapter(mAdapter);
        rfFragmentOneDayOneSay.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });
        // The first request uses the initial page value of 1; its callback uses mAdapter, which is
        // why the adapter is created above.
        getDatas(page);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                // category_id is sent empty; the player receives the item's moment id as
                // dynamic_id.
                intent.putExtra("category_id","");
                intent.putExtra("dynamic_id", mDatas.get(position).getMomentId());
                startActivity(intent);
            }
        });
    }

    /**
     * Binds one search result to a grid card: cover image, author name and avatar, caption text
     * and like count.
     */
    class MyAdapter extends BaseQuickAdapter<SearchShortVideoBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<SearchShortVideoBean.DataBean.ListBean> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SearchShortVideoBean.DataBean.ListBean item) {
            helper.getAdapterPosition();


            final ImageView cover = helper.getView(R.id.cover);

            final ImageView icon = helper.getView(R.id.icon);
            // Each image load is skipped once the host activity is destroyed, because Glide.with
            // rejects a destroyed activity.
            if(!activity.isDestroyed()){
                Glide.with(activity).load("http://img.example/"+item.getImages())
                        .apply(GlideUtil.getCenterOptions())
                        .into(cover);
            }
            if (item != null) {
                helper.setText(R.id.name, AppUtils.getNickName(item.getUserNickname()));
                if(!activity.isDestroyed()){
                    Glide.with(activity).load(CheckImgUtils.checkImg(item.getUserImg()))
                            .apply(GlideUtil.getAvarOptions())
                            .into(icon);
                }

                userId = item.getUserId();
            } else {
                helper.setText(R.id.name, AppUtils.getNickName("账户不存在"));
                if(!activity.isDestroyed()){
                    Glide.with(activity).load(GlideUtil.getAvarOptions()).into(icon);
                }

                userId = item.getUserId();
            }
            helper.setText(R.id.title, item.getText());
            // The count is converted to text so it is not passed to the setText overload that
            // treats a number as a string resource id.
            helper.setText(R.id.num, String.valueOf(item.getZanNum()));

            // The listener is set again on every bind, so a recycled card always acts on its
            // current item; logged-in users go to the author's profile, others go to login.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看别人的个人主页
                    if (AppUtils.isLogin(activity)) {
                        RouterCenter.toUserDetail(item.getUserId());
                    }else {
                        startActivity(new Intent(activity,LoginActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Written on each bind with the bound item's user id, so it holds the author of the most
     * recently bound card.
     */
    private String userId;


}
