/*
 * Lists courses from one of two sources, chosen by the "study_type" argument: purchased courses
 * when it equals "study_purchased", collected courses otherwise. The BGARefreshLayout delegate
 * drives paging. Pull-to-refresh resets num to 1 and replaces the list, load more asks for page
 * num and appends, and each successful reply moves num forward by one. The adapter and the
 * fragment share beanList, so getData fills it in place and refreshUi redraws. Tapping a row opens
 * that course by its id.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Static, so every instance sees the title passed to the most recent getInstance call.
     */
    private static String mTitle;
    /**
     * Next page to fetch; it starts at 1 and only a successful reply advances it.
     */
    private int num = 1;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.lv_study)
    public ListView listView;
    private MyAdapter adapter;
    List<CourseDetail> beanList = new ArrayList<>();
    private String studyType;


    public static StudyListFragment getInstance(String title) {
        StudyListFragment sf = new StudyListFragment();
        mTitle = title;
        return sf;

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_list;
    }

    @Override
    protected void initView() {
        studyType = getArguments().getString("study_type");
        // A fresh list is made before the adapter, so both hold the same instance; getData clears
        // and fills it in place rather than replacing it.
        beanList = new ArrayList<>();
        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(activity, R.layout.item_studylist, beanList);
        listView.setAdapter(adapter);
        num = 1;
        getData(num, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes beanList directly, which is the list the adapter shows.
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
        num = 1;
        getData(num, false);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true reports that a load has started for page num.
        getData(num, true);
        return true;
    }


    class MyAdapter extends CommonAdapter<CourseDetail> {
        List<CourseDetail> datas;

        public MyAdapter(Context context, int layoutId, List<CourseDetail> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, CourseDetail bean, int position) {
            holder.setText(R.id.tv_item_study_title, bean.getCourseName());
            holder.setText(R.id.tv_item_study_readcount, bean.getPlayNum() + "人观看");
            holder.setText(R.id.tv_item_study_count, "共" + bean.getSumPeriod() + "课");
            // The cover is loaded through the application context with the course image options,
            // with the cover path appended to a fixed image host.
            Glide.with(XjfApplication.context)
                    .load("http://images.example/" + bean.getCoverImagePath())
                    .apply(GlideUtil.getCourseOptions())
                    .into((RoundedImageView) holder.getView(R.id.iv_item_study_icon));
        }
    }

    /**
     * 获取网络
     */
    private void getData(final int pageIndex, final boolean currentPage) {
        // Purchased courses send page and a limit of 10 as query values to course_buy_list.
        // Collected courses send type 2 and put page and size in the path, so page 3 requests
        // course_collection_list followed by /3/10.
        final Map<String, Object> map = new HashMap<>();
        if ("study_purchased".equals(studyType)) {
            map.put("page", pageIndex);
            map.put("limit", 10);
        } else {
            map.put("type", 2);
        }

        String url = "study_purchased".equals(studyType) ? Connects.course_buy_list : Connects
                .course_collection_list + "/" + pageIndex + "/" + 10;
        HttpHelper.getHttpHelper().doGet(url,
                map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        ArrayList<CourseDetail> list = DataFactory.jsonToArrayList(result, CourseDetail
                                .class);
                        // currentPage is true for load more, so only a refresh or the first load
                        // clears the list before the new items are added.
                        if (!currentPage) {
                            beanList.clear();
                        }
                        beanList.addAll(list);
                        // Advances from the current num, not from pageIndex. After a refresh sets
                        // num to 1, a successful reply makes it 2, and the next load more asks for
                        // page 2.
                        num = num + 1;
                        refreshUi(refreshLayout, currentPage, adapter);
                    }

                    @Override
                    public void failure(int type, String result) {
                        // On failure the list and num are left as they were, so the next load more
                        // asks for the same page again.
                        finishRefresh(refreshLayout, currentPage);
                    }
                });
    }


}
