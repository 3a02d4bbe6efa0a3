/*
 * Shows two swipeable pages, an ApprovalListFragment and then an AppealListFragment, under a tab
 * strip whose labels come from titles. initView fills fragments in that order and calls initTab,
 * which installs a pager adapter over the list and then calls initIndicator. initIndicator builds
 * a MagicIndicator navigator with one clickable title per entry in titles and binds it to the
 * pager, so tabs and pages follow each other. The tab count comes from titles and the page count
 * from fragments, so the two must keep the same length and matching order.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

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
     * Page list read by the adapter; index 0 pairs with titles[0] and index 1 with titles[1].
     */
    List<Fragment> fragments = new ArrayList<>();
    String[] titles = {"待审批", "我的申诉"};

    @Override
    public int getContentView() {
        return R.layout.activity_community_appeal_list;
    }

    @Override
    public void initView() {
        titlebar.setTitle("申诉列表");
        // Fixed at two pages: index 1 becomes the appeal list and index 0 the approval list, which
        // matches the order in titles.
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                AppealListFragment fragment = new AppealListFragment();
                fragments.add(fragment);
            } else {
                ApprovalListFragment fragment = new ApprovalListFragment();

                fragments.add(fragment);
            }

        }
        initTab();
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

    }

    private void initTab() {
        // getItem returns the stored instances, so each position always gets the same fragment
        // object.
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
        // Opens on the approval page.
        viewPager.setCurrentItem(0);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the width of the strip instead of scrolling.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(CommunityAppealListActivity.this);
                simplePagerTitleView.setText(titles[index]);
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
                // A new line indicator is built on each call; the navigator draws it under the
                // selected title.
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator; without this the tab strip
        // would not follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
