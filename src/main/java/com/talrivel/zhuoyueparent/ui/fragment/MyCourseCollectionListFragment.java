/*
 * Lists one category of collected items like the other collection fragment, but here
 * CollectionAdapter is attached to the recycler, and the view bindings are made in onCreateView
 * and released in onDestroyView. getData fetches page num of 10 rows for the category from the
 * "type" argument. On success it posts two Runnables to the UI thread: one toggles the empty view,
 * the other parses the response into the category's list, replacing or appending, and advances
 * num. Loads come from initView for courses, from becoming visible, and from pull-down or
 * load-more.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CollectionAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.bean.MineCollectionBean;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.OtherArticle;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏列表
 */
public class MyCourseCollectionListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;
    /**
     * Backing rows for CollectionAdapter, which receives all three lists and the category in
     * initView.
     */
    List<MineCollectionBean> courseList = new ArrayList<>();
    List<MicroCourse> microCourseList = new ArrayList<>();
    List<OtherArticle> articleList = new ArrayList<>();

    String title;

    public static MyCourseCollectionListFragment getInstance(String title) {
        MyCourseCollectionListFragment mlf = new MyCourseCollectionListFragment();
        mlf.title = title;
        return mlf;
    }


    private View bannerView;
    private CollectionAdapter adapter;
    private int rescourseType;//0 全部（不请求）  1 文章  2 课程  3 微课
    /**
     * Page to request next, counted from 1. It is reset to 1 for each fresh load and advanced only
     * inside the UI-thread Runnable after a response is parsed.
     */
    int num = 1;

    /**
     * Needs a "type" argument; without arguments getArguments() is null and reading the type
     * fails.
     */
    @Override
    protected void initView() {
        rescourseType = getArguments().getInt("type");
        setRefresh(refreshLayout, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(null);
        adapter = new CollectionAdapter(activity, courseList, microCourseList, articleList, rescourseType);

        recyclerView.setAdapter(adapter);
        if (rescourseType == 2) {
            num = 1;
            getData(num, false);
        }
    }

    //可见时重新加载第一页
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // rescourseType is 0 until initView runs, so a visibility call before that makes no
        // request.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            num = 1;
            getData(num, false);
        }
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_other;
    }

    /**
     * Example: category 3 asking for page 2 sends type 5 to course_collection_list + "/2/10". On
     * success microCourseList gains those rows and num becomes 3.
     */
    private void getData(final int num, final boolean isLoadMore) {
        if (rescourseType == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (rescourseType == 2) {
            //课程
            map.put("type", 2);
        } else if (rescourseType == 3) {
            //微课
            map.put("type", 5);
        }
        String url = Connects.course_collection_list + "/" + num + "/10";
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(final int type, String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After onDestroyView unbinds, refreshLayout is null, so a response that
                        // arrives later returns before touching any view.
                        if (refreshLayout == null) return;
                        // Type 2 from the callback on a first page ends the refresh and shows
                        // rlEmpty; otherwise rlEmpty is hidden and the layout shown.
                        if (type == 2 && !isLoadMore) {
                            finishRefresh(refreshLayout, isLoadMore);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The lists are shared with the attached adapter, so they change on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens inside this Runnable too, so it runs on the UI thread
                        // with the list changes.
                        if (rescourseType == 2) {
                            List<MineCollectionBean> list = DataFactory.jsonToArrayList(response, MineCollectionBean.class);
                            if (!isLoadMore) courseList.clear();
                            courseList.addAll(list);
                            MyCourseCollectionListFragment.this.num++;
                        } else if (rescourseType == 3) {
                            List<MicroCourse> list = DataFactory.jsonToArrayList(response, MicroCourse.class);
                            if (!isLoadMore) microCourseList.clear();
                            microCourseList.addAll(list);
                            MyCourseCollectionListFragment.this.num++;
                        } else if (rescourseType == 1) {
                            List<OtherArticle> list = DataFactory.jsonToArrayList(response, OtherArticle.class);
                            if (!isLoadMore) articleList.clear();
                            articleList.addAll(list);
                            MyCourseCollectionListFragment.this.num++;
                        }
                    }
                });
                // Hands the load-more flag and CollectionAdapter to the base class's refreshUi.
                refreshUi(refreshLayout, isLoadMore, adapter);


            }

            @Override
            public void failure(int code, String errorMsg) {
                // On failure the lists and num stay as they were, so the next load-more requests
                // the same page again.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down restarts at page 1, so the stored rows for the category are replaced.
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page that the last success advanced num to.
        getData(num, true);
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, then ButterKnife binds the annotated fields to it. The
        // Unbinder is kept for onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets refreshLayout, recyclerView and rlEmpty to null, which the null check in
        // getData relies on. It must run once per bind, because a second unbind throws.
        unbinder.unbind();
    }


}
