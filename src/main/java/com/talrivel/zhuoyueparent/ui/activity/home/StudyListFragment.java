/*
 * Shows one study category's courses as a list with pull-to-refresh and load-more, and opens a
 * course when a row is tapped. The category comes from the "study_type" fragment argument, and it
 * chooses between a paged purchased-courses request and a favorites request. initView builds the
 * adapter over beanList and loads page 1. Refresh resets num to 1 and reloads, while load-more
 * requests the current num. Each successful response either replaces or extends beanList, advances
 * num, and hands the adapter to the base class's refreshUi. A failure only ends the refresh or
 * load-more animation.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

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
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.lv_study)
    public ListView listView;
    /**
     * The list shared by the adapter and the click listener. initView replaces it before the
     * adapter is created, so both hold the same instance from then on.
     */
    List<CourseDetail> beanList = new ArrayList<CourseDetail>();
    private MyAdapter adapter;
    /**
     * The next page to request. It starts at 1 and goes up by one after each successful response,
     * whether that response was a refresh or a load-more.
     */
    private int num = 1;

    private static String mTitle;//设置一个标题

    /**
     * The title is kept in a static field, so each call overwrites the value seen by every
     * instance.
     */
    public static StudyListFragment getInstance(String title) {
        StudyListFragment sf = new StudyListFragment();
        mTitle = title;
        return sf;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    private String studyType;

    @Override
    protected int getContentView() {
        return R.layout.activity_study_list;
    }

    @Override
    protected void initView() {
        // The arguments must be set before the view is built. Any value other than
        // "study_purchased", including null, selects the favorites request in getData.
        studyType = getArguments().getString("study_type");
        // A fresh list is made before the adapter is built so that the adapter and beanList share
        // one list. Reassigning beanList after this point would detach it from the adapter.
        beanList = new ArrayList<CourseDetail>();
        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(activity, R.layout.item_studylist, beanList);
        listView.setAdapter(adapter);
        num = 1;
        getData(num, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes beanList directly, because no header views are added to
                // this ListView.
                RouterCenter.toCourseComplete(beanList.get(position).getCourseId());
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more keeps num as it is, so it asks for the page after the last one that loaded.
        getData(num, true);
        return true;
    }

    /***
     * 获取数据
     * @param pageIndex
     * @param isLoadMore
     */
    private void getData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        // For purchased courses, the page and a page size of 10 go as parameters. For favorites,
        // the page is put in the path instead, so page 3 ends in "/3/10", and only type 2 is sent
        // as a parameter.
        if ("study_purchased".equals(studyType)) {
            map.put("page", pageIndex);
            map.put("limit", 10);
        } else {
            map.put("type", 2);
        }
        String url = "";
        if ("study_purchased".equals(studyType)) {
            url = "https://api.example/api/content/v1/course/getPurchCList";
        } else {
            url = "https://api.example/api/user/v1/favor/" + pageIndex + "/10";
        }
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                List<CourseDetail> courseDetails = DataFactory.jsonToArrayList(result, CourseDetail.class);
                if (!isLoadMore) {
                    // A refresh drops the old rows before adding the new ones, so page 1 replaces
                    // the list instead of being appended to it.
                    beanList.clear();
                }
                beanList.addAll(courseDetails);
                // num is increased from its own value, not set from pageIndex. After a refresh
                // sets it to 1, a successful response leaves it at 2.
                num = num + 1;
                refreshUi(refreshLayout, isLoadMore, adapter);
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    class MyAdapter extends CommonAdapter<CourseDetail> {
        List<CourseDetail> datas;

        public MyAdapter(Context context, int layoutId, List<CourseDetail> mDatas) {
            super(context, layoutId, mDatas);
            this.datas = mDatas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, CourseDetail item, int position) {
            viewHolder.setText(R.id.tv_item_study_title, item.getCourseName());
            // The counts get text around them, so a play count of 120 shows as "120人观看" and a
            // total of 12 periods shows as "共12课".
            viewHolder.setText(R.id.tv_item_study_readcount, item.getPlayNum() + "人观看");
            viewHolder.setText(R.id.tv_item_study_count, "共" + item.getSumPeriod() + "课");
            // The cover path is joined onto the image host before Glide loads it into the rounded
            // image view.
            Glide.with(activity)
                    .load("http://img.example/" + item.getCoverImagePath())
                    .apply(GlideUtil.getCourseOptions())
                    .into((RoundedImageView) viewHolder.getView(R.id.iv_item_study_icon));
        }
    }
}
