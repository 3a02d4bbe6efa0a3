/*
 * Builds a five-tab pager of course lists. initView fills mFragments and mTabEntities in tab
 * order, then initTab sets a FragmentPagerAdapter over mFragments on the ViewPager. It also builds
 * a MagicIndicator title strip from mTitles, bound to the pager so swipes and title taps stay in
 * sync. Page k of mFragments must match mTitles[k], because the adapter's getPageTitle and the
 * navigator both index mTitles by pager position.
 */
package com.talrivel.zhuoyueparent.ui.fragment.correcting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.ui.fragment.ExperienceLessionFragment;
import com.talrivel.zhuoyueparent.ui.fragment.OnLineCourseFragment;
import com.talrivel.zhuoyueparent.ui.fragment.PurchasedListFragment;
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

public class MineLessionFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Child pages in tab order. They are added once in initView, and MyPagerAdapter serves them
     * directly, so the list size (five after initView) is the pager's page count.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels indexed by page position. The navigator counts this array's length while the
     * pager counts mFragments, so both must hold the same five entries.
     */
    private String[] mTitles = {"\u4eb2\u53cb\u5361", "\u7cbe\u54c1\u8bfe", "\u5fae\u8bfe", "\u7279\u8bad\u8425",
            "\u76f4\u64ad"};
    /**
     * Gets one TabEntity per tab, appended in the same order as mFragments so index k refers to
     * the same tab in both lists.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView() {
        // Tab 0 is an ExperienceLessionFragment, created without any arguments.
        mTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        ExperienceLessionFragment experienceFragment = new ExperienceLessionFragment();
        mFragments.add(experienceFragment);
        // Tabs 1 and 2 share PurchasedListFragment and differ only in the "type" argument: i = 1
        // stores type 2 and i = 2 stores type 3.
        for (int i = 1; i < 3; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            // getInstance receives the tab title; the type travels separately in the Bundle set
            // just below.
            PurchasedListFragment fragment = PurchasedListFragment.getInstance(mTitles[i]);
            Bundle bundle = new Bundle();
            if (i == 1) {
                bundle.putInt("type", 2);
            } else if (i == 2) {
                bundle.putInt("type", 3);
            } else {
                bundle.putInt("type", 5);
            }
            // Arguments are set before the fragment is handed to the adapter and attached, which
            // setArguments requires.
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // Tab 3 is the SpecailGoundFragment paged list from this package.
        mTabEntities.add(new TabEntity(mTitles[3], 0, 0));
        SpecailGoundFragment specailGroundFragment = new SpecailGoundFragment();
        mFragments.add(specailGroundFragment);

        //直播课
        mTabEntities.add(new TabEntity(mTitles[4], 0, 0));
        // Appended last so that it lines up with mTitles[4], the final title.
        OnLineCourseFragment onLineCourseFragment = new OnLineCourseFragment();
        mFragments.add(onLineCourseFragment);

        // Called only after all five fragments are in place, since the adapter reads mFragments as
        // soon as the pager asks for pages.
        initTab();
    }

    /**
     * Sets the adapter first, then builds and binds the indicator to a pager that already has
     * pages, and selects page 0 last.
     */
    private void initTab() {
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // host activity.
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewpager.setOffscreenPageLimit(0);
        initIndicator();
        viewpager.setCurrentItem(0);
    }


    /**
     * CommonNavigator in adjust mode spreads the titles across the strip's width. Each title tap
     * moves the pager, and ViewPagerHelper feeds pager scrolls and selections back to the
     * indicator.
     */
    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The view is built with the fragment's activity, not the context argument. index
                // is final so the click listener can capture it.
                final CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(activity);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击切换
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // One fixed color is used for the line under every tab.
                indicator.setColors(Color.parseColor("#9E3C3D"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this binding the indicator would follow only taps, not swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mime_lession;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    /**
     * Returns the instances made in initView rather than creating pages. getPageTitle assumes
     * position is below mTitles.length.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
