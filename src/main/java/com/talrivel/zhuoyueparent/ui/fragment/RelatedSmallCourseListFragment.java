/*
 * Shows a paged, pull-to-refresh list of related micro-course items for one category, fetched ten
 * at a time from the related small-course endpoint. initView reads the category and task ids from
 * the arguments, wires the adapter to the shared beanList and loads page 1. Pull-to-refresh and
 * every visibility change reload page 1, while load-more asks for page num. Each successful
 * response is parsed in the callback and then merged into beanList on the UI thread. The merge
 * also advances num, so after each success num names the next page to fetch.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.RelatedVideoAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.RelatedMicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Constants;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RelatedSmallCourseListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    /**
     * 下一次请求的页码
     */
    int num = 1;
    /**
     * Read from the "category_id" argument in initView; while it is blank, visibility changes
     * start no load and no categoryId is sent.
     */
    private String categoryId;
    /**
     * Read from the "task_id" argument; here it is only passed on to RelatedVideoAdapter.
     */
    private String taskId;

    private RelatedVideoAdapter adapter;
    /**
     * The adapter gets this same list instance, so it is cleared and refilled in place rather than
     * replaced, which lets the adapter see new data.
     */
    List<RelatedMicroCourse> beanList = new ArrayList<>();
    String mTitle;


    /**
     * 获取一个fragment实例
     */
    public static RelatedSmallCourseListFragment getInstance(String title) {
        // Only the title is set here; the Bundle that initView reads must be attached to the
        // fragment separately.
        RelatedSmallCourseListFragment fragment = new RelatedSmallCourseListFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    protected void initView() {
        // The Bundle is used without a null check, so a fragment created through getInstance alone
        // fails at this point.
        Bundle bundle = getArguments();
        categoryId = bundle.getString("category_id");
        taskId = bundle.getString("task_id");
        setRefresh(refreshLayout, true);
        setAdapter();
        // A non-load-more request, so on success beanList is cleared before the first page is
        // added.
        getData(1, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView has read categoryId, and the blank check skips the
        // load then. Once categoryId is set, every hint change, to visible or to hidden, reloads
        // page 1.
        if (StringUtils.isNotBlank(categoryId)) {
            getData(1, false);
        }
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setEmptyView(null);
        recyclerView.setHasFixedSize(true);
        // The adapter holds beanList itself, so later changes to the list show up after the
        // refresh in refreshUi.
        adapter = new RelatedVideoAdapter(activity, beanList, taskId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests page num, the next page not yet loaded. num only advances on success, so after
        // a failure the same page is requested again.
        getData(num, true);
        // Returning true tells BGARefreshLayout that loading more has begun.
        return true;
    }


    /**
     * 获取数据
     */
    private void getData(final int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);

        // objectId comes from a static field in Constants shared across the app, and it is sent
        // only when it is not blank.
        if (StringUtils.isNotBlank(Constants.objectId)) {
            map.put("objectId", Constants.objectId);
        }
        if (StringUtils.isNotBlank(categoryId)) {
            // A categoryId of "100" is left out of the request, which then carries no category
            // filter at all.
            if (!"100".equals(categoryId)) {
                map.put("categoryId", categoryId);
            }
        }
        map.put("userId", AppUtils.getUserId(activity));
        HttpHelper.getHttpHelper().doGet(Connects.related_smallcourse_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                final List<RelatedMicroCourse> itemList = DataFactory.jsonToArrayList(result, RelatedMicroCourse.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: a refresh success resets num to 1 and then raises it to 2. The
                        // next load-more fetches page 2 and leaves num at 3.
                        if (!isLoadMore) {
                            //刷新

                            beanList.clear();
                            num = 1;
                        }
                        beanList.addAll(itemList);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                // On failure, beanList and num are left as they were and only the refresh or
                // load-more state is ended.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_video_small;
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
