/*
 * Shows the courses of one column in a grid, with pull-to-refresh and load-more. getCourse
 * requests pages of 20 courses of type 6 for the column. A refresh resets the page number to 1 and
 * replaces the list, while load-more appends the next page. A tap on a course opens it by its
 * course id, and the title bar button shares the column id.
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
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 世界接班人课程列表
 */

public class WorldAccepterActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.gridView)
    public GridView gridView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    /**
     * Backs the adapter and is changed only inside Runnables posted to the UI thread.
     */
    private List<WorldAccepterEntity> list = new ArrayList<>();
    /**
     * Number of the next page to request. It advances once per successful response and goes back
     * to 1 on refresh.
     */
    int num = 1;
    private String columnId;

    @Override
    public int getContentView() {
        return R.layout.activity_world_accepter;
    }

    @Override
    public void initView() {
        setRefresh(refreshLayout, true);
        titlebar.setTitle("世界接班人");
        titlebar.setRightImageResource(R.mipmap.share_bg_black);
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentView commentView = new CommentView(WorldAccepterActivity.this);
                ShareUtils.share(WorldAccepterActivity.this, 10, 5, columnId, commentView, null);
            }
        });
        myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);
        //进入当前栏目
        columnId = getIntent().getStringExtra("columnId");
        num = 1;
        getCourse(num, false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouterCenter.toSmallComplete(list.get(position).getCourseId());
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        num = 1;
        getCourse(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returns true on every call, with no end-of-list check here, so each pull asks for page
        // num.
        getCourse(num, true);
        return true;
    }

    private void getCourse(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        map.put("page", pageIndex);
        map.put("limit", 20);
        map.put("courseType", 6);
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/content/v1/columnCourse/getColumnCourseListByCondition", map, new CallBack() {
            @Override
            public void success(int success, String result) {
                // Status 2 only ends the refresh or load-more state. The list and the page number
                // stay as they were.
                if (success == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    LogUtil.e("world------------------------" + result);
                    final List<WorldAccepterEntity> worldAccepterEntities = DataFactory.jsonToArrayList(result, WorldAccepterEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh clears old rows before adding the first page. Load-more
                            // keeps them.
                            if (!isLoadMore) {
                                list.clear();
                            }
                            list.addAll(worldAccepterEntities);
                            refreshUi(refreshLayout, false, myAdapter);
                        }
                    });
                    // Incremented in the callback, not in the posted Runnable. For example, the
                    // first load requests page 1 and sets num to 2, load-more requests 2 and sets
                    // 3, and a refresh goes back to 1.
                    num++;
                }
            }

            @Override
            public void failure(int error, String msg) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Reads the activity's list directly. getItem and getItemId both return the position.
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
            // Each call inflates a new row and does not reuse convertView. Every price shows "免费",
            // and the cover URL is a fixed host plus the entity's coverImage path.
            View inflate = LayoutInflater.from(WorldAccepterActivity.this).inflate(R.layout.item_base_smallcourse, null);
            ImageView micro_ic = (ImageView) inflate.findViewById(R.id.micro_ic);
            TextView micro_title = (TextView) inflate.findViewById(R.id.micro_title);
            TextView micro_user = (TextView) inflate.findViewById(R.id.micro_user);
            TextView micro_price = (TextView) inflate.findViewById(R.id.micro_price);
            micro_title.setText(list.get(position).getCourseName());
            micro_user.setText(list.get(position).getUserName());
            micro_price.setText("免费");
            Glide.with(WorldAccepterActivity.this).load("http://oss.service.example/" + list.get(position).getCoverImage()).into(micro_ic);
            return inflate;
        }
    }
}
