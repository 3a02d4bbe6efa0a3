/*
 * Builds an online-classroom screen with a cover image, a link to past sessions, a list of today's
 * live sessions and a pager of per-day tabs. initView reads the category id, records today's date
 * and requests the live days. From those days it creates one LiveEverydayFragment per day and a
 * matching MagicIndicator title. Each onResume refetches the cover theme, today's sessions and the
 * past-sessions link. Network callbacks parse the JSON and then post their view changes through
 * runOnUiThread, and a result type of 2 is treated as having no data to show.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.Event.LiveDay;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.LiveListEntity;
import com.talrivel.zhuoyueparent.entity.OnlineTheme;
import com.talrivel.zhuoyueparent.enums.WeekDayRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LivePastActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveReplayActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LiveStateUtil;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView2;
import com.talrivel.zhuoyueparent.view.MyCommonNavigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 在线课堂
 */
public class LiveCourseFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.cover)
    public ImageView cover;

    @BindView(R.id.past)
    public TextView past;

    @BindView(R.id.todayLayout)
    public LinearLayout todayLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.liveToday)
    public ListView liveToday;

    /**
     * Month is stored one-based (see initDate). The three values are joined as year-month-day
     * without zero padding, so month 3 and day 5 produce "-3-5" at the end of indexTime.
     */
    private int month;
    private int year;
    private int day;

    /**
     * homeTabs and mFragments run in parallel, so entry i of each belongs to the same LiveDay. The
     * pager titles and the indicator both read homeTabs by the pager's index.
     */
    private List<String> homeTabs = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds the rows for TodayAdapter. getToday clears and refills this same list object on each
     * successful load.
     */
    private List<LiveListEntity> todayList = new ArrayList<>();

    private TodayAdapter todayAdapter;

    /**
     * Read from the fragment arguments, then sent with the live_day and online_today requests and
     * passed to every day page and to LivePastActivity.
     */
    private String cateId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_course;
    }

    @Override
    protected void initView() {
        // The arguments must be present with a categoryId. initDate runs before getLiveDay because
        // the request builds indexTime from year, month and day.
        cateId = getArguments().getString("categoryId");
        initDate();
        getLiveDay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These three loads run on every resume, so returning from a detail screen refreshes the
        // cover, the past link and today's list. The day tabs are built only once, from initView.
        getTheme();
        getDate();
        getToday();
    }

    private void initTab(List<LiveDay> data) {
        // A null list keeps whatever pages were built before.
        if (data == null) return;
        mFragments.clear();
        for (int i = 0; i < data.size(); i++) {
            LiveEverydayFragment fragment1 = new LiveEverydayFragment();
            Bundle bundle1 = new Bundle();
            // Every page gets the same indexTime (today's date) and the same category; only the
            // days value differs from page to page.
            bundle1.putString("indexTime", year + "-" + month + "-" + day);
            bundle1.putString("cateId", cateId);
            bundle1.putInt("days", data.get(i).getDays());
            fragment1.setArguments(bundle1);
            mFragments.add(fragment1);
        }
        // Setting a fresh adapter replaces all earlier pages. The page-change listener does
        // nothing, so page changes reach the indicator only through ViewPagerHelper.bind.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator is built after homeTabs is filled because its navigator adapter takes its
        // count and titles from that list.
        initIndicator();
    }

    private void initIndicator() {
        ViewScaleUtils.changeView(DensityUtil.dip2px(activity, 27), magicIndicator, activity);
        // The cast requires the indicator's parent to be a LinearLayout. The margins are 10dp on
        // the left and 20dp on top, converted to pixels.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        params1.setMargins(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 20), 0, 0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView2 simplePagerTitleView = new CommonSimplePagerTitleView2(activity);
                simplePagerTitleView.setText(homeTabs.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator view is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    private void getLiveDay() {
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", cateId);
        params.put("indexTime", year + "-" + month + "-" + day);
        HttpHelper.getHttpHelper().doGet(Connects.live_day, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A result type of 2 returns early and leaves the existing tabs untouched.
                if (type == 2) return;
                // The JSON is parsed on the callback's thread; only the list and view changes are
                // posted to the UI thread.
                final List<LiveDay> list = DataFactory.jsonToArrayList(result, LiveDay.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeTabs.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // Each LiveDay's days value is mapped through WeekDayRole to the label
                            // shown on its tab. The labels are added in list order so they stay
                            // aligned with the fragments initTab creates.
                            WeekDayRole byValue = WeekDayRole.getByValue(list.get(i).getDays());
                            homeTabs.add(byValue.getName());
                        }
                        initTab(list);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * The adapter reads the shared lists live: the page count comes from mFragments and each title
     * comes from homeTabs at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return homeTabs.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void getDate() {
        Map<String, Object> params = new HashMap<>();
        params.put("billType", 1);
        HttpHelper.getHttpHelper().doGet(Connects.online_this, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) return;
                final List<OnlineTheme> onlineThemeList = DataFactory.jsonToArrayList(result, OnlineTheme.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isDestroyed()) {
                            // Only the first theme is used, and its image path is appended to a
                            // fixed host prefix. The isDestroyed check stops Glide from being
                            // given a destroyed activity, which Glide rejects.
                            Glide.with(activity).load("http://oss.media.example/" + onlineThemeList.get(0).getImgUrl()).apply(GlideUtil.getCourseOptions()).into(cover);
                        }
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void getToday() {
        Map<String, Object> params = new HashMap<>();
        // Requests one page of up to 100 sessions, so anything beyond 100 entries is not shown.
        params.put("limit", 100);
        params.put("page", 1);
        params.put("cateId", cateId);
        HttpHelper.getHttpHelper().doGetList(Connects.online_today, params, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A type of 2 hides the whole today section. Any other type shows the
                        // section and replaces the list contents.
                        if (type == 2) {
                            todayLayout.setVisibility(View.GONE);
                        } else {
                            todayLayout.setVisibility(View.VISIBLE);
                            List<LiveListEntity> list = DataFactory.jsonToArrayList(result, LiveListEntity.class);
                            todayList.clear();
                            todayList.addAll(list);
                            // A new adapter is attached on each load instead of notifying the old
                            // one, so the ListView rebuilds its rows from todayList.
                            todayAdapter = new TodayAdapter();
                            liveToday.setAdapter(todayAdapter);
                        }
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so adding 1 gives the usual month number.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private class TodayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return todayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the entity; getView reads todayList directly
            // instead of calling getItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on every call, ignoring convertView, using the application
            // context and no parent.
            final View view = LayoutInflater.from(XjfApplication.context).inflate(R.layout.item_live_course, null);
            TextView type = (TextView) view.findViewById(R.id.type);
            TextView num = (TextView) view.findViewById(R.id.num);
            TextView time = (TextView) view.findViewById(R.id.time);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView user = (TextView) view.findViewById(R.id.user);
            ConstraintLayout liveLayout = (ConstraintLayout) view.findViewById(R.id.liveLayout);
            TextView price = (TextView) view.findViewById(R.id.price);
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            final LiveListEntity item = todayList.get(i);

            if (!activity.isDestroyed()) {
                // A cover value that contains "http" is loaded as given; any other value is
                // treated as a relative path and prefixed with the fixed host.
                if (item.getCoverImage().contains("http")) {
                    Glide.with(activity).load(item.getCoverImage()).into(cover);
                } else {
                    Glide.with(activity).load("http://oss.media.example/" + item.getCoverImage()).into(cover);
                }
            }
            title.setText(item.getLiveName());
            time.setText(item.getStartTime());
            // The session's start and end times pick the row's state. 1 is labelled as not yet
            // started with a booking prompt, 2 as live, and 3 as replay. For 2 and 3, whetherFree
            // == 1 shows the learn prompt; otherwise the button shows "￥ " followed by the price.
            // Any other value blanks both the type and price labels.
            switch (LiveStateUtil.liveType(item.getStartTime(), item.getEndTime())) {
                case 1:
                    type.setText("待开始");
                    type.setBackgroundResource(R.drawable.bg_live_wait);
                    price.setText("立即预约");
                    break;
                case 2:
                    type.setText("直播中");
                    type.setBackgroundResource(R.drawable.bg_live_playing);
                    if (item.getWhetherFree() == 1) price.setText("立即学习");
                    else price.setText("￥ " + item.getPrice());
                    break;
                case 3:
                    type.setText("直播回放");
                    type.setBackgroundResource(R.drawable.bg_live_end);
                    if (item.getWhetherFree() == 1) price.setText("立即学习");
                    else price.setText("￥ " + item.getPrice());
                    break;
                default:
                    price.setText("");
                    type.setText("");
                    break;
            }

            liveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is recomputed when the row is tapped, so a session that ended
                    // after the row was drawn opens LiveReplayActivity instead of
                    // LiveDetailActivity.
                    if (LiveStateUtil.liveType(item.getStartTime(), item.getEndTime()) == 3) {
                        Intent intent = new Intent(activity, LiveReplayActivity.class);
                        intent.putExtra("id", item.getLiveId());
                        intent.putExtra("name", "在线课堂");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, LiveDetailActivity.class);
                        intent.putExtra("id", item.getLiveId());
                        intent.putExtra("name", "在线课堂");
                        startActivity(intent);
                    }
                }
            });

            // A null nickname shows a single space, so the row keeps its text height without a
            // speaker label.
            if (item.getNickName() != null) {
                user.setText("主讲导师：" + item.getNickName());
            } else {
                user.setText(" ");
            }

            return view;
        }
    }

    private void getTheme() {
        Map<String, Object> params = new HashMap<>();
        params.put("billType", 1);
        // Asks for the first 10 past themes with the same billType as the cover request.
        params.put("limit", 10);
        params.put("page", 1);
        HttpHelper.getHttpHelper().doGetList(Connects.online_past, params, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On type 2 nothing changes, so the past link keeps the visibility from
                        // the layout or from an earlier call. Otherwise the link is shown and
                        // passes the raw JSON result as the "theme" extra, along with cateId, to
                        // LivePastActivity.
                        if (type == 2) {
                        } else {
                            past.setVisibility(View.VISIBLE);
                            past.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, LivePastActivity.class);
                                    intent.putExtra("theme", result);
                                    intent.putExtra("cateId", cateId);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }
}
