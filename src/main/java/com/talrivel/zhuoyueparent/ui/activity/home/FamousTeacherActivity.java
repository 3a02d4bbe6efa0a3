/*
 * Shows a paged list of recommended users, each with a follow toggle. getData asks for page num
 * (10 per page), adding userId only when someone is logged in. A successful response either
 * replaces beanList (refresh) or appends to it (load-more), then advances num. Pull-to-refresh
 * resets num to 1, while load-more reuses it. A row's follow button calls focus, which either
 * opens the login screen or sends an add or remove request chosen by the row's current state. On
 * success, updataView flips that row's follow flag in beanList and on screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.UserGuide;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.FocusView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamousTeacherActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.listview)
    public ListView listView;
    /**
     * Next page to request. It starts at 1 and grows by one after each successful response, so a
     * load-more asks for the page after the last one received.
     */
    private int num;
    private MyAdapter adapter;
    /**
     * List given to MyAdapter. getData and updataView change it in place and then have the adapter
     * redraw.
     */
    List<UserGuide> beanList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_famous_teacher;
    }

    @Override
    public void initView() {
        titleBar.setTitle("知名导师");
        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(this, R.layout.item_focusfans, beanList);
        listView.setAdapter(adapter);
        // The first load runs as a refresh (isLoadMore false), so beanList is cleared before page
        // 1 is added.
        num = 1;
        getData(num, false);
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(num, true);
        // Always returns true, so every load-more gesture sends a request for page num.
        return true;
    }

    private void getData(int pageIndex, final boolean isLoadMore) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        // Anonymous requests leave out the userId key entirely instead of sending an empty value.
        if (AppUtils.isLogin(FamousTeacherActivity.this))
            map.put("userId", AppUtils.getUserId(FamousTeacherActivity.this));

        HttpHelper.gethttpHelper().doGetList("https://api.service.example/api/portal/v1/recomUser", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<UserGuide> userGuides = DataFactory.jsonToArrayList(result, UserGuide.class);
                // Refresh replaces and load-more appends. For example, with 20 rows loaded and num
                // at 3, a pull-to-refresh sets num to 1, clears the list, adds the 10 new rows and
                // leaves num at 2.
                if (!isLoadMore)
                    beanList.clear();
                beanList.addAll(userGuides);
                num++;
                refreshUi(refreshLayout, isLoadMore, adapter);
            }

            @Override
            public void failure(int type, String msg) {
                // Leaves beanList and num unchanged and only ends the refresh or load-more state,
                // so the next load-more asks for the same page again.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * isFocus is the row's state when it was bound: false sends the add request and true sends the
     * remove request. On success the row is set to the opposite state. A failure changes nothing,
     * and a logged-out user gets the login screen with no request sent.
     */
    private void focus(String id, final int position, final boolean isFocus) {
        if (!AppUtils.isLogin(FamousTeacherActivity.this)) {
            startActivity(new Intent(FamousTeacherActivity.this, LoginActivity.class));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("followUserId", id);
            String url;
            url = !isFocus ? "https://api.service.example/api/user/v1/follow/add" : "https://api.service.example/api/user/v1/follow/remove";

            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    // updataView reads and changes ListView children, so it is posted to the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updataView(position, !isFocus);
                        }
                    });
                }

                @Override
                public void failure(int type, String msg) {

                }
            });
        }
    }

    /**
     * ListView keeps children only for visible rows, so the child index is the offset from the
     * first visible position. For example, with first visible 5 and posi 7, child 2 is updated
     * directly. An off-screen row only has its data changed. The row's UserGuide is updated in
     * both cases.
     */
    public void updataView(int posi, boolean isFocus) {
        int visibleFirstPosi = listView.getFirstVisiblePosition();// 当前ListView中第一个被显示的条目的position
        int visibleLastPosi = listView.getLastVisiblePosition(); // 当前ListView中最后一个被显示的条目的position
        if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
            View view = listView.getChildAt(posi - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            FocusView focusView = (FocusView) holder.getView(R.id.focusview_item_focusfans_focus);
            focusView.setFocusView(isFocus);
            UserGuide beans = beanList.get(posi);
            beans.setFollow(isFocus);
            beanList.set(posi, beans);
        } else {
            UserGuide beans = beanList.get(posi);
            beans.setFollow(isFocus);
            beanList.set(posi, beans);
        }
        // Rebinding every visible row makes convert capture the new follow value, so the next tap
        // on that row sends the opposite request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Binds each UserGuide to an item_focusfans row: name, title, avatar and follow button.
     */
    class MyAdapter extends CommonAdapter<UserGuide> {

        List<UserGuide> comments;

        public MyAdapter(Context context, int layoutId, List<UserGuide> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final UserGuide userGuide, final int position) {
            viewHolder.setText(R.id.tv_item_focusfans_name, AppUtils.getNickName(userGuide.getNickname()));
            viewHolder.setText(R.id.tv_item_focusfans_description, userGuide.getTitle());
            // The follow value is captured when the row is bound, so the click handler uses it
            // until the row is rebound. This is why updataView calls notifyDataSetChanged.
            final boolean follow = userGuide.isFollow();
            FocusView focusView = (FocusView) viewHolder.getView(R.id.focusview_item_focusfans_focus);
            focusView.setFocusView(follow);
            Glide.with(FamousTeacherActivity.this).load(userGuide.getAvatar()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) viewHolder.getView(R.id.civ_item_focusfans_avar));
            viewHolder.getView(R.id.focusview_item_focusfans_focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    focus(userGuide.getId(), position, follow);
                }
            });
        }
    }

}
