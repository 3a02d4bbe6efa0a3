/*
 * Shows courses related to a task as swipeable category tabs, each backed by a
 * RelatedCourseFragment. initView reads task_id and calls getTab, which seeds a fixed first tab
 * and requests the category list. On success, on failure, or when the callback type is 2, initTab
 * runs on the UI thread. It builds one fragment per entry in homeTabs and sets the pager adapter,
 * then initIndicator attaches a MagicIndicator bound to the same pager. homeTabs is the single
 * source for the page count and titles in both adapters, so it must be complete before initTab
 * runs.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.HomeTab;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.fragment.RelatedCourseFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class RelatedCourseActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * The order of homeTabs fixes page order. Index i here is page i in the pager and title i in
     * the indicator, and mFragments is built in the same order.
     */
    List<HomeTab> homeTabs = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String taskId;

    @Override
    public int getContentView() {
        return R.layout.activity_related_smallcourse;
    }

    @Override
    public void initView() {
        // taskId is read before any fragment is built, because initTab copies it into every
        // fragment's arguments.
        taskId = getIntent().getStringExtra("task_id");
        initFragment();
    }

    @Override
    public void initData() {

    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mTabEntities = new ArrayList<>();
        getTab();
    }

    public void getTab() {
        homeTabs = new ArrayList<>();
        // This tab with id "100" is added before the request, so the pager always has at least one
        // page, even when the request fails.
        HomeTab temp = new HomeTab();
        temp.setCategoryId("100");
        temp.setCategoryName("推荐");
        homeTabs.add(temp);
        HttpHelper.getHttpHelper().doGetList(Connects.course_categorytab_list, null, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A type of 2 skips parsing, and only the fixed first tab is shown.
                        if (type == 2) {
                            initTab();
                            return;
                        }
                        List<HomeTab> tempList = DataFactory.jsonToArrayList(result, HomeTab.class);
                        // A null or empty result leaves just the fixed tab. Otherwise the fetched
                        // categories follow it in server order.
                        if (tempList != null && tempList.size() > 0)
                            homeTabs.addAll(tempList);
                        initTab();
                    }
                });
            }

            @Override
            public void failure(final int type, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initTab();
                    }
                });
            }
        });
    }

    private void initTab() {
        // The fragment list is rebuilt from homeTabs each time, so its size always matches the
        // indicator's count.
        mFragments = new ArrayList<>();
        for (HomeTab homeTab : homeTabs) {
            RelatedCourseFragment fragment = RelatedCourseFragment.getInstance(homeTab.getCategoryName());
            Bundle bundle = new Bundle();
            bundle.putString("task_id", taskId);
            bundle.putString("category_id", homeTab.getCategoryId());
            // Arguments are set before the fragment is handed to the pager, so the fragment can
            // read task_id and category_id when it is created.
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Up to 3 pages on each side of the current one stay alive. Example: with four tabs, every
        // fragment keeps its loaded state while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This count comes from homeTabs, which equals mFragments.size() because initTab
                // builds one fragment per tab.
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(RelatedCourseActivity.this);
                simplePagerTitleView.setText(homeTabs.get(index).getCategoryName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title changes the pager page. The binding below moves the
                        // indicator to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator forwards the pager's scroll and page changes to the
        // indicator, keeping the underline under the current tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initListener() {

    }

    /**
     * Reads mFragments and homeTabs at call time, so it must be created after initTab has filled
     * mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return homeTabs.get(position).getCategoryName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only the back icon is wired to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
