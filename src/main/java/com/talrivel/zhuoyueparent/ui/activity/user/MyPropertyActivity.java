/*
 * Shows the user's study-coin balance and earnings-wallet amount above two tabbed pages, the
 * study-coin detail list and the earnings detail list, held in a ViewPager linked to a
 * MagicIndicator. On each resume, onResume fetches both amounts again and also the withdraw
 * switch. The switch result is kept in canDraw for the withdraw button. The "type" extra picks
 * which tab opens first, and the withdraw button picks its action from the user's validation
 * status and canDraw.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.UserInformation;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.DrawDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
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

/**
 * 我的财产界面
 */
public class MyPropertyActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.tv_myproperty_mybalance)
    public TextView tvMybalance;
    @BindView(R.id.tv_myproperty_myearning)
    public TextView tvMyearning;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    /**
     * Fragment order matches mTitles: index 0 is the balance list and index 1 is the earnings
     * list.
     */
    List<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = {"学习币明细", "收益明细"};
    /**
     * Overwritten in initView by the "type" extra, which may be null; initIndicator checks for
     * that.
     */
    String type = "1";
    /**
     * Read once in initView from the stored user bean, so a change made while this screen is open
     * is seen only after it is recreated.
     */
    int status;//认证状态
    UserInformation userInformation;
  /**
   * Stays false until the switch request answers "true", so a tap on withdraw before the answer
   * arrives shows the "coming soon" toast.
   */
  boolean canDraw=false;
    @Override
    public int getContentView() {
        return R.layout.activity_my_property;
    }

    @Override
    public void initView() {
        status = AppUtils.getUserBean(this).getValidateStatus();

        titleBar.setTitle("我的资产");
        type = getIntent().getStringExtra("type");
        // Adds one tab entry and one fragment per title, so both lists hold two items before
        // initTab builds the pager.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            new Bundle();
            if (i == 0) {
                MyBalanceListFragment detailFragment = MyBalanceListFragment.getInstance(mTitles[i]);
                mFragments.add(detailFragment);
            } else if (i == 1) {
                EarningsListFragment detailFragment = EarningsListFragment.getInstance(mTitles[i]);
                mFragments.add(detailFragment);
            }
        }
        // Must run after the loop, because the pager adapter reads mFragments.
        initTab();
    }
    //重新获取数据
    @Override
    protected void onResume() {
        super.onResume();
        // Repeating these calls on each resume refreshes the amounts after returning from the
        // withdraw or recharge screens.
        getMyBalance();
        getMyearning();
        canDraw();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
    public void getMyBalance() {
        Map<String, Object> map = new HashMap<>();
        // accountType 1 selects the study-coin account.
        map.put("accountType", 1);
        HttpHelper.gethttpHelper().doGet("https://api.parentapp.example/api/pay/v1/account/balance", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) {
                } else {
                    // Reads the "amount" field of the response as a double.
                    final double amount = Double.parseDouble(DataFactory.getValue("amount", result));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A zero amount prints "0" instead of the "0.0" that concatenation
                            // would give, while 12.5 prints as "12.5".
                            if (amount == 0)
                                tvMybalance.setText("0");
                            else
                                tvMybalance.setText(amount + "");
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }
    //判断是否能提现
    public void canDraw(){
        Map<String, Object> map = new HashMap<>();
        HttpHelper.gethttpHelper().doGet("https://api.parentapp.example/api/pay/v1/account/wallet/withdraw/switch", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Only the exact text "true" enables withdrawal; any other status value disables
                // it.
                String drawResult = DataFactory.getValue("status", result);
                LogUtil.e("drawResult-------------------------"+drawResult);
                if(drawResult.equals("true")){
                    canDraw=true;
                }else{
                    canDraw=false;
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Fetches the earnings wallet with no query parameters and formats the amount the same way as
     * getMyBalance.
     */
    public void getMyearning() {
        HttpHelper.gethttpHelper().doGet("https://api.parentapp.example/api/pay/v1/account/wallet/info", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) {
                } else {
                    final double amount = Double.parseDouble(DataFactory.getValue("amount", result));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (amount == 0)
                                tvMyearning.setText("0");
                            else
                                tvMyearning.setText(amount + "");
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void initTab() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // ViewPager raises values below 1 to its default of 1, so the neighbouring page is still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        initIndicator();

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(MyPropertyActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps to that page; index matches the fragment order.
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
        // Binding makes the indicator follow page swipes and scroll offsets.
        ViewPagerHelper.bind(magicIndicator, viewPager);//ViewPager绑定指示器
        // "1" opens the first tab, "2" the second, and any other value or null leaves the pager on
        // the first tab.
        if (type != null) {
            try {
                if (type.equals("1")) {
                    viewPager.setCurrentItem(0);
                } else if (type.equals("2")) {
                    viewPager.setCurrentItem(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick({R.id.ll_myproperty_draw, R.id.ll_myproperty_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_myproperty_draw:    //提现
                // A status above 11 other than 15 opens withdrawal when the switch allows it
                // (status 12 with canDraw true opens DrawMoneyActivity). Status 15 or 1 shows
                // "online withdrawal not supported", and any other status, such as 0, shows
                // DrawDialog.
                if (status > 11 && status != 15) {
                    if (canDraw) {
                        startActivity(DrawMoneyActivity.class);
                    } else {
                        Toast.makeText(this, "即将开放，敬请期待", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (status == 15 || status == 1) {
                        Toast.makeText(this, "您暂不支持在线提现", Toast.LENGTH_SHORT).show();
                    } else {
                            DrawDialog drawDialog = new DrawDialog(this);
                            drawDialog.show();
                    }
                }
                break;
            case R.id.ll_myproperty_recharge://充值
                startActivity(LearnMoneyAddActivity.class);
                break;
        }
    }

    /**
     * Loads the user profile; a group owner is sent to DrawMoneyActivity, and anyone else sees
     * DrawDialog.
     */
    private void getUserInformation() {
        HttpHelper.gethttpHelper().doGet(Connects.user_imformation, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                userInformation = (UserInformation) DataFactory.getInstanceByJson(UserInformation.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (userInformation.isGroupOwer()) {
                            startActivity(DrawMoneyActivity.class);
                        } else {
                            DrawDialog drawDialog = new DrawDialog(MyPropertyActivity.this);
                            drawDialog.show();
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * Serves pages from mFragments and titles from mTitles by the same position, so both must stay
     * the same length.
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

    /**
     * Declared last but initialised when the object is constructed, so it exists before initView
     * adds to it.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
}
