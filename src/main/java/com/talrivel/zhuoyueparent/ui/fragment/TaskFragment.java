/*
 * Shows the task screen's title bar, a create button and, when a network is present, a two-page
 * pager with a tab indicator. initView sets up the title and the create button, then calls
 * checkNet, which chooses between the content layout and a no-network panel. Only the network
 * branch builds the pages, through initTab, which in turn calls initIndicator. Tapping the
 * no-network panel runs checkNet again, so the pages get built once a network is available.
 * pageIndex is shared between the page-change listener and initTab, so a rebuild reopens the last
 * selected page.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskCreateActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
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

/**
 * <br> ClassName:   TaskFragment
 * <br> Description: 任务页面
 */

public class TaskFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * TaskFragment_ViewBinding fills these fields from the ids in the annotations. It looks each
     * one up as a required view of the field's type.
     */
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager_shortvideo)
    public ViewPager viewPager;
    @BindView(R.id.create)
    public TextView create;
    @BindView(R.id.mainTitle)
    public MainTitle mainTitle;
    /**
     * These two fields are package-private so the binding class in the same package can assign
     * them. They are the two panels that checkNet swaps between.
     */
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    /**
     * titleLists and mFragments are parallel lists: index i gives a tab's title and its page. Both
     * adapters read them by position, so they must stay the same length.
     */
    private List<String> titleLists;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds the last selected page. It starts at 0, the first tab, and survives initTab rebuilds.
     */
    int pageIndex = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_task;
    }


    @Override
    protected void initView() {


        // 标题
        mainTitle.setPageTitle("学习圈");
        //改图标
        mainTitle.setIconVisible(0);

        //添加
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create button opens TaskCreateActivity only when AppUtils.isLogin reports a
                // login. Otherwise it opens LoginActivity.
                if (AppUtils.isLogin(activity)) {
                    startActivity(TaskCreateActivity.class);

                } else {
                    //未登录
                    startActivity(new Intent(activity, LoginActivity.class));

                }


            }
        });

        // checkNet runs last, so the title and create button are set up even when the content
        // stays hidden.
        checkNet();

    }

    /**
     * A network state of 0 hides the content and shows the no-network panel. Any other value shows
     * the content, hides the panel and builds the tabs. It runs from initView and again on each
     * tap of the panel.
     */
    private void checkNet() {
        if (NetworkUtils.getNetworkState(activity) == 0) {
            clContent.setVisibility(View.GONE);
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            clContent.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);

            //初始化 tab
            initTab();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // getUnread is called on every resume, not just once during view setup.
        mainTitle.getUnread();

    }


    /**
     * Each call replaces both lists and creates new page fragments. It then attaches a fresh
     * adapter built on the child fragment manager, so the pages are nested in this fragment.
     */
    private void initTab() {
        mFragments = new ArrayList<>();
        titleLists = new ArrayList<>();
        titleLists.clear();
        mFragments.clear();

        // The order pairs title 0 with TaskRecommendFragment and title 1 with TaskMyClassFragment.
        titleLists.add("推荐");
        titleLists.add("我的班级");
        TaskRecommendFragment taskRecommendFragment = new TaskRecommendFragment();
        TaskMyClassFragment taskMyClassFragment = new TaskMyClassFragment();
        mFragments.add(taskRecommendFragment);
        mFragments.add(taskMyClassFragment);
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // titleLists is filled before this call because the navigator adapter reads its size and
        // entries.
        initIndicator();
        appBarLayout.addOnOffsetChangedListener(this);
        // This reopens the page recorded in pageIndex; on the first build that is 0.
        viewPager.setCurrentItem(pageIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The recorded position lets a later initTab reopen this page.
                pageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // The navigator builds one title view per entry in titleLists.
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
                        // index is captured per title, so tapping title 1 moves the pager to page
                        // 1.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator commonLinePagerIndicator = new CommonLinePagerIndicator(context);
                // The underline is 20dp wide and 2dp high, converted to pixels for this context.
                commonLinePagerIndicator.setLineWidth(DensityUtil.dip2px(context, 20));
                commonLinePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return commonLinePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the underline follows swipes as well as title taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Serves pages and titles from the outer mFragments and titleLists by position. The count
     * comes from mFragments, so titleLists must be at least as long.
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
     * initTab registers this listener, but the method ignores the offset.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    /**
     * The binding class wires this handler to the no-network panel. Each tap checks the network
     * again and builds the tabs if a network is found.
     */
    @OnClick(R.id.rl_no_network)
    public void onViewClicked() {
        checkNet();
    }
}
