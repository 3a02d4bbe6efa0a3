/*
 * Shows one category of the user's collected items in a pull-to-refresh list, picked by the "type"
 * argument: 1 articles, 2 courses, 3 micro courses, and 0 makes no request. Every load goes
 * through getData. It asks the server for a page of 10 rows, then replaces the category's rows for
 * a first page or appends them for load-more, and advances the page counter num after each
 * successful response. Loads start from initView for courses, from setUserVisibleHint when the
 * fragment becomes visible, and from the refresh layout's pull-down and load-more callbacks. Rows
 * in the attached list are drawn by the inner CourseAdapter, whose row click sends logged-out
 * users to login first.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CollectionAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.MineCollectionBean;
import com.talrivel.zhuoyueparent.entity.FirstRecommendEntity;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.OtherArticle;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;
import com.talrivel.zhuoyueparent.view.LaybelLayout;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 收藏列表
 */
public class MyCollectionListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Assigned by the generated binding class by view id, and set back to null on unbind, together
     * with recyclerView and rlEmpty.
     */
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;
    /**
     * Backing rows for each category. courseList is also the data list of courseAdapter, and all
     * three lists are handed to CollectionAdapter.
     */
    List<MineCollectionBean> courseList = new ArrayList<>();
    List<MicroCourse> microCourseList = new ArrayList<>();
    List<OtherArticle> articleList = new ArrayList<>();

    String title;

    /**
     * Stores only the title. The "type" argument read in initView must be supplied separately
     * through setArguments, because with no arguments getArguments() returns null there.
     */
    public static MyCollectionListFragment getInstance(String title) {
        MyCollectionListFragment mlf = new MyCollectionListFragment();
        mlf.title = title;
        return mlf;
    }


    /**
     * The adapter attached to recyclerView. Its data list is courseList, so clearing courseList
     * and calling addData both act on the same rows.
     */
    private CourseAdapter courseAdapter;
    private View bannerView;
    /**
     * Built over all three lists and the category, and passed to refreshUi after each successful
     * response.
     */
    private CollectionAdapter adapter;
    private int rescourseType;//0 全部（不请求）  1 文章  2 课程  3 微课
    /**
     * Next page to request, counted from 1. It is reset to 1 for every fresh load and incremented
     * after each successful response, so load-more asks for the following page.
     */
    int num = 1;

    /**
     * Reads the category, calls setRefresh with true and attaches courseAdapter. Only the course
     * category (2) loads its first page here; the others wait for visibility or a pull.
     */
    @Override
    protected void initView() {
        rescourseType = getArguments().getInt("type");
        setRefresh(refreshLayout, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(null);
        adapter = new CollectionAdapter(activity, courseList, microCourseList, articleList, rescourseType);
        courseAdapter = new CourseAdapter(R.layout.item_home_new_course, courseList);
        recyclerView.setAdapter(courseAdapter);
        if (rescourseType == 2) {
            num = 1;
            getData(num, false);
        }
    }

    //可见时重新加载第一页
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before initView runs, rescourseType is still 0, so a visibility call that early returns
        // from getData without a request.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            num = 1;
            getData(num, false);
        }
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_other;
    }

    /**
     * Example: a load-more while num is 3 requests course_collection_list + "/3/10", appends those
     * rows and leaves num at 4. A failure only ends the refresh state.
     */
    private void getData(final int num, final boolean isLoadMore) {
        // Category 0 never contacts the server, so its lists keep whatever they hold.
        if (rescourseType == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Category 2 sends server type 2 and category 3 sends server type 5. Articles (1) send no
        // type parameter.
        if (rescourseType == 2) {
            //课程
            map.put("type", 2);
        } else if (rescourseType == 3) {
            //微课
            map.put("type", 5);
        }
        // Page number, then page size: num 1 gives "/1/10".
        String url = Connects.course_collection_list + "/" + num + "/10";
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(final int type, String response) {
                // The callback's own type picks the empty view. Type 2 on a first-page load ends
                // the refresh and shows rlEmpty; any other case hides rlEmpty and shows the
                // refresh layout.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 2 && !isLoadMore) {
                            finishRefresh(refreshLayout, isLoadMore);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Each branch replaces the category's rows on a first-page load and appends them
                // on load-more.
                if (rescourseType == 2) {
                    final List<MineCollectionBean> courseDetails = DataFactory.jsonToArrayList(response, MineCollectionBean.class);
                    // A first page replaces the old rows. The old rows are cleared and the new rows
                    // are added to courseAdapter later, in the posted Runnable.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoadMore) courseList.clear();
                            courseAdapter.addData(courseDetails);
                        }
                    });

                    // num advances at once, before the posted Runnable has added the rows.
                    MyCollectionListFragment.this.num++;
                } else if (rescourseType == 3) {
                    List<MicroCourse> list = DataFactory.jsonToArrayList(response, MicroCourse.class);
                    // The micro-course and article lists are changed directly in the callback
                    // rather than in a posted Runnable.
                    if (!isLoadMore) microCourseList.clear();
                    microCourseList.addAll(list);
                    MyCollectionListFragment.this.num++;
                } else if (rescourseType == 1) {
                    List<OtherArticle> list = DataFactory.jsonToArrayList(response, OtherArticle.class);
                    if (!isLoadMore) articleList.clear();
                    articleList.addAll(list);
                    MyCollectionListFragment.this.num++;
                }
                // Lets the base class settle the refresh or load-more state for this response,
                // with CollectionAdapter as the adapter argument.
                refreshUi(refreshLayout, isLoadMore, adapter);


            }

            @Override
            public void failure(int code, String errorMsg) {
                // A failed request leaves the lists and num unchanged, so the next load-more asks
                // for the same page again.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });

    }

    /**
     * Pull-down restarts at page 1, so the first-page branch clears the old rows.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    /**
     * Loads page num, which the last success already advanced. Returning true tells
     * BGARefreshLayout that loading more has begun.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(num, true);
        return true;
    }

    /**
     * Binds one collected course per row of item_home_new_course. BaseQuickAdapter calls convert
     * for each bound position.
     */
    class CourseAdapter extends BaseQuickAdapter<MineCollectionBean, BaseViewHolder> {

        CourseAdapter(int layoutResId, @Nullable List<MineCollectionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MineCollectionBean item) {
            ImageView imgLabel = helper.getView(R.id.iv_play_permission);
            TextView tvTeacher = helper.getView(R.id.tv_item_other_title);
            // A null or empty username falls back to a fixed presenter line.
            if (StringUtils.isEmpty(item.getUsername())) {
                helper.setText(R.id.tv_item_other_nickname, "主讲人：示例学堂");
            } else {
                helper.setText(R.id.tv_item_other_nickname, "主讲人：" + item.getUsername());
            }
            helper.setText(R.id.description, item.getCourseSummary());
            // Counts above 10000 are divided by 10000 and given the 万 suffix. A count of exactly
            // 10000 takes the plain branch.
            if (item.getPlayNum() > 10000) {
                helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() / 10000 + "万人已学习");
            } else {
                helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
            }
            helper.setText(R.id.tv_item_other_price, "试看");
            // Column items show iv_vip_course and put a fixed white-font prefix before the name
            // through Html.fromHtml. Other items hide that icon and show the plain name.
            if (item.isColumn()) {//专栏
                helper.getView(R.id.iv_vip_course).setVisibility(View.VISIBLE);
                tvTeacher.setText(Html.fromHtml("<font color='#ffffff'>间距距距1</font>" + item.getCourseName()));
            } else {
                helper.getView(R.id.iv_vip_course).setVisibility(View.GONE);
                helper.setText(R.id.tv_item_other_title, item.getCourseName());

            }

            // Bought items show the play frame, hide both prices and get the icon_hl_take_play
            // label.
            if (item.isBuy()) {
                helper.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);
                if (item.isColumn()) {
                    if (item.isBuy()) {
                        imgLabel.setImageResource(R.mipmap.icon_hl_take_play);//设置已经购买标签
                    } else {
                        imgLabel.setImageResource(R.mipmap.icon_free);// 设置免费标签
                    }
                } else {
                    imgLabel.setImageResource(R.mipmap.icon_hl_take_play);//设置已经购买标签
                }

            } else {
                // Not bought: the old price is struck through, and the VIP price is 90% of
                // getDiscountPrice to two decimals. For example, 99 gives "VIP:￥89.10".
                helper.getView(R.id.fl_content_normal_play).setVisibility(View.GONE);
                TextView tvLastCost = helper.getView(R.id.tv_last_cost);
                tvLastCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                double vipCost = item.getDiscountPrice() * 0.9;
                helper.getView(R.id.tv_last_cost).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_vip_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
                helper.setText(R.id.tv_item_vip_price, "VIP:￥" + String.format("%.2f", vipCost));
            }
            // The item's cover path is appended to a fixed host. Glide is given the application
            // context, so the load follows the application's lifecycle rather than this
            // fragment's.
            Glide.with(XjfApplication.context).load("http://oss.example/" + item.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) helper.getView(R.id.iv_item_other_icon));
            // Tags accept both ASCII and full-width commas, and at most three are kept: "a，b,c,d"
            // becomes [a, b, c]. Null or blank tags clear the label layout.
            String tags = item.getTags();
            LaybelLayout layout = helper.getView(R.id.laybelLayout);
            if (StringUtils.isNotBlank(tags)) {
                tags = tags.replace("，", ",");
                List<String> tag = Arrays.asList(tags.split(","));
                if (tag != null && tag.size() > 3) {
                    tag = tag.subList(0, 3);
                }
                layout.setAdapter(new LaybelLayout.Adapter(tag));
            } else {
                layout.setAdapter(null);
            }
            // Row click: logged-out users are sent to LoginActivity and the course is not opened.
            // Logged-in users are routed by course id.
            helper.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        return;
                    }
                    RouterCenter.toCourseComplete(item.getCourseId());
                }
            });
        }
    }

    /**
     * Binds a FirstRecommendEntity micro-course row with title, author, a fixed "免费" price, view
     * count and cover image.
     */
    class MicroAdapter extends BaseQuickAdapter<FirstRecommendEntity.MicrocourseBean, BaseViewHolder> {

        MicroAdapter(int layoutResId, @Nullable List<FirstRecommendEntity.MicrocourseBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstRecommendEntity.MicrocourseBean item) {
            ImageView imageView = helper.getView(R.id.roundiv_item_smallcourse_icon);
            helper.setText(R.id.tv_item_smallcourse_title, item.getTitle());
            helper.setText(R.id.tv_item_smallcourse_nickname, item.getUserName());
            helper.setText(R.id.tv_item_smallcourse_price, "免费");

            // getLookNum is a string read with Integer.parseInt, so a non-numeric value throws
            // NumberFormatException here. Counts above 10000 go through
            // NumberFormatUtils.getDouble with the 万 suffix.
            if (Integer.parseInt(item.getLookNum()) > 10000.0) {
                helper.setText(R.id.tv_item_other_studycount, NumberFormatUtils.getDouble(Integer.parseInt(item.getLookNum())) + "万人已学习");
            } else {
                helper.setText(R.id.tv_item_other_studycount, Integer.parseInt(item.getLookNum()) + "人已学习");
            }
            helper.setText(R.id.tv_item_other_studycount, item.getLookNum() + "人已学习");


            Glide.with(XjfApplication.context).load("http://oss.example/" + item.getCoverImage()).apply(GlideUtil.getAvarOptions()).into(imageView);

            // Same login gate as the course rows, then routing by the micro course id.
            helper.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        return;
                    }
                    //跳转完成页
                    RouterCenter.toSmallComplete(item.getId());
                }
            });
        }
    }


}
