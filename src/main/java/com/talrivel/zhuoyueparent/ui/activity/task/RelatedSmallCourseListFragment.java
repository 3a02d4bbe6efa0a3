/*
 * Shows micro-courses that can be linked to a task, in a RecyclerView with pull-to-refresh and
 * load-more. initView loads page 1 at once. setUserVisibleHint loads page 1 again whenever
 * categoryId is set. Each request carries the static Constants.objectId, so the server gets the id
 * of the last linked object. The adapter receives taskId and draws from beanList, which the
 * success callback clears or extends in place.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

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

public class RelatedSmallCourseListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private RelatedVideoAdapter adapter;
    String mTitle;
    /**
     * Holds the next page for load-more. Each success moves it one past the page just received.
     */
    int num = 1;
    List<RelatedMicroCourse> beanList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private String categoryId;
    private String taskId;

    public static RelatedSmallCourseListFragment getInstance(String title) {
        RelatedSmallCourseListFragment sf = new RelatedSmallCourseListFragment();
        sf.mTitle = title;
        return sf;
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_video_small;
    }


    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        categoryId = arguments.getString("category_id");
        // taskId is read before setAdapter runs, because the adapter is built with it.
        taskId = arguments.getString("task_id");
        //下拉刷新开启
        setRefresh(refreshLayout,true);
        setAdapter();
        getData(1, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reload depends only on categoryId being non-blank, not on isVisibleToUser. So this
        // runs on both show and hide once initView has set the category.
        if (StringUtils.isNotBlank(categoryId)) {
            getData(1, false);
        }
    }

    private void setAdapter() {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(hLayoutManager);
        // No empty view is set, so an empty result just shows an empty list.
        recyclerView.setEmptyView(null);
        recyclerView.setHasFixedSize(true);
        adapter = new RelatedVideoAdapter(activity, beanList,taskId);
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
        getData(num, true);
        return true;
    }

    private void getData(int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        //获取关联的对象ID
        if (StringUtils.isNotBlank(Constants.objectId)) {
            map.put("objectId", Constants.objectId);
        }
        // A blank categoryId or the value "100" sends no categoryId filter.
        if (StringUtils.isNotBlank(categoryId)&& !"100".equals(categoryId)) {
            map.put("categoryId", categoryId);
        }
        //用户ID
        map.put("userId", AppUtils.getUserId(activity));
        HttpHelper.gethttpHelper().doGet(Connects.related_smallcourse_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<RelatedMicroCourse> microCourses = DataFactory.jsonToArrayList(result, RelatedMicroCourse.class);
                // A reload clears the rows and resets num to 1. The num++ below leaves it at 2,
                // ready for load-more.
                if(!isLoadMore){
                    beanList.clear();
                    num = 1;
                }

                beanList.addAll(microCourses);
                num++;
                refreshUi(refreshLayout,isLoadMore,adapter);
            }

            @Override
            public void failure(int type, String msg) {
                // Failure only stops the indicator. Rows and num stay unchanged, so load-more
                // tries the same page again.
                finishRefresh(refreshLayout,isLoadMore);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
