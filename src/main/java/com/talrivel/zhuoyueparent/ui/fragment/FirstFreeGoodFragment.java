/*
 * Shows a paged, pull-to-refresh list of courses requested with the whetherFree flag set to 1.
 * initView and the refresh delegate call getGoodList. It sends a GET with page and limit and, on
 * success, replaces or appends to goodList on the UI thread before handing the layout and adapter
 * to refreshUi. The page counter num is shared by refresh, load-more and the callback: refresh
 * resets it to 1 and each successful response advances it. Tapping a row sends logged-out users to
 * LoginActivity and others to the course page for that row's object id.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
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
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.GoodCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FirstFreeGoodFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private GoodAdapter goodAdapter;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and filled in place rather
     * than replaced; getGoodList only changes it inside runOnUiThread.
     */
    private List<GoodCourse> goodList = new ArrayList<>();
    /**
     * Next page to request. Example: initView sets 1, page 1 succeeds so it becomes 2, load-more
     * then asks for page 2 and leaves 3; a pull-to-refresh resets it to 1.
     */
    private int num;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restart from the first page; isLoadMore false makes the callback clear goodList before
        // adding the new rows.
        num = 1;
        getGoodList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getGoodList(num, true);
        // Returning true keeps the layout in its loading-more state until the request's callback
        // ends it.
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout bgaRefreshLayout) {
        bgaRefreshLayout.setDelegate(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_first_free;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built over goodList itself, so the in-place changes made in getGoodList
        // are what refreshUi shows.
        goodAdapter = new GoodAdapter(R.layout.item_home_course, goodList);
        recyclerView.setAdapter(goodAdapter);
        num = 1;
        getGoodList(num, false);
        setRefresh(refreshLayout, true);
    }

    private class GoodAdapter extends BaseQuickAdapter<GoodCourse, BaseViewHolder> {

        public GoodAdapter(int layoutResId, @Nullable List<GoodCourse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GoodCourse item) {
            ImageView iv_item_other_icon = helper.getView(R.id.iv_item_other_icon);
            Glide.with((Context) mContext).load("http://oss.cdn.example/" + item.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(iv_item_other_icon);
            helper.setText(R.id.tv_item_other_nickname, item.getNickName());
            helper.setText(R.id.tv_item_other_title, item.getObjectName());
            helper.setText(R.id.description, item.getCourseSummary());
            helper.setText(R.id.tv_item_other_studycount, item.getObjectNum() + "人已学习");
            // Rows with isIsView true show the study label instead of a price; the others show the
            // discount price after a yen sign.
            if (item.isIsView()) {
                helper.setText(R.id.tv_item_other_price, "立即学习");
            } else {
                helper.setText(R.id.tv_item_other_price, "¥ " + item.getDiscountPrice());
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check runs at tap time, not when the row is bound, so a user who
                    // logs in later reaches the course without a rebind.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        RouterCenter.toCourseComplete(item.getObjectId());
                    }
                }
            });
        }
    }

    /**
     * Requests one page of ten courses; pageIndex picks the page and isLoadMore decides whether
     * results are appended or replace the list. userId is sent only when the stored id is not
     * blank, so logged-out requests omit it.
     */
    public void getGoodList(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        String userId = AppUtils.getUserId(XjfApplication.context);
        if (StringUtils.isNotBlank(userId)) {
            map.put("userId", userId);
        }
        map.put("whetherFree", 1);
        HttpHelper.gethttpHelper().doGet(Connects.course_category_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // For callback type 2 only the refresh indicator is stopped; goodList and num stay
                // unchanged.
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                // Parsing happens before the hop to the UI thread; only the list and adapter
                // updates run there.
                final ArrayList<GoodCourse> goodCourses = DataFactory.<GoodCourse>jsonToArrayList(result, GoodCourse.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadMore) {
                            goodList.clear();
                        }
                        goodList.addAll(goodCourses);
                        // Advancing only after a successful response makes the next load-more ask
                        // for the page after the last one received.
                        num = num + 1;
                        refreshUi(refreshLayout, isLoadMore, goodAdapter);
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
                // On failure the list and num are left as they were, so a retried load-more
                // requests the same page.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }
}
