/*
 * Shows a free-content area as two swipeable tabs, 精品课 and 微课, each backed by its own fragment.
 * initView fills the homeTabs and fragments lists in matching order, sets the pager adapter and
 * then builds the tab strip. The adapter and the indicator both read these lists by position, so
 * index i of each must describe the same page. Tapping a title moves the ViewPager, and
 * ViewPagerHelper feeds pager movement back to the indicator so the strip follows swipes. The
 * title bar's search icon opens SearchActivity.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.fragment.FirstFreeGoodFragment;
import com.talrivel.zhuoyueparent.ui.fragment.FirstFreeMicroFragment;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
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
 * 描述： 首页免费区
 */
public class FirstFreeActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;

    private List<Fragment> fragments;
    private FirstFreeGoodFragment firstFreeGoodFragment;
    private FirstFreeMicroFragment firstFreeMicroFragment;
    /**
     * Tab labels, one for each entry of fragments and in the same order. Both lists must keep
     * equal sizes, or a position valid in one list will be out of range in the other.
     */
    private List<String> homeTabs;

    @Override
    public int getContentView() {
        return R.layout.activity_first_free;
    }

    @Override
    public void initView() {
        titlebar.setTitle("免费区");
        titlebar.setRightImageResource(R.mipmap.nav_icon_search);
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        // Both lists must be filled before setAdapter, because the adapter holds no data of its
        // own and reads these fields.
        fragments = new ArrayList<>();
        homeTabs = new ArrayList<>();
        homeTabs.add("精品课");
        homeTabs.add("微课");

        firstFreeGoodFragment = new FirstFreeGoodFragment();
        firstFreeMicroFragment = new FirstFreeMicroFragment();
        fragments.add(firstFreeGoodFragment);
        fragments.add(firstFreeMicroFragment);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView commonSimplePagerTitleView = new CommonSimplePagerTitleView(FirstFreeActivity.this);
                commonSimplePagerTitleView.setText(homeTabs.get(index));
                commonSimplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator commonLinePagerIndicator = new CommonLinePagerIndicator(FirstFreeActivity.this);
                // The line's height and width come from DensityUtil.dip2px applied to 2 and 20
                // with the given context.
                commonLinePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 2));
                commonLinePagerIndicator.setLineWidth(DensityUtil.dip2px(context, 20));
                return commonLinePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds pager scrolling and page selection to the indicator, so swipes move the line and
        // the highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Serves the prebuilt fragments by position. As a FragmentPagerAdapter it calls getItem only
     * when the FragmentManager has no fragment attached for that position, so the instances in
     * fragments are used only when each page is first created.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return homeTabs.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    /**
     * Tab clicks and search clicks are wired in initView, so nothing is added here.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


}
