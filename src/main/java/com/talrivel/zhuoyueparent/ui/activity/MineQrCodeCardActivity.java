/*
 * Shows a swipeable set of QR cards with an indicator row, plus buttons that request sharing or
 * saving of the current card. initView starts two chained requests: the learn record comes first,
 * and only on status 200 is it passed to getQrBg. getQrBg fetches the backgrounds and builds one
 * MineQrCodeCardFragment and one indicator per returned row. mFragments, mIndicator and index are
 * shared between that callback, the page listener and the click handler. Card selection goes out
 * as a QrCardEvent and button requests as a QrCardSaveEvent on the default EventBus.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.QrCardEvent;
import com.talrivel.zhuoyueparent.Event.QrCardSaveEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.QrIndicatorAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.ClockInRecordBean;
import com.talrivel.zhuoyueparent.bean.QrCodeBgBean;
import com.talrivel.zhuoyueparent.bean.QrIndicatorBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.fragment.MineQrCodeCardFragment;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.widget.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 二维码展示页
 */
public class MineQrCodeCardActivity extends BaseActivity {


    @BindView(R.id.iv_qrcode_back)
    ImageView ivQrcodeBack;
    @BindView(R.id.vp_mine_qrcode_card)
    AutoHeightViewPager vpMineQrcodeCard;
    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;
    @BindView(R.id.ll_qrcode_wx)
    LinearLayout llQrcodeWx;
    @BindView(R.id.ll_qrcode_circle)
    LinearLayout llQrcodeCircle;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_mine_qrcode_des)
    TextView tvMineQrcodeDes;
    @BindView(R.id.ll_qrcode_save)
    LinearLayout llQrcodeSave;
    private FragmentManager fragmentManager;

    /**
     * Card fragments in page order; position i pairs with mIndicator.get(i).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Starts at 1 but is overwritten with the initially selected card once cards load, then
     * follows each page change; the buttons send this value.
     */
    private int index = 1;//当前页码

    @Override
    public int getContentView() {
        return R.layout.activity_mine_qrcode_card;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        getNumAndTime();
    }


    /**
     * Fetches the learn record; only a status 200 reply moves on to loading card backgrounds, and
     * anything else shows a toast and stops.
     */
    private void getNumAndTime() {
        OkGo.<String>get(Connects.GET_LEARN_RECORD)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // data from this record is shared by every card built in getQrBg.
                        ClockInRecordBean bean = new Gson().fromJson(response.body(),ClockInRecordBean.class);
                        if (bean.getStatus()==200){
                            ClockInRecordBean.DataBean data = bean.getData();
                            getQrBg(data);
                        }else {
                            ToastUtils.showLong(MineQrCodeCardActivity.this, "获取失败");
                        }
                    }
                });
    }

    private void getQrBg(ClockInRecordBean.DataBean data) {
        OkGo.<String>get(Connects.GET_QRCODE_BG)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        QrCodeBgBean bean = new Gson().fromJson(response.body(),QrCodeBgBean.class);
                        // With a non-200 status or an empty row list nothing is built and no error
                        // is shown.
                        if (bean.getStatus()==200&&bean.getPageData().getRows().size()>0) {
                            for (int i = 0; i < bean.getPageData().getRows().size(); i++) {
                                // The checkImg result is only logged; it does not filter rows.
                                Log.e("卡片", "onSuccess: "+ CheckImgUtils.checkImg(bean.getPageData().getRows().get(i).getImgUrl()));
                                // The row index i is passed to the fragment, the same number later
                                // sent as the page position in QrCardEvent and QrCardSaveEvent.
                                mFragments.add(MineQrCodeCardFragment.newInstance(data, bean.getPageData().getRows().get(i),i));
                                mIndicator.add(new QrIndicatorBean(false));
                            }
                            // The second card starts selected, or the only card when there is one row.
                            int first = Math.min(1, mIndicator.size() - 1);
                            // Example: three rows give min(1, 2) = 1 and one row gives min(1, 0) =
                            // 0, which keeps mIndicator.get(first) in range; index is synced so
                            // the buttons refer to the shown card.
                            index = first;
                            mIndicator.get(first).setCheck(true);//默认选中第二个
                            QrIndicatorAdapter adapter = new QrIndicatorAdapter(R.layout.item_qr_card_indicator, mIndicator);
                            rvIndicator.setLayoutManager(new LinearLayoutManager(MineQrCodeCardActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            rvIndicator.setAdapter(adapter);
                            fragmentManager = getSupportFragmentManager();
                            // A limit equal to the card count keeps every card page alive instead
                            // of recreating pages as the user swipes.
                            vpMineQrcodeCard.setOffscreenPageLimit(mFragments.size());
                            // Gap of 20 pixels between adjacent pages.
                            vpMineQrcodeCard.setPageMargin(20);
                            if (vpMineQrcodeCard != null) {
                                vpMineQrcodeCard.removeAllViews();
                            }
                            MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(fragmentManager, mFragments);
                            vpMineQrcodeCard.setAdapter(mAdapter);
                            vpMineQrcodeCard.setCurrentItem(first);//默认显示第二个
                            // The page listener is registered only below, so the initial selection
                            // is announced by hand here; setCurrentItem alone would post no
                            // QrCardEvent.
                            EventBus.getDefault().post(new QrCardEvent(first));
                            vpMineQrcodeCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Keeps index in step with the visible card before the event
                                    // and indicator update.
                                    index = position;
                                    EventBus.getDefault().post(new QrCardEvent(position));
                                    // Clearing every flag and then setting one keeps exactly one
                                    // indicator checked; the whole list is redrawn because two
                                    // rows change.
                                    for (int i = 0; i < mIndicator.size(); i++) {
                                        mIndicator.get(i).setCheck(false);
                                    }
                                    mIndicator.get(position).setCheck(true);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void initListener() {

    }

    /**
     * Pager adapter over a prebuilt fragment list; getItem returns the stored fragment for a
     * position rather than creating one.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> listFragments;

        public MyFragmentPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Fragment> listFragments) {
            super(fm);
            this.listFragments = listFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public int getCount() {
            return listFragments.size();
        }

        /**
         * Left empty, so the superclass never detaches a page's fragment when it leaves the
         * offscreen range.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * One check flag per card, in mFragments order; after setup exactly one is true.
     */
    List<QrIndicatorBean> mIndicator = new ArrayList<>();


    @OnClick({R.id.iv_qrcode_back, R.id.ll_qrcode_wx, R.id.ll_qrcode_circle,R.id.ll_qrcode_save})
    public void onViewClicked(View view) {
        // The three share and save buttons post the current index with action code 0, 1 or 2, as
        // labelled below; the back button just finishes the activity.
        switch (view.getId()) {
            case R.id.iv_qrcode_back:
                finish();
                break;
            case R.id.ll_qrcode_wx://微信
                EventBus.getDefault().post(new QrCardSaveEvent(index, 0));
                break;
            case R.id.ll_qrcode_circle://朋友圈
                EventBus.getDefault().post(new QrCardSaveEvent(index, 1));
                break;
            case R.id.ll_qrcode_save://保存图片
                EventBus.getDefault().post(new QrCardSaveEvent(index, 2));
                break;
        }
    }

    @OnClick(R.id.tv_mine_qrcode_des)
    public void onViewClicked() {
        startActivity(MineQrCodeDesActivity.class);
    }
}
