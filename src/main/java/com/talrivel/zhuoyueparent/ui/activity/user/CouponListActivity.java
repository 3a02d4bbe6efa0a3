/*
 * Shows two coupon pages in a swipeable pager under a tab strip: claimable coupons first, then the
 * user's own coupons. initView reads course, category, user, price and origin extras from the
 * launching intent and passes them to both fragments as arguments, with only the second getting
 * the price. It then builds the pager and indicator. mTitles supplies the tab count and labels,
 * and mFragments must keep the same order because the pager adapter and the title lookups both
 * index by position.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Filled once in initView with one fragment per title. The pager adapter hands out these same
     * instances.
     */
    List<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = new String[]{"领劵中心","我的优惠券"};

    private String courseId;
    private String categoryId;
    private boolean isFromMe;
    private String userId;
    private double price;

    /**
     * One entry per title, added in the same loop as the fragments, with both numeric arguments
     * set to 0.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        categoryId = intent.getStringExtra("category_id");
        // Price defaults to 0 and isfromme to false when the launching intent lacks those extras.
        price = intent.getDoubleExtra("price",0);
        userId = intent.getStringExtra("userid");
        isFromMe = intent.getBooleanExtra("isfromme",false);

        // Each index gets its own new Bundle, so the fragments never share an arguments object. A
        // title past index 1 would add a tab entry but no fragment.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle bundle = new Bundle();
            // Index 0 is the claimable-coupon list. It gets course, category, user and isfromme,
            // but no price.
            if (0 == i) {
                CouponListFragment detailFragment = CouponListFragment.getInstance(mTitles[i]);
                bundle.putString("course_id",courseId);
                bundle.putString("category_id",categoryId);
                bundle.putString("userid",userId);
                bundle.putBoolean("isfromme",isFromMe);
                detailFragment.setArguments(bundle);
                mFragments.add(detailFragment);
            } else if (1 == i) {
                MyCouponFragment catalogFragment = MyCouponFragment.getInstance(mTitles[i]);
                bundle.putString("course_id",courseId);
                bundle.putString("category_id",categoryId);
                bundle.putString("userid",userId);
                bundle.putBoolean("isfromme",isFromMe);
                bundle.putDouble("price",price);
                catalogFragment.setArguments(bundle);
                mFragments.add(catalogFragment);
            }
        }

        // Called after the loop because the pager adapter reads mFragments once it is attached.
        initTab();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept created.
        viewPager.setOffscreenPageLimit(0);
        // The indicator is bound after the adapter is set. Item 0 is then selected so the first
        // tab starts highlighted.
        initIndicator();
        viewPager.setCurrentItem(0);
    }

    /**
     * 初始化Indicator
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(CouponListActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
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
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator, so the line and
        // titles follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Serves fragments and titles by position from mFragments and mTitles, which both hold two
     * entries. FragmentPagerAdapter keeps created fragments in the manager, so getItem is
     * consulted only when a page is first created.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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
