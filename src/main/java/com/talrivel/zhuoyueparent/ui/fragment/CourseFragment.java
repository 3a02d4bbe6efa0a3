/*
 * Builds the course screen: a local recommended tab plus tabs fetched from the server, each shown
 * as its own GoodCourseFragment page in a ViewPager, with a MagicIndicator tab strip above it.
 * initView reads the starting tab from the arguments and calls getTab, which resets homeTabs and
 * requests the category list. The callback switches to the UI thread and calls initTab, which
 * picks the indicator style, finds the page to open, rebuilds mFragments from homeTabs, and wires
 * the adapter and the page listener. The fromFirst flag comes only from the arguments; it selects
 * the second indicator style and keeps pull-down refresh off on every page.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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

public class CourseFragment extends BaseFragment {

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager_course)
    public ViewPager viewPager;
    /**
     * homeTabs and mFragments stay index-aligned, because initTab rebuilds mFragments from
     * homeTabs and the pager adapter reads titles from one list and pages from the other at the
     * same position.
     */
    private List<HomeTab> homeTabs = new ArrayList<>();
    private List<GoodCourseFragment> mFragments = new ArrayList<>();
    /**
     * Name of the tab to open first; initTab compares it with each category name to set pageIndex.
     */
    private String courseTab = "推荐";
    /**
     * Stays 0 when no tab name equals courseTab, so the pager then opens on the recommended tab at
     * index 0.
     */
    private int pageIndex = 0;
    private boolean fromFirst = false;//判断是否从第一页跳到课程页的

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        try {
            // When the argument is absent, the fallback is "推举". The local tab is named "推荐", so
            // the page opens at index 0 unless a fetched category has that exact name.
            courseTab = bundle.getString("courseTab") == null ? "推举" : bundle.getString("courseTab");
            // "1314" is used here as a marker rather than a tab name: it opens the recommended tab
            // and sets fromFirst.
            if (courseTab.equals("1314")) {
                courseTab = "推荐";
                fromFirst = true;
            }
        } catch (Exception e) {
            // Reached when getArguments() returns null, because bundle.getString then throws.
            courseTab = "推举";
        }

        getTab();
    }

    /**
     * 获取tab频道
     */
    public void getTab() {
        // Clearing first lets getTab run again without duplicating tabs. The recommended tab with
        // id "100" always sits at index 0, ahead of whatever the request returns.
        homeTabs.clear();
        HomeTab recommend = new HomeTab();
        recommend.setCategoryId("100");
        recommend.setCategoryName("推荐");
        homeTabs.add(recommend);
        HttpHelper.getHttpHelper().doGetList(Connects.course_categorytab_list, null, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                Log.e("devlog", "success:" + "tab 列表" + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A type of 2 is treated like a failure, so only the local recommended tab
                        // is shown. If initTab throws, control falls through and the code tries to
                        // parse result.
                        if (type == 2) {
                            try {
                                initTab();   //发生错误也要刷新界面啊
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ArrayList<HomeTab> tabTemp = DataFactory.jsonToArrayList(result, HomeTab.class);

                        // An empty parsed list leaves initTab uncalled, so no pager or indicator
                        // is set up in that case.
                        if (tabTemp.size() > 0) {
                            homeTabs.addAll(tabTemp);
                            initTab();
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the pager is still built, with only the recommended tab.
                        initTab();   //发生错误也要刷新界面啊
                    }
                });
            }
        });
    }

    private void initTab() {
        // The indicator is set up before the pages are built; both read homeTabs.
        if (fromFirst) {
            initIndicator2();
        } else {
            initIndicator();
        }

        // The loop does not break, so when two tabs share a name the later index wins. For
        // example, tabs [推荐, A, 推荐] with courseTab "推荐" give pageIndex 2.
        for (int i = 0; i < homeTabs.size(); i++) {
            if (courseTab.equals(homeTabs.get(i).getCategoryName())) {
                pageIndex = i;
            }
        }
        // Old fragments are dropped so that a repeated initTab builds a fresh set, one per tab.
        mFragments.clear();

        for (HomeTab tab : homeTabs) {
            // Each page receives its category id in its arguments under "category_id".
            GoodCourseFragment fragment = GoodCourseFragment.getInstance(tab.getCategoryName());
            Bundle bundle = new Bundle();
            bundle.putString("category_id", tab.getCategoryId());
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        try {
            // A new adapter is created on each call. The child fragment manager is used because
            // the pages are nested inside this fragment.
            viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
            viewPager.setCurrentItem(pageIndex);
            viewPager.setOffscreenPageLimit(3);//缓存3个页面
            // onPageSelected does not fire for a page that is already current, so the current page
            // is set here. Its refreshLayout is null until the pager binds it, and its initView
            // turns pull-down off, so this runs once the pager has laid out its pages.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    try {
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

                // position is a valid index into mFragments because the adapter count is
                // mFragments.size().
                @Override
                public void onPageSelected(int position) {
                    //放开下拉刷新
                    mFragments.get(position).refreshLayout.setPullDownRefreshEnable(!fromFirst);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default tab strip: plain title views with a line indicator 2dp high and 20dp wide. Tapping a
     * title moves the pager to that index, and ViewPagerHelper.bind keeps the strip and the pager
     * in step.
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
                CommonSimplePagerTitleView commonSimplePagerTitleView = new CommonSimplePagerTitleView(activity);
                commonSimplePagerTitleView.setText(homeTabs.get(index).getCategoryName());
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
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(activity);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * Used when fromFirst is set. It passes 27dp to ViewScaleUtils.changeView, sets 10dp left and
     * 20dp top margins, and uses MyCommonNavigator with the second title view class. The cast
     * requires the indicator's parent to be a LinearLayout; otherwise it throws
     * ClassCastException.
     */
    private void initIndicator2() {
        ViewScaleUtils.changeView(DensityUtil.dip2px(activity, 27), magicIndicator, activity);
        LinearLayout.LayoutParams lr = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        lr.setMargins(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 20), 0, 0);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView2 commonSimplePagerTitleView = new CommonSimplePagerTitleView2(activity);
                commonSimplePagerTitleView.setText(homeTabs.get(index).getCategoryName());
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
                // Returning null means this style draws no indicator line under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_course;
    }

    /**
     * getItem returns the instance already built in mFragments instead of creating a new fragment.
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
            // Titles come from homeTabs at the same index as the page, which lines up because
            // initTab builds both lists together.
            return homeTabs.get(position).getCategoryName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
