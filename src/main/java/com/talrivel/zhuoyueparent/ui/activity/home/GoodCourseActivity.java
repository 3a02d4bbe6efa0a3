/*
 * Lists courses in pages of 10 in a pull-to-refresh ListView. A category_id extra switches the
 * request to a category endpoint and adds the id as a query parameter; otherwise recommended
 * courses are fetched. The title comes from the category_name extra, falling back to "精选好课". num
 * tracks the next page: refresh resets it and reloads page 1, load-more appends the next page, and
 * a success of type 2 or an empty page just ends the refresh. Tapping a row routes to the course
 * page for that row's courseId.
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
import com.talrivel.zhuoyueparent.entity.HomeGuide;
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

import org.apache.commons.lang.StringUtils;

/**
 * 精选好课
 */
public class GoodCourseActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.lv_newcourse)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    private MyAdapter adapter;
    /**
     * Read from the launching intent in initView; categoryId then decides the endpoint for every
     * request.
     */
    private String categoryId, categoryName;

    /**
     * Next page to request: reset to 1 on initData and refresh, incremented after each non-empty
     * page.
     */
    int num = 1;
    /**
     * Shared backing list of the adapter and the row click handler.
     */
    List<HomeGuide> beanList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_new_course;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");

        // A null, empty or whitespace-only category_name falls back to the default title.
        String s = StringUtils.isNotBlank(categoryName) ? categoryName : "精选好课";
        titleBar.setTitle(s);

        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(this,
                R.layout.item_hotcourse, beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added here, so the clicked position indexes beanList
                // directly.
                RouterCenter.toCourseComplete(beanList.get(position).getCourseId());
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Initial load: page 1 as a refresh, so the list is replaced rather than appended to.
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
        // Returning true keeps BGARefreshLayout in its loading state until the callback calls
        // finishRefresh or refreshUi.
        getData(num, true);
        return true;
    }


    private void getData(int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);

        String url = "https://api.parent-app.example/api/portal/v1/getRecomCourse";
        // For example, a category_id of "12" adds categoryId=12 and switches to classifymore_url;
        // a blank or absent id keeps the recommended endpoint and sends only page and limit.
        if (StringUtils.isNotBlank(categoryId)) {
            map.put("categoryId", categoryId);
            url = Connects.classifymore_url;
        }

        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A success of type 2 is handled like an empty page: the indicator stops and the
                // list stays as is.
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    ArrayList<HomeGuide> beans = DataFactory.jsonToArrayList(result, HomeGuide.class);
                    if (beans == null || beans.size() == 0) {
                        finishRefresh(refreshLayout, isLoadMore);
                    } else {
                        // A refresh clears old rows before adding page 1; load-more appends. After
                        // a refresh num is 2, so the next load-more fetches page 2.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(beans);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                }
            }

            @Override
            public void failure(int type, String msg) {
                // On failure num is left unchanged, so the next load-more requests the same page
                // again.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    class MyAdapter extends CommonAdapter<HomeGuide> {
        /**
         * Holds the same list reference that is passed to the base adapter.
         */
        List<HomeGuide> comments;

        public MyAdapter(Context context, int layoutId, List<HomeGuide> datas) {
            super(context, layoutId, datas);
            this.comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, HomeGuide guide, int position) {
            viewHolder.setText(R.id.tv_item_hotcourse_title, guide.getCourseName());
            viewHolder.setText(R.id.tv_item_hotcourse_description, guide.getCourseSummary());
            // Shows the play count with the suffix "人观看", for example 35 becomes "35人观看".
            viewHolder.setText(R.id.tv_item_hotcourse_count, guide.getPlayNum()+"人观看");
            // The cover is loaded from the fixed OSS base plus the item's relative cover path.
            Glide.with(GoodCourseActivity.this).load("http://oss.parent-app.example/" + guide.getCoverImagePath())
                    .apply(GlideUtil.getCourseOptions())
                    .into((ImageView) viewHolder.getView(R.id.iv_item_hotcourse_icon));
        }
    }
}
