/*
 * Shows one category's content: a horizontal strip of users and, below it, a paged list of courses
 * with refresh and load-more. initView reads category_id from the arguments, wires both adapters,
 * then requests the users once and course page 1. Course refresh and load-more go through the
 * refresh delegate and share the num counter with getCourseData, while the user strip is loaded
 * only when the fragment is created. Each user card can be dismissed locally or followed, and
 * following requires a login. Tapping a course routes to its detail, and tapping a user card opens
 * a web view screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.HomeGuide;
import com.talrivel.zhuoyueparent.entity.UserGuide;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.WebviewTestActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ClassifyFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.listview)
    public ListView listView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * This is the next course page to request. It is set to 1 on creation and on refresh, and
     * grows by one after each successful course load.
     */
    private int num;
    private String categoryId;
    private UserAdapter userAdapter;
    private CourseAdapter courseAdapter;
    /**
     * These are the backing lists for userAdapter and courseAdapter. They are cleared and filled
     * in place, so each adapter keeps reading the same object.
     */
    List<UserGuide> guideList = new ArrayList<>();
    List<HomeGuide> beanList = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        // The fragment must be created with arguments holding category_id, as ClassifyActivity
        // does. Without arguments, getArguments() returns null and this line throws.
        categoryId = getArguments().getString("category_id");
        setRefresh(refreshLayout, true);
        // Both adapters are created before any request starts, so the callbacks always find an
        // adapter to notify.
        initListView();
        initRecycleView();

        num = 1;
        // The user strip is fetched only here. Pull-to-refresh reloads courses only.
        getTeacherData();
        getCourseData(num, false);
    }


    private void initListView() {
        courseAdapter = new CourseAdapter(activity, R.layout.item_classify_course, beanList);
        listView.setAdapter(courseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped position indexes beanList directly, which is the list the course
                // adapter shows.
                RouterCenter.toCourseComplete(beanList.get(position).getCourseId());
            }
        });
    }

    private void getTeacherData() {
        Map<String, Object> map = new HashMap<>();
        // Users are always requested as page 1 with at most 20 entries.
        map.put("page", 1);
        map.put("limit", 20);
        // userId is sent only when the user is logged in and the stored id is not blank. Otherwise
        // the request carries only the paging fields and the category.
        if (AppUtils.isLogin(activity) && StringUtils.isNotBlank(AppUtils.getUserId(activity))) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        map.put("categoryId", categoryId);
        HttpHelper.gethttpHelper().doGetList(Connects.classify_user_url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Only type 1 results are parsed. A null parse leaves the users already shown in
                // place.
                if (type == 1) {
                    ArrayList<UserGuide> userGuides = DataFactory.jsonToArrayList(result, UserGuide.class);
                    if (userGuides != null) {
                        guideList.clear();
                        guideList.addAll(userGuides);
                        // The redraw is posted to the UI thread because the adapter drives views.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged(userAdapter);
                            }
                        });
                    }
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void getCourseData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("page", pageIndex);
        map.put("limit", 10);
        HttpHelper.gethttpHelper().doGet(Connects.classify_url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<HomeGuide> homeGuides = DataFactory.jsonToArrayList(result, HomeGuide.class);
                // A response that does not parse into a list stops the spinner without changing
                // the list or num.
                if (homeGuides == null) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                // A refresh clears the old courses before adding page 1. A load-more appends after
                // the existing rows.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(homeGuides);
                // num advances only after rows are added. A failed or unparsable load therefore
                // asks for the same page again.
                num = num + 1;
                refreshUi(refreshLayout, isLoadMore, courseAdapter);
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    private void initRecycleView() {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(hLayoutManager);
        // Adds a 10 dp white gap between user cards, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(activity, 10), getResources().getColor(R.color.white)));
        userAdapter = new UserAdapter(R.layout.item_user_classify, guideList);
        recyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every user card opens the same web view screen, whatever position was tapped.
                startActivity(new Intent(activity, WebviewTestActivity.class));
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getCourseData(num, false);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The load-more request uses the current num, and returning true keeps the loading state
        // until the callback ends it.
        getCourseData(num, true);
        return true;
    }

    public class UserAdapter extends BaseQuickAdapter<UserGuide, BaseViewHolder> {

        public UserAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final UserGuide item) {
            helper.setText(R.id.tv_item_userguide_name, AppUtils.getNickName(item.getNickname()));
            // The label is set on every bind, so a card shows 关注 each time it is drawn, whatever
            // earlier taps changed it to.
            helper.setText(R.id.tv_item_userguide_focus, "关注");
            Glide.with(activity).load(item.getAvatar()).apply(GlideUtil.getAvarOptions()).into((ImageView) helper.getView(R.id.civ_item_userguide_avar));
            helper.getView(R.id.iv_item_userguide_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is removed from the shared list and the strip is redrawn. No
                    // request is sent, so the user can come back when the strip is loaded again.
                    guideList.remove(item);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            helper.getView(R.id.tv_item_userguide_focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card's own TextView is passed so the follow callback can change this
                    // card's label.
                    focus(item, ((TextView) helper.getView(R.id.tv_item_userguide_focus)));
                }
            });
        }
    }


    /**
     * A user who is not logged in is sent to the login screen and no request is made. Otherwise it
     * sends a follow request for item's id, and on success changes the label to 已关注 on the UI
     * thread. On failure the label is left unchanged.
     */
    private void focus(UserGuide item, final TextView textView) {
        if (!AppUtils.isLogin(activity)) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("followUserId", item.getId());
            String url = "https://prodapi.parentapp.example/api/user/v1/follow/add";
            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText("已关注");
                        }
                    });
                }

                @Override
                public void failure(int type, String msg) {

                }
            });
        }

    }


    class CourseAdapter extends CommonAdapter<HomeGuide> {
        List<HomeGuide> datas;

        public CourseAdapter(Context context, int layoutId, List<HomeGuide> mDatas) {
            super(context, layoutId, mDatas);
            datas = mDatas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final HomeGuide item, int position) {

            viewHolder.setText(R.id.tv_item_classify_title, item.getCourseName());
            viewHolder.setText(R.id.tv_item_classify_coursecount, "共" + item.getCourseCount() + "课");
            // The cover address is built by placing the fixed image host in front of the stored
            // path. For a path such as covers/a.jpg, Glide loads that host followed by
            // covers/a.jpg.
            Glide.with(mContext).load("http://oss.parentapp.example/" + item.getCoverImagePath()).apply(GlideUtil.getCourseOptions()).
                    into((ImageView) viewHolder.getView(R.id.iv_item_classify_icon));


        }
    }

}
