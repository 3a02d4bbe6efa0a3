/*
 * Shows a themed page of past live sessions split into one tab per weekday. initView reads the
 * category id, an index time and a cover image url from the launching intent, loads the cover, and
 * requests the list of live days for that category and time. On success the callback maps each day
 * to a weekday name in homeTabs and then, on the UI thread, builds one LiveEverydayFragment per
 * day. It also builds a matching tab strip bound to the ViewPager. homeTabs and mFragments are
 * both filled from the same response list in the same order, so tab i always selects page i.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.Event.LiveDay;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.enums.WeekDayRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.fragment.LiveEverydayFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView2;
import com.talrivel.zhuoyueparent.view.MyCommonNavigator;
import com.talrivel.zhuoyueparent.view.TitleBar;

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

public class LivePastDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.cover)
    public ImageView cover;
    private int year;
    private int day;
    private int month;
    private String cateId;
    /**
     * Tab titles, rebuilt on the network callback before initTab runs; index i matches page i in
     * mFragments.
     */
    private List<String> homeTabs = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_live_past_detail;
    }

    @Override
    public void initView() {
        titleBar.setTitle("主题");
        Intent intent = getIntent();
        month = intent.getIntExtra("month", 0);
        // The "month" extra read as a String becomes indexTime, which is sent both to the day
        // request and to every page's fragment.
        String indexTime = intent.getStringExtra("month");
        cateId = intent.getStringExtra("cateId");
        String imgUrl = intent.getStringExtra("imgUrl");
        initDate();
        getLiveDay(indexTime);
        // Glide refuses to start a load for a destroyed activity, so the cover load is skipped
        // once the activity is gone.
        if (!isDestroyed()) {
            Glide.with(this).load(imgUrl).apply(GlideUtil.getCourseOptions()).into(cover);
        }
    }

    private void getLiveDay(final String indexTime) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cateId", cateId);
        paramsMap.put("indexTime", indexTime);
        HttpHelper.getHttpHelper().doGet(Connects.live_day, paramsMap, new CallBack() {
            @Override
            public void success(int type, String json) {
                // A callback type of 2 ends here, leaving the tabs and pages as they were.
                if (type == 2) {
                    return;
                }
                final List<LiveDay> list = DataFactory.jsonToArrayList(json, LiveDay.class);
                // Cleared first so a repeated request replaces the titles instead of appending
                // duplicates.
                homeTabs.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Each entry's numeric days value becomes its WeekDayRole display name; three
                    // LiveDay entries give three titles in server order.
                    WeekDayRole weekDayRole = WeekDayRole.getByValue(list.get(i).getDays());
                    homeTabs.add(weekDayRole.getName());
                }

                // initTab touches views, so it is posted to the UI thread; homeTabs is already
                // complete by then, so the tab adapter sees the full list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initTab(list, indexTime);
                    }
                });
            }

            @Override
            public void failure(int type, String error) {

            }
        });
    }

    private void initTab(List<LiveDay> list, String indexTime) {
        // Cleared so the page list always matches the latest response.
        mFragments.clear();
        for (int i = 0; i < list.size(); i++) {
            LiveEverydayFragment liveEverydayFragment = new LiveEverydayFragment();
            Bundle bundle = new Bundle();
            // Every page gets the same indexTime and cateId and differs only by its days value,
            // which selects that weekday's content.
            bundle.putString("indexTime", indexTime);
            bundle.putString("cateId", cateId);
            bundle.putInt("days", list.get(i).getDays());
            liveEverydayFragment.setArguments(bundle);
            mFragments.add(liveEverydayFragment);
        }
        // The adapter is set only after mFragments is filled, so its count matches the tab count.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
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
        initIndicator();
    }

    private void initIndicator() {
        ViewScaleUtils.changeView(DensityUtil.dip2px(this, 27), magicIndicator, this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        // The cast needs the indicator's parent to be a LinearLayout; the indicator is offset 10dp
        // from the left and 20dp from the top.
        params.setMargins(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 20), 0, 0);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count comes from homeTabs, which has one entry per fragment, so titles and pages
                // stay the same length.
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView2 simplePagerTitleView = new CommonSimplePagerTitleView2(LivePastDetailActivity.this);
                simplePagerTitleView.setText(homeTabs.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps to the page at the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the selected title.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events so the highlighted title
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Stores the current year and day of month from the device calendar; month is set from the
     * intent instead.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * Serves pages from mFragments and titles from homeTabs. FragmentPagerAdapter keeps created
     * fragments in the manager, so getItem is asked only for positions not yet attached.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return homeTabs.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
