/*
 * Shows the user's collections as two swipeable tabs. initView builds one fragment per entry of
 * mTitles, passes each one its mTypes value under the key type, and hands the list to
 * MyPagerAdapter. initIndicator then builds a tab strip from the same titles and links it to the
 * pager, so mTitles, mTypes and mFragments must stay the same length and order. Tapping a tab
 * title selects its page, and swiping the pager moves the indicator.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.fragment.MyCollectionListFragment;
import com.talrivel.zhuoyueparent.ui.fragment.MyCourseCollectionListFragment;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 我的收藏: one tab of collected courses and one of collected micro courses. Each tab is a list
 * fragment that reads its resource type from the "type" argument (2 课程, 3 微课).
 */
public class MyCollectionListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    /**
     * Filled once in initView. The pager adapter reads from it, so it must be complete before
     * setAdapter.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Same order as mFragments and mTypes.
     */
    String[] mTitles = {"课程", "微课"};
    /**
     * Indexed by the same position as mTitles. The loop in initView runs over mTitles.length, so a
     * shorter mTypes would throw.
     */
    int[] mTypes = {2, 3};

    @Override
    public int getContentView() {
        return R.layout.activity_my_collection_list;
    }

    @Override
    public void initView() {
        titleBar.setTitle("我的收藏");
        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", mTypes[i]);
            // Only type 2 selects the course list; every other value, here 3, falls to the
            // micro-course list.
            if (mTypes[i] == 2) {
                // Courses use the course-row list (item_home_new_course).
                MyCollectionListFragment fragment = MyCollectionListFragment.getInstance(mTitles[i]);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            } else {
                // Micro courses use the list over CollectionAdapter, which has the micro-course row.
                MyCourseCollectionListFragment fragment = MyCourseCollectionListFragment.getInstance(mTitles[i]);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            }
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        initIndicator();
        // Opens on the first tab, 课程.
        viewPager.setCurrentItem(0);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the indicator instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(MyCollectionListActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's position, which equals the page position because
                        // both come from mTitles.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonLinePagerIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events, so swiping moves the tab
        // highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Returns the fragments built in initView by position; it creates none itself.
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
            // Uses mTitles directly, so the titles match the pages only while mFragments follows
            // the same order.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
