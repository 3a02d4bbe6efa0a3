/*
 * Shows the "my courses" screen as a four-tab pager. initView sets the title bar, adds the four
 * child fragments in tab order, then initTab installs a FragmentPagerAdapter over mFragments and a
 * MagicIndicator strip built from mTitles. The strip and pager are kept in step through
 * ViewPagerHelper. The order of mFragments must match mTitles, since both the adapter and the
 * navigator index mTitles by pager position.
 */
package com.talrivel.zhuoyueparent.ui.fragment.correcting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.ui.fragment.ExperienceLessionFragment;
import com.talrivel.zhuoyueparent.ui.fragment.PurchasedListFragment;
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
 * 我的课程页面
 */
public class MyLessionFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.mainTitle)
    MainTitle mainTitle;

    /**
     * Child pages in tab order. The adapter returns these same instances, so after initView the
     * pager has four pages.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels by position. The navigator takes its count from this array, while the pager takes
     * it from mFragments.
     */
    private String[] mTitles = {"\u4f53\u9a8c\u8bfe", "\u7279\u8bad\u8425", "\u7cbe\u54c1\u8bfe", "\u5fae\u8bfe"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView() {
        // The shared title bar gets a fixed heading, and its icon is hidden below.
        mainTitle.setPageTitle("我的课程");
        mainTitle.setIconVisible(View.GONE);
        // Tab 0 is the experience list, created without arguments.
        mTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        ExperienceLessionFragment experienceFragment = new ExperienceLessionFragment();
        mFragments.add(experienceFragment);
        // Tab 1 is SpecailGoundFragment, which comes before the purchased lists here.
        mTabEntities.add(new TabEntity(mTitles[1], 0, 0));
        SpecailGoundFragment specailGroundFragment = new SpecailGoundFragment();
        mFragments.add(specailGroundFragment);
        // Tabs 2 and 3 both use PurchasedListFragment, told apart only by "type": i = 2 stores
        // type 2 and i = 3 stores type 3.
        for (int i = 2; i < 4; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            // The title goes to getInstance, and the type is supplied afterwards through the
            // Bundle.
            PurchasedListFragment fragment = PurchasedListFragment.getInstance(mTitles[i]);
            Bundle bundle = new Bundle();
            if (i == 2) {
                bundle.putInt("type", 2);
            } else if (i == 3) {
                bundle.putInt("type", 3);
            } else {
                bundle.putInt("type", 5);
            }
            // Arguments are attached before the fragment joins mFragments, so the type is set
            // before the pager attaches it.
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // Runs after all four pages exist, because the adapter reads mFragments when the pager
        // asks for items.
        initTab();
    }

    /**
     * Order matters: the adapter is set, then the indicator is created and bound, then page 0 is
     * selected.
     */
    private void initTab() {
        // Uses the child fragment manager so the page fragments belong to this fragment.
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewpager.setOffscreenPageLimit(0);
        initIndicator();
        viewpager.setCurrentItem(0);
    }


    /**
     * Adjust mode spreads the four titles evenly. Tapping a title moves the pager to that index,
     * and ViewPagerHelper mirrors swipes back onto the indicator.
     */
    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The fragment's activity is used instead of the context argument. The final index
                // lets the click listener capture it.
                final CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(activity);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击切换
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // Every tab shares this single indicator color.
                indicator.setColors(Color.parseColor("#9E3C3D"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scroll and selection events to the indicator so it tracks swipes as well as
        // taps.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_lession;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    /**
     * Serves pages straight from mFragments by position. getPageTitle expects position to stay
     * within mTitles.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
