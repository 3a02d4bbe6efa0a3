/*
 * Builds a tabbed pager of short-video lists, one page per video category. initView seeds homeTabs
 * with a fixed first tab whose id is "100", then getTab fetches the category list and appends it.
 * Whether the request succeeds or fails, initTab then runs on the UI thread: it creates one
 * ShortVideoList2Fragment per tab, passing the tab's category id, and connects the pager to the
 * title indicator. homeTabs, mFragments and titleLists are parallel lists filled in the same
 * order, so index i in each refers to the same category.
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
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView2;
import com.talrivel.zhuoyueparent.view.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ShortVideo2Fragment extends BaseFragment {

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    private List<HomeTab> homeTabs = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleLists = new ArrayList<>();

    /**
     * This tab is always added first, so the pager has at least one page even when the category
     * request returns nothing or fails.
     */
    private HomeTab guideTab = new HomeTab();

    @Override
    protected int getContentView() {
        return R.layout.fragment_short_video2;
    }

    @Override
    protected void initView() {
        guideTab.setCategoryId("100");
        guideTab.setCategoryName("全部");

        homeTabs.add(guideTab);

        getTab();
    }

    public void getTab() {
        // Request without parameters; every branch of the callback ends in initTab on the UI
        // thread.
        HttpHelper.getHttpHelper().doGetList(Connects.video_category_list, null, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A callback type of 2 is treated as having no category data, so only the
                        // fixed tab is built.
                        if (type == 2) {
                          initTab();
                        } else {
                            final ArrayList<HomeTab> tabArrayList = DataFactory.jsonToArrayList(result, HomeTab.class);
                            // An empty result adds nothing, leaving the pager with just the fixed
                            // tab.
                            if (tabArrayList.size() > 0) {
                                homeTabs.addAll(tabArrayList);
                            }
                            initTab();
                        }
                    }
                });
            }

            @Override
            public void failure(int i, String s) {
                // On failure the pager is still built, using only the fixed tab.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initTab();
                    }
                });
            }
        });
    }

    /**
     * Appends to mFragments and titleLists without clearing them; each getTab callback path calls
     * this exactly once, and a second call would duplicate every page and title.
     */
    private void initTab() {
        try {
            for (HomeTab homeTab : homeTabs) {
                ShortVideoList2Fragment shortVideoListFragment = new ShortVideoList2Fragment();
                Bundle bundle = new Bundle();
                // The category id is the only argument the child list needs; with "100" the child
                // sends no category filter.
                bundle.putString("category_id", homeTab.getCategoryId());
                shortVideoListFragment.setArguments(bundle);

                mFragments.add(shortVideoListFragment);
                titleLists.add(homeTab.getCategoryName());
            }
            // Uses the child fragment manager so the page fragments are owned by this fragment
            // rather than by the activity.
            viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
            initIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments and the titles from homeTabs; both are filled
            // in one loop, so their lengths match.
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

    private void initIndicator() {
        // The fixed sizes below are given in dp and converted to pixels for the screen's density.
        ViewScaleUtils.changeView(DensityUtil.dip2px(activity,27),magicIndicator,activity);
        // The cast requires the indicator's parent to be a LinearLayout; the margins are 10dp on
        // the left and 20dp on top.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        params.setMargins(DensityUtil.dip2px(activity,10),DensityUtil.dip2px(activity,20),0,0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView2 simplePagerTitleView = new CommonSimplePagerTitleView2(activity);
                // Titles are read by the same index as the pages, which relies on the
                // parallel-list order built in initTab.
                simplePagerTitleView.setText(titleLists.get(index));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that title's page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator graphic is drawn; only the title views show
                // the selected page.
                return null;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the selected title in sync as the pager scrolls or changes page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
