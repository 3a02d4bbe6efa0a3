/*
 * Shows a paged list of courses the user has bought. It fetches pages of ten items from one of two
 * endpoints, chosen by the int "type" argument: 2 loads CourseDetail items, 3 loads MicroCourse
 * items, and any other value loads nothing. Pull-to-refresh, becoming visible and the retry text
 * all reset the page counter to 1 and replace the list, while load-more asks for the page held in
 * num and appends to it. Each response fills one of two lists given to the single PurchasedAdapter
 * and then passes the layout and adapter to refreshUi. On failure, and on a type-2 callback for a
 * first-page load, an empty-state panel takes the list's place.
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
import com.talrivel.zhuoyueparent.adapter.PurchasedAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PurchasedListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    String title;
    private View bannerView;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.classFansLayout)
    public LinearLayout classFansLayout;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;
    private PurchasedAdapter adapter;
    /**
     * Filled only when rescourseType is 2; it is passed to the adapter together with
     * microCourseList, which is filled only for type 3.
     */
    List<CourseDetail> courseList = new ArrayList<>();
    List<MicroCourse> microCourseList = new ArrayList<>();
    /**
     * 页码
     */
    int num = 1;
    /**
     * Read from the "type" argument in initView. The values 2 and 3 pick the endpoint and the
     * list; 0 or any other value makes getData return without sending a request.
     */
    private int rescourseType;

    /**
     * Stores only the title, because the type that drives loading is read from an arguments bundle
     * in initView, so the caller must also set arguments.
     */
    public static PurchasedListFragment getInstance(String title) {
        PurchasedListFragment sf = new PurchasedListFragment();
        sf.title = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initView() {
        // getInt returns 0 when the key is absent, and getData ignores type 0, so such a fragment
        // never requests data.
        rescourseType = getArguments().getInt("type");
        setRefresh(refreshLayout, true);
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1),
                getResources().getColor(R.color.app_gray)));
        recyclerView.setLayoutManager(hLayoutManager);
        recyclerView.setEmptyView(null);
        // Both lists go to the adapter along with the type; getData fills only the list that
        // matches the type.
        adapter = new PurchasedAdapter(activity, courseList, microCourseList, rescourseType);
        recyclerView.setAdapter(adapter);
        // Only type 2 loads as soon as the view is built; type 3 waits for setUserVisibleHint, a
        // pull-to-refresh or the retry text.
        if (rescourseType == 2) {
            num = 1;
            getData(num, false);
        }
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                // 加载数据
                getData(num, false);
                // The retry text is hidden as soon as the reload starts, and no code in this class
                // shows it again.
                tx_refresh.setVisibility(View.GONE);

            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible it reloads from page 1, so returning to this page
        // drops any extra pages loaded with load-more.
        super.setUserVisibleHint(isVisibleToUser);
        // 不是可见状态时不进行网络请求获取数据
        if (isVisibleToUser) {
            // 加载数据
            num = 1;
            getData(num, false);
        }
    }

    /**
     * pageIndex is the 1-based page to fetch, ten items per page; isLoadMore true appends to the
     * current list, false replaces it.
     */
    private void getData(final int pageIndex, final boolean isLoadMore) {
        if (rescourseType == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        // Stays empty for any type other than 2 or 3, and the blank check below turns that into an
        // early return.
        String url = "";
        if (rescourseType == 2) {
            url = "https://api.example/api/content/v1/course/getPurchCList";
        } else if (rescourseType == 3) {
            url = Connects.smallcourse_buy_list;
        }
        if (StringUtils.isBlank(url)) {
            return;
        }
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                // View changes are posted to the UI thread because the callback is not assumed to
                // run on it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A callback type of 2 on a first-page load shows the empty panel and
                        // stops the refresh; any other type, or any load-more, shows the list. For
                        // example, a refresh answered with type 2 hides the list, while the same
                        // type on page 3 keeps it visible.
                        if (type != 2 || isLoadMore) {
                            classFansLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_class_null);
                            tx_class_null.setText("暂无课程~\n赶快去购买课程吧");
                            classFansLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            finishRefresh(refreshLayout, false);
                        }
                    }
                });
                // The list update below runs on the callback thread, outside the posted Runnable,
                // so it can happen before or after the visibility change above.
                if (rescourseType == 2) {
                    List<CourseDetail> list = DataFactory.jsonToArrayList(result, CourseDetail.class);
                    // A first-page load clears the old items so a refresh does not duplicate them;
                    // a load-more keeps them and appends.
                    if (!isLoadMore) {
                        courseList.clear();
                    }
                    courseList.addAll(list);
                    // num advances only after a success: loading page 1 sets it to 2, so the next
                    // load-more asks for page 2, while a failed load leaves num as it was and the
                    // same page is asked for again.
                    num = pageIndex + 1;
                } else if (rescourseType == 3) {
                    List<MicroCourse> list = DataFactory.jsonToArrayList(result, MicroCourse.class);
                    if (!isLoadMore) {
                        microCourseList.clear();
                    }
                    microCourseList.addAll(list);
                    num = pageIndex + 1;
                }

                refreshUi(refreshLayout, isLoadMore, adapter);

            }

            @Override
            public void failure(int type, String msg) {
                // Any failure, even on a load-more, swaps the list for the empty panel, using the
                // same text as the empty case.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bg_class_null.setBackgroundResource(R.mipmap.bg_class_null);
                        tx_class_null.setText("暂无课程~\n赶快去购买课程吧");
                        classFansLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        finishRefresh(refreshLayout, isLoadMore);

                    }
                });
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Registers this fragment so the two callbacks below receive pull-down and load-more
        // events.
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 刷新
        num = 1;
        getData(num, false);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses num as the last success left it, so this asks for the page after the last one
        // loaded; returning true tells the layout a load is under way.
        getData(num, true);
        return true;
    }


}
