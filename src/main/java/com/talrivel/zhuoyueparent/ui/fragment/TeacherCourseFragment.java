/*
 * Shows a paged list of one lecturer's courses, fetched ten per page and rendered by the inner
 * adapter into a pull-to-refresh ListView. initView reads the lecturer id from the fragment
 * arguments, binds the adapter to beanList and loads page 1. The refresh layout's delegate
 * callbacks then call getData, either to reload from page 1 or to append the page held in num.
 * beanList is the single list shared by the adapter and the row click handler, and getData is the
 * only place it changes.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.UserCourseBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.LaybelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 讲师课程
 */
public class TeacherCourseFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private CourseAdapter adapter;
    @BindView(R.id.lv_study)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * 讲师id
     */
    private String userId;
    /**
     * Next page to request. It is reset to 1 for a fresh load and goes up by one after each page
     * is merged, so it is 2 once the first page is shown.
     */
    private int num = 1;
    /**
     * Backing list handed to the adapter. getData clears it or appends to it, and the item click
     * indexes into it by row position.
     */
    List<UserCourseBean> beanList = new ArrayList<>();

    /**
     * Static, so the title from the most recent getInstance call is shared by every instance. This
     * class never reads it.
     */
    private static String mTitle;

    /**
     * Sets no arguments on the new fragment, so the caller must attach a bundle with a "userid"
     * entry before initView runs.
     */
    public static TeacherCourseFragment getInstance(String title) {
        TeacherCourseFragment teamStudyFragment = new TeacherCourseFragment();
        mTitle = title;
        return teamStudyFragment;
    }


    @Override
    protected void initView() {
        // Sent as userId with every page request.
        userId = getArguments().getString("userid");
        setRefresh(refreshLayout, true);
        adapter = new CourseAdapter(activity, R.layout.item_home_course, beanList);
        listView.setAdapter(adapter);
        // Starts from page 1 with isLoad false, so the first response replaces the list rather
        // than adding to it.
        num = 1;
        getData(num, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asks AppManager to finish any CourseCompleteDetailActivity before routing to the
                // tapped course.
                AppManager.getInstance().finishActivity(CourseCompleteDetailActivity.class);
                // The position indexes beanList directly because no header views are added to the
                // ListView here.
                RouterCenter.toCourseComplete(beanList.get(position).getCourseId());
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down refresh restarts at page 1 and replaces the list.
        num = 1;
        getData(num, false);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more asks for the page in num, which already points one past the last page merged.
        getData(num, true);
        return false;
    }

    /**
     * Requests one page of ten courses for userId. On success, the JSON is parsed into
     * UserCourseBean items when isLoad is true or the request code is anything but 2. These items
     * replace beanList on a refresh or are appended on load-more. On failure, only the refresh or
     * load animation ends, and beanList and num stay unchanged.
     */
    private void getData(int page, final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("userId", userId);
        HttpHelper.getHttpHelper().doGet(Connects.NEW_USER_COURSE, map, new CallBack() {
            @Override
            public void success(int requstCode, String result) {
                // Example: a refresh (isLoad false) answered with code 2 shows the empty view,
                // while a load-more answered with code 2 still parses and appends.
                if (isLoad || requstCode != 2) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    ArrayList<UserCourseBean> otherCourseList = (ArrayList<UserCourseBean>) DataFactory.jsonToArrayList(result,
                            UserCourseBean.class);
                    // Clearing only on refresh keeps earlier pages when loading more.
                    if (!isLoad) {
                        beanList.clear();
                    }
                    beanList.addAll(otherCourseList);
                    refreshUi(refreshLayout, isLoad, adapter);
                    // Advancing only after a merge means a failed request asks for the same page
                    // again next time.
                    num += 1;

                } else {
                    setListViewEmptyView(listView);
                    finishRefresh(refreshLayout, isLoad);
                }
            }

            @Override
            public void failure(int requstCode, String msg) {
                finishRefresh(refreshLayout, isLoad);

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_list;
    }

    /**
     * Fills each item_home_course row with nickname, summary, title, learner count, price,
     * vertical cover image and up to three tags.
     */
    public class CourseAdapter extends CommonAdapter<UserCourseBean> {
        public CourseAdapter(Context context, int layoutId, List<UserCourseBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final UserCourseBean otherCourse, int position) {
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherCourse.getUsername()));
            // A blank summary is written as an empty string, so a reused row does not keep the
            // previous course's text.
            if (StringUtils.isNotBlank(otherCourse.getCourseSummary())) {
                holder.setText(R.id.tv_item_other_usertitle, otherCourse.getCourseSummary());
            } else {
                holder.setText(R.id.tv_item_other_usertitle, "");
            }
            holder.setText(R.id.tv_item_other_title, otherCourse.getCourseName());
            holder.setText(R.id.tv_item_other_studycount, otherCourse.getPlayNum() + "人已学习");
            // A course is free only when both prices equal 0.0. For example, a discount of 0.0
            // with a market price of 99.0 shows "¥  0.0".
            if (otherCourse.getDiscountPrice() == 0.00 && otherCourse.getMarketPrice() == 0.00) {

                holder.setText(R.id.tv_item_other_price, "免费");
            } else {

                holder.setText(R.id.tv_item_other_price, "¥  " + otherCourse.getDiscountPrice());
            }
            Glide.with(XjfApplication.context).load("http://img.example/" + otherCourse.getCoverImageVertical())
                    .apply(GlideUtil.getCourseOptions())
                    .into((ImageView) holder.getView(R.id.iv_item_other_icon));
            String tags = otherCourse.getTags();
            LaybelLayout laybelLayout = (LaybelLayout) holder.getView(R.id.laybelLayout);
            if (StringUtils.isNotBlank(tags)) {
                // Full-width commas are changed to ASCII commas, so either separator splits the
                // tags.
                tags = tags.replace("，", ",");
                List<String> label = Arrays.asList(tags.split(","));
                List<String> data;
                // Only the first three tags are kept; for example, "a,b,c,d" gives a, b, c.
                if (label != null && label.size() > 3) {
                    data = label.subList(0, 3);
                } else {
                    data = label;
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(data));
            } else {
                // When there are no tags, a null adapter is set rather than leaving the previous
                // row's adapter in place.
                laybelLayout.setAdapter(null);
            }
            // A tap on the row container also routes by course id. Unlike the list item listener,
            // it does not finish an open detail screen first.
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toCourseComplete(otherCourse.getCourseId());
                }
            });
        }

    }

}
