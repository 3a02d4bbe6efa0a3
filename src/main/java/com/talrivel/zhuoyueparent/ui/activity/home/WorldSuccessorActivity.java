/*
 * Shows a paged grid of free courses for one column, whose id comes from the launching intent's
 * "columnId" extra, and opens a course when its cell is tapped. initView sets up the title bar,
 * adapter and click handlers, then loads page 1. Pull-to-refresh resets to page 1, and load-more
 * asks for the current page counter. getCourse sends a GET with the column, page, a page size of
 * 20 and a fixed course type. Its callback either replaces or extends the shared list, refreshes
 * the adapter, then advances the counter.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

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
import com.talrivel.zhuoyueparent.entity.WorldAccepterEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorldSuccessorActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.gridView)
    public GridView gridView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    /**
     * Backing data for both the adapter and the item-click handler; it is changed inside
     * runOnUiThread so the grid and the adapter see the same contents.
     */
    private List<WorldAccepterEntity> list = new ArrayList<>();
    /**
     * Read from the intent in initView and used both as a request parameter and as the id passed
     * to the share call; it is null if the extra is absent.
     */
    private String columnId;

    @Override
    public int getContentView() {
        return R.layout.activity_world_accepter;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setRefresh(refreshLayout, true);
        titlebar.setTitle("世界接班人");
        titlebar.setRightImageResource(R.mipmap.share_bg_black);
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommentView commentView = new CommentView(WorldSuccessorActivity.this);
                ShareUtils.share(WorldSuccessorActivity.this, 10, 5, columnId, commentView, null);
            }
        });
        myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);

        // Reading columnId after the share listener is installed still works, because that
        // listener reads the field only when tapped.
        columnId = getIntent().getStringExtra("columnId");
        // The first load is not a load-more, so its response replaces the list rather than
        // appending.
        num = 1;
        getCourse(num, false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight to list index i, since getCount returns list.size() and
                // cells are built in list order.
                RouterCenter.toSmallComplete(list.get(i).getCourseId());
            }
        });
    }

    @Override
    public void initData() {


    }

    /**
     * Renders each list entry as a course cell; getItem and getItemId both return the position
     * itself, so callers index list with it.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh item_base_smallcourse cell and fills it from list.get(i).
            View inflate = LayoutInflater.from(WorldSuccessorActivity.this).inflate(R.layout.item_base_smallcourse, null);
            ImageView microIc = (ImageView) inflate.findViewById(R.id.micro_ic);
            TextView microTitle = (TextView) inflate.findViewById(R.id.micro_title);
            TextView microUser = (TextView) inflate.findViewById(R.id.micro_user);
            TextView microPrice = (TextView) inflate.findViewById(R.id.micro_price);


            microTitle.setText(list.get(i).getCourseName());
            microUser.setText(list.get(i).getUserName());
            // The price text is the same fixed string for every cell, whatever the entity holds.
            microPrice.setText("免费");
            // The entity's cover image path is appended to a fixed base address and loaded with
            // the application context and GlideUtil's avatar options.
            Glide.with(XjfApplication.context).load("http://oss.media.example/" + list.get(i).getCoverImage()).apply(GlideUtil.getAvarOptions()).into(microIc);
            return inflate;
        }
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    /**
     * Next page to request. Example: the initial load asks for page 1 and num becomes 2; load-more
     * asks for page 2 and num becomes 3; pull-to-refresh asks for page 1 again and num goes back
     * to 2.
     */
    int num = 1;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getCourse(num,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        getCourse(num,true);
        // Returning true tells the layout that loading more has started; the request's callback
        // ends it.
        return true;
    }

    private void getCourse(int page, boolean isLoadMore) {

        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        map.put("page", page);
        map.put("limit", 20);
        map.put("courseType", 6);
        HttpHelper.getHttpHelper().doGet(Connects.first_home, map, new CallBack() {
            @Override
            public void success(int type, String content) {
                // A success callback with type 2 only stops the refresh or load-more indicator;
                // nothing is parsed and num is not advanced.
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                LogUtil.e("world------------------------" + content);
                // Parsing happens on the callback's thread; only the list change and the adapter
                // refresh are posted to the UI thread.
                List<WorldAccepterEntity> worldAccepterEntities = DataFactory.jsonToArrayList(content, WorldAccepterEntity.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A refresh replaces the list, while load-more appends the new page to it.
                        if (!isLoadMore) {
                            list.clear();
                        }

                        list.addAll(worldAccepterEntities);

                        refreshUi(refreshLayout, false, myAdapter);
                    }
                });
                // Advanced right after the UI update is posted, so the next load-more requests the
                // following page.
                num++;
            }

            @Override
            public void failure(int type, String content) {
                // On failure the list and num are left unchanged, so a retry asks for the same
                // page.
                finishRefresh(refreshLayout, isLoadMore);

            }
        });
    }
}
