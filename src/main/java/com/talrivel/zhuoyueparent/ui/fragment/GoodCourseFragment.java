/*
 * Shows a paged list of courses, optionally filtered by a category id taken from the fragment
 * arguments, and loads more pages as the user scrolls. getData fetches one page of ten, tags each
 * course with a row type and appends it to beanList, which the adapter shares. The row type picks
 * one of three layouts: discounted-offer rows, column rows and plain rows. Discounted rows run a
 * countdown, first to the start of the purchase window and then to its end. When the end countdown
 * finishes, the row becomes a plain row and the whole list is rebound.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.GoodCourseBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;
import com.talrivel.zhuoyueparent.utils.TimerUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.LaybelLayout;
import com.talrivel.zhuoyueparent.widget.CheapCouseStartTimerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 优质课程列表
 */
public class GoodCourseFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Only set by getInstance; it is not stored in the arguments Bundle.
     */
    private String mTitle;//标题

    /**
     * 课程分类ID
     */
    private String categoryId;

    /**
     * Bound by ButterKnife from the layout returned by getContentView.
     */
    @BindView(R.id.listView)
    public RecyclerView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private CourseAdapter adapter;
    private List<GoodCourseBean> beanList = new ArrayList<>();
    private long todayTime;
    /**
     * Next page to request, starting at 1; it only advances after a page that has rows.
     */
    int num = 1;

    /**
     * Puts only the title on the fragment. The caller must also set arguments that contain
     * "category_id", because initView reads them without a null check.
     */
    public static GoodCourseFragment getInstance(String str) {
        GoodCourseFragment fragment = new GoodCourseFragment();
        fragment.mTitle = str;
        return fragment;
    }

    @Override
    protected void initView() {
        //从参数获取课程的分类ID
        Bundle bundle = getArguments();
        // getArguments is null when no arguments were set, so this line would then throw.
        categoryId = bundle.getString("category_id");
        setRefresh(refreshLayout, true);
        // Pull-down refresh is turned off, so the list grows only through load-more.
        refreshLayout.setPullDownRefreshEnable(false);
        // The adapter must exist before getData, because the response callback calls
        // notifyDataSetChanged on it.
        setAdapter();
        num = 1;
        getData(num, false);
        // Shared by every row. Each binding of a cheap row resets it, and so does a finished start
        // countdown.
        todayTime = new Date().getTime();
    }

    /**
     * Swaps beanList for a fresh list and hands that same instance to the adapter. getData's clear
     * and addAll then change the adapter's data directly.
     */
    protected void setAdapter() {
        beanList = new ArrayList<>();
        adapter = new CourseAdapter(beanList);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
    }

    /**
     * 请求课程列表
     */
    public void getData(int page, final boolean isLoadMore) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("page", page);
        parmas.put("limit", 10);
        String userId = AppUtils.getUserId(XjfApplication.context);
        if (StringUtils.isNotBlank(userId)) {
            parmas.put("userId", userId);
        }
        //分类ID为空或为"100"时不按分类查询
        String url = "";
        // A blank id or "100" means all categories, so the categoryId parameter is left out and
        // only paging and the optional user id are sent.
        if (StringUtils.isBlank(categoryId) || "100".equals(categoryId)) {
            url = Connects.NEW_GOOD_COURSE;
        } else {
            parmas.put("categoryId", categoryId);
            url = Connects.NEW_GOOD_COURSE;
        }

        // Both outcomes end the refresh or load-more spinner: failure calls finishRefresh, and
        // success calls either finishRefresh or refreshUi.
        HttpHelper.getHttpHelper().doGet(url, parmas, new CallBack() {
            @Override
            public void success(int code, final String result) {
                Log.e("course_dev", "success: " + categoryId + "结果" + result);
                // Parsing and every change to the list and adapter run on the UI thread, because
                // RecyclerView adapter data must only change there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<GoodCourseBean> courseBeans = DataFactory.jsonToArrayList(result, GoodCourseBean.class);
                        // A first load or refresh replaces the list, while load-more appends to
                        // it.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        // On an empty page, num stays the same, so the next load-more asks for the
                        // same page again.
                        if (courseBeans.size() == 0) {
                            ToastUtils.showShort(getActivity(), "已无更多课程");
                            adapter.notifyDataSetChanged();
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            for (int i = 0; i < courseBeans.size(); i++) {
                                // Type 0 (discounted) needs activity type 2, a purchase end time
                                // still in the future and a course that is not bought. Otherwise a
                                // column course gets type 2 and anything else gets type 1. For
                                // example, a bought type-2 course that is not a column becomes
                                // type 1. These values must match the addItemType keys in
                                // CourseAdapter.
                                if (courseBeans.get(i).getActivityType() == 2 && todayTime < Dateutils.getDate(courseBeans.get(i).getActivityInfo().getPurchaseEndTime()).getTime() && !courseBeans.get(i).isBuy()) {
                                    courseBeans.get(i).setItemType(0);
                                } else if (courseBeans.get(i).isColumn()) {
                                    courseBeans.get(i).setItemType(2);
                                } else {
                                    courseBeans.get(i).setItemType(1);
                                }
                            }
                            beanList.addAll(courseBeans);
                            // Advances the page only after a non-empty response. After page 1
                            // loads, load-more asks for page 2.
                            num++;
                            refreshUi(refreshLayout, isLoadMore, adapter);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Starts again from page 1 with isLoadMore false, so the existing rows are cleared once
        // the response arrives.
        try {
            num = 1;
            getData(num, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Asks for the page held in num. Returning true tells the layout that a load is in
        // progress until finishRefresh or refreshUi ends it.
        getData(num, true);
        return true;
    }

    /**
     * Maps itemType to a layout: 0 is the discounted layout, 1 the plain course layout and 2 the
     * column layout.
     */
    class CourseAdapter extends BaseMultiItemQuickAdapter<GoodCourseBean, BaseViewHolder> {
        CourseAdapter(List<GoodCourseBean> beanList) {
            super(beanList);
            addItemType(0, R.layout.item_home_new_course_cheap);
            addItemType(1, R.layout.item_home_new_course);
            addItemType(2, R.layout.item_home_new_course_vip);

        }

        @Override
        protected void convert(BaseViewHolder helper, final GoodCourseBean item) {
            TextView textView = helper.getView(R.id.tv_item_other_title);
            final ImageView iv_play = helper.getView(R.id.iv_play_permission);
            if (item.getItemType() == 0) {
                ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getActivityInfo().getLogoUrl()), (ImageView) helper.getView(R.id.iv_vip_course));
                helper.setText(R.id.tv_cheap_couser_koney, "优惠：￥" + item.getActivityInfo().getDiscountPrice());
                final LinearLayout ll_content = helper.getView(R.id.ll_cheap_time);
                final CheapCouseStartTimerView cheapTimer = helper.getView(R.id.ct_time_view);
                final CheapCouseStartTimerView cheapEndTimer = helper.getView(R.id.ct_end_time_view);
                final TextView timerStuta = helper.getView(R.id.tv_cheap_couese_stuta);
                TextView tv_money = helper.getView(R.id.tv_cheap_couese_money);
                tv_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_money.setText("￥" + item.getVipPrice());

                // Both times are parsed from the activity info again on every bind, and the
                // current time is taken fresh, so the countdown matches the moment the row is
                // shown.
                final long startTime = Dateutils.getDate(item.getActivityInfo().getPurchaseStartTime()).getTime();
                final long endTime = Dateutils.getDate(item.getActivityInfo().getPurchaseEndTime()).getTime();
                todayTime = new Date().getTime();
                // Once the window has opened, the end countdown shows the time left until purchase
                // end. Before that, the start countdown runs, and its end listener switches the
                // same row over to the end countdown.
                if (todayTime > startTime) {
                    ll_content.setBackgroundResource(R.drawable.bg_c88);
                    cheapEndTimer.setVisibility(View.VISIBLE);
                    cheapTimer.setVisibility(View.GONE);
                    timerStuta.setText("限时");
                    long remainSecond = endTime - todayTime;
                    activitingTimer(remainSecond, cheapEndTimer);
                    cheapEndTimer.setEndListner(new CheapCouseStartTimerView.TimerEndListner() {
                        @Override
                        public void end() {
                            // When the offer window closes, the course is turned into a plain row
                            // and the full list is rebound, which loads the type-1 layout.
                            item.setItemType(1);
                            adapter.notifyDataSetChanged();

                        }
                    });
                } else {
                    ll_content.setBackgroundResource(R.drawable.bg_white_r2_bold);
                    cheapEndTimer.setVisibility(View.GONE);
                    cheapTimer.setVisibility(View.VISIBLE);
                    timerStuta.setText("距开始");
                    long remainSecond = startTime - todayTime;
                    activitingTimer(remainSecond, cheapTimer);
                    cheapTimer.setEndListner(new CheapCouseStartTimerView.TimerEndListner() {
                        @Override
                        public void end() {
                            ll_content.setBackgroundResource(R.drawable.bg_white_r2_bold);
                            cheapEndTimer.setVisibility(View.VISIBLE);
                            cheapTimer.setVisibility(View.GONE);
                            timerStuta.setText("限时");
                            // Time is read again because the start countdown has used up time
                            // since the row was bound.
                            todayTime = new Date().getTime();
                            long remainSecond = endTime - todayTime;
                            activitingTimer(remainSecond, cheapEndTimer);
                        }
                    });
                }
            }
            if (item.getItemType() == 1) {
                helper.setText(R.id.tv_item_other_title, item.getCourseName());
            } else {
                // Rows other than plain rows put a run of white-colored text in front of the
                // course name before showing it.
                textView.setText(Html.fromHtml("<font color='#ffffff'>间距距距1" + "</font>" + item.getCourseName()));
            }

            // Uses a fixed speaker name when the username is null or empty.
            if (StringUtils.isEmpty(item.getUsername())) {
                helper.setText(R.id.tv_item_other_nickname, "主讲人：育才园");
            } else {
                helper.setText(R.id.tv_item_other_nickname, "主讲人：" + item.getUsername());
            }


            helper.setText(R.id.description, item.getCourseSummary());

            // Above 10000 plays, the count is formatted with NumberFormatUtils and shown with the
            // 万 suffix. Exactly 10000 still shows as "10000人已学习".
            if (item.getPlayNum() > 10000) {
                helper.setText(R.id.tv_item_other_studycount, NumberFormatUtils.getDouble(item.getPlayNum()) + "万人已学习");
            } else {
                helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
            }
            // Bought courses hide every price view, including the discount labels on discounted
            // rows, and show the play frame.
            if (item.isBuy()) {
                if (item.getItemType() == 0) {
                    helper.getView(R.id.tv_cheap_couese_money).setVisibility(View.GONE);
                    helper.getView(R.id.tv_cheap_couser_koney).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_item_other_price, "立即学习");
                helper.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_other_price).setVisibility(View.GONE);
                helper.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                helper.getView(R.id.tv_des).setVisibility(View.GONE);

            } else {

                TextView textView1 = helper.getView(R.id.tv_last_cost);
                textView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The VIP price is 90% of the discount price. For example, 100 gives 90.0, which
                // the format below shows as "90.00".
                double vipMoney = item.getDiscountPrice() * 0.9;
                helper.getView(R.id.tv_last_cost).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_vip_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_des).setVisibility(View.VISIBLE);
                helper.getView(R.id.fl_content_normal_play).setVisibility(View.GONE);

                // Unbought discounted rows show their own offer and struck-through VIP price
                // instead, so the original-cost and VIP labels are hidden.
                if (item.getItemType() == 0) {
                    helper.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                    helper.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);
                }

                helper.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
                helper.setText(R.id.tv_item_vip_price, "VIP:￥" + String.format("%.2f", vipMoney));
            }

            // The cover path from the bean is joined to a fixed media host.
            Glide.with(XjfApplication.context).load("http://oss.media.example/" + item.getCoverImageVertical())
                    .apply(GlideUtil.getCourseOptions()).into((ImageView) helper.getView(R.id.iv_item_other_icon));
            String tags = item.getTags();
            LaybelLayout laybelLayout = helper.getView(R.id.laybelLayout);
            if (StringUtils.isNotBlank(tags)) {
                // Full-width commas are turned into ASCII commas before the split. For example,
                // "a，b,c,d" becomes [a, b, c, d], and only the first three are shown.
                String[] split = tags.replace("，", ",").split(",");
                List<String> tagsList = Arrays.asList(split);
                List<String> tagsDoubleList;
                if (tagsList != null && tagsList.size() > 3) {
                    tagsDoubleList = tagsList.subList(0, 3);
                } else {
                    tagsDoubleList = tagsList;
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(tagsDoubleList));
            } else {
                // Clears the adapter so a recycled row does not keep tags from an earlier course.
                laybelLayout.setAdapter(null);
            }

            helper.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users who are not logged in are sent to login instead of the course page.
                    if (!AppUtils.isLogin(activity)) {
                        //未登录
                        startActivity(LoginActivity.class);
                    } else {
                        {
                            RouterCenter.toCourseComplete(item.getCourseId());
                        }
                    }
                }
            });
        }
    }


    /**
     * remainSecond holds a millisecond difference of two Date.getTime values, and it is split into
     * hours, minutes and seconds for the timer view before the timer starts.
     */
    private void activitingTimer(long remainSecond, CheapCouseStartTimerView timerHitView) {

        TimerUtils.getHours(remainSecond);
        int hour = (int) (remainSecond / Constant.HOURS_TO_MILLISECOND);

        int min = TimerUtils.getMin(remainSecond);

        int sec = TimerUtils.getSec(remainSecond);

        timerHitView.setTime(hour, min, sec);
        timerHitView.start();

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_list_article;
    }

}
