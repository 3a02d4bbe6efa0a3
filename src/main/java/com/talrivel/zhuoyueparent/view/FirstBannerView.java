/*
 * Home-page banner carousel that builds itself once it is inflated from a layout. init casts the
 * context to BaseActivity, inflates a layout holding a MyBanner and starts two separate GET
 * requests. One request caches the VIP list, and the other loads ads of type 8 whose image URLs
 * feed the banner through initBanner on the UI thread. A slide click needs a logged-in user, then
 * passes the ads, the page index tracked by the page-change listener and the VIP list to
 * JumpAdUtil. Neither request waits for the other, so vipListEntities can still be null when a
 * slide is clicked.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideImageLoader;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstBannerView extends LinearLayout {

    /**
     * Set only in init by casting the context, so the inflating context must be a BaseActivity or
     * the cast throws.
     */
    private BaseActivity activity;
    /**
     * Written by onPageSelected and read by the click handler, which uses it instead of the
     * position argument passed to the click callback.
     */
    private int currentPosition = 0;
    private MyBanner myBanner;
    /**
     * Stays null until the VIP request succeeds with a code other than 2.
     */
    private List<VipListEntity> vipListEntities;


    public FirstBannerView(Context context) {
        super(context);
    }

    public FirstBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FirstBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        activity = (BaseActivity) context;
        // Inflated without a parent, so the layout root's own params are dropped and addView gives
        // it this LinearLayout's default params.
        View view = View.inflate(activity, R.layout.layout_my_banner, null);
        myBanner = (MyBanner) view.findViewById(R.id.banner);
        addView(view);
        getVipList();
        getAdData();

    }

    //获取vip列表
    private void getVipList() {
        HttpHelper.getHttpHelper().doGet(Connects.vip_list, null, new CallBack() {
            @Override
            public void success(int code, String msg) {
                Log.e("devuser", "success: vip列表" + msg);
                // A code of 2 returns at once, leaving both the cached preference and
                // vipListEntities unchanged.
                if (code == 2) {
                    return;
                }

                // The raw JSON is cached under "vipList" before it is parsed into the field.
                PreferencesUtils.setStringPreferences(activity, "vipList", msg);
                vipListEntities = DataFactory.jsonToArrayList(msg, VipListEntity.class);
            }

            @Override
            public void failure(int code, String ex) {
            }
        });
    }

    private void getAdData() {
        Map<String, Object> map = new HashMap<>();
        // Asks the shared ad endpoint for type 8; FirstFreeView uses the same endpoint with type
        // 15.
        map.put("type", 8);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String msg) {
                LogUtil.e("ad result----------------------------" + msg);

                if (code == 2) {
                    return;
                }
                // Parsed on the callback thread; only the banner setup is posted to the UI thread.
                final List<Ad> ads = DataFactory.jsonToArrayList(msg, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Builds two lists that match the ads index for index, one URL and one
                        // empty title per ad; for example, three ads give three URLs and three ""
                        // titles.
                        final List<String> images = new ArrayList<>();
                        final List<String> title = new ArrayList<>();
                        for (int i = 0; i < ads.size(); i++) {
                            title.add("");
                            String imgUrl = ads.get(i).getImgUrl();
                            images.add(imgUrl);
                        }
                        // This already runs on the UI thread, so runOnUiThread runs initBanner
                        // straight away instead of queuing it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initBanner(ads, images, title);
                            }
                        });
                    }
                });
            }

            @Override
            public void failure(int errorCode, String ex) {
                try {
                    // If ex is null, contains throws and the catch below only prints the stack
                    // trace.
                    if (ex.contains("User Token")) {
                        // Replaces the stored user with a blank User, empties the token, clears
                        // the login flag and then opens the login screen.
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        activity.startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }



    /**
     * listData is kept by the click listener, while list and title are index-aligned with it, as
     * built in getAdData.
     */
    private void initBanner(final List<Ad> listData, List<String> list, List<String> title) {
        myBanner.setBannerStyle(1);
        myBanner.setImageLoader(new GlideImageLoader());
        myBanner.setImages(list);
        myBanner.isAutoPlay(true);
        // Auto-play moves to the next slide every 3000 ms.
        myBanner.setDelayTime(3000);
        myBanner.setIndicatorGravity(6);
        //圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(activity, 4f));
                }
            });
            myBanner.setClipToOutline(true);
        }
        myBanner.start();
        myBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the visible page so a later click maps to the matching ad.
                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //轮播图点击跳转
        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {
                LogUtil.e("touch");
                // A user who is not logged in is sent to the login screen and no ad jump happens.
                if (!AppUtils.isLogin(activity)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }


                // Skips the jump for a null or empty ad list, so currentPosition is only used when
                // there are ads to index.
                if (listData != null && listData.size() != 0) {
                    JumpAdUtil.bannerJump(listData, currentPosition, activity, vipListEntities);
                }
            }
        });
    }

    /**
     * Returns null until the VIP request has succeeded.
     */
    public List<VipListEntity> getVipListEntities() {
        return vipListEntities;
    }
}
