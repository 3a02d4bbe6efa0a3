/*
 * Rotating ad banner hosted in a BaseActivity. setType stores the ad type and starts two GET
 * requests: one loads the VIP list and caches its JSON, and the other fetches the ads for that
 * type. When the ads arrive, their image URLs feed initBanner on the UI thread. initBanner
 * configures and starts the banner and records the selected page. A click either sends a
 * logged-out user to login or hands the ad list, current page and VIP list to JumpAdUtil. A token
 * failure on the ad request clears the stored login and opens the login screen.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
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

public class FreeBannerView extends LinearLayout {

    /**
     * Banner widget taken from the inflated layout and configured in initBanner.
     */
    private MyBanner myBanner;
    private BaseActivity activity;
    private int type;
    /**
     * Index of the page last reported by onPageSelected, passed to the jump helper on click.
     */
    private int page=0;
    /**
     * Filled by the vip_list response and passed along on banner clicks, so it is null until that
     * request succeeds.
     */
    private List<VipListEntity> vipListEntities;
    /**
     * Notified at the start of initBanner once ad data is ready.
     */
    LoadBanner loadBanner;

    /**
     * Runs init like the attribute constructors, so the context must be a BaseActivity.
     */
    public FreeBannerView(Context context) {
        super(context);
        init(context,null);
    }

    public FreeBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public FreeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Casts the context to BaseActivity, so inflating this view from any other context throws
     * ClassCastException.
     */
    private void init(Context context, AttributeSet attrs) {
        activity = (BaseActivity) context;
        View banner = View.inflate(activity, R.layout.layout_my_banner,null);
        myBanner = (MyBanner)banner.findViewById(R.id.banner);
        addView(banner);
    }

    /**
     * A response code of 2 is ignored. Any other code stores the raw JSON in preferences under
     * vipList, then parses it into the list.
     */
    private void getVipList() {
        HttpHelper.getHttpHelper().doGet(Connects.vip_list,null, new CallBack() {
            @Override
            public void success(int code, String json) {
                switch (code) {
                    case 2:
                        break;
                    default:
                        PreferencesUtils.setStringPreferences(activity, "vipList", json);
                        vipListEntities = DataFactory.jsonToArrayList(json, VipListEntity.class);
                        break;
                }
            }

            @Override
            public void failure(int code, String json) {

            }
        });
    }

    /**
     * Sends the current type as the only query parameter, so setType must assign type before this
     * runs.
     */
    private void getAdData(){
        Map<String, Object> map = new HashMap<>();

        map.put("type",type);

        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                switch (code){
                    case 2:
                        break;
                    default:
                        // The ad list is parsed on the callback thread, and only the banner setup
                        // is moved to the UI thread.
                        List<Ad> ads = DataFactory.jsonToArrayList(json, Ad.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<String> images = new ArrayList<>();
                                List<String> title = new ArrayList<>();
                                for (int i =0;i < ads.size();i++) {
                                    // One empty title per ad keeps the title list the same length
                                    // as the image list.
                                    title.add("");
                                    images.add(ads.get(i).getImgUrl());
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initBanner(ads,images,title);
                                    }
                                });
                            }
                        });
                        break;
                }
            }

            @Override
            public void failure(int code, String error) {
                try {
                    // Only errors whose text contains User Token log the user out: an empty User
                    // bean, an empty token and a false login flag are stored, then the login
                    // activity starts.
                    if (error.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        activity.startActivity(LoginActivity.class);
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Calls loadBanner.success first, so loadBanner must be set before the ad response reaches
     * here.
     */
    private void initBanner(final List<Ad> ads,List<String> images,List<String> title){
        loadBanner.success();
        myBanner.setBannerStyle(1);
        myBanner.setImageLoader(new GlideImageLoader());
        myBanner.setImages(images);
        //设置自动轮播
        myBanner.isAutoPlay(true);
        //设置轮播时间
        myBanner.setDelayTime(3000);
        //设置指示器位置
        myBanner.setIndicatorGravity(6);
        // Outlines and clipToOutline exist from API 21, so older devices show the banner with
        // square corners.
        if(Build.VERSION.SDK_INT>=21){
            myBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Round-rect outline covering the whole view with a dip2px(4) corner radius.
                    outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),
                            DensityUtil.dip2px(activity,4));
                }
            });
            myBanner.setClipToOutline(true);
        }
        // Started before the listeners are attached.
        myBanner.start();
        myBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                page = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                LogUtil.e("touch");
                // The login check comes before the empty-list check, so a logged-out user always
                // goes to login.
                if (!AppUtils.isLogin(activity)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                if (ads == null || ads.size() == 0) {
                    return;
                }
                JumpAdUtil.bannerJump(ads, page,activity,vipListEntities);
            }
        });
    }

    public List<VipListEntity> getVipListEntities() {
        return vipListEntities;
    }

    public interface LoadBanner{
        void success();
    }

    /**
     * Stores the type before the two requests, because getAdData reads it; the callback is stored
     * after the requests are sent.
     */
    public void setType(int type,LoadBanner loadBanner) {
        this.type = type;
        getVipList();
        getAdData();
        this.loadBanner = loadBanner;
    }


}
