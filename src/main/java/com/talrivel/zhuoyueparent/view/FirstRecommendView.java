/*
 * Builds a home-screen block of recommended courses. Data comes first from a JSON response cached
 * in shared preferences, then from the network. If a cached copy exists, it is shown at once and a
 * fresh fetch follows three seconds later. With no cache, the VIP status request runs first, and
 * the course fetch follows it whether or not the status is 200. setData sorts each course into one
 * of two row types, a discounted-activity row with a countdown or a plain row, and CourseAdapter
 * binds each type. The todayTime field is shared by that sorting and by every row binding; isVip,
 * set by the status request, picks the play icon on unbought column rows.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.FirstRecommendBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.FirstRecommendEntity;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CacheDataSPUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;
import com.talrivel.zhuoyueparent.utils.TimerUtils;
import com.talrivel.zhuoyueparent.widget.CheapCouseStartTimerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FirstRecommendView extends LinearLayout {

    private RecyclerView courseRecyclerView;
    /**
     * Backing list handed to courseAdapter. setData clears and refills this same instance so the
     * adapter keeps seeing it.
     */
    private List<FirstRecommendBean.DataBean> courseList = new ArrayList<>();
    private List<FirstRecommendEntity.MicrocourseBean> microCourseList = new ArrayList<>();
    private RecyclerView microRecyclerView;
    private CourseAdapter courseAdapter;
    private MicroAdapter microAdapter;
    private TextView titleText;
    private BaseActivity activity;
    private long todayTime;

    public FirstRecommendView(Context context) {
        super(context);
        init(context, null);
    }

    public FirstRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FirstRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_first_recommend, this);
        // The view must be created with a BaseActivity context; any other context makes this cast
        // throw ClassCastException.
        activity = (BaseActivity) context;
        courseRecyclerView = findViewById(R.id.courseRecyclerView);
        microRecyclerView = findViewById(R.id.microRecyclerView);
        titleText = findViewById(R.id.titleText);
        // Alpha runs from 0 to 255, so 127 leaves the title background at about half opacity.
        titleText.getBackground().setAlpha(127);

        courseAdapter = new CourseAdapter(courseList);
        microAdapter = new MicroAdapter(R.layout.item_home_smallcourse, microCourseList);

        courseRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        microRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        courseRecyclerView.setAdapter(courseAdapter);
        microRecyclerView.setAdapter(microAdapter);

        // Nested scrolling is turned off on both lists so they scroll with the enclosing container
        // rather than on their own.
        courseRecyclerView.setNestedScrollingEnabled(false);
        microRecyclerView.setNestedScrollingEnabled(false);


        // This key must match the one written in getData. The stored value is the whole raw
        // response body, not just the list, so it is parsed back into FirstRecommendBean.
        String cache = CacheDataSPUtils.getString(activity, "firstRecommendCacheDataV2", "");

        todayTime = new Date().getTime();

        // With no cache, the VIP status is fetched before the list, so isVip is known before rows
        // are bound. On the cached path the VIP request is not made, so isVip stays false until
        // refresh() runs.
        if (StringUtils.isEmpty(cache)) {
            isVipList();
        } else {
            FirstRecommendBean recommendBean = new Gson().fromJson(cache, FirstRecommendBean.class);
            setData(recommendBean.getData());

            // A Handler made with no arguments posts to the looper of the current thread, here the
            // UI thread during construction, so getData runs there after 3000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getData();
                }
            }, 3000);
        }

    }

    /**
     * Starts false and changes only on a status-200 VIP response; CourseAdapter reads it when
     * binding unbought column rows.
     */
    private boolean isVip = false;

    /**
     * Only the onSuccess path continues to getData, and it does so on both branches. A non-200
     * status still loads the course list, leaving isVip at its previous value.
     */
    private void isVipList() {
        OkGo.get(Connects.USER_IS_VIP).execute(new NomalTokenCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                IsVipBean vipBean = new Gson().fromJson(response.body(), IsVipBean.class);

                if (vipBean.getStatus() == 200) {
                    isVip = vipBean.isData();
                    getData();
                } else {
                    getData();
                }

            }
        });

    }

    /**
     * Repeats the full sequence: VIP check first, then the course fetch.
     */
    public void refresh() {
        isVipList();
    }


    private void getData() {
        // todayTime is reset before each fetch, so the classification in setData measures from
        // the fetch time. Each binding of a cheap row resets it, so its countdowns measure from
        // then.
        todayTime = new Date().getTime();

        // The body is cached only when its status is 200, so a failed response never replaces the
        // last good cache.
        OkGo.get(Connects.NEW_FIRST_RECOMMEND).execute(new NomalDialogCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("院长推荐", "success: " + response.body());
                FirstRecommendBean recommendBean = new Gson().fromJson(response.body(), FirstRecommendBean.class);
                if (recommendBean.getStatus() == 200) {
                    CacheDataSPUtils.putString(activity, "firstRecommendCacheDataV2", response.body());
                    setData(recommendBean.getData());
                }
            }
        });
    }

    /**
     * Posts to the UI thread because it is called both from init and from the network callback.
     * Each item is tagged with a layout type in place on the passed list, and then the list is
     * copied into courseList.
     */
    private void setData(List<FirstRecommendBean.DataBean> data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                for (int i = 0; i < data.size(); i++) {
                    // Type 0, the discounted-activity layout, needs all three conditions:
                    // activityType 2, now before the purchase end, and not bought.
                    // Short-circuiting means activityInfo is read only for activityType 2.
                    // Example: end 20:00, now 19:00, not bought gives type 0; the same row once
                    // bought gives type 1.
                    if (data.get(i).getActivityType() == 2 && todayTime < Dateutils.getDate(data.get(i).getActivityInfo().getPurchaseEndTime()).getTime() && !data.get(i).isBuy()) {
                        data.get(i).setItemType(0);
                    } else {
                        data.get(i).setItemType(1);
                    }
                }
                courseList.addAll(data);
                courseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Layouts are keyed by DataBean.getItemType(): 0 selects the cheap-activity row and 1 the
     * normal course row. setData must assign a type before items reach this adapter.
     */
    class CourseAdapter extends BaseMultiItemQuickAdapter<FirstRecommendBean.DataBean, BaseViewHolder> {


        CourseAdapter(List<FirstRecommendBean.DataBean> data) {
            super(data);
            addItemType(0, R.layout.item_home_new_course_cheap);
            addItemType(1, R.layout.item_home_new_course);
        }


        @Override
        protected void convert(final BaseViewHolder holder, final FirstRecommendBean.DataBean item) {
            if (item.getItemType() == 0) {
                ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getActivityInfo().getLogoUrl()), (ImageView) holder.getView(R.id.iv_vip_course));
                holder.setText(R.id.tv_cheap_couser_koney, "优惠：￥" + item.getActivityInfo().getDiscountPrice());

                //进行中的定时器
                final CheapCouseStartTimerView activingTimerView = holder.getView(R.id.ct_time_view);
                final CheapCouseStartTimerView endTimer = holder.getView(R.id.ct_end_time_view);
                final TextView cheapCouseStuta = holder.getView(R.id.tv_cheap_couese_stuta);
                final LinearLayout llContent = holder.getView(R.id.ll_cheap_time);

                //原价中间一条线
                TextView tvOrigin = holder.getView(R.id.tv_cheap_couese_money);
                tvOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                tvOrigin.setText("￥" + item.getVipPrice());


                // Both purchase times are parsed by Dateutils into epoch milliseconds for
                // comparison with the current time.
                long mStartTimer = Dateutils.getDate(item.getActivityInfo().getPurchaseStartTime()).getTime();
                long mEndTimer = Dateutils.getDate(item.getActivityInfo().getPurchaseEndTime()).getTime();
                todayTime = new Date().getTime();
                //已经开始
                if (todayTime > mStartTimer) {
                    llContent.setBackgroundResource(R.drawable.bg_c88);
                    endTimer.setVisibility(View.VISIBLE);
                    activingTimerView.setVisibility(View.GONE);
                    cheapCouseStuta.setText("限时");
                    long mFixTimer = mEndTimer - todayTime;
                    activitingTimer(mFixTimer, endTimer);
                    endTimer.setEndListner(new CheapCouseStartTimerView.TimerEndListner() {
                        @Override
                        public void end() {
                            item.setItemType(1);
                            courseAdapter.notifyDataSetChanged();

                        }
                    });

                } else {
                    // Not started yet, so the row counts down to the start. On reaching it, the
                    // same row switches in place to the ending countdown without a rebind, taking
                    // the remaining time from a fresh clock read.
                    llContent.setBackgroundResource(R.drawable.bg_white_r2_bold);
                    endTimer.setVisibility(View.GONE);
                    activingTimerView.setVisibility(View.VISIBLE);
                    cheapCouseStuta.setText("距开始");
                    long mFixTimer = mStartTimer - todayTime;
                    activitingTimer(mFixTimer, activingTimerView);
                    activingTimerView.setEndListner(new CheapCouseStartTimerView.TimerEndListner() {
                        @Override
                        public void end() {
                            llContent.setBackgroundResource(R.drawable.bg_c88);
                            endTimer.setVisibility(View.VISIBLE);
                            activingTimerView.setVisibility(View.GONE);
                            cheapCouseStuta.setText("限时");
                            // todayTime is one field shared by every row and by setData; each
                            // binding and each fetch resets it again before reading it.
                            todayTime = new Date().getTime();
                            long mFixTimer = mEndTimer - todayTime;
                            activitingTimer(mFixTimer, endTimer);

                        }
                    });
                }
                activingTimerView.setEndListner(new CheapCouseStartTimerView.TimerEndListner() {
                    @Override
                    public void end() {
                    }
                });
            }


            //图片处理
            ImageView ivPlayPermission = holder.getView(R.id.iv_play_permission);


            TextView title = holder.getView(R.id.tv_item_other_title);
            // An empty username falls back to a fixed speaker name.
            if (StringUtils.isEmpty(item.getUsername())) {
                holder.setText(R.id.tv_item_other_nickname, "主讲人：" + "家慧库");
            } else {
                holder.setText(R.id.tv_item_other_nickname, "主讲人：" + item.getUsername());
            }
            holder.setText(R.id.description, item.getCourseSummary());

            // Only counts strictly above 10,000 are shown in units of ten thousand; exactly 10,000
            // still takes the plain branch.
            if (item.getPlayNum() > 10000) {
                holder.setText(R.id.tv_item_other_studycount, (item.getPlayNum() / 10000) + "万人已学习");
            } else {
                holder.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
            }

            holder.setText(R.id.tv_item_other_price, "试看");

            // The VIP icon shows for column courses and for every type 0 row. In that case the
            // course name is prefixed with a fixed run of white HTML text.
            if (item.isColumn() || item.getItemType() == 0) {
                holder.getView(R.id.iv_vip_course).setVisibility(View.VISIBLE);
                title.setText(Html.fromHtml("<font color='#ffffff'>间距距距1</font>" + item.getCourseName()));
            } else {
                holder.getView(R.id.iv_vip_course).setVisibility(View.GONE);
                holder.setText(R.id.tv_item_other_title, item.getCourseName());
            }


            // Bought rows show the play overlay and hide the normal prices, and type 0 rows also
            // hide both activity prices.
            if (item.isBuy()) {
                if (item.getItemType() == 0) {
                    holder.getView(R.id.tv_cheap_couese_money).setVisibility(View.GONE);
                    holder.getView(R.id.tv_cheap_couser_koney).setVisibility(View.GONE);
                }
                holder.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);
                ivPlayPermission.setImageResource(R.mipmap.icon_hl_take_play);
            } else {
                holder.getView(R.id.fl_content_normal_play).setVisibility(View.GONE);
                TextView oldPrice = holder.getView(R.id.tv_last_cost);
                //中划线
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // The VIP price is worked out locally as 90% of getDiscountPrice() and formatted
                // to two decimals: 99 gives 89.10.
                double discountPrice = item.getDiscountPrice() * 0.9;
                holder.getView(R.id.tv_last_cost).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_vip_price).setVisibility(View.VISIBLE);
                // Type 0 rows keep their activity price block instead, so the normal original and
                // VIP prices are hidden for them.
                if (item.getItemType() == 0) {
                    holder.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
                holder.setText(R.id.tv_item_vip_price, "VIP:￥" + String.format("%.2f", discountPrice));
                //专栏
                if (item.isColumn()) {
                    holder.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);
                    if (isVip) {
                        ivPlayPermission.setImageResource(R.mipmap.icon_hl_take_play);
                    } else {
                        ivPlayPermission.setImageResource(R.mipmap.icon_free);
                    }


                }
            }


            ImageView icon = holder.getView(R.id.iv_item_other_icon);
            // Loading through the application context ties the request to the app's lifecycle
            // rather than the activity's. The vertical cover path is appended to a fixed host
            // prefix.
            Glide.with(XjfApplication.context)
                    .load("http://oss.media.example/" + item.getCoverImageVertical())
                    .apply(GlideUtil.getCourseOptions())
                    .into(icon);

            String tagStr = item.getTags();
            LaybelLayout laybelLayout = holder.getView(R.id.laybelLayout);
            if (StringUtils.isNotBlank(tagStr)) {
                // Full-width commas become ASCII commas before splitting, and only the first three
                // tags are kept. A blank tag string clears the adapter so a recycled row drops its
                // old tags.
                List<String> tagList = Arrays.asList(tagStr.replace("，", ",").split(","));
                if (tagList != null && tagList.size() > 3) {
                    tagList = tagList.subList(0, 3);
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(tagList));
            } else {
                laybelLayout.setAdapter(null);
            }

            // A logged-out user is sent to LoginActivity and the course is not opened.
            holder.setOnClickListener(R.id.ll_item_home, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        activity.startActivity(LoginActivity.class);
                        return;
                    }
                    RouterCenter.toCourseComplete(item.getCourseId());
                }
            });
        }
    }

    /**
     * 活动中时间
     *
     * @param time
     */
    private void activitingTimer(long time, CheapCouseStartTimerView timer) {
        TimerUtils.getHours(time);
        int min = TimerUtils.getMin(time);
        int sec = TimerUtils.getSec(time);
        // Hours are taken by dividing by Constant.HOURS_TO_MILLISECOND; minutes and seconds come
        // from TimerUtils.
        timer.setTime((int) (time / Constant.HOURS_TO_MILLISECOND), min, sec);
        // start() runs on every call with a freshly computed duration, including each rebinding of
        // a recycled row.
        timer.start();
    }

    /**
     * 微课
     */
    class MicroAdapter extends BaseQuickAdapter<FirstRecommendEntity.MicrocourseBean, BaseViewHolder> {

        /**
         * Single-layout adapter over microCourseList, sharing that list instance with this view.
         */
        MicroAdapter(int layoutResId, @Nullable List<FirstRecommendEntity.MicrocourseBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstRecommendEntity.MicrocourseBean item) {
            ImageView icon = helper.getView(R.id.roundiv_item_smallcourse_icon);
            helper.setText(R.id.tv_item_smallcourse_title, item.getTitle());
            helper.setText(R.id.tv_item_smallcourse_nickname, item.getUserName());
            helper.setText(R.id.tv_item_smallcourse_price, "免费");
            // getLookNum() is a string, so an empty or non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            if (Integer.parseInt(item.getLookNum()) > 10000) {
                helper.setText(R.id.tv_item_other_studycount, NumberFormatUtils.getDouble(Integer.parseInt(item.getLookNum())) + "万人已学习");
            } else {
                helper.setText(R.id.tv_item_other_studycount, Integer.parseInt(item.getLookNum()) + "人已学习");
            }
            helper.setText(R.id.tv_item_other_studycount, item.getLookNum() + "人已学习");

            Glide.with(XjfApplication.context)
                    .load("http://oss.media.example/" + item.getCoverImage())
                    .apply(GlideUtil.getAvarOptions())
                    .into(icon);
            // Uses the same login check as course rows, then opens the micro-course by its id.
            helper.setOnClickListener(R.id.ll_item_home, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        activity.startActivity(LoginActivity.class);
                        return;
                    }
                    RouterCenter.toSmallComplete(item.getId());
                }
            });
        }
    }

}
