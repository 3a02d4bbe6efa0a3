/*
 * Builds a tabbed page of five child fragments under a title bar, and shows it only after a
 * network check passes. initView sets up the title, registers for EventBus events and runs
 * checkNet. When getNetworkState reports 0, the no-network panel appears instead, and tapping it
 * runs the check again. A successful check fills titleLists and mFragments, attaches
 * MyPagerAdapter to the ViewPager and binds a MagicIndicator tab strip to the pager. After that,
 * the page changes on a swipe, on a tap on a tab title, or when a FindIndexEvent arrives through
 * EventBus.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.Event.FindIndexEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.MainTitle;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindSomethingFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager_shortvideo)
    public ViewPager viewPager;
    @BindView(R.id.mainTitle)
    public MainTitle mainTitle;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleLists;

    @Override
    protected int getContentView() {
        return R.layout.fragment_find_something;
    }

    @Override
    protected void initView() {
        mainTitle.setPageTitle("发现");
        mainTitle.setIconVisible(View.VISIBLE);
        // Registration happens here and is released in onDestroy; Event below is delivered only
        // while the fragment is registered.
        EventBus.getDefault().register(this);
        mainTitle.hideQr();
        checkNet();
    }

    /**
     * 判断网络，如果没有网络则提示
     */
    private void checkNet() {
        // Any state other than 0 counts as connected. Hiding the panel after a successful check
        // also stops its click handler from running checkNet again, because a GONE view receives
        // no taps.
        if (NetworkUtils.getNetworkState(activity) == 0) {
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNoNetwork.setVisibility(View.GONE);
            // Both setup steps run on every successful check; initTab appends to mFragments
            // without clearing it.
            initFragment();
            initTab();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registration really happened, for example when initView never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FindIndexEvent event) {
        if (event != null) {
            // Runs on the main thread. The index is a position in mFragments, so 3 selects the
            // short-video page. Before a successful network check the pager has no adapter and
            // ignores the call.
            viewPager.setCurrentItem(event.getIndex());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the title bar's getUnread repeats each time
        // the fragment comes back.
        mainTitle.getUnread();
    }

    /**
     * 设置页面切换监听
     */
    private void initFragment() {
        // Every callback is empty, so nothing here reacts to page changes; the tab strip follows
        // the pager through ViewPagerHelper.bind in initIndicator.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // titleLists and mFragments must keep the same order and length. The tab strip and
        // getPageTitle index titleLists, while the adapter takes its count from mFragments.
        titleLists = new ArrayList<>();
        titleLists.add("关注");
        titleLists.add("一日一说");
        titleLists.add("每日一图");
        titleLists.add("公益短视频");
        titleLists.add("每日卡片");

        FindFollowFragment findFollowFragment = new FindFollowFragment();
        OneDayOneSayFragment oneDayOneSayFragment = new OneDayOneSayFragment();
        OneDayOneReadFragment oneDayOneReadFragment = new OneDayOneReadFragment();
        ShortVideo2Fragment shortVideoFragment = new ShortVideo2Fragment();
        FindCardFragment findCardFragment = new FindCardFragment();
        mFragments.add(findFollowFragment);
        mFragments.add(oneDayOneSayFragment);
        mFragments.add(oneDayOneReadFragment);
        mFragments.add(shortVideoFragment);
        mFragments.add(findCardFragment);
        // The adapter must be attached before setCurrentItem below, because the pager ignores that
        // call without one.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        initIndicator();
        // Opens on index 1, the second tab, instead of the first. It runs after the indicator is
        // bound, so the strip moves to that tab as well.
        viewPager.setCurrentItem(1);
        // With five pages, a limit of 4 keeps every page alive on either side of any selected
        // page, so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        // The callback below is empty, so scrolling the app bar changes nothing here.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView commonSimplePagerTitleView = new CommonSimplePagerTitleView(activity);
                commonSimplePagerTitleView.setText(titleLists.get(index));
                commonSimplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own index, so tapping the title at position 2
                        // selects page 2.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator linePagerIndicator = new CommonLinePagerIndicator(context);
                // dip2px turns density-independent units into pixels, which gives a 20 by 2 dp
                // underline beneath the selected title.
                linePagerIndicator.setLineWidth(DensityUtil.dip2px(context, 20.0F));
                linePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 2.0F));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    /**
     * Serves the fixed instances stored in mFragments. FragmentPagerAdapter calls getItem only
     * when the child FragmentManager does not yet hold a fragment for that position.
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
            return titleLists.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Tapping the no-network panel retries the check; this is possible only while the panel is
     * visible.
     */
    @OnClick(R.id.rl_no_network)
    public void onViewClicked() {
        checkNet();
    }
}
