/*
 * Shows free micro courses in a two-column staggered grid with pull-to-refresh and load-more.
 * initView builds MicroAdapter over microCourses and requests page 1. The refresh callback resets
 * num to 1, and load-more requests the current num. getMicroList fetches a page of 10 with no user
 * id, then on the UI thread replaces or extends microCourses and advances num. Tapping a cell
 * opens the micro-course route, or LoginActivity when signed out.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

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

public class FirstFreeMicroFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    /**
     * Next page to request, counted from 1. It goes up after each page that arrives; for example,
     * after pages 1 and 2 it holds 3.
     */
    private int num;
    private MicroAdapter microAdapter;
    /**
     * The adapter is built over this same list object, so updates must mutate it in place rather
     * than replace it.
     */
    private List<MicroCourse> microCourses = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.fragment_first_free;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Going back to page 1 with isLoadMore false makes the response replace the grid's rows.
        num = 1;
        getMicroList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        getMicroList(num, true);
        // Returning true keeps BGARefreshLayout's load-more indicator showing until the request
        // ends it.
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        microAdapter = new MicroAdapter(R.layout.item_base_smallcourse, microCourses);
        // A staggered layout lets two vertical columns pack cells of different heights without
        // aligning their rows.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(microAdapter);
        // The first page is requested here, so the grid fills without waiting for a pull.
        num = 1;
        getMicroList(num, false);
        setRefresh(refreshLayout, true);
    }

    private class MicroAdapter extends BaseQuickAdapter<MicroCourse, BaseViewHolder> {

        MicroAdapter(int layoutResId, @Nullable List<MicroCourse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MicroCourse item) {
            ImageView microIcon = holder.getView(R.id.micro_ic);
            ImageView typeIcon = holder.getView(R.id.iv_item_other_rescoursetype);
            holder.setText(R.id.micro_title, item.getTitle());
            holder.setText(R.id.micro_user, item.getUserName());
            // Every cell shows the free label whatever the item holds; no price is read from
            // MicroCourse.
            holder.setText(R.id.micro_price, "免费");
            Glide.with(XjfApplication.context)
                    .load("http://oss.example/" + item.getCoverImage())
                    .apply(GlideUtil.getAvarOptions())
                    .into(microIcon);
            // Resource type 1 shows the video icon and 2 the voice icon. Other values clear it.
            if (item.getResourceType() == 1) {
                typeIcon.setBackgroundResource(R.mipmap.course_type_video);
            } else if (item.getResourceType() == 2) {
                typeIcon.setBackgroundResource(R.mipmap.course_type_voice);
            } else {
                // Resetting the background matters because holders are recycled, and a cell would
                // otherwise keep the icon of an earlier item.
                typeIcon.setBackgroundResource(0);
            }
            // Only the ll_item_home view takes taps, not the whole item view.
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time, so signing in later takes effect without
                    // rebinding.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        RouterCenter.toSmallComplete(item.getId());
                    }
                }
            });
        }
    }

    /**
     * Requests one 1-based page of 10 micro courses. isLoadMore selects append or replace for the
     * result.
     */
    public void getMicroList(int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        HttpHelper.getHttpHelper().doGet(Connects.small_course_free, map, new CallBack() {
            @Override
            public void success(int i, String data) {
                // Result code 2 brings nothing to apply. It only stops the indicator, and
                // microCourses and num keep their values.
                if (i == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    // Parsing happens before posting; only the list change and refresh go to the
                    // UI thread.
                    final ArrayList list = DataFactory.jsonToArrayList(data, MicroCourse.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a refresh the old cells are dropped first. On load-more they stay
                            // and the page is added after them.
                            if (!isLoadMore) {
                                microCourses.clear();
                            }
                            microCourses.addAll(list);
                            // num moves on only when a page arrives, so a failed load-more
                            // requests the same page again.
                            num++;
                            refreshUi(refreshLayout, isLoadMore, microAdapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String data) {
                // A failure ends the indicator without touching the list or num.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

}
