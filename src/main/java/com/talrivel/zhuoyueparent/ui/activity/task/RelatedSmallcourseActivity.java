/*
 * Presents small courses related to a task as category tabs, each page a
 * RelatedSmallCourseListFragment. initView stores task_id and calls getTab. getTab starts homeTabs
 * with a fixed first entry and fetches further categories from the server. Whatever the outcome,
 * initTab runs on the UI thread: it makes one fragment per tab, gives each the task and category
 * ids, installs the pager adapter, and then initIndicator links the tab strip to the pager. Both
 * adapters take their count and titles from homeTabs, so the two stay in step.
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
import com.talrivel.zhuoyueparent.ui.fragment.RelatedSmallCourseListFragment;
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

public class RelatedSmallcourseActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * homeTabs decides the pages. Position i in it is page i of the pager, title i of the strip
     * and fragment i in mFragments.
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
        // Read first, since every fragment created in initTab receives this id in its bundle.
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
        // The entry with id "100" goes in before the request is sent, so at least one page exists
        // whatever the server returns.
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
                        // For a callback type of 2 the result is not parsed, and the screen shows
                        // only the fixed entry.
                        if (type == 2) {
                            initTab();
                            return;
                        }
                        List<HomeTab> tempList = DataFactory.jsonToArrayList(result, HomeTab.class);
                        // A missing or empty category list keeps only the fixed entry. Otherwise
                        // the server's categories come after it in the order received.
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
        // A fresh list built from homeTabs keeps the fragment count equal to the tab count.
        mFragments = new ArrayList<>();
        for (HomeTab homeTab : homeTabs) {
            RelatedSmallCourseListFragment fragment = RelatedSmallCourseListFragment.getInstance(homeTab.getCategoryName());
            Bundle bundle = new Bundle();
            bundle.putString("task_id",taskId);
            bundle.putString("category_id", homeTab.getCategoryId());
            // The bundle is attached before the pager adds the fragment, so its task_id and
            // category_id are there when it starts.
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Keeps up to 3 neighbouring pages on each side in memory. Example: at page 0 of five,
        // pages 1 to 3 stay created and page 4 is dropped.
        viewPager.setOffscreenPageLimit(3);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The number of titles equals the number of pages, because mFragments is built one
                // per homeTabs entry.
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(RelatedSmallcourseActivity.this);
                simplePagerTitleView.setText(homeTabs.get(index).getCategoryName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap selects its page. ViewPagerHelper then updates the strip to
                        // follow.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // The underline is 20 dp wide and 2 dp tall, turned into pixels for the device.
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Must follow setNavigator. It feeds pager scrolling and selection into the indicator so
        // the underline tracks the visible page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initListener() {

    }

    /**
     * getCount, getPageTitle and getItem read the activity's lists when the pager asks. The
     * adapter is set only after mFragments is complete.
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
        // The back icon is the only bound id, and tapping it finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
