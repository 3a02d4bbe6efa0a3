/*
 * Builds the live page's tabs from a category list fetched over HTTP, with one child page per
 * category. initView registers the fragment on EventBus, and onDestroy unregisters it. initTab is
 * called only from the NetRefreshEvent handler, so tabs appear only after such an event arrives.
 * It requests the categories, then on the UI thread refills mFragments, swaps in a new pager
 * adapter and rebuilds the indicator. The adapter and the indicator both read titleLists and
 * mFragments at run time, so both fields must be filled before either is created.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.Event.NetRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.CategoryEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.MainTitle;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the app-bar offset listener so it can register itself in initView; its callback has
 * an empty body.
 */
public class HomeLiveFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.mainTitle)
    public MainTitle mainTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The same list instance is cleared and refilled on each successful fetch, and the pager
     * adapter reads it by position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Stays null until the first non-empty category list arrives; getPageTitle and the indicator's
     * getCount dereference it.
     */
    private List<String> titleLists;
    /**
     * Each of these two fields holds only the last fragment of its kind created in the build loop.
     */
    private LiveWebFragment liveWebFragment;
    private LiveCourseFragment liveCourseFragment;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_live;
    }

    @Override
    protected void initView() {
        mainTitle.setPageTitle("直播");
        titlebar.setTitle("直播");
        appBarLayout.addOnOffsetChangedListener(this);
        // Pairs with the isRegistered check in onDestroy, which lets teardown run even if this
        // line never did.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取未读信息
        mainTitle.getUnread();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NetRefreshEvent event) {
        // Any non-null event triggers a full refetch; the event's contents are not read.
        if (event != null)
            initTab();
    }

    private void initTab() {
        // A new title list on each fetch. It becomes the field that the pager adapter and the
        // indicator read only on the UI thread, once this fetch's tabs are built.
        final List<String> titles = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // The request's only query parameter.
        map.put("type", 1);
        HttpHelper.getHttpHelper().doGetList(Connects.get_category, map, new CallBack() {
            @Override
            public void success(int code, String data) {
                // Code 2 returns before any title is added, so the current tabs stay as they are.
                if (code == 2)
                    return;
                // titles and list are filled in the same order, so index i names the same category
                // in both; the build loop depends on this when it reads categoryId.
                final List<CategoryEntity> list = DataFactory.jsonToArrayList(data, CategoryEntity.class);
                for (int i = 0; i < list.size(); i++) {
                    titles.add(list.get(i).getCategoryName());
                }

                // Views and the pager may only be changed on the main thread, so the rebuild is
                // posted through the host activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An empty result leaves titleLists, mFragments and the pager as they
                            // were.
                            if (list.size() == 0)
                                return;
                            titleLists = titles;
                            mFragments.clear();

                            for (int i = 0; i < titleLists.size(); i++) {
                                Bundle bundle = new Bundle();
                                bundle.putString("categoryId", list.get(i).getCategoryId());
                                bundle.putString("name", titleLists.get(i));
                                // Only a title exactly equal to this string gets a
                                // LiveCourseFragment; every other category gets a LiveWebFragment
                                // with the same arguments.
                                if ("在线课堂".equals(titleLists.get(i))) {
                                    liveCourseFragment = new LiveCourseFragment();
                                    liveCourseFragment.setArguments(bundle);
                                    mFragments.add(liveCourseFragment);
                                } else {
                                    liveWebFragment = new LiveWebFragment();
                                    liveWebFragment.setArguments(bundle);
                                    mFragments.add(liveWebFragment);
                                }
                            }

                            // A fresh adapter is set on every rebuild instead of notifying the old
                            // one. For example, three categories give three pages.
                            viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

                            initIndicator();
                            // Opens on the second tab. ViewPager clamps the index, so a single
                            // category lands on tab 0.
                            viewPager.setCurrentItem(1);
                            // Keeps up to four pages on each side of the current one. From
                            // position 1 that retains pages 0 to 5.
                            viewPager.setOffscreenPageLimit(4);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            // A failed request leaves the current tabs untouched.
            @Override
            public void failure(int code, String data) {

            }
        });
    }

    //属性交互监听
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    /**
     * Reads the outer fields live. getCount and getPageTitle stay consistent only because
     * mFragments and titleLists are filled to the same length.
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

    /********************
     * 指示器
     ***************************/
    private void initIndicator() {
        // A new navigator is created on each rebuild, replacing the previous one on the indicator.
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView titleView = new CommonSimplePagerTitleView(activity);
                titleView.setText(titleLists.get(index));
                // Each title's click selects its pager page; the bind at the end of this method
                // carries pager movement back to the indicator.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // The line's width and height go through DensityUtil.dip2px with 20 and 2.
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the whole host activity, not just this fragment.
        activity.finish();
    }
}
