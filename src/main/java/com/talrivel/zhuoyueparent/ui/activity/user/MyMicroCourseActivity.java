/*
 * Shows the signed-in user's micro courses in a paged grid with pull-to-refresh and load-more, and
 * opens a course when its cell is tapped. initView binds the adapter and fetches page 1. The
 * refresh delegate callbacks re-enter getData with either page 1 or the next page. The list field
 * is the adapter's only data source, and getData is where it is replaced or extended. num holds
 * the next page to request.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMicroCourseActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.gridView)
    public GridView gridView;
    private MyAdapter myAdapter;
    /**
     * Backing data for MyAdapter and for the item click handler; grid positions index straight
     * into this list.
     */
    private List<MicroCourse> list = new ArrayList<>();
    /**
     * Next page number. It is set to 1 before a fresh load and bumped after each successful
     * response, so once page 1 arrives it is 2 and a load-more asks for page 2.
     */
    private int num;

    @Override
    public int getContentView() {
        return R.layout.activity_world_accepter;
    }

    @Override
    protected void setDelegate(BGARefreshLayout layout) {
        layout.setDelegate(this);
    }

    @Override
    public void initView() {
        setRefresh(refreshLayout, true);
        titlebar.setTitle("我的微课");
        myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes list directly, which lines up because MyAdapter's
                // getCount is list.size().
                RouterCenter.toSmallComplete(list.get(position).getId());
            }
        });
        num = 1;
        getData(num, false);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Requests one page of 10 courses, sending the current user id as both TaUserId and userId.
     * isLoadMore decides whether the page replaces list or is appended to it.
     */
    public void getData(int page, boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("TaUserId", AppUtils.getUserId(this));
        map.put("userId", AppUtils.getUserId(this));
        HttpHelper.getHttpHelper().doGetList(Connects.user_small_course_list, map, new CallBack() {
            @Override
            public void success(int type, String s) {
                // UI work is posted with runOnUiThread so the callback can arrive on any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a fresh load with type 2 the refresh indicator is closed here. In
                        // every other case the layout is only made visible and the indicator is
                        // left to refreshUi below.
                        if (type == 2 && !isLoadMore) {
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Parsing runs before the second post, so only the list change and the adapter
                // refresh run on the UI thread.
                final ArrayList<MicroCourse> microCourses = DataFactory.jsonToArrayList(s, MicroCourse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh load (initial or pull-to-refresh) discards old rows, while
                        // load-more appends: 10 rows after page 1 become 20 after page 2.
                        if (!isLoadMore) {
                            list.clear();
                        }
                        list.addAll(microCourses);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, myAdapter);
                    }
                });

            }

            @Override
            public void failure(int i, String s) {
                // When AppUtils.isLogin reports no login, the failure is ignored and finishRefresh
                // is not called.
                if (!AppUtils.isLogin(MyMicroCourseActivity.this)) {
                    return;
                }
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // Pull-to-refresh restarts paging from page 1.
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // Asks for page num without resetting it; returning true tells BGARefreshLayout that a
        // load is in progress.
        getData(num, true);
        return true;
    }

    /**
     * Grid adapter over list. Each getView call inflates a new cell and fills in the title, the
     * author name, a fixed free price label and the cover image.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(MyMicroCourseActivity.this).inflate(R.layout.item_base_smallcourse, null);
            ImageView micro_ic = inflate.findViewById(R.id.micro_ic);
            TextView micro_title = inflate.findViewById(R.id.micro_title);
            TextView micro_user = inflate.findViewById(R.id.micro_user);
            TextView micro_price = inflate.findViewById(R.id.micro_price);
            micro_title.setText(list.get(position).getTitle());
            micro_user.setText(list.get(position).getUserName());
            micro_price.setText("免费");
            // The course's cover path is appended to a fixed URL prefix and loaded with the shared
            // avatar request options.
            Glide.with(XjfApplication.context).load("http://oss.example/" + list.get(position).getCoverImage()).apply(GlideUtil.getAvarOptions()).into(micro_ic);
            return inflate;
        }
    }
}
