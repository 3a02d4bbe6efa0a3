/*
 * Lists the newest courses in a RecyclerView with three row layouts: an offer row with countdowns,
 * a column row with a VIP badge, and a normal row. On creation it shows cached JSON at once and
 * fetches fresh data three seconds later, or, with no cache, asks for the user's VIP status before
 * fetching. Each fetch caches the raw response, then setCourseData gives every entity a row type
 * measured against todayTime and appends the batch on the UI thread. The adapter reads isVip and
 * todayTime from this view and rebinds the list when an offer countdown runs out.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.NewCourseEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.NewCourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CacheDataSPUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.TimerUtils;
import com.talrivel.zhuoyueparent.widget.CheapCouseStartTimerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FirstNewView extends LinearLayout {

    private RecyclerView recyclerView;
    private List<NewCourseEntity> courseList = new ArrayList<>();
    private CourseAdapter courseAdapter;
    private BaseActivity activity;
    private Drawable mVipDrawable;


    private LinearLayout titleLayout;
    private long todayTime;
    private boolean isVip=false;

    public FirstNewView(Context context) {
        super(context);
        init(context, null);
    }

    public FirstNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FirstNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates to the two-argument constructor, so defStyleAttr is not applied.
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_new_course, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);

        ImageView iv_one_day_one_say_look_all = findViewById(R.id.iv_one_day_one_say_look_all);

        // The context must be a BaseActivity; it supplies resources, the cache store, the UI
        // thread and screen starts.
        activity = (BaseActivity) context;
        mVipDrawable=activity.getResources().getDrawable((R.mipmap.icon_vip_course));
        courseAdapter = new CourseAdapter(courseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(courseAdapter);
        // Nested scrolling is off so the list scrolls with its enclosing container rather than on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        String cacheData = CacheDataSPUtils.getString(activity, "newCourseCacheDataV2", "");
        // todayTime is the reference time for classifying cheap rows and sizing countdowns.
        // getNewCourse resets it, and so does each binding of a cheap row.
        todayTime = new Date().getTime();
        if (StringUtils.isEmpty(cacheData)) {
            // With no cache the VIP status is fetched first, and that callback triggers the course
            // request.
            isVip();
        } else {
            // Cached rows show immediately; the Handler, bound to the creating thread's looper,
            // posts the network refresh 3000 ms later. This path calls getNewCourse directly, so
            // isVip keeps its default false until refresh runs.
            setCourseData(DataFactory.<NewCourseEntity>jsonToArrayList(cacheData, NewCourseEntity.class));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getNewCourse();
                }
            }, 3000);
        }

        iv_one_day_one_say_look_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(NewCourseActivity.class);
            }
        });


    }

    /**
     * 获取最新更新的课程
     */
    public void refresh() {
        // Repeats the VIP check, which then refetches, so isVip is updated before the new rows are
        // bound.
        isVip();
    }


    private void isVip() {
        OkGo.<String>get(Connects.USER_IS_VIP)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("是否是vip", "onSuccess: "+response.body());
                        Gson gson = new Gson();
                        IsVipBean isVipBean = gson.fromJson(response.body(), IsVipBean.class);
                        // Both branches go on to fetch courses; only a status of 200 updates
                        // isVip, otherwise the previous value stays.
                        if (isVipBean.getStatus()==200){
                            isVip = isVipBean.isData();
                            getNewCourse();
                        }else {
                            getNewCourse();
                        }


                    }
                });
    }

    /**
     * 获取最新更新的课程
     */
    private void getNewCourse() {
        todayTime = new Date().getTime();
        HttpHelper.getHttpHelper().doGet(Connects.NEW_FIRST_LASTEST, null, new CallBack() {
            @Override
            public void success(int result, final String data) {
                Log.e("FirstNewView", "success:课程上新 "+data);
                // A result code of 2 leaves both the cache and the list untouched.
                if (result == 2)
                    return;
                List<NewCourseEntity> entities = DataFactory.<NewCourseEntity>jsonToArrayList(data, NewCourseEntity.class);
                // The raw response is stored before it is applied, so the next creation of this
                // view can show it without waiting.
                CacheDataSPUtils.putString(activity, "newCourseCacheDataV2", data);
                setCourseData(entities);
            }

            @Override
            public void failure(final int errorNo, final String strMsg) {
                try {
                    // Only a message containing "User Token" is acted on: the stored user becomes
                    // an empty one, the token is blanked, the login flag cleared and the login
                    // screen opened. A null message throws inside the try and is only printed.
                    if (strMsg.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        activity.startActivity(LoginActivity.class);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setCourseData(final List<NewCourseEntity> entities) {
        // courseList is cleared and refilled on the UI thread, where the list reads it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // courseList was handed to the adapter, so clearing it and notifying drops the old
                // rows before addData appends the new batch; repeated loads replace rows rather
                // than stack them.
                courseList.clear();
                courseAdapter.notifyDataSetChanged();
                titleLayout.setVisibility(GONE);
                for (int i = 0; i < entities.size(); i++) {
                    // A row is cheap only when its activity type is 2, todayTime is before its
                    // purchase end and it is not bought; e.g. an unbought offer ending an hour
                    // from now is cheap, while the same offer once bought becomes column or normal
                    // by isColumn. Short-circuiting means activity info is read only for type 2.
                    if (entities.get(i).getActivityType()==2&&todayTime < Dateutils.getDate(entities.get(i).getActivityInfo().getPurchaseEndTime()).getTime() && !entities.get(i).isBuy()) {
                        entities.get(i).setItemType(CourseAdapter.ITEM_TYPE_CHEAP);
                    }else {
                        if (entities.get(i).isColumn()) {
                            entities.get(i).setItemType(CourseAdapter.ITEM_TYPE_COLUMN);
                        } else {
                            entities.get(i).setItemType(CourseAdapter.ITEM_TYPE_NORMAL);
                        }
                    }
                }

                courseAdapter.addData(entities);
            }
        });

    }

    class CourseAdapter extends BaseMultiItemQuickAdapter<NewCourseEntity, BaseViewHolder> {
        /**
         * These values pick the row layout; convert also compares item types with the literals 0
         * and 2, which equal CHEAP and COLUMN.
         */
        private static final int ITEM_TYPE_CHEAP = 0;
        private static final int ITEM_TYPE_NORMAL = 1;
        private static final int ITEM_TYPE_COLUMN = 2;


        CourseAdapter(List<NewCourseEntity> data) {
            super(data);
            addItemType(ITEM_TYPE_CHEAP, R.layout.item_home_new_course_cheap);
            addItemType(ITEM_TYPE_NORMAL, R.layout.item_home_new_course);
            addItemType(ITEM_TYPE_COLUMN, R.layout.item_home_new_course_vip);
        }

        @Override
        protected void convert(BaseViewHolder helper, final NewCourseEntity item) {
            LinearLayout llContent;
            CheapCouseStartTimerView cheapTimer;
            CheapCouseStartTimerView cheapEndTimer;
            TextView tvTimerStuta;
            final ImageView iv = helper.getView(R.id.iv_play_permission);
            TextView tv_item_other_title = helper.getView(R.id.tv_item_other_title);


            // Cheap rows fill the offer panel: logo, discount text, struck-through VIP price and a
            // countdown.
            if (item.getItemType()==0){
                ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getActivityInfo().getLogoUrl()), (ImageView) helper.getView(R.id.iv_vip_course));
                helper.setText(R.id.tv_cheap_couser_koney,"优惠：￥"+item.getActivityInfo().getDiscountPrice());
                llContent= helper.getView(R.id.ll_cheap_time);
                cheapTimer=helper.getView(R.id.ct_time_view);
                cheapEndTimer=helper.getView(R.id.ct_end_time_view);
                tvTimerStuta = helper.getView(R.id.tv_cheap_couese_stuta);
                TextView tv_cheap_couese_money = helper.getView(R.id.tv_cheap_couese_money);
                tv_cheap_couese_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_cheap_couese_money.setText("￥"+item.getVipPrice());
                final long start = Dateutils.getDate(item.getActivityInfo().getPurchaseStartTime()).getTime();
                final long end = Dateutils.getDate(item.getActivityInfo().getPurchaseEndTime()).getTime();
                todayTime = new Date().getTime();
                // Once the purchase window has opened, the end countdown runs for end minus now;
                // before that the start countdown runs for start minus now, e.g. a start 90
                // minutes away gives 5,400,000 ms.
                if (todayTime > start) {
                    llContent.setBackgroundResource(R.drawable.bg_c88);
                    cheapEndTimer.setVisibility(VISIBLE);
                    cheapTimer.setVisibility(GONE);
                    tvTimerStuta.setText("限时");
                    final long endcha = end - todayTime;
                    activitingTimer(endcha, cheapEndTimer);
                    // When the offer ends the item is turned into a normal row and the whole list
                    // rebinds, so it switches to the normal layout.
                    cheapEndTimer.setEndListner(new CheapCouseStartTimerView.TimerEndListner() {
                        @Override
                        public void end() {
                            item.setItemType(CourseAdapter.ITEM_TYPE_NORMAL);
                            courseAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    llContent.setBackgroundResource(R.drawable.bg_white_r2_bold);
                    cheapEndTimer.setVisibility(GONE);
                    cheapTimer.setVisibility(VISIBLE);
                    tvTimerStuta.setText("距开始");
                    long startcha = start - todayTime;
                    activitingTimer(startcha, cheapTimer);
                    cheapTimer.setEndListner(new CheapCouseStartTimerView.TimerEndListner() {
                        @Override
                        public void end() {
                            // When the start countdown finishes, the panel switches in place to
                            // the end countdown, sized from a fresh current time rather than the
                            // bind-time value.
                            llContent.setBackgroundResource(R.drawable.bg_c88);
                            cheapEndTimer.setVisibility(VISIBLE);
                            cheapTimer.setVisibility(GONE);
                            tvTimerStuta.setText("限时");
                            todayTime=new Date().getTime();
                            long endcha = end - todayTime;
                            activitingTimer(endcha, cheapEndTimer);

                        }
                    });
                }
            }


            // Column and cheap titles go through Html.fromHtml with a fixed white-coloured text
            // run before the course name; normal rows get the plain name.
            if (item.getItemType() == 2) {
                Glide.with(XjfApplication.context)
                        .load("https://oss.example/image/default/mobile/vips/VIP.png")
                        .into((ImageView) helper.getView(R.id.vip_sign));
                tv_item_other_title.setText(Html.fromHtml("<font color='#ffffff'>间距距距1</font>" + item.getCourseName()));
            }else if (item.getItemType()==0){
                tv_item_other_title.setText(Html.fromHtml("<font color='#ffffff'>间距距距1</font>" + item.getCourseName()));
            }else {
                helper.setText(R.id.tv_item_other_title, item.getCourseName());//标题
            }

            // An empty speaker name falls back to a fixed speaker label.
            if (StringUtils.isEmpty(item.getUsername())){
                helper.setText(R.id.tv_item_other_nickname, "主讲人：示例学堂");//来源
            }else {
                helper.setText(R.id.tv_item_other_nickname, "主讲人：" + item.getUsername());//来源
            }
            helper.setText(R.id.description, item.getCourseSummary());
            // Only counts above 10000 go through NumberFormatUtils with a 万 suffix; exactly 10000
            // still prints as 10000人已学习.
            if(item.getPlayNum()>10000){  //学习人数
                helper.setText(R.id.tv_item_other_studycount,NumberFormatUtils.getDouble(item.getPlayNum()) + "万人已学习");
            }else{
                helper.setText(R.id.tv_item_other_studycount,item.getPlayNum() + "人已学习");
            }

            // Bought items hide every price and show the play area with the play icon; cheap rows
            // also hide their two offer price texts.
            if (item.isBuy()) {
                if (item.getItemType()==ITEM_TYPE_CHEAP){
                    helper.getView(R.id.tv_cheap_couese_money).setVisibility(GONE);
                    helper.getView(R.id.tv_cheap_couser_koney).setVisibility(GONE);
                }
                helper.getView(R.id.fl_content_normal_play).setVisibility(VISIBLE);
                helper.getView(R.id.tv_last_cost).setVisibility(GONE);
                helper.getView(R.id.tv_item_vip_price).setVisibility(GONE);
                iv.setImageResource(R.mipmap.icon_hl_take_play);
            } else {
                Log.e(TAG, "convert: "+helper.getAdapterPosition());
                helper.getView(R.id.fl_content_normal_play).setVisibility(GONE);
                TextView textView = helper.getView(R.id.tv_last_cost); // 原价
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The VIP price is 90% of the discount price, printed with two decimals, so a
                // discount price of 100 shows VIP:￥90.00.
                double vprice = item.getDiscountPrice() * 0.9;
                helper.getView(R.id.tv_last_cost).setVisibility(VISIBLE);
                helper.getView(R.id.tv_item_vip_price).setVisibility(VISIBLE);
                // Cheap rows hide the list and VIP prices again because their offer panel shows
                // the prices instead.
                if (item.getItemType()==0) {
                    helper.getView(R.id.tv_last_cost).setVisibility(GONE);
                    helper.getView(R.id.tv_item_vip_price).setVisibility(GONE);
                }
                helper.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
                helper.setText(R.id.tv_item_vip_price, "VIP:￥" + String.format("%.2f", vprice));

                // Unbought column rows show the play area instead of prices; the icon is the play
                // mark for VIP users and the free mark otherwise.
                if (item.isColumn()) {
                    helper.getView(R.id.fl_content_normal_play).setVisibility(VISIBLE);
                    helper.getView(R.id.tv_last_cost).setVisibility(GONE);
                    helper.getView(R.id.tv_item_vip_price).setVisibility(GONE);
                    if (isVip) {
                        iv.setImageResource(R.mipmap.icon_hl_take_play);
                    } else {
                        iv.setImageResource(R.mipmap.icon_free);
                    }
                }
            }

            Glide.with(XjfApplication.context).load("http://oss.example/" + item.getCoverImageVertical())
                    .apply(GlideUtil.getCourseOptions())
                    .into((ImageView) helper.getView(R.id.iv_item_other_icon));
            // 处理label

            final String laybel = item.getTags();
            LaybelLayout laybelLayout = helper.getView(R.id.laybelLayout);
            if (StringUtils.isNotBlank(laybel)){
                // Tags split on both ASCII and full-width commas and at most the first three are
                // kept, e.g. "a，b,c,d" gives a, b, c.
                String[] laybelName = laybel.replace("，", ",").split(",");
                List<String> laybelList = Arrays.asList(laybelName);
                if (laybelList != null && laybelList.size()>3){
                    laybelList = laybelList.subList(0,3);
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(laybelList));
            } else {
                // A null adapter clears labels left over from a recycled row.
                laybelLayout.setAdapter(null);
            }

            helper.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to login; otherwise the course opens by
                    // id through the router.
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
     * 倒计时控制
     */
    private void activitingTimer(long time, CheapCouseStartTimerView timerView) {
        // Splits the remaining milliseconds for the timer view and starts it: hours by integer
        // division by Constant.HOURS_TO_MILLISECOND, minutes and seconds from TimerUtils.
        int h, m, s;
        h = (int) time;
        h = h / Constant.HOURS_TO_MILLISECOND;
        m= TimerUtils.getMin(time);
        s=TimerUtils.getSec(time);
        timerView.setTime((int) (time / Constant.HOURS_TO_MILLISECOND), m, s);
        timerView.start();
    }
}
