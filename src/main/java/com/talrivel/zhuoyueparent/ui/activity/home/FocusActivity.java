/*
 * Follow screen with two lists: a horizontal strip of recommended users and a vertical, paged feed
 * of dynamics and courses. The strip is fetched once from initView as page 1 with 10 users.
 * initData and pull-to-refresh reset num and replace the feed, while load-more appends the next
 * page. Users in the strip can be removed locally or followed through focus, which only sends
 * follow-add requests and then relabels that button. The "more" row opens FamousTeacherActivity.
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
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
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
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*
* 关注
*
* */
public class FocusActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerView_focuspersons)
    public RecyclerView recyclerViewPerson;
    private DynamicAndCourseAdapter adapter;
    private UserAdapter userAdapter;

    private String courseId;//课程id
    private String categoryId;//分类id
    private String price;//价格

    /**
     * Next feed page to request. It grows only after a non-empty page, so a load-more after an
     * empty or failed page asks for the same page again.
     */
    int num = 1;
    /**
     * dynamics backs the vertical feed adapter, and guideList backs the horizontal UserAdapter.
     * Both are changed in place and then redrawn.
     */
    List<DynamicAndCourse> dynamics = new ArrayList<>();
    List<UserGuide> guideList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_focus;
    }

    @Override
    public void initView() {
        titleBar.setTitle("关注");
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        categoryId = intent.getStringExtra("category_id");
        price = intent.getStringExtra("price");
        setRefresh(refreshLayout, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 1dp gray lines separate feed rows. The strip below uses 10dp white gaps between users.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1), getResources().getColor(R.color.app_gray)));
        adapter = new DynamicAndCourseAdapter(this, dynamics);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager hLayoutManager = new LinearLayoutManager(this);
        hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPerson.setLayoutManager(hLayoutManager);
        recyclerViewPerson.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 10), getResources().getColor(R.color.white)));
        userAdapter = new UserAdapter(R.layout.item_user_guide, guideList);
        recyclerViewPerson.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The strip loads only here, so pull-to-refresh and load-more reload the feed but never
        // the users.
        getUserGuide();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        num = 1;
        getData(num, false);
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
        return true;
    }

    private void getUserGuide() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        if (AppUtils.isLogin(FocusActivity.this))
            map.put("userId", AppUtils.getUserId(FocusActivity.this));

        HttpHelper.gethttpHelper().doGetList("https://api.service.example/api/portal/v1/recomUser", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The strip changes only when type is 1 and the parse is not null. Otherwise
                // guideList keeps its current users.
                if (type == 1) {
                    ArrayList<UserGuide> userGuides = DataFactory.jsonToArrayList(result, UserGuide.class);
                    if (userGuides != null) {
                        guideList.clear();
                        guideList.addAll(userGuides);
                        // The adapter redraw is posted to the main thread because it changes the
                        // RecyclerView.
                        runOnUiThread(new Runnable() {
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
     * pageIndex is sent with limit 10. On success a refresh replaces dynamics and a load-more
     * appends to it.
     */
    private void getData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        HttpHelper.gethttpHelper().doGet(Connects.dynamic_course_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<DynamicAndCourse> dynamicAndCourses = DataFactory.jsonToArrayList(result, DynamicAndCourse.class);
                // A null or empty page only ends the refresh state. For example, with pages 1 to 3
                // loaded and num at 4, an empty page 4 keeps the list and leaves num at 4.
                if (dynamicAndCourses == null || dynamicAndCourses.size() == 0) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    if (!isLoadMore)
                        dynamics.clear();
                    dynamics.addAll(dynamicAndCourses);
                    num++;
                    refreshUi(refreshLayout, isLoadMore, adapter);
                }
            }

            @Override
            public void failure(int type, String msg) {
                // A failure keeps both the list and num, so the same page is asked for on the next
                // attempt.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Binds each UserGuide in the strip to an item_user_guide card with name, avatar, a follow
     * label and a delete icon.
     */
    public class UserAdapter extends BaseQuickAdapter<UserGuide, BaseViewHolder> {

        public UserAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final UserGuide item) {
            helper.setText(R.id.tv_item_userguide_name, AppUtils.getNickName(item.getNickname()));
            // Each bind sets the label back to 关注. The 已关注 text set by focus exists only on that
            // TextView and is replaced whenever the card is rebound.
            helper.setText(R.id.tv_item_userguide_focus, "关注");
            Glide.with(FocusActivity.this).load(item.getAvatar()).apply(GlideUtil.getAvarOptions()).into((ImageView) helper.getView(R.id.civ_item_userguide_avar));
            helper.getView(R.id.iv_item_userguide_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the user from the strip locally with no request sent.
                    // List.remove(Object) drops the first entry equal to item.
                    guideList.remove(item);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            helper.getView(R.id.tv_item_userguide_focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the label view itself so focus can change its text once the request
                    // succeeds.
                    focus(item, (TextView) helper.getView(R.id.tv_item_userguide_focus));
                }
            });
        }
    }

    /**
     * A logged-out user is sent to the login screen with no request. Otherwise a follow-add
     * request is sent for this user, and on success the label becomes 已关注 on the main thread. A
     * failure leaves the label as it was.
     */
    private void focus(UserGuide userGuide, final TextView textView) {

        if (!AppUtils.isLogin(FocusActivity.this)) {
            startActivity(new Intent(FocusActivity.this, LoginActivity.class));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("followUserId", userGuide.getId());
            String url;
            url = "https://api.service.example/api/user/v1/follow/add";
            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    runOnUiThread(new Runnable() {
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

    /**
     * Only the "more" row is bound here, and it opens the full recommended-user list in
     * FamousTeacherActivity.
     */
    @OnClick({R.id.ll_focus_focusmore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_focus_focusmore:
                startActivity(FamousTeacherActivity.class);
                break;
            default:
                break;
        }
    }
}
