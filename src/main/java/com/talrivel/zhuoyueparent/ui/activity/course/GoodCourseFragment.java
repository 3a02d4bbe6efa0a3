/*
 * Shows a paged list of courses, optionally filtered by a category id from the fragment arguments,
 * with pull-to-refresh and load-more handled by BGARefreshLayout. initView builds the adapter over
 * beanList and fetches page 1. Refresh and the retry text reset num to 1 and fetch again, while
 * load-more fetches the page num already points to. getData's callbacks switch between the list
 * and an empty or error layout. On success they replace or extend beanList on the UI thread and
 * advance num. CourseAdapter renders each course row and opens the course on tap.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.GoodCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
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
 * 课程
 */

public class GoodCourseFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    @BindView(R.id.listview)
    public ListView listView;

    @BindView(R.id.classNullLayout)
    public LinearLayout classNullLayout;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;

    private String mTitle;
    /**
     * Sets only the title; the category id must still arrive through the arguments Bundle that
     * initView reads.
     */
    public static GoodCourseFragment getInstance(String title) {
        GoodCourseFragment sf = new GoodCourseFragment();
        sf.mTitle = title;
        return sf;
    }

    private CourseAdapter adapter;
    /**
     * setAdapter replaces this list and hands the new instance to the adapter. After that, code
     * must change it in place rather than reassign it, or the adapter keeps showing the old list.
     */
    List<GoodCourse> beanList = new ArrayList<>();
    /**
     * Next page to request. initView asks for page 1 and success makes num 2, so the first
     * load-more asks for page 2 and its success makes num 3.
     */
    int num = 1;
    private String categoryId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_list_article;
    }

    @Override
    protected void initView() {
        // Arguments must be set on the fragment before it is shown, because getArguments() returns
        // null otherwise.
        categoryId = getArguments().getString("category_id");
        setRefresh(refreshLayout, true);
        setAdapter();
        num = 1;
        getData(num, false);
    }

    protected void setAdapter() {
        beanList = new ArrayList<>();
        adapter = new CourseAdapter(activity, R.layout.item_home_course, beanList);
        listView.setAdapter(adapter);

        // The retry text reloads from page 1 as a fresh load, then hides itself until another
        // failure shows it again.
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 1;
                getData(num, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests one page of 10 courses. isLoadMore decides whether the results replace beanList or
     * are appended to it. All view and list changes are posted through runOnUiThread.
     */
    public void getData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        // userId is sent only when it is not blank, so logged-out requests go without it.
        String userId = AppUtils.getUserId(XjfApplication.context);
        if (StringUtils.isNotBlank(userId))
            map.put("userId",userId);
        String url ;
        // Both branches use the same endpoint. A blank id or "100" only means the request carries
        // no categoryId parameter.
        if (StringUtils.isBlank(categoryId) || "100".equals(categoryId) ){
            url = Connects.course_category_list;
        }else {
            map.put("categoryId",categoryId);
            url = Connects.course_category_list;
        }
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                final ArrayList<GoodCourse> beans = DataFactory.jsonToArrayList(result, GoodCourse.class);
                // Only a first-page load that reports type 2 switches to the empty-content layout.
                // Every other success shows the list, including a type-2 load-more.
                if (isLoadMore == false && type == 2 ){
                    setListViewEmptyView(listView);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_class_null);
                            tx_class_null.setText("内容空空如也~");
                            classNullLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    });

                }else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            classNullLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }

                // Posted after the layout switch above, so both run in that order on the UI
                // thread. A refresh clears beanList before adding the page, and num advances even
                // when the page is empty.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(beans);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                // When the user is logged out, the failure only swaps to the login prompt. This
                // branch neither shows tx_refresh nor calls finishRefresh.
                if (!AppUtils.isLogin(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_circle_null);
                            tx_class_null.setText("暂未登录~\n赶快去登录吧");
                            classNullLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This is the only place the retry text is made visible.
                            classNullLayout.setVisibility(View.VISIBLE);
                            bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                            tx_class_null.setText("网络似乎断开了，请刷新重试~");
                            refreshLayout.setVisibility(View.GONE);
                            tx_refresh.setVisibility(View.VISIBLE);
                        }
                    });
                    // Passes isLoadMore so that the matching state, either refresh or load-more,
                    // is the one closed.
                    finishRefresh(refreshLayout, isLoadMore);
                    if (isLoadMore == false){
                        setListViewEmptyView(listView);
                    }
                }
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        try {
            num = 1;
            getData(num, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num already holds the next page after the last successful load, so no increment is
        // needed here. Returning true lets the layout enter its loading-more state.
        getData(num, true);
        return true;
    }

    /***
     * 课程适配器
     */
    public class CourseAdapter extends CommonAdapter<GoodCourse> {

        public CourseAdapter(Context context, int layoutId, List<GoodCourse> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Fills one row. A null item leaves the recycled row's views exactly as they were.
         */
        @Override
        protected void convert(ViewHolder holder, final GoodCourse goodCourse, int position) {
            if (goodCourse != null) {
                holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(goodCourse.getNickName()));
                holder.setText(R.id.description, goodCourse.getCourseSummary());
                holder.setText(R.id.tv_item_other_title, goodCourse.getObjectName());
                // With getSumNum() 12 and getObjectNum() 340, these rows read "共12课" and " |
                // 340人已学习".
                holder.setText(R.id.tv_item_other_coursecount, "共" + goodCourse.getSumNum() + "课");
                holder.setText(R.id.tv_item_other_studycount, " | " + goodCourse.getObjectNum() + "人已学习");

                // When isIsView() is true, the price slot shows a fixed label instead of the
                // discount price.
                if (goodCourse.isIsView()) {
                    holder.setText(R.id.tv_item_other_price, "立即学习");
                }else {
                    holder.setText(R.id.tv_item_other_price, "¥  "+goodCourse.getDiscountPrice());
                }
                // The cover path is appended to a fixed host prefix and loaded with the shared
                // course image options.
                Glide.with(activity).load("http://cdn.example/"+goodCourse.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));

                String tag = goodCourse.getTags();
                LaybelLayout laybelLayout = (LaybelLayout) holder.getView(R.id.laybelLayout);
                //1:视频,2:音频
                if (goodCourse.getResourceType() == 1) {
                    holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, R.mipmap.course_type_video);
                } else if (goodCourse.getResourceType() == 2) {
                    holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, R.mipmap.course_type_voice);
                } else {
                    // Resource id 0 clears the background, so a recycled row of another type does
                    // not keep a stale icon.
                    holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, 0);
                }
                //标签
                if (StringUtils.isNotBlank(tag)) {
                    //替换其中的中文逗号
                    String[] tags = tag.replace("，", ",").split(",");
                    // For a tag string with five entries, only the first three reach the label
                    // layout. subList gives a view over the same array rather than a copy.
                    List<String> tagList = Arrays.asList(tags);
                    if (tagList != null && tagList.size() > 3) {
                        tagList = tagList.subList(0, 3);
                    }
                    laybelLayout.setAdapter(new LaybelLayout.Adapter(tagList));
                    laybelLayout.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the layout for blank tags stops a recycled row from showing the
                    // previous course's labels.
                    laybelLayout.setVisibility(View.GONE);
                }
                //跳转课程详情
                holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures this row's goodCourse, so each bind opens the
                        // course currently shown in the row.
                        RouterCenter.toCourseComplete(goodCourse.getObjectId());
                    }
                });
            }
        }
    }
}
