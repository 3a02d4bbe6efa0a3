/*
 * Shows a titled, two-tab pager of free content with one fragment per tab and a MagicIndicator tab
 * strip above it. initView sets the title and then calls initTab. initTab fills the title and
 * fragment lists in matching order, attaches a MyPagerAdapter over them and builds the indicator.
 * The adapter and the navigator read the same lists by position, so both lists must keep the same
 * length.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.fragment.FirstFreeCourseFragment;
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

public class FirstFreeActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> homeTabs = new ArrayList<>();

    @Override
    public void initView() {

        titleBar.setTitle("免费区");
        // This adapter is created while the fragments list is still empty. initTab replaces it
        // once both lists are filled.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        initTab();

    }

    private void initTab() {
        // Title order must match the fragment order below: index 0 is the course fragment, index 1
        // the micro fragment.
        homeTabs.add("精品课");
        homeTabs.add("微课");

        FirstFreeCourseFragment firstFreeCourseFragment = new FirstFreeCourseFragment();
        fragments.add(firstFreeCourseFragment);

        FirstFreeMicroFragment firstFreeMicroFragment = new FirstFreeMicroFragment();
        fragments.add(firstFreeMicroFragment);

        // The adapter is set again here because the one from initView was built with no fragments.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        initIndicator();
    }

    /**
     * Builds one clickable title per entry in homeTabs, each moving the pager to its index, plus a
     * line indicator. ViewPagerHelper then keeps the indicator in step with page scrolls and
     * selections.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the full width of the strip instead of
        // sizing each one to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(FirstFreeActivity.this);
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
                // The indicator line is 2dp high and 20dp wide, with both sizes converted to
                // pixels by DensityUtil.
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(FirstFreeActivity.this);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_first_welfare;
    }

    @Override
    public void initData() {

    }

    /**
     * Returns fragments and titles by position from the activity's lists. FragmentPagerAdapter
     * keeps created fragments in the FragmentManager, so getItem runs only for positions not yet
     * instantiated.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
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
}
