/*
 * Builds a tabbed micro-course screen: a ViewPager of SmallCourseCatalogFragment pages under a
 * MagicIndicator tab strip. initView reads the "courseTab" argument, then getTab fetches the
 * categories. The "推荐" tab with id "100" always comes first, followed by the fetched categories.
 * initTab then builds one page per tab, selects the tab whose name matches courseTab and binds the
 * indicator. homeTabs and mFragments are filled in the same order, so one position indexes both.
 * fromFirst chooses the alternate tab style and keeps pull-down refresh off on every page.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.HomeTab;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView2;
import com.talrivel.zhuoyueparent.view.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Description 微课堂
 */

public class SmallCourseFragment extends BaseFragment {

    /**
     * Name of the tab to open first; if no tab name equals it, pageIndex stays 0 and the first tab
     * is shown.
     */
    private String courseTab = "推举";
    @BindView(R.id.viewpager_course)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    private int pageIndex = 0;
    /**
     * Set only when the "courseTab" argument is "1314"; it selects initIndicator2 and disables
     * pull-down on selected pages.
     */
    private boolean fromFirst = false;
    private List<HomeTab> homeTabs = new ArrayList<>();
    private List<SmallCourseCatalogFragment> mFragments = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        try {
            // A missing value falls back to the default, and a missing bundle throws and is
            // caught, with the same result.
            courseTab = bundle.getString("courseTab") == null ? "推举" : bundle.getString("courseTab");
            if (courseTab.equals("1314")) {
                courseTab = "推荐";
                fromFirst = true;
            }
        } catch (Exception e) {
            courseTab = "推举";
        }
        getTab();
    }

    public void getTab() {
        // Clearing first and re-adding the fixed tab keeps repeated calls from duplicating tabs.
        homeTabs.clear();
        HomeTab homeTab = new HomeTab();
        homeTab.setCategoryId("100");
        homeTab.setCategoryName("推荐");
        homeTabs.add(homeTab);
        HttpHelper.getHttpHelper().doGetList(Connects.course_categorytab_list, null, new CallBack() {
            @Override
            public void success(int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With type 2 the pager is built from the fixed tab alone; if that throws,
                        // the code falls through and parses the result instead.
                        if (type == 2) {
                            try {
                                initTab();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ArrayList<HomeTab> tabList = DataFactory.jsonToArrayList(result, HomeTab.class);
                        // An empty parsed list skips initTab entirely, so the pager is left
                        // without pages.
                        if (tabList.size() > 0) {
                            homeTabs.addAll(tabList);
                            try {
                                initTab();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                // On failure the pager is still built, holding only the fixed "推荐" tab.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            initTab();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * The indicator is bound before the pager gets its adapter. Pages are rebuilt from scratch, so
     * every call replaces the previous fragments and adapter.
     */
    private void initTab() {
        if (fromFirst) {
            initIndicator2();
        } else {
            initIndicator();
        }
        // There is no break, so if two tabs share the name, the last one wins.
        for (int i = 0; i < homeTabs.size(); i++) {
            if (courseTab.equals(homeTabs.get(i).getCategoryName())) {
                pageIndex = i;
            }
        }
        mFragments.clear();
        for (HomeTab ht : homeTabs) {
            SmallCourseCatalogFragment fragment = SmallCourseCatalogFragment.getInstance(ht.getCategoryName());
            Bundle bundle = new Bundle();
            bundle.putString("category_id", ht.getCategoryId());
            // An empty user id is passed because the user-specific list is used only for category
            // "101", which the fixed tab never uses.
            bundle.putString("userid", "");
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // Each call creates a new adapter on the child fragment manager, so the pages' lifecycles
        // follow this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(pageIndex);
        // Keeping up to three pages alive on each side of the current one keeps their views, and
        // their refreshLayout fields, bound while nearby tabs are swiped.
        viewPager.setOffscreenPageLimit(3);
        // The current page's refreshLayout is only set once its view is bound, and its initView
        // turns pull-down off, so this runs once the pager has laid out its pages.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The catch covers the case where the page's view is still unbound when this
                    // runs.
                    mFragments.get(pageIndex).refreshLayout.setPullDownRefreshEnable(!fromFirst);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This runs on each selection and overrides the pull-down disable done in that
                // page's own initView.
                mFragments.get(position).refreshLayout.setPullDownRefreshEnable(!fromFirst);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Maps pager positions straight into mFragments and homeTabs, which initTab builds together,
     * so both have the same length.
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
            return homeTabs.get(position).getCategoryName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Default tab style: simple title views with a line indicator 2dp high and 20dp wide; clicking
     * a title moves the pager to it.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView commonPagerTitleView = new CommonSimplePagerTitleView(activity);
                commonPagerTitleView.setText(homeTabs.get(index).getCategoryName());
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(activity);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                return indicator;
            }
        });
        // If the views are not bound, nothing is attached. The navigator is set before the pager
        // is checked, so it can be attached without being bound to the pager.
        if (magicIndicator == null) {
            return;
        }
        magicIndicator.setNavigator(commonNavigator);
        if (viewPager == null) {
            return;
        }
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Alternate style: the strip is scaled to 27dp high with 10dp left and 20dp top margins. This
     * requires magicIndicator to be bound and placed in a LinearLayout, since its layout params
     * are cast without a check.
     */
    private void initIndicator2() {
        int height = DensityUtil.dip2px(activity, 27);
        ViewScaleUtils.changeView(height, magicIndicator, activity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 20), 0, 0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView2 commonPagerTitleView = new CommonSimplePagerTitleView2(activity);
                commonPagerTitleView.setText(homeTabs.get(index).getCategoryName());
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline indicator is drawn in this style.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
