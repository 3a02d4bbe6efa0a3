/*
 * Hosts the user's following and fans lists as two swipeable pages with a tab indicator. initView
 * builds one FocusFansFragment per title and tells each its list kind through a "type" argument.
 * initTab then sets the pager adapter, binds the indicator and opens the page chosen by the
 * "index" extra. Indicator taps move the pager and pager swipes move the indicator, so both stay
 * on the same index.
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

import com.flyco.tablayout.listener.CustomTabEntity;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.ui.fragment.FocusFansFragment;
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
 * 我的关注/粉丝页面
 */
public class FocusFansActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, following first and fans second; their order sets the page order, the
     * indicator's count and the pager titles.
     */
    String[] mTitles = {"关注", "粉丝"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int type;

    @Override
    public int getContentView() {
        return R.layout.activity_focus_fans_comm;
    }

    @Override
    public void initView() {
        titleBar.setTitle("我的关注");
        // Holds -1 when the extra is absent; initTab treats any negative value as the first page.
        type = getIntent().getIntExtra("index", -1);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle bundle = new Bundle();
            // Index 0 gets "focus" and index 1 gets "fans", so mFragments lines up with mTitles
            // position by position.
            if (i == 0) {
                FocusFansFragment focusFansFragment = FocusFansFragment.getInstance(mTitles[i]);
                bundle.putString("type", "focus");
                // Arguments are set before the adapter hands the fragment to the fragment manager,
                // while the fragment can still accept them.
                focusFansFragment.setArguments(bundle);
                mFragments.add(focusFansFragment);
            } else if (i == 1) {
                FocusFansFragment focusFansFragment = FocusFansFragment.getInstance(mTitles[i]);
                bundle.putString("type", "fans");
                focusFansFragment.setArguments(bundle);
                mFragments.add(focusFansFragment);
            }
        }
        initTab();
    }

    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(0);
        // The indicator is bound before setCurrentItem, so its page listener sees the initial
        // selection.
        initIndicator();

        // Example: index 1 opens the fans page, and an absent extra (-1) opens following.
        viewPager.setCurrentItem(type >= 0 ? type : 0);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(FocusFansActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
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
                return new CommonLinePagerIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Registers the indicator as a page listener of the pager, so swipes and scrolling move
        // its highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Serves the prebuilt fragments from mFragments, so getItem returns the same two instances
     * built in initView instead of creating new ones.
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
            // Reads mTitles by position, which matches mFragments because both come from the same
            // loop.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
