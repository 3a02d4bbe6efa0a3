/*
 * Shows a paged list of the user's courses, where an integer "type" argument picks which of three
 * endpoints is queried and which of two lists is filled. initView builds PurchasedAdapter over
 * courseList and microCourseList and wires pull-to-refresh and load-more to getRefresh, which
 * calls getData. The list also reloads from page 1 whenever the fragment becomes visible. getData
 * requests ten items per page, toggles the progress bar and empty layout on the UI thread, then
 * appends the parsed items (or replaces them for a first page) and advances num. The two lists are
 * handed to the adapter once and are only cleared and appended to, never reassigned.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.PurchasedAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.MineBuyCourseBean;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

// 已购课程
public class PurchasedListFragment extends BaseFragment {

    /**
     * ButterKnife fills these views in onCreateView and sets them back to null in onDestroyView,
     * so they are usable only between those two calls.
     */
    @BindView(R.id.recyclerView)
    RecyclerViewForEmpty recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bg_class_null)
    ImageView bgClassNull;
    @BindView(R.id.tx_class_null)
    TextView txClassNull;
    @BindView(R.id.tx_refresh)
    TextView txRefresh;
    @BindView(R.id.classFansLayout)
    LinearLayout classFansLayout;
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.layou_parent)
    ConstraintLayout layouParent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Filled by type 2 and type 5 responses, both parsed as MineBuyCourseBean.
     */
    List<MineBuyCourseBean> courseList = new ArrayList<>();
    /**
     * Filled only by type 3 responses.
     */
    List<MicroCourse> microCourseList = new ArrayList<>();

    private PurchasedAdapter adapter;

    Unbinder unbinder;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder1;

    // 2课程  3小课  5免费课程
    private int rescourseType;

    private View bannerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the view the base class returns, and
        // its Unbinder is kept for onDestroyView.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so the fragment does not keep the destroyed view tree.
        unbinder1.unbind();
    }

    String title;

    /**
     * Only the title is stored here; the type that initView reads must be put in the fragment's
     * arguments under the key "type".
     */
    public static PurchasedListFragment getInstance(String title) {
        PurchasedListFragment sf = new PurchasedListFragment();
        sf.title = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_lession;
    }

    @Override
    protected void initView() {
        // A missing "type" reads as 0, and getData then returns without making a request.
        rescourseType = getArguments().getInt("type");
        LinearLayoutManager layoutmanager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setEmptyView(null);
        adapter = new PurchasedAdapter(activity, courseList, microCourseList, rescourseType);
        recyclerView.setAdapter(adapter);

        // Only the course type loads straight away; the other types wait for setUserVisibleHint to
        // report the fragment visible.
        if (rescourseType == 2) {
            num = 1;
            getData(num, false);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads page 1 and replaces the items. Before
        // initView has read the type, rescourseType is still 0, so getData does nothing.
        if (isVisibleToUser) {
            num = 1;
            getData(num, false);
        }
    }

    /**
     * This is the next page to request. It starts at 1, and every successful response sets it to
     * the page after the one received.
     */
    int num = 1;

    //2课程  3小课  5免费课程
    private void getData(int num, final boolean isUp) {
        if (rescourseType == 0) {
            return;
        }
        // For example, a first load sends page=1 and limit=10.
        Map<String, Object> map = new HashMap<>();
        map.put("page", num);
        map.put("limit", 10);

        String requestUrl = "";
        // Types 2, 3 and 5 each have their own endpoint; any other value leaves the URL blank, and
        // the check below stops the request.
        if (rescourseType == 2) {
            requestUrl = Connects.NEW_MINE_BUY_COURSE;
        } else if (rescourseType == 3) {
            requestUrl = Connects.smallcourse_buy_list;
        } else if (rescourseType == 5) {
            requestUrl = Connects.GET_FREE_LESSION;
        }

        if (StringUtils.isBlank(requestUrl)) {
            return;
        }

        HttpHelper.getHttpHelper().doGet(requestUrl, map, new CallBack() {
            @Override
            public void success(final int type, String data) {
                // View changes are posted to the UI thread, while the list update below runs on
                // whichever thread delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setVisibility(View.VISIBLE);
                        pbCard.setVisibility(View.GONE);
                        // When the response type is 2 on a first-page load, the empty layout is
                        // shown and load-more is turned off; any other first-page result hides the
                        // empty layout again. A pull-to-refresh turns load-more back on.
                        if (type == 2 && !isUp) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadMore(false);
                        } else if (!isUp) {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                });
                // The parameter num is the page that was requested, not the field; a load-more for
                // page 3 sets the field to 4, and a refresh of page 1 sets it to 2.
                if (rescourseType == 2) {
                    //课程
                    List<MineBuyCourseBean> list = DataFactory.jsonToArrayList(data, MineBuyCourseBean.class);
                    // A first load or refresh (isUp false) replaces the list; a load-more appends
                    // to it.
                    if (!isUp) {
                        courseList.clear();
                    }
                    courseList.addAll(list);
                    PurchasedListFragment.this.num = num + 1;
                } else if (rescourseType == 3) {
                    //小课
                    List<MicroCourse> list = DataFactory.jsonToArrayList(data, MicroCourse.class);
                    if (!isUp) {
                        microCourseList.clear();
                    }
                    microCourseList.addAll(list);
                    PurchasedListFragment.this.num = num + 1;
                } else {
                    //免费课程
                    List<MineBuyCourseBean> list = DataFactory.jsonToArrayList(data, MineBuyCourseBean.class);
                    if (!isUp) {
                        courseList.clear();
                    }
                    courseList.addAll(list);
                    PurchasedListFragment.this.num = num + 1;
                }
            }

            // A failure changes nothing, so num keeps its value and the next load-more asks for
            // the same page again.
            @Override
            public void failure(int type, String data) {

            }

        });
    }

    /**
     * b true means pull-to-refresh and b false means load-more.
     */
    private void getRefresh(final RefreshLayout refreshlayout, final boolean b) {
        // Even with a delay of 0, the work is deferred to the layout's message queue until the
        // current listener call has returned.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    num = 1;
                    // Turns load-more back on after an empty first page has turned it off.
                    refreshlayout.setEnableLoadMore(true);
                    getData(num, false);
                    // The indicator is finished right after getData returns, not when the response
                    // arrives.
                    refreshlayout.finishRefresh();
                } else {
                    // Requests the page stored in num and appends it to the current items.
                    getData(num, true);
                    refreshlayout.finishLoadMore();
                }
            }
        }, 0);
    }
}
