/*
 * Shows the user's clock-in wallet: a pager of three ClockinWalletFragment pages, created with the
 * arguments "1", "2" and "3" and titled All, Income and Withdraw, plus the usable balance fetched
 * from the server. initView builds the pager and tab behaviour and then starts the balance
 * request, whose callback writes into tvWalletNum. Taps on the withdraw and back views are handled
 * in onViewClicked.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.ClockInAbleMoneyBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.fragment.rose.ClockinWalletFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyClockinWalletActivity extends BaseActivity {
    @BindView(R.id.tab_wallet)
    TabLayout tabWallet;
    @BindView(R.id.vp_wallet)
    ViewPager vpWallet;
    @BindView(R.id.tv_wallet_num)
    TextView tvWalletNum;
    @BindView(R.id.tv_able_wallet)
    TextView tvAbleWallet;
    @BindView(R.id.tv_crash)
    TextView tvCrash;
    @BindView(R.id.tv_hl_comment_push_back)
    TextView tvHlCommentPushBack;


    @Override
    public int getContentView() {
        return R.layout.activity_my_clockin_wallet;
    }

    @Override
    public void initView() {
        // Pages are added before setAdapter, so the adapter reports all three from its first
        // getCount call.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFrag(ClockinWalletFragment.newInstance("1"), "全部");
        viewPagerAdapter.addFrag(ClockinWalletFragment.newInstance("2"), "收入");
        viewPagerAdapter.addFrag(ClockinWalletFragment.newInstance("3"), "提现");
        vpWallet.setAdapter(viewPagerAdapter);
        tabWallet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpWallet.setCurrentItem(tab.getPosition());
                // The text_select layout is inflated only when the tab has no custom view, and its
                // text1 view then gets the TabLayoutTextSize style. The style is reapplied on each
                // selection because onTabUnselected discards the custom view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.text_select);
                }
                View customView = tab.getCustomView();
                TextView tv_title = customView.findViewById(android.R.id.text1);
                tv_title.setTextAppearance(MyClockinWalletActivity.this, R.style.TabLayoutTextSize);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to its default look, so only the
                // selected tab carries the styled text.
                tab.setCustomView(null);


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabWallet.setIndictorWidth(10);

        tabWallet.setupWithViewPager(vpWallet);

        // Requested after the pager is set up; the result arrives asynchronously and only updates
        // tvWalletNum.
        getAbleWalletMoney();
    }

    private void getAbleWalletMoney() {
        OkGo.<String>get(Connects.GET_ABLE_CLOCKIN_MONEY).execute(new NomalTokenCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                final ClockInAbleMoneyBean clockInAbleMoneyBean = new Gson().fromJson(response.body(), ClockInAbleMoneyBean.class);
                // Only status 200 shows the balance, via String.valueOf on usableAmount. Any other
                // status leaves the previous text in place and shows a short "获取失败" (fetch failed)
                // toast.
                if (clockInAbleMoneyBean.getStatus()==200){
                    tvWalletNum.setText(String.valueOf(clockInAbleMoneyBean.getData().getUsableAmount()));
                }else {
                    ToastUtils.showShort(MyClockinWalletActivity.this, "获取失败");
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_able_wallet, R.id.tv_crash, R.id.tv_hl_comment_push_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_able_wallet:
                break;
            case R.id.tv_crash:
                //提现
                startActivity(CrashClockinMoneyActivity.class);
                break;
            case R.id.tv_hl_comment_push_back:
                finish();
                break;
        }
    }

    /**
     * Static, so the adapter holds no reference to the activity. Fragments and titles are kept in
     * two parallel lists that addFrag appends to together, so index i in both describes the same
     * page, and getCount follows the fragment list.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment for that position is not
            // already in the manager, so the stored instance is used when the page is first
            // created.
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
