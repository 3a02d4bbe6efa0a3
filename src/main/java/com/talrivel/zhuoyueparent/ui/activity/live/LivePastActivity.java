/*
 * Lists past online classes in a pull-to-refresh RecyclerView and opens LivePastDetailActivity
 * when a cover is tapped. The first page arrives as JSON in the "theme" extra, so initView shows
 * it and sets the page counter num to 2. Pulling down reloads from page 1, and loading more
 * requests page num, ten items at a time. The callback in getDate replaces or appends to baseList,
 * which the adapter shares, and advances num after each page it applies.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.OnlineTheme;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePastActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * The same list instance the adapter displays; it is changed in place and never replaced.
     */
    private List<OnlineTheme> baseList = new ArrayList<>();
    /**
     * Next page to request. After initView it is 2; a load-more requests page 2, and success
     * raises it to 3. A pull-down resets it to 1, and success raises it to 2.
     */
    private int num;

    /**
     * Passed unchanged to the detail screen on each cover tap.
     */
    private String cateId;

    @Override
    public int getContentView() {
        return R.layout.activity_live_past;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("往期课堂");
        // Registers refreshLayout with the base class; setDelegate below routes the layout's
        // callbacks to this activity.
        setRefresh(refreshLayout, true);
        // If reading the extra throws, the rest is skipped: the adapter stays unset and num stays
        // at 0.
        try {
            Intent intent = getIntent();
            String theme = intent.getStringExtra("theme");
            cateId = intent.getStringExtra("cateId");
            ArrayList<OnlineTheme> onlineThemes = DataFactory.jsonToArrayList(theme, OnlineTheme.class);
            baseList.addAll(onlineThemes);
            myAdapter = new MyAdapter(R.layout.item_live_past, baseList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(myAdapter);
            num = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getDate(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getDate(num, true);
        return true;
    }

    /**
     * The num parameter is the page to fetch. It shadows the field, which is why the callback
     * increments LivePastActivity.this.num.
     */
    private void getDate(int num, boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        // Requests bill type 1 with ten items per page.
        map.put("billType", 1);
        map.put("limit", 10);
        map.put("page", num);
        HttpHelper.getHttpHelper().doGetList(Connects.online_past, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Code 2 ends the gesture without touching the list or num.
                if (code == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    List<OnlineTheme> onlineThemes = DataFactory.jsonToArrayList(result, OnlineTheme.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh replaces the list, while a load-more appends to it.
                            if (!isLoadMore) {
                                baseList.clear();
                            }
                            baseList.addAll(onlineThemes);
                            // num advances only after a page is applied, so a failed request
                            // leaves it on the same page for the next try.
                            LivePastActivity.this.num++;
                            refreshUi(refreshLayout, isLoadMore, myAdapter);
                        }
                    });
                }
            }

            // A failure only ends the gesture; the list and num stay as they were.
            @Override
            public void failure(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishRefresh(refreshLayout, isLoadMore);
                    }
                });
            }
        });
    }


    private class MyAdapter extends BaseQuickAdapter<OnlineTheme, BaseViewHolder> {
        MyAdapter(int layoutResId, @Nullable List<OnlineTheme> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OnlineTheme item) {
            ImageView cover = helper.getView(R.id.cover);
            // Glide rejects loads for a destroyed activity, so the image is skipped once the
            // activity is gone.
            if (!LivePastActivity.this.isDestroyed()) {
                Glide.with(LivePastActivity.this).load("http://oss.example/" + item.getImgUrl()).apply(GlideUtil.getCourseOptions()).into(cover);
            }
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(LivePastActivity.this, LivePastDetailActivity.class);
                        // startTime must match yyyy-MM-dd HH:mm:ss. Otherwise ParseException is
                        // caught and no screen opens.
                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        final Date parse = simpleDateFormat.parse(item.getStartTime());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(parse);
                        String dataToDay = Dateutils.getDataToDay(Dateutils.getStringToDate(item.getStartTime()));
                        calendar.get(Calendar.MONTH);
                        // The detail screen receives the Dateutils day string under "month", plus
                        // the category id and the full image url with its prefix.
                        intent.putExtra("month", dataToDay);
                        intent.putExtra("cateId", cateId);
                        intent.putExtra("imgUrl", "http://oss.example/" + item.getImgUrl());
                        startActivity(intent);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
