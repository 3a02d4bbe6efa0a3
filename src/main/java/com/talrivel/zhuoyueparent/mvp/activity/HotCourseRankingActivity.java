/*
 * Shows a paged ranking of popular courses: getData requests ten rows per page over HTTP, parses
 * the reply with Gson and appends it to courseList, which CourseAdapter renders with medal or
 * numeric ranks, study counts, prices and a click route to login or the course page. The field
 * page is shared between the load-more handler, which advances it first, and the response
 * callbacks, which roll it back when that page fails. The first page with rows also fills
 * shareCourseDes, the text used by the title bar's share action, and a scroll listener shows the
 * title once the header image has scrolled out of view.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.HotCourseListBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.mvp.presenter.HotCourseRankingPresenter;
import com.talrivel.zhuoyueparent.mvp.view.HotCourseRankingView;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotCourseRankingActivity extends MvpBaseActivity<HotCourseRankingView, HotCourseRankingPresenter> implements OnLoadMoreListener, OnRefreshListener, HotCourseRankingView {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_activity_hot_course_ranking)
    RecyclerView rvActivityHotCourseRanking;
    @BindView(R.id.rf_activity_hot_course_ranking)
    SmartRefreshLayout rfActivityHotCourseRanking;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Read once from preferences in initEvent, so a VIP change made elsewhere is not reflected in
     * the play icons until this activity is created again.
     */
    private boolean isVip;
    private CourseAdapter mAdapter;

    @Override
    protected HotCourseRankingPresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_hot_course_ranking;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getDataSuccess(List<HotCourseListBean.DataBean> mCourseDatas) {

    }

    /**
     * One-based number of the last page requested; onLoadMore advances it, onRefresh resets it to
     * 1, and the response callbacks step it back when that page fails.
     */
    private int page = 1;
    /**
     * Backing list of CourseAdapter, which is built over this same list, so the clear() on page 1
     * and addData() both change what the adapter shows.
     */
    private List<HotCourseListBean.DataBean> courseList = new ArrayList<>();
    /**
     * Stays null until a first page with at least one row arrives, so a share pressed before that
     * passes null as the description.
     */
    private String shareCourseDes;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request and is rolled back if the request fails.
        // finishLoadMore runs at once, without waiting for the response.
        page++;
        getData(page);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list itself is not cleared here; old rows stay until page 1's rows arrive. Removing
        // the footer and re-enabling load-more undo what an empty later page set.
        page = 1;
        mAdapter.removeAllFooterView();
        rfActivityHotCourseRanking.setEnableLoadMore(true);
        getData(page);
        // Like load-more, the refresh indicator is closed at once rather than when the response
        // comes back.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initEvent() {
        isVip = SPUtils.getBoolean(this, "isVip", false);
        // The adapter is bound to courseList before the first request, so rows added by the
        // callback show without rebinding.
        mAdapter = new CourseAdapter(R.layout.item_hot_course_ranking_list, courseList);
        rvActivityHotCourseRanking.setLayoutManager(new LinearLayoutManager(this));
        rvActivityHotCourseRanking.setAdapter(mAdapter);
        rvActivityHotCourseRanking.setNestedScrollingEnabled(false);
        rfActivityHotCourseRanking.setOnRefreshListener(this);
        rfActivityHotCourseRanking.setOnLoadMoreListener(this);
        // The first page is requested before pull-to-refresh is turned off; load-more stays on, so
        // the screen pages forward from this request.
        getData(page);
        rfActivityHotCourseRanking.setEnableRefresh(false);
        initScroll();

        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.getRightTextView().setText("分享");
        titleBar.getRightTextView().setVisibility(View.VISIBLE);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same user id is sent as both userId and joinTraderId in the shared page's
                // query string.
                String url = Connects.baseH5Url + "hotCourses?userId="+ AppUtils.getUserBean(HotCourseRankingActivity.this).getId() +"&joinTraderId=" + AppUtils.getUserBean(HotCourseRankingActivity.this).getId();

                CommentView commentView = new CommentView(HotCourseRankingActivity.this);
                ShareUtils.shareWeb(HotCourseRankingActivity.this, "知行课堂APP10大热门", shareCourseDes, Constant.RANKING_TOP10_SHARE_URL, url, commentView);
            }
        });

    }

    private void initScroll() {
        // View.OnScrollChangeListener only exists from API 23, so on older devices the title stays
        // at its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: with the header image 300 px tall, scrollY 301 shows the title and
                    // scrollY 300 clears it again.
                    if (scrollY > iv.getHeight()) {
                        titleBar.setTitle("课程榜单");
                    } else {
                        titleBar.setTitle("");
                    }
                }
            });
        }
    }

    /**
     * The parameter page shadows the field; the callbacks use it as the page this request asked
     * for and HotCourseRankingActivity.this.page for the current one.
     */
    private void getData(int page) {
        OkGo.<String>get(Connects.NEW_HOT_COURSE)
                .params("page", page).params("limit", 10)
                .execute(new NomalDialogCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The progress bar gives way to the content on any successful HTTP
                        // response, even one whose status is not 200.
                        scollview.setVisibility(View.VISIBLE);
                        pbCard.setVisibility(View.GONE);
                        HotCourseListBean hotCourseListBean = new Gson().fromJson(response.body(), HotCourseListBean.class);
                        if (hotCourseListBean.getStatus() == 200) {
                            List<HotCourseListBean.DataBean> data = hotCourseListBean.getData();
                            if (data.size() > 0) {
                                if (page == 1) {
                                    shareCourseDes = "";
                                    courseList.clear();
                                    // Example: with rows A, B, C, D, E the text becomes
                                    // 《A》、《B》、《C》、《D》; only the first four names are used and the
                                    // last has no trailing separator.
                                    if (data.size() > 3) {
                                        for (int i = 0; i < 4; i++) {
                                            if (i == 3) {
                                                shareCourseDes = shareCourseDes + "《" + data.get(i).getCourseName() + "》";
                                            } else {
                                                shareCourseDes = shareCourseDes + "《" + data.get(i).getCourseName() + "》、";
                                            }
                                        }
                                    } else {
                                        // With one to three rows a fixed phrase is used instead of
                                        // names.
                                        shareCourseDes = "可看课程榜单";
                                    }
                                }
                                mAdapter.addData(data);
                            } else {
                                // An empty page ends paging; on page 1 it shows the empty layout,
                                // on a later page a no-more footer.
                                rfActivityHotCourseRanking.setEnableLoadMore(false);
                                if (page == 1) {
                                    mAdapter.setEmptyView(LayoutInflater.from(HotCourseRankingActivity.this).inflate(R.layout.layout_empty, null));
                                } else {
                                    mAdapter.addFooterView(LayoutInflater.from(HotCourseRankingActivity.this).inflate(R.layout.item_no_more_foot, null));
                                }
                            }
                        } else if (page > 1 && HotCourseRankingActivity.this.page == page) {
                            HotCourseRankingActivity.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's error handling runs before the page rollback.
                        super.onError(response);
                        if (page > 1 && HotCourseRankingActivity.this.page == page) {
                            HotCourseRankingActivity.this.page = page - 1;
                        }
                    }
                });

    }

    /**
     * Inner, non-static class, so convert can read the activity's isVip and start activities from
     * it.
     */
    class CourseAdapter extends BaseQuickAdapter<HotCourseListBean.DataBean, BaseViewHolder> {

        CourseAdapter(int layoutResId, @Nullable List<HotCourseListBean.DataBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, HotCourseListBean.DataBean item) {
            ImageView ivRankingNum = helper.getView(R.id.iv_ranking_num);
            TextView tvRankingNum = helper.getView(R.id.tv_ranking_num);
            // Both rank views are reset to their defaults on every bind because row views are
            // recycled and a row may have last shown the other rank style.
            ivRankingNum.setVisibility(View.VISIBLE);
            helper.getView(R.id.fl).setVisibility(View.GONE);
            // Adapter positions are zero-based: positions 0 to 2 get medal images, and position 7
            // shows the text "8".
            if (helper.getAdapterPosition() == 0) {
                ivRankingNum.setImageResource(R.mipmap.icon_hot_course_first);
            }else if (helper.getAdapterPosition() == 1) {
                ivRankingNum.setImageResource(R.mipmap.icon_hot_course_ranking_two);
            }else if (helper.getAdapterPosition() == 2) {
                ivRankingNum.setImageResource(R.mipmap.icon_hot_course_ranking_three);
            }else {
                ivRankingNum.setVisibility(View.GONE);
                helper.getView(R.id.fl).setVisibility(View.VISIBLE);
                tvRankingNum.setText(String.valueOf(helper.getAdapterPosition() + 1));
            }

            ImageView ivPlayPermission = helper.getView(R.id.iv_play_permission);
            TextView tvItemOtherTitle = helper.getView(R.id.tv_item_other_title);
            // StringUtils.isEmpty treats both null and "" as empty, so either case gets the
            // default speaker name.
            if (StringUtils.isEmpty(item.getUsername())) {
                helper.setText(R.id.tv_item_other_nickname, "主讲人：知行课堂");
            } else {
                helper.setText(R.id.tv_item_other_nickname, "主讲人：" + item.getUsername());
            }
            helper.setText(R.id.description, item.getCourseSummary());


            // Counts above 10000 go through NumberFormatUtils with the 万 (ten-thousand) suffix;
            // exactly 10000 still takes the plain branch.
            if (item.getPlayNum() > 10000) {
                helper.setText(R.id.tv_item_other_studycount, NumberFormatUtils.getDouble(item.getPlayNum()) + "万人已学习");

            } else {
                helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
            }

            helper.setText(R.id.tv_item_other_price, "试看");

            if (item.isColumn()) {
                helper.getView(R.id.iv_vip_course).setVisibility(View.VISIBLE);
                // Column courses show the VIP badge, and the title is prefixed by filler
                // characters drawn in white, which shifts the visible name along the line.
                tvItemOtherTitle.setText(Html.fromHtml("<font color='#ffffff'>间距间距" + "</font>" + item.getCourseName()));
            } else {
                helper.getView(R.id.iv_vip_course).setVisibility(View.GONE);
                helper.setText(R.id.tv_item_other_title, item.getCourseName());
            }
            if (item.isBuy()) {
                helper.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);

                // Icon choice when bought: a column course shows the play icon for VIP users and
                // the free icon otherwise; any other course always shows the play icon.
                if (item.isColumn()) {
                    if (isVip) {
                        ivPlayPermission.setImageResource(R.mipmap.icon_hl_take_play);
                    } else {
                        ivPlayPermission.setImageResource(R.mipmap.icon_free);
                    }
                } else {
                    ivPlayPermission.setImageResource(R.mipmap.icon_hl_take_play);
                }

            } else {
                helper.getView(R.id.fl_content_normal_play).setVisibility(View.GONE);
                TextView tvLastCost = helper.getView(R.id.tv_last_cost);
                // setFlags replaces the paint's flags with the strike-through flag, marking the
                // shown amount as the old price.
                tvLastCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Example: a discount price of 99.0 shows "原价:￥99.0" and a VIP price of 99.0 × 0.9
                // formatted as "89.10"; String.format uses the default locale, so the decimal
                // separator follows the device.
                double discountPrice = item.getDiscountPrice() * 0.9;
                helper.getView(R.id.tv_last_cost).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_vip_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
                helper.setText(R.id.tv_item_vip_price, "VIP:￥" + String.format("%.2f", discountPrice));

            }
            // Loading through the application context ties the image request to the application
            // rather than to this activity's lifecycle.
            Glide.with(XjfApplication.context).load("http://oss.example/" + item.getCoverImageVertical()).apply(GlideUtil.getCourseOptions())
                    .into((ImageView) helper.getView(R.id.iv_item_other_icon));

            helper.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is checked at click time, not at bind time, so logging in while the
                    // list is open takes effect on the next tap.
                    if (!AppUtils.isLogin(HotCourseRankingActivity.this)) {
                        startActivity(new Intent(HotCourseRankingActivity.this, LoginActivity.class));
                    } else {
                        RouterCenter.toCourseComplete(item.getCourseId());
                    }
                }
            });

        }
    }
}
