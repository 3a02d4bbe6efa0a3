/*
 * Shows two pages of wallet records in a ViewPager under a MagicIndicator tab row. initView builds
 * one fragment per title and serves them through MyPagerAdapter. initIndicator then ties the tab
 * row to the pager, so a swipe moves the underline and a tap on a title turns the page. The string
 * extra "type" picks the starting page. Tab index, title index and fragment index all name the
 * same entry, so mTitles and mFragments must stay the same length and order.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.fragment.EarningsListFragment;
import com.talrivel.zhuoyueparent.ui.fragment.MyBalanceListFragment;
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
 * 钱包明细: the learning-coin records and the earning records, one tab each. Started from the
 * wallet list ("钱包明细") and from in-app links of type 25.
 */
public class WalletDetailActivity extends BaseActivity {

    /**
     * Set from the layout by WalletDetailActivity_ViewBinding and set back to null when it
     * unbinds, as are magicIndicator and viewPager.
     */
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Tab i shows fragment i: the titles and the fragments are kept in the same order.
     */
    private String[] mTitles = {"学习币明细", "收益明细"};
    /**
     * Filled only in initView and read by MyPagerAdapter: index 0 is the coin records, index 1 the
     * earnings.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public void initView() {
        titleBar.setTitle("钱包明细");
        mFragments.add(MyBalanceListFragment.getInstance(mTitles[0]));
        mFragments.add(EarningsListFragment.getInstance(mTitles[1]));
        // Both fragments are added before this line, so the adapter reports two pages from the
        // start.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The indicator is bound before the start page is chosen, so the page-change listener it
        // adds is already in place when setCurrentItem runs, and the underline follows the chosen
        // page.
        initIndicator();
        // "1" opens the coin records and "2" the earnings; no extra opens the first tab.
        String type = getIntent().getStringExtra("type");
        // Any value other than "2", such as "3" or a missing extra, falls through to the first
        // page.
        if ("2".equals(type)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode divides the bar's width evenly between the titles instead of laying them out
        // in a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Two titles give two tabs; this count must equal mFragments.size(), or a tab
                // would point at a page that doesn't exist.
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(WalletDetailActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener keeps the tab it was built for; tapping
                        // the second title turns to page 1.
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
        ViewPagerHelper.bind(magicIndicator, viewPager);//ViewPager绑定指示器
    }

    /**
     * Serves the fragments built in initView.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two by the time setAdapter is called, because initView adds both fragments first.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page's fragment only when its FragmentManager
            // doesn't already hold one for that position; otherwise it reuses the held one.
            return mFragments.get(position);
        }
    }
}
