/*
 * Shows the user's favorites as a paged list of one kind, chosen by the "type" argument: courses,
 * micro courses or articles. One CollectionAdapter holds all three lists and the kind, and getData
 * fills only the list that matches the kind. Loads start from initView for kind 2, each time the
 * page becomes visible, on pull-to-refresh, on load-more and from the retry text. All of them
 * share the page counter num. An empty first page or a failed request hides the list behind a
 * placeholder layout.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CollectionAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.GoodCourseEntity;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.OtherArticle;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private CollectionAdapter adapter;
    /**
     * One list per kind; getData only ever adds to the list matching rescourseType, so the other
     * two stay empty.
     */
    List<GoodCourseEntity> courseList = new ArrayList<>();
    List<MicroCourse> microCourseList = new ArrayList<>();
    List<OtherArticle> articleList = new ArrayList<>();
    /**
     * Kind read from the "type" argument: 1 articles, 2 courses, 3 micro courses. A value of 0
     * makes getData do nothing.
     */
    private int rescourseType;
    String title;
    private View bannerView;
    /**
     * Next page number to request; reset to 1 before every first-page load and raised by one after
     * each successful response for kinds 1 to 3.
     */
    int num = 1;

    @BindView(R.id.classFansLayout)
    public LinearLayout classFansLayout;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;

    public static MyCollectionListFragment getInstance(String title) {
        MyCollectionListFragment byCategoryFragment = new MyCollectionListFragment();
        byCategoryFragment.title = title;
        return byCategoryFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initView() {
        // The fragment needs an arguments Bundle here; getInt gives 0 when "type" is absent, and
        // getData then sends no request.
        rescourseType = getArguments().getInt("type");
        setRefresh(refreshLayout, true);
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1), getResources().getColor(R.color.app_gray)));
        recyclerView.setLayoutManager(hLayoutManager);
        recyclerView.setEmptyView(null);
        adapter = new CollectionAdapter(activity, courseList, microCourseList, articleList, rescourseType);
        recyclerView.setAdapter(adapter);
        // Only the course kind loads at once here; the other kinds load when the page is shown to
        // the user, when it is refreshed, or from the retry text.
        if (rescourseType==2){
            num = 1;
            getData(num, false);
        }
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                num = 1;
                getData(num, false);

                tx_refresh.setVisibility(View.GONE);
            }
        });

    }

    @Override

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible reloads page 1, so each return to this page refreshes it. If this runs
        // before initView has read the kind, rescourseType is still 0 and getData does nothing.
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        num = 1;
        getData(num, false);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page requested is the one num points to, which is one past the last page that was
        // loaded.
        getData(num, true);
        return true;
    }

    /**
     * The request path carries the page and a page size of 10. The query type is 2 for courses and
     * 5 for micro courses, and articles send no type.
     */
    private void getData(int page, boolean isLoadMore) {
        if (rescourseType != 0) {
            Map<String, Object> map = new HashMap<>();
            if (rescourseType == 2) {
                map.put("type", 2);
            } else if (rescourseType == 3) {
                map.put("type", 5);
            }
            String url = "";
            url = "https://api.app.example/api/user/v1/favor/" + page + "/10";
            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Callback type 2 on a first-page load shows the empty-favorites
                            // placeholder and hides the list. Any other success shows the list,
                            // which also hides an earlier error placeholder.
                            if (type == 2 && isLoadMore == false) {
                                bg_class_null.setBackgroundResource(R.mipmap.bg_fans_null);
                                tx_class_null.setText("暂无收藏~\n" + "赶快去收藏课程吧~");
                                classFansLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                finishRefresh(refreshLayout, isLoadMore);

                            } else {
                                classFansLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                    // The response is parsed into the list for the current kind: a first-page load
                    // clears that list first, and load-more appends to it.
                    if (rescourseType == 2) {
                        List<GoodCourseEntity> courseDetails = DataFactory.jsonToArrayList(result, GoodCourseEntity.class);
                        if (!isLoadMore) {
                            courseList.clear();
                        }
                        courseList.addAll(courseDetails);
                        num++;
                    } else if (rescourseType == 3) {
                        List<MicroCourse> microCourses = DataFactory.jsonToArrayList(result, MicroCourse.class);
                        if (!isLoadMore) {
                            microCourseList.clear();
                        }
                        microCourseList.addAll(microCourses);
                        num++;
                    } else if (rescourseType == 1) {
                        List<OtherArticle> articles = DataFactory.jsonToArrayList(result, OtherArticle.class);
                        if (!isLoadMore) {
                            articleList.clear();
                        }
                        articleList.addAll(articles);
                        num++;
                    }
                    // Runs after the matching list was updated, so the adapter is refreshed with
                    // the new rows.
                    refreshUi(refreshLayout, isLoadMore, adapter);
                }

                @Override
                public void failure(int type, String msg) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                // Shows the network-error image and message along with the retry
                                // text, and ends the running refresh or load-more.
                                classFansLayout.setVisibility(View.VISIBLE);
                                bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                                tx_class_null.setText("网络似乎断开了，请刷新重试~");
                                refreshLayout.setVisibility(View.GONE);
                                finishRefresh(refreshLayout, isLoadMore);
                                tx_refresh.setVisibility(View.VISIBLE);


                        }
                    });
                    finishRefresh(refreshLayout, isLoadMore);
                }
            });
        }

    }
}
