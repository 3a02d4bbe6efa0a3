/*
 * Lists the hottest courses in pages of 10 in a pull-to-refresh ListView under the fixed title
 * "最热". Every request goes to course_hot_list with the parameter type=2. The page counter num and
 * the list beanList follow a refresh/append cycle: refresh reloads page 1 and replaces the list,
 * load-more appends the next page. A success of type 2, or an empty or unparsable page, only stops
 * the indicator. Tapping a row routes to that course by its courseId.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.Context;
import android.content.Intent;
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
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最热课程
 */
public class HotCourseActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.lv_newcourse)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    private MyAdapter adapter;
    /**
     * Filled from the course_id, category_id and price intent extras in initView.
     */
    private String courseId, categoryId, price;
    /**
     * Next page to request: reset to 1 on initData and refresh, incremented after each non-empty
     * page.
     */
    int num = 1;
    List<CourseDetail> beanList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_new_course;
    }

    @Override
    public void initView() {
        titleBar.setTitle("最热");

        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        categoryId = intent.getStringExtra("category_id");
        price = intent.getStringExtra("price");

        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(this,
                R.layout.item_hotcourse, beanList);
        listView.setAdapter(adapter);
        // beanList is the adapter's backing list and no header is added, so the position indexes
        // it directly.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouterCenter.toCourseComplete(beanList.get(position).getCourseId());
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Loads page 1 as a refresh so that any existing rows are replaced.
        num = 1;
        getData(num, false);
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

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps BGARefreshLayout in its loading state until finishRefresh or
        // refreshUi ends it.
        getData(num, true);
        return true;
    }


    private void getData(int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        // type=2 is sent on every request; the request never includes the stored intent extras.
        map.put("type", 2);

        HttpHelper.gethttpHelper().doGet(Connects.course_hot_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A response type of 2 is checked separately from the type=2 request parameter and
                // means there are no rows to add, so only the indicator stops.
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    ArrayList<CourseDetail> integralBeans = DataFactory.jsonToArrayList(result, CourseDetail.class);
                    if (integralBeans == null || integralBeans.size() == 0) {
                        finishRefresh(refreshLayout, isLoadMore);
                    } else {
                        // A refresh clears the old rows first, while load-more appends. For
                        // example, after the first page num is 2, and the next load-more requests
                        // page 2 and then sets num to 3.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(integralBeans);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                }
            }

            @Override
            public void failure(int type, String msg) {
                // On failure the list and num stay unchanged, so the same page is requested again
                // next time.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    class MyAdapter extends CommonAdapter<CourseDetail> {
        /**
         * Holds the same list reference that is passed to the base adapter.
         */
        List<CourseDetail> comments;

        public MyAdapter(Context context, int layoutId, List<CourseDetail> datas) {
            super(context, layoutId, datas);
            this.comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, CourseDetail courseDetail, int position) {
            viewHolder.setText(R.id.tv_item_hotcourse_title, courseDetail.getCourseName());
            viewHolder.setText(R.id.tv_item_hotcourse_description, courseDetail.getCourseSummary());
            // The play count is shown with the suffix "人观看".
            viewHolder.setText(R.id.tv_item_hotcourse_count, courseDetail.getPlayNum()+"人观看");
            // The cover URL is the fixed OSS base followed by the course's relative cover path.
            Glide.with(HotCourseActivity.this).load("http://oss.parent-app.example/" + courseDetail.getCoverImagePath())
                    .apply(GlideUtil.getCourseOptions())
                    .into((ImageView) viewHolder.getView(R.id.iv_item_hotcourse_icon));
        }
    }
}
