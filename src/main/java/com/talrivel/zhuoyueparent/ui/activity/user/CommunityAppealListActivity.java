/*
 * Shows appeals in two tabs, pending approvals and the user's own appeals, as ViewPager pages
 * under a MagicIndicator tab strip. initView fills the fragment list, then initTab attaches the
 * pager adapter, and initIndicator builds the tab titles and binds the strip to the pager. The
 * fragment list and the titles array must stay the same length and in matching order, because the
 * pager counts fragments while the strip counts titles.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.fragment.AppealListFragment;
import com.talrivel.zhuoyueparent.ui.fragment.ApprovalListFragment;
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

public class CommunityAppealListActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    /**
     * Index 0 holds the ApprovalListFragment and index 1 the AppealListFragment, matching the
     * order of titles.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab labels by page index; the navigator's page count comes from this array's length.
     */
    String[] titles = {"待审批", "我的申诉"};

    @Override
    public int getContentView() {
        return R.layout.activity_community_appeal_list;
    }

    @Override
    public void initView() {
        titlebar.setTitle("申诉列表");
        // j == 0 adds the approval list and j == 1 the appeal list, so page 0 is the pending
        // approvals tab.
        for (int j = 0; j < 2; j++) {
            if (j == 1) {
                AppealListFragment appealListFragment = new AppealListFragment();
                fragments.add(appealListFragment);
            } else {
                ApprovalListFragment approvalListFragment = new ApprovalListFragment();
                fragments.add(approvalListFragment);
            }
        }
        // Must run after the list is filled, because the adapter reads fragments for both its
        // pages and its count.
        initTab();
    }

    private void initTab() {
        // FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem is only
        // asked for pages not yet instantiated.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
        initIndicator();
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView commonSimplePagerTitleView = new CommonSimplePagerTitleView(CommunityAppealListActivity.this);
                // index is final so the click listener can use it to jump to the matching page.
                commonSimplePagerTitleView.setText(titles[index]);
                commonSimplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator commonLinePagerIndicator = new CommonLinePagerIndicator(context);
                return commonLinePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection to the strip, so the indicator follows
        // swipes as well as title taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
