/*
 * Shows three gift card lists as tabs of a ViewPager: the fragments in mFragments, titled by
 * mTitles at the same index. initView creates the fragments, and initTab attaches the adapter to
 * the pager and the tab strip, styles the strip, asks the server whether tab 1 should show a
 * message marker, and listens for page changes. Selecting tab 1 clears that marker and sends a
 * request to SET_CARD_STUTA, whose response is only logged.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import butterknife.BindView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.CardTipStutaBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.fragment.cards.CardsDateEndFragment;
import com.talrivel.zhuoyueparent.ui.fragment.cards.CardsListFragment;
import com.talrivel.zhuoyueparent.ui.fragment.cards.CardsUsedListFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CardsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.magicIndicator)
    public PagerSlidingTabStrip magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * mFragments and mTitles must stay the same length and order, since getCount uses the list's
     * size while getPageTitle indexes the array.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = new String[]{"可赠送", "已激活", "已过期"};
    private Gson mGson;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_cards;
    }

    @Override
    public void initView() {
        titlebar.setTitle("送礼品卡");

        CardsListFragment cardsListFragment = new CardsListFragment();
        CardsUsedListFragment cardsUsedListFragment = new CardsUsedListFragment();
        CardsDateEndFragment cardsDateEndFragment = new CardsDateEndFragment();
        mFragments.add(cardsListFragment);
        mFragments.add(cardsUsedListFragment);
        mFragments.add(cardsDateEndFragment);
        initTab();
    }

    private void initTab() {
        // mGson must exist before getTipStuta runs, because that request's callback parses with
        // it.
        mGson = new Gson();
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        magicIndicator.setViewPager(viewPager);
        // A limit of 2 with three pages keeps every created fragment alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        setTabsValue();
        // 查询卡片提示状态
        getTipStuta(magicIndicator);

        magicIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the second tab. Its marker is cleared on screen before the request
                // is sent, and because the result is only logged, the marker stays cleared even if
                // the request fails.
                if (position == 1) {
                    magicIndicator.setMsgToastPager(false);
                    magicIndicator.setMsgToast(1, false);
                    OkGo.get(Connects.SET_CARD_STUTA)
                            .execute(new NomalTokenCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    Log.e("CardsActivity", "onSuccess:更改状态 " + response.body());
                                }
                            });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 查询卡片提示状态
    private void getTipStuta(final PagerSlidingTabStrip magicIndicator) {
        OkGo.get(Connects.GET_CARD_TIP_STUTA)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CardTipStutaBean stutaBean = mGson.fromJson(response.body(), CardTipStutaBean.class);
                        // Status 200 with data true shows the marker on tab 1, and status 200 with
                        // data false leaves it unchanged; any other status shows a toast.
                        if (stutaBean.getStatus() == 200) {
                            if (stutaBean.isData()) {
                                magicIndicator.setMsgToast(1, true);
                            }
                        } else {
                            ToastUtils.showLong(getApplicationContext(), "获取状态失败");
                        }

                    }
                });
    }

    private void setTabsValue() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab底部线的高度
        magicIndicator.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        magicIndicator.setIndicatorColorResource(R.color.color_3d);
        magicIndicator.setIndicatorinFollowerTv(true);
        magicIndicator.setMsgToastPager(true);
        // 设置Tab Title文字颜色和大小
        magicIndicator.setTextColor(Color.rgb(153, 153, 153));
        // 15 sp is converted to pixels, and the int cast drops the fraction.
        magicIndicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
        magicIndicator.setSelectedTextColorResource(R.color.color_333);
        // 设置分割线的高度
        magicIndicator.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        magicIndicator.setUnderlineColorResource(R.color.white);
        magicIndicator.setTabBackground(0);
        magicIndicator.setShouldExpand(false);
        magicIndicator.setTabsScroll(true);
    }

    private void initIndicator() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    /**
     * Returns the fragment instances already held in mFragments instead of building a new one for
     * each call.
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
