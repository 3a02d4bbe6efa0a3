/*
 * Shows a VIP membership card whose content depends on two chained server calls: init wires click
 * handlers and calls getVipCover, which loads an ad list of type 16. The first ad's objectUrl is
 * passed as the product id to isVip. isVip stores the result in isVipEntity, then sets the status
 * text, the renewal entry and a date-window badge on the UI thread. For members it also calls
 * isHaveShareCard, which chooses whether the card image appears, from a server flag and the stored
 * "hasTouch" preference. Click handlers read the same shared fields (ads, isVipEntity, bean) to
 * choose a login, purchase or cards screen.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.HasShareCardBean;
import com.talrivel.zhuoyueparent.bean.IsVipBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.FirstLiveEntity;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.imgview.HomeIndexQyCardImage;
import com.talrivel.zhuoyueparent.imgview.HotCourseBannerImage;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.CardsActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

public class FirstVipView extends LinearLayout {
    private HotCourseBannerImage mHotCourseBanner;
    private List<FirstLiveEntity> liveList = new ArrayList<>();
    /**
     * Replaced wholesale by setHotCourseBanner; the banner click handler reads only its first
     * element.
     */
    private List<Ad> ads = new ArrayList<>();

    /**
     * Leaves the view empty, because only the constructors that take attributes inflate the layout
     * and attach listeners.
     */
    public FirstVipView(Context context) {
        super(context);
    }

    public FirstVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FirstVipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Repeats the whole cover, VIP-status and share-card chain so the card reflects the current
     * login or membership.
     */
    public void refresh() {
        getVipCover();
    }

    /**
     * Keeps the list for the click handler, then shows and loads the banner only when the first ad
     * has a non-empty image URL; otherwise the banner's visibility is left as it was.
     */
    public void setHotCourseBanner(List<Ad> ads) {
        this.ads = ads;
        if (ads != null && ads.get(0) != null && !StringUtils.isEmpty(ads.get(0).getImgUrl())) {
            mHotCourseBanner.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().error(R.drawable.icon_hot_course_banner).
                    placeholder(R.drawable.icon_hot_course_banner);
            // Loads the URL as an animated GIF, with the default banner drawable used both while
            // loading and on error.
            Glide.with(activity).asGif().apply(options).load(ads.get(0).getImgUrl()).into(mHotCourseBanner);
        }
    }

    private BaseActivity activity;
    private ImageView cover, ivActivity12;
    private TextView tvMineBuyVip, tvMineVipStatu;
    private RelativeLayout rlVip;

    private void init(Context context, AttributeSet attrs) {
        // The context must be a BaseActivity, since the handlers call its startActivity(Class) and
        // runOnUiThread.
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_first_vip, this);
        cover = findViewById(R.id.cover);
        ivQyCrad = findViewById(R.id.iv_qy_img);
        tvMineVipStatu = findViewById(R.id.tv_mine_vip_statu);
        tvMineBuyVip = findViewById(R.id.tv_mine_buy_vip);
        ivActivity12 = findViewById(R.id.iv_market_12);
        rlVip = findViewById(R.id.rl_vip);
        mHotCourseBanner = findViewById(R.id.hot_banner);
        mHotCourseBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 for the first ad means login is required; any other value jumps
                // straight to the ad target.
                if (ads.get(0).getWhetherNeedLogin() == 1) {
                    if (!AppUtils.isLogin(activity)) {
                        // Stores the ad list and index 0 in Constant before opening login, so the
                        // pending ad jump is available after login.
                        Constant.IS_ADV_COME = true;
                        Constant.ADV_URL = ads;
                        Constant.ADV_INDEX = 0;
                        activity.startActivity(LoginActivity.class);
                        return;
                    } else {
                        JumpAdUtil.bannerJump(ads, 0, activity, null);
                    }
                } else {
                    JumpAdUtil.bannerJump(ads, 0, activity, null);
                }
            }
        });
        // The renewal row opens the membership purchase screen for a user with a non-empty token,
        // and the login screen otherwise.
        rlVip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is compared with an empty string; only a non-empty token counts as
                // logged in.
                if (!AppUtils.getUserToken(XjfApplication.context).equals("") && AppUtils.getUserToken(XjfApplication.context) != null) {
                    Constant.GO_VIP_TAG = 0;
                    activity.startActivity(NumberActivity.class);
                } else {
                    activity.startActivity(LoginActivity.class);
                }
            }
        });
        // Does nothing until isVip has stored a result. Members go to the cards screen, and other
        // users go to purchase or login.
        ivQyCrad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVipEntity != null) {
                    if (isVipEntity.isIsVIP()) {
                        activity.startActivity(CardsActivity.class);
                        // Saving "hasTouch" makes later isHaveShareCard calls keep both card
                        // entries hidden.
                        SPUtils.putBoolean(activity, "hasTouch", true);
                        cover.setVisibility(GONE);
                        ivQyCrad.setVisibility(GONE);
                    } else {
                        if (!AppUtils.getUserToken(XjfApplication.context).equals("") && AppUtils.getUserToken(XjfApplication.context) != null) {
                            Constant.GO_VIP_TAG = 0;
                            activity.startActivity(NumberActivity.class);
                        } else {
                            activity.startActivity(LoginActivity.class);
                        }
                    }
                }

            }
        });
        // Acts only when bean is non-null, with bean.isData() choosing between the cards screen
        // and purchase or login.
        cover.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean != null) {
                    if (bean.isData()) {
                        activity.startActivity(CardsActivity.class);
                        SPUtils.putBoolean(activity, "hasTouch", true);
                        cover.setVisibility(GONE);

                    } else {
                        if (!AppUtils.getUserToken(XjfApplication.context).equals("") && AppUtils.getUserToken(XjfApplication.context) != null) {
                            Constant.GO_VIP_TAG = 0;
                            activity.startActivity(NumberActivity.class);
                        } else {
                            activity.startActivity(LoginActivity.class);
                        }
                    }
                }
            }
        });
        // Runs last, so every view the callbacks touch has already been found.
        getVipCover();
    }

    private void getVipCover() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 16);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                // A success callback with code 2 leaves the view untouched.
                if (code == 2) return;
                LogUtil.e("vip cover----------------" + body);
                List<Ad> vipCovers = DataFactory.jsonToArrayList(body, Ad.class);
                // An empty cover list ends the chain, so isVip and isHaveShareCard are not called
                // and the texts keep their layout values.
                if (vipCovers.isEmpty()) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first cover's objectUrl is used, as the product id for the VIP
                        // query.
                        isVip(vipCovers.get(0).getObjectUrl());

                    }
                });
            }

            @Override
            public void failure(int code, String body) {
                try {
                    if (body.contains("User Token")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The window is half-open: a time equal to the start counts, and a time equal to the end does
     * not.
     */
    private boolean isActivity1212(long time) {
        if (time >= Dateutils.getStringToDate("2020-12-12 00:00:00") && time < Dateutils.getStringToDate("2021-01-13 00:00:00")) {
            return true;
        }
        return false;
    }

    private IsVipBean bean;
    private ImageView ivQyCrad;
    private IsVipEntity isVipEntity;

    /**
     * Queries membership for the given product. The result drives ivActivity12, rlVip, both text
     * views and, for members, the share-card check.
     */
    private void isVip(String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip2, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                if (code == 2) return;
                // The entity is parsed on the callback thread before the UI runnable is posted, so
                // the runnable and the click handlers read the same stored object.
                isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, body);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The current time goes through Dateutils' day formatting and then
                        // parsing. The window test and the expiry difference both use this value,
                        // not the raw clock.
                        long stringToDate = Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));
                        if (isVipEntity.isIsVIP()) {
                            if (isActivity1212(stringToDate)) {
                                ivActivity12.setVisibility(VISIBLE);
                            } else {
                                ivActivity12.setVisibility(View.GONE);
                            }
                            // show the renewal entry when the membership expires within 90 days
                            if ((int) (Dateutils.getStringToDate(isVipEntity.getExpire_date()) / 1000
                                    - stringToDate / 1000) <= 7776000) {
                                // The expiry time and the current time are both divided down to
                                // seconds before subtracting. 7776000 is 90 × 86400, so expiring
                                // in 30 days gives 2592000, which shows the row, and 100 days
                                // gives 8640000, which hides it.
                                rlVip.setVisibility(VISIBLE);
                            } else {
                                rlVip.setVisibility(View.GONE);
                            }
                            // Keeps only the text before the first space of the expiry string,
                            // dropping a trailing time part.
                            tvMineVipStatu.setText("有效期至:" + isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                            tvMineBuyVip.setText("立即续费");
                            // Only members reach the share-card query, so for non-members cover
                            // and ivQyCrad keep their previous visibility.
                            isHaveShareCard();
                        } else {
                            // Non-members get the same date-window badge rule as members, but
                            // rlVip is left unchanged.
                            if (isActivity1212(stringToDate)) {
                                ivActivity12.setVisibility(VISIBLE);
                            } else {
                                ivActivity12.setVisibility(View.GONE);
                            }
                            tvMineVipStatu.setText("开通VIP 全年400+节免费看");
                            tvMineBuyVip.setText("立即开通");
                        }

                    }
                });
            }

            @Override
            public void failure(int code, String body) {
                // On failure the view falls back to the non-member texts and badge rule, whatever
                // the previous state was.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        tvMineVipStatu.setText("开通VIP 全年400+节免费看");
                        tvMineBuyVip.setText("立即开通");
                        long stringToDate = Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));
                        if (isActivity1212(stringToDate)) {
                            ivActivity12.setVisibility(VISIBLE);
                        } else {
                            ivActivity12.setVisibility(View.GONE);
                        }
                    }
                });
                try {
                    if (body.contains("User Token")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void isVipList() {

        getVipCover();
    }

    private void isHaveShareCard() {
        // NomalTokenCallback issues the request, and only its success path is handled here.
        OkGo.<String>get(Connects.GET_HAS_SHARE_CARD)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HasShareCardBean hasShareCardBean = new Gson().fromJson(response.body(), HasShareCardBean.class);
                        // Only status 200 is treated as an answer; any other status shows a
                        // query-failed toast and leaves visibility alone.
                        if (hasShareCardBean.getStatus() == 200) {
                            if (hasShareCardBean.isData()) {
                                cover.setVisibility(View.GONE);
                                ivQyCrad.setVisibility(VISIBLE);

                                // Once the user has opened the cards screen from the card, both
                                // entries stay hidden even when the server still reports a card.
                                if (SPUtils.getBoolean(activity, "hasTouch", false)) {
                                    cover.setVisibility(View.GONE);
                                    ivQyCrad.setVisibility(GONE);
                                } else {
                                    ivQyCrad.setVisibility(VISIBLE);
                                    ImageLoadUtils.loadHeadImg(activity, "http://oss.cdn.example/image/default/activity/20200703165832.gif", ivQyCrad);
                                }
                            } else {
                                // Without a share card, both the image and the cover are hidden.
                                ivQyCrad.setVisibility(View.GONE);
                                cover.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showLong(activity, "查询失败");
                        }
                    }
                });
    }

}
