/*
 * Shows one paged list of micro courses in a RecyclerView inside a BGARefreshLayout, requesting
 * ten items per page from one of two endpoints chosen by the "category_id" argument. initView
 * reads the arguments, builds the adapter over beanList and loads page 1. Each successful response
 * replaces or extends beanList on the UI thread and advances num, so the next load-more asks for
 * the following page. Each row shows a free or VIP price and opens the course only for a logged-in
 * user.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @description 微课目录
 */

public class SmallCourseCatalogFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * Filled in by the view binding class; setAdapter lays it out as a vertical linear list.
     */
    @BindView(R.id.listView)
    public RecyclerView gridView;
    private MicroAdapter microAdapter;
    /**
     * 标题*
     */
    public String mTitle;
    /**
     * "101" selects one user's courses, blank or "100" means no category filter, and any other
     * value is sent as the categoryId filter.
     */
    private String categoryId;
    private String taUserId;
    private List<MicroCourse> beanList = new ArrayList<>();
    /**
     * Next page to request: reset to 1 on refresh and incremented after every successful response,
     * whether or not it held any items.
     */
    private int num = 1;

    /**
     * Only the title is set here; the caller must also call setArguments with "category_id" and
     * "userid", because initView reads the bundle without a null check.
     */
    public static SmallCourseCatalogFragment getInstance(String title) {
        SmallCourseCatalogFragment cityFragment = new SmallCourseCatalogFragment();
        cityFragment.mTitle = title;
        return cityFragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        categoryId = bundle.getString("category_id");
        taUserId = bundle.getString("userid");
        setRefresh(refreshLayout, true);
        // Pull-down starts disabled; SmallCourseFragment turns it back on for the selected page
        // unless its fromFirst flag is set.
        refreshLayout.setPullDownRefreshEnable(false);
        setAdapter();
        num = 1;
        getData(num, false);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_micro_course;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        try {
            // A refresh restarts at page 1, and the false flag makes the response replace the list
            // instead of appending.
            num = 1;
            getData(num, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num already points past the last loaded page, so no increment is needed here.
        getData(num, true);
        return true;
    }


    /**
     * Worked cases: "101" calls the user course list with TaUserId; "100" or null calls the
     * general list with no category; "7" calls the general list with categoryId=7.
     */
    public void getData(final int page, final boolean isLoadMore) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("limit", 10);
        String url;
        if (StringUtils.isNotBlank(categoryId) && "101".equals(categoryId)) {//指定用户的微课
            paramMap.put("TaUserId", taUserId);
            url = Connects.user_small_course_list;
        } else {
            url = Connects.small_course_list;
            if (StringUtils.isNotBlank(categoryId) && !"100".equals(categoryId)) {//默认标签
                paramMap.put("categoryId", categoryId);
            }
        }
        paramMap.put("userId", AppUtils.getUserId(activity));
        HttpHelper.getHttpHelper().doGetList(url, paramMap, new CallBack() {

            @Override
            public void success(int type, String result) {
                // UI changes are posted to the main thread because this callback is not assumed to
                // run on it.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // On a first load or refresh with type 2 the refresh indicator is
                        // finished; in every other case the list layout is made visible.
                        if (type == 2 && !isLoadMore) {
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Parsing runs on the callback thread, before the list update is posted.
                final ArrayList<MicroCourse> list = DataFactory.jsonToArrayList(result, MicroCourse.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after pages 1 and 2, num is 3; a refresh sets num to 1, clears
                        // the list, adds page 1 and leaves num at 2.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(list);
                        num = num + 1;
                        refreshUi(refreshLayout, isLoadMore, microAdapter);
                    }
                });
            }

            @Override
            public void failure(int code, String json) {
                // A failure only ends the refresh or load-more indicator; beanList and num are
                // left unchanged, so the same page is requested again next time.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * 微课列表 适配器
     */
    private void setAdapter() {
        // The adapter is built over this new list, which is what getData fills; setAdapter must
        // therefore run before any response is applied.
        beanList = new ArrayList<>();
        microAdapter = new MicroAdapter(R.layout.item_home_smallcourse, beanList);
        gridView.setLayoutManager(new LinearLayoutManager(activity));
        gridView.setAdapter(microAdapter);
    }

    class MicroAdapter extends BaseQuickAdapter<MicroCourse, BaseViewHolder> {

        MicroAdapter(int layoutResId, @Nullable List<MicroCourse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MicroCourse item) {
            ImageView imageView = holder.getView(R.id.roundiv_item_smallcourse_icon);
            holder.setText(R.id.tv_item_smallcourse_title, item.getTitle());
            holder.setText(R.id.tv_item_smallcourse_nickname, item.getUserName());
            // A discount price of 0 shows "免费". Otherwise the discount price is shown as the
            // struck-through original and the VIP price is 90% of it, e.g. 50 gives "VIP:￥45.00".
            if (item.getDiscountPrice() == 0) {
                holder.setText(R.id.tv_item_smallcourse_price, "免费");
                // Both branches set visibility explicitly because row views are recycled between
                // items.
                holder.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                holder.getView(R.id.tv_des).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_last_cost).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_des).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_last_cost)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                double price = item.getDiscountPrice() * 0.9;
                holder.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
                holder.setText(R.id.tv_item_smallcourse_price, "VIP:￥" + String.format("%.2f", price));
            }
            holder.setText(R.id.tv_item_other_studycount, item.getLookNum() + "人已学习");
            // The cover URL is a fixed host prefix joined to the item's coverImage path.
            Glide.with(XjfApplication.context).load("http://oss.cdn.example/" + item.getCoverImage()).apply(GlideUtil.getAvarOptions()).into(imageView);
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A guest is sent to the login screen and the course page is not opened.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    RouterCenter.toSmallComplete(item.getId());
                }
            });
        }
    }
}
