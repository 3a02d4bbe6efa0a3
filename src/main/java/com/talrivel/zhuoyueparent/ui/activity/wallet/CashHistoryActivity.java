/*
 * Shows a two-tab pager of withdrawal records under a titled bar, one fragment per tab. initView
 * builds the adapter and adds both pages before handing it to the pager, then links the tab strip
 * to the pager. The listener and data hooks are left empty.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录: withdrawals still being processed (CashingFragment) and finished ones
 * (AlreadyCashFragment), one tab each. Started from the withdraw screen's record button.
 */
public class CashHistoryActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_wallet)
    TabLayout tabWallet;
    @BindView(R.id.vp_wallet)
    ViewPager vpWallet;

    @Override
    public int getContentView() {
        return R.layout.activity_cash_history;
    }

    @Override
    public void initView() {
        titleBar.setTitle("提现记录");
        // Tab 0 lists the withdrawals under review, tab 1 the finished ones (status 2).
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFrag(new CashingFragment(), "提现中");
        viewPagerAdapter.addFrag(AlreadyCashFragment.getInstance(2), "已提现");
        // Both pages are added before setAdapter; a page added later would need
        // notifyDataSetChanged before the pager showed it.
        vpWallet.setAdapter(viewPagerAdapter);
        tabWallet.setupWithViewPager(vpWallet);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index i in both lists describes the same page; addFrag is the only writer, so the two
         * lengths stay equal.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to getCount minus 1 throws IndexOutOfBoundsException; the pager
            // asks only within getCount.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
