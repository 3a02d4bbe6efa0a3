/*
 * Shows two lists: a horizontal strip of recommended users and a vertical, paged feed of dynamics
 * and courses. initView binds each RecyclerView to an adapter over a field list (guideList,
 * dynamics), then requests the user strip once and page 1 of the feed. Pull-to-refresh resets num
 * to 1 and replaces the feed, while load-more requests page num and appends to it; num moves
 * forward only when a non-empty page arrives. On a user card, the follow label either opens login
 * or sends a follow request and relabels the card on success, and the delete icon removes the user
 * from the local list without any request.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.DynamicAndCourseAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.DynamicAndCourse;
import com.talrivel.zhuoyueparent.entity.UserGuide;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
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

/**
 * 推荐
 */
public class FocusFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerView_focuspersons)
    public RecyclerView recyclerViewPerson;

    /**
     * Feed adapter; it is built over dynamics, so the callbacks mutate that list and then ask the
     * base class to refresh the view.
     */
    private DynamicAndCourseAdapter adapter;
    /**
     * Adapter for the recommended-user strip, built over guideList; UserAdapter's click handlers
     * also read this field to notify after a deletion.
     */
    private UserAdapter userAdapter;

    /**
     * Next feed page to request. It starts at 1, is reset to 1 by setup and refresh, and goes up
     * by one after each non-empty page.
     */
    int num = 1;
    /**
     * Backing list of the feed adapter: cleared on refresh, appended to on load-more.
     */
    List<DynamicAndCourse> dynamics = new ArrayList<DynamicAndCourse>();
    /**
     * Backing list of the user strip: replaced wholesale when the recommendation request returns,
     * shrunk by the delete icon.
     */
    List<UserGuide> guideList = new ArrayList<UserGuide>();
    String title;

    /**
     * Creates the fragment and stores the given title on the new instance.
     */
    public static FocusFragment getInstance(String title) {
        FocusFragment sf = new FocusFragment();
        sf.title = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_focus;
    }


    @Override
    protected void initView() {
        setRefresh(refreshLayout, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // A 1dp divider in app_gray separates the feed rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1), getResources().getColor(R.color.app_gray)));
        adapter = new DynamicAndCourseAdapter(activity, dynamics);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPerson.setLayoutManager(linearLayoutManager);
        // A 10dp white divider on the horizontal strip acts as spacing between user cards.
        recyclerViewPerson.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(activity, 10), getResources().getColor(R.color.white)));

        userAdapter = new UserAdapter(R.layout.item_user_guide, guideList);
        recyclerViewPerson.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // The user and feed requests are sent one after the other without waiting, so either list
        // may fill first.
        getUserGuide();
        num = 1;
        getData(num, false);
    }


    /**
     * 获取推荐用户
     */
    private void getUserGuide() {
        // Always asks for the first 10 recommended users; the strip is never paged.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        // userId is sent only for a logged-in user, so anonymous visitors get the request without
        // it.
        if (AppUtils.isLogin(activity)) {
            map.put("userId", AppUtils.getUserId(activity));
        }

        HttpHelper.gethttpHelper().doGetList("https://api.parent-app.example/api/portal/v1/recomUser", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Only a result of type 1 is parsed; any other type leaves the strip as it was.
                if (type == 1) {
                    ArrayList<UserGuide> userGuides = DataFactory.jsonToArrayList(result, UserGuide.class);
                    // A null parse result keeps the previous users, whereas a non-null list, even
                    // an empty one, replaces them.
                    if (userGuides != null) {
                        guideList.clear();
                        guideList.addAll(userGuides);
                        // The adapter notification is posted through runOnUiThread so it runs on
                        // the main thread, whatever thread delivers the callback.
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

    /**
     * 动态 获取课程动态
     *
     * @param pageIndex
     * @param isLoadMore
     */
    private void getData(int pageIndex, final boolean isLoadMore) {
        // Requests one feed page of 10 items; pageIndex is 1 for a refresh and num for load-more.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);

        HttpHelper.gethttpHelper().doGet(Connects.dynamic_course_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<DynamicAndCourse> dynamicAndCourses = DataFactory.jsonToArrayList(result, DynamicAndCourse.class);
                // A null or empty page leaves dynamics and num unchanged and only stops the
                // refresh indicator, which is how the end of the feed is reached.
                if (dynamicAndCourses == null || dynamicAndCourses.size() == 0) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    // A refresh drops old items before adding page 1; load-more keeps them. For
                    // example, after a refresh num is 2, the next load-more fetches page 2 and
                    // then sets num to 3.
                    if (!isLoadMore) {
                        dynamics.clear();
                    }
                    dynamics.addAll(dynamicAndCourses);
                    num++;
                    refreshUi(refreshLayout, isLoadMore, adapter);
                }

            }

            @Override
            public void failure(int type, String msg) {
                // A failed request stops the indicator and keeps the current list and page
                // counter, so the same page is asked for again next time.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Registers this fragment as the layout's delegate, so the two callbacks below receive
        // pull and load-more gestures.
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells BGARefreshLayout that a load is under way, so its loading state
        // stays until finishRefresh or refreshUi ends it.
        getData(num, true);
        return true;
    }

    @OnClick({R.id.ll_focus_focusmore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_focus_focusmore:
                startActivity(FamousTeacherActivity.class);
                break;
        }
    }

    /**
     * Inner, non-static adapter: its bind code reaches the fragment's activity, guideList,
     * userAdapter and focus method.
     */
    public class UserAdapter extends BaseQuickAdapter<UserGuide, BaseViewHolder> {

        public UserAdapter(int layoutResId, List<UserGuide> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final UserGuide item) {
            helper.setText(R.id.tv_item_userguide_name, AppUtils.getNickName(item.getNickname()));
            // The label is reset to "关注" on every bind, so a recycled card that showed "已关注" shows
            // "关注" again.
            helper.setText(R.id.tv_item_userguide_focus, "关注");

            Glide.with(activity).load(item.getAvatar()).apply(GlideUtil.getAvarOptions())
                    .into((ImageView) helper.getView(R.id.civ_item_userguide_avar));

            helper.getView(R.id.iv_item_userguide_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the clicked user from the shared guideList by object equality and
                    // redraws the whole strip.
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
                    // Hands focus the card's own label view so the success callback can relabel
                    // that view directly.
                    focus(item, (TextView) helper.getView(R.id.tv_item_userguide_focus));
                }
            });
        }
    }

    /**
     * 关注某个用户
     *
     * @param userGuide
     * @param textView
     */
    private void focus(UserGuide userGuide, final TextView textView) {
        // Without a login, no request is made and the login screen opens instead.
        if (!AppUtils.isLogin(activity)) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Map<String, Object> map = new HashMap<>();
            // The followed user is identified by the item's id, sent as followUserId.
            map.put("followUserId", userGuide.getId());
            String url = "https://api.parent-app.example/api/user/v1/follow/add";
            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    // On success the label changes to "已关注" on the main thread; on failure it
                    // keeps its text.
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
}
