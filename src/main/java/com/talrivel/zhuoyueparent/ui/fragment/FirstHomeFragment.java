/*
 * Lists courses for one category and column, with both values taken from the fragment's arguments,
 * and loads more on scroll while pull-down refresh is off. initView reads the arguments, builds
 * MyAdapter over list and requests page 1. getListData fetches 20 rows per page and applies them
 * on the UI thread. setPic places tagImg under the centre of a given item view and shows or hides
 * the description text. Each row shows the course name, summary and tutor, plus the cover image,
 * and tapping it opens the course route.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.FirstHomeEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.imgview.CourseBigImage;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstHomeFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    //首页矩阵
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.description)
    public TextView descriptionText;
    @BindView(R.id.tagImg)
    public ImageView tagImg;

    /**
     * These three values come from the arguments Bundle and stay null when the Bundle or a key is
     * absent.
     */
    private String description;
    private String categoryId;
    private String columnId;

    private MyAdapter myAdapter;
    private List<FirstHomeEntity> list = new ArrayList<>();

    /**
     * Next page to request, counted from 1 and set back to 1 on each fresh load.
     */
    private int num;
    private boolean isFirstLoad = true;

    @Override
    protected int getContentView() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        // If getArguments returns null, the exception is caught and logged, and the three fields
        // stay null. The list is still set up and page 1 is still requested.
        try {
            Bundle bundle = getArguments();
            categoryId = bundle.getString("category_id");
            description = bundle.getString("description");
            columnId = bundle.getString("columnId");
        }catch (Exception e){
            e.printStackTrace();
        }
        setRefresh(refreshLayout, true);
        // Load-more stays available, but pulling down cannot start the page-1 reload.
        refreshLayout.setPullDownRefreshEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myAdapter = new MyAdapter(R.layout.item_matrix, list);
        recyclerView.setAdapter(myAdapter);
        num = 1;
        getListData(num, false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getListData(num, true);
        return true;
    }

    public void getListData(int page, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Pages here hold 20 rows.
        params.put("limit", 20);
        params.put("courseType", 2);
        // columnId is put in the map even when it is null.
        params.put("columnId",columnId);
        // A categoryId of "100" is left out of the query. Any other value, including null, is put
        // in the map.
        if (!"100".equals(categoryId)){
            params.put("categoryId",categoryId);
        }
        HttpHelper.getHttpHelper().doGet(Connects.first_home, params, new CallBack() {
            @Override
            public void success(int i, String data) {
                // Result code 2 only stops the indicator; nothing is added and num does not
                // change.
                if (i == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    final List<FirstHomeEntity> firstHomeEntities = DataFactory.jsonToArrayList(data, FirstHomeEntity.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A fresh load clears the rows before adding page 1. A load-more
                                // keeps them and appends.
                                if (!isLoadMore) {
                                    list.clear();
                                }
                                list.addAll(firstHomeEntities);
                                refreshUi(refreshLayout, false, myAdapter);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // num is bumped on the callback's thread right after posting, before the
                    // posted list update runs.
                    num++;
                }
            }

            @Override
            public void failure(int code, String data) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Moves tagImg so it sits centred under itemLayout, then shows description if there is one.
     * For example, an item at window x 200 that is 100 px wide, with dip2px(10) equal to 20 px,
     * gives x = 200 + (100 − 20) / 2 = 240.
     */
    public void setPic(View itemLayout) {

        int[] locationCenter = new int[2];
        itemLayout.getLocationInWindow(locationCenter);
        // An item whose window x is below 10 px is placed as if it started 38 dp from the left,
        // instead of at its measured x.
        if (locationCenter[0] < 10) {
            float x = DensityUtil.dip2px(activity, 38) + (itemLayout.getWidth() - DensityUtil.dip2px(activity, 10)) / 2;
            tagImg.setX(x);
        } else {
            float x = locationCenter[0] + (itemLayout.getWidth() - DensityUtil.dip2px(activity, 10)) / 2;
            tagImg.setX(x);
        }
        LogUtil.e("X:" + locationCenter[0] + ",Y:" + locationCenter[1]);
        // With no description, both the tag image and the text are hidden.
        if (description != null) {
            tagImg.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            tagImg.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Being static, the adapter holds no reference to the fragment. Taps route through
     * RouterCenter directly.
     */
    static class MyAdapter extends BaseQuickAdapter<FirstHomeEntity, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<FirstHomeEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final FirstHomeEntity item) {
            holder.setText(R.id.name, item.getCourseName());
            holder.setText(R.id.description, item.getSummary());
            holder.setText(R.id.user, "导师：" + item.getUserName());
            ImageView courseIcon = holder.getView(R.id.course_icon);
            Glide.with(XjfApplication.context)
                    .load("http://oss.example/" + item.getCoverImageVertical())
                    .apply(GlideUtil.getAvarOptions())
                    .into(courseIcon);
            CourseBigImage courseImage = holder.getView(R.id.image);
            // The point list only sets how many entries are built, capped at 3. Each entry repeats
            // the course's own cover path and name, and only the first is shown. For example, 5
            // points give 3 identical entries. With 0 points, the image and class_title are not
            // set for that row.
            List<FirstHomeEntity.KpointListBean> KpointList = item.getKpointList();
            List<String> courseImges = new ArrayList<>();
            List<String> courseNames = new ArrayList<>();
            int min = Math.min(KpointList.size(), 3);
            for (int j = 0; j < min; j++) {
                courseImges.add("http://oss.example/" + item.getCoverImagePath());
                courseNames.add(item.getCourseName());
            }
            // The try covers only the big image and title; a failure there is logged and the click
            // listener is still attached.
            try {
                if (courseImges.size() > 0) {
                    Glide.with(XjfApplication.context)
                            .load(courseImges.get(0))
                            .apply(GlideUtil.getAvarOptions())
                            .into(courseImage);
                }
                if (courseNames.size() > 0) {
                    holder.setText(R.id.class_title, courseNames.get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setOnClickListener(R.id.itemLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps route by course id with no login check, unlike the free-course lists.
                    RouterCenter.toCourseComplete(item.getCourseId());
                }
            });
        }
    }
}
