/*
 * Shows a paged list of free courses in a vertical RecyclerView with pull-to-refresh and
 * load-more. initView builds the adapter over goodList and requests page 1. The refresh callback
 * resets num to 1 and reloads, while load-more requests whatever page num currently holds.
 * getGoodList sends the request through HttpHelper, then on the UI thread either replaces or
 * extends goodList and advances num. Tapping a row sends signed-out users to LoginActivity and
 * others to the course route.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talrivel.zhuoyueparent.entity.GoodCourse;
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

public class FirstFreeCourseFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    /**
     * Next page to request, counted from 1. It is bumped only after a page arrives, so after page
     * 1 loads it holds 2, and the next load-more asks for page 2.
     */
    private int num;
    private GoodAdapter goodAdapter;
    /**
     * The adapter is built over this same list object, so it must be changed in place with clear
     * and addAll, never reassigned.
     */
    private List<GoodCourse> goodList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_first_free;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Restarting at page 1 with isLoadMore false makes the response replace the rows instead
        // of appending.
        num = 1;
        getGoodList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        getGoodList(num, true);
        // Returning true tells BGARefreshLayout that a load-more has begun and its indicator stays
        // up until finishRefresh or refreshUi ends it.
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        goodAdapter = new GoodAdapter(R.layout.item_home_course, goodList);
        recyclerView.setAdapter(goodAdapter);
        // initView requests page 1 itself, so the list fills on first display without a pull
        // gesture.
        num = 1;
        getGoodList(num, false);
        setRefresh(refreshLayout, true);
    }

    private class GoodAdapter extends BaseQuickAdapter<GoodCourse, BaseViewHolder> {

        GoodAdapter(int layoutResId, @Nullable List<GoodCourse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodCourse item) {
            ImageView icon = holder.getView(R.id.iv_item_other_icon);
            // The cover is loaded through the application context, so the Glide request is not
            // tied to this fragment's lifecycle.
            Glide.with(XjfApplication.context)
                    .load("http://oss.example/" + item.getCoverImageVertical())
                    .apply(GlideUtil.getCourseOptions())
                    .into(icon);
            holder.setText(R.id.tv_item_other_nickname, item.getNickName());
            holder.setText(R.id.tv_item_other_title, item.getObjectName());
            holder.setText(R.id.description, item.getCourseSummary());
            holder.setText(R.id.tv_item_other_studycount, item.getObjectNum() + "人已学习");
            // When isIsView is true, the price slot shows the start-learning label instead of the
            // discount price.
            if (item.isIsView()) {
                holder.setText(R.id.tv_item_other_price, "立即学习");
            } else {
                holder.setText(R.id.tv_item_other_price, "¥ " + item.getDiscountPrice());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked on each tap, not at bind time, so a user who signs in later
                    // reaches the course without the row being rebound.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        // The route id is the object id with "/free" appended; for example, id 57
                        // becomes "57/free".
                        RouterCenter.toCourseComplete(item.getObjectId() + "/free");
                    }
                }
            });
        }
    }

    /**
     * Requests one page of 10 rows. page is 1-based, and isLoadMore selects between appending the
     * rows and replacing the list.
     */
    public void getGoodList(int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        String userId = AppUtils.getUserId(XjfApplication.context);
        // userId goes into the query only when it is non-blank, so signed-out requests leave the
        // key out entirely.
        if (StringUtils.isNotBlank(userId)) {
            map.put("userId", userId);
        }
        map.put("whetherFree", 1);
        HttpHelper.getHttpHelper().doGet(Connects.course_category_list, map, new CallBack() {
            @Override
            public void success(int i, String data) {
                // Result code 2 carries no rows to apply. It only stops the indicator and leaves
                // goodList and num unchanged.
                if (i == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    // Parsing runs before posting, so only the list change, the page bump and the
                    // UI refresh run inside the runOnUiThread block.
                    final ArrayList goodCourses = DataFactory.jsonToArrayList(data, GoodCourse.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh drops the old rows so page 1 replaces them. A load-more
                            // keeps them and appends the new page.
                            if (!isLoadMore) {
                                goodList.clear();
                            }
                            goodList.addAll(goodCourses);
                            // num advances only here, so a failed or code-2 load-more asks for the
                            // same page again next time.
                            num++;
                            refreshUi(refreshLayout, isLoadMore, goodAdapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String data) {
                // A failure only ends the indicator; the list and num stay as they were.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }
}
