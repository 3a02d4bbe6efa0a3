/*
 * Lists one user's courses in a ListView, using the "userid" argument, with pull-to-refresh
 * reloading page 1 and a retry text after a failed request; load-more is declined. initView binds
 * CourseAdapter to beanList, fetches page 1 and installs two click paths: the list item click and
 * the row-level click set in convert, both of which route to the course's objectId. getData's
 * callback either shows the empty overlay for a type-2 result on a fresh load, or clears or
 * extends beanList and calls refreshUi. Failures always show the network-error overlay and the
 * retry text.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.OtherCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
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
 * 他的课程界面
 */
public class TeacherCourseFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.lv_study)
    public ListView listView;
    @BindView(R.id.classBalanceLayout)
    public LinearLayout classBalanceLayout;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;
    private CourseAdapter adapter;
    /**
     * Static, so every instance shares the title from the most recent getInstance call.
     */
    private static String mTitle;

    /**
     * Reset to 1 before each request in this class and never incremented here.
     */
    private int num = 1;
    List<OtherCourse> beanList = new ArrayList<>();
    private String userId;

    public static TeacherCourseFragment getInstance(String title) {
        TeacherCourseFragment sf = new TeacherCourseFragment();
        mTitle = title;

        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_list;
    }

    @Override
    protected void initView() {
        // getArguments() must return a Bundle; a fragment created only through getInstance has
        // none, and this line would throw.
        userId = getArguments().getString("userid");
        setRefresh(refreshLayout, false);
        // The adapter receives the same beanList instance; this class only clears and appends to
        // that list and never reassigns it.
        adapter = new CourseAdapter(activity, R.layout.item_home_course, beanList);
        listView.setAdapter(adapter);
        num = 1;
        getData(num, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Before routing to the clicked course, CourseCompleteDetailActivity is finished
                // through AppManager; the row-level listener in CourseAdapter routes without doing
                // this.
                AppManager.getInstance().finishActivity(CourseCompleteDetailActivity.class);
                RouterCenter.toCourseComplete(beanList.get(position).getObjectId());
            }
        });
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
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    /**
     * Returning false declines load-more, so only refresh and retry start requests.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    private void getData(int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        map.put("userId", userId);
        HttpHelper.gethttpHelper().doGet(Connects.user_course_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Type 2 on a fresh load shows the empty overlay, hides the list and ends the
                // refresh; every other success case parses the result and updates the list.
                if (!isLoadMore && type == 2) {
                    setListViewEmptyView(listView);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_class_null);
                            tx_class_null.setText("内容空空如也~");
                            classBalanceLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            tx_refresh.setVisibility(View.GONE);
                        }
                    });
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    classBalanceLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    List<OtherCourse> courseDetails = DataFactory.jsonToArrayList(result, OtherCourse.class);
                    // A fresh load replaces the list contents and load-more appends, both in
                    // place, before refreshUi updates the list view.
                    if (!isLoadMore) {
                        beanList.clear();
                    }
                    beanList.addAll(courseDetails);
                    refreshUi(refreshLayout, isLoadMore, adapter);
                }
            }

            @Override
            public void failure(int type, String msg) {
                // Any failure shows the network-error image and message and makes the retry text
                // visible, whatever the login state.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        classBalanceLayout.setVisibility(View.VISIBLE);
                        bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                        tx_class_null.setText("网络似乎断开了，请刷新重试~");
                        refreshLayout.setVisibility(View.GONE);
                        tx_refresh.setVisibility(View.VISIBLE);
                    }
                });
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Fills one item_home_course row from an OtherCourse: author, title, counts, price, vertical
     * cover, up to three tags and a click that opens the course.
     */
    public class CourseAdapter extends CommonAdapter<OtherCourse> {
        public CourseAdapter(Context context, int layoutId, List<OtherCourse> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final OtherCourse otherCourse, int position) {
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherCourse.getNickName()));
            // A non-blank title is shown after " · "; a blank one writes an empty string, so the
            // row's title view is still set in both cases.
            if (StringUtils.isNotBlank(otherCourse.getTitle())) {
                holder.setText(R.id.tv_item_other_usertitle, " · " + otherCourse.getTitle());
            } else {
                holder.setText(R.id.tv_item_other_usertitle, "");
            }
            holder.setText(R.id.tv_item_other_title, otherCourse.getObjectName());
            // Counts are placed inside fixed text, for example sumNum 12 and objectNum 340 give
            // "共12课" and " | 340人已学习".
            holder.setText(R.id.tv_item_other_coursecount, "共" + otherCourse.getSumNum() + "课");
            holder.setText(R.id.tv_item_other_studycount, " | " + otherCourse.getObjectNum() + "人已学习");
            // The free label needs both prices to be 0. A discount price of 0 with a market price
            // of 99 still shows the currency sign followed by the discount price.
            if (otherCourse.getDiscountPrice() == 0 && otherCourse.getMarketPrice() == 0) {
                holder.setText(R.id.tv_item_other_price, "免费");
            } else {
                holder.setText(R.id.tv_item_other_price, "¥  " + otherCourse.getDiscountPrice());
            }
            Glide.with(activity).load("http://media.example/" + otherCourse.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));
            String tag = otherCourse.getTags();
            LaybelLayout laybelLayout = (LaybelLayout) holder.getView(R.id.laybelLayout);
            if (StringUtils.isNotBlank(tag)) {
                // Full-width commas are turned into ASCII commas before splitting, and at most the
                // first three tags are shown. For example, "a，b,c,d" becomes [a, b, c, d] and then
                // [a, b, c].
                tag = tag.replace("，", ",");
                String[] tags = tag.split(",");
                List<String> tagList = Arrays.asList(tags);
                if (tagList != null && tagList.size() > 3) {
                    tagList = tagList.subList(0, 3);
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(tagList));
                laybelLayout.setVisibility(View.VISIBLE);
            } else {
                laybelLayout.setVisibility(View.GONE);
            }
            // The row container routes to the same course id as the list's item-click listener.
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toCourseComplete(otherCourse.getObjectId());
                }
            });
        }
    }
}
