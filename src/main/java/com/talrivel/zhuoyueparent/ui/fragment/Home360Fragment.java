/*
 * Builds the home page for one column, chosen by the "columnId" argument, from a cached VIP list,
 * a VIP check and a tab list. initView reads the cached list to set the header name and request
 * the tabs, then asks the server whether the user is VIP. A VIP user gets an ad banner in the top
 * frame. Any other user gets an OSS token and then a video, under a cover view that the handler
 * removes once playback starts. adaptWindow then sizes that frame. The tabs become child
 * FirstHomeFragment pages in a ViewPager bound to a MagicIndicator, and each network callback
 * moves its view work onto the UI thread with runOnUiThread.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.HomeTab;
import com.talrivel.zhuoyueparent.entity.HomeVideoEntity;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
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
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView2;
import com.talrivel.zhuoyueparent.view.HomeAdView;
import com.talrivel.zhuoyueparent.view.MyBanner;
import com.talrivel.zhuoyueparent.view.MyCommonNavigator;
import com.talrivel.zhuoyueparent.view.VideoPlayView;
import com.talrivel.zhuoyueparent.view.VipVideoView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class Home360Fragment extends BaseFragment {
    @BindView(R.id.titleLayout)
    public FrameLayout titleLayout;
    @BindView(R.id.homeAd)
    public HomeAdView homeAd;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    private String columnId; //根据不同的columnId,展示不同的页面
    private MyBanner myBanner;
    /**
     * Set by the banner's onPageSelected and read by the click listener, which passes this value
     * to JumpAdUtil instead of the click position.
     */
    private int bannerPosition = 0;
    private List<HomeTab> homeTabs = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleLists = new ArrayList<>();
    private boolean isVip = false;
    private VipVideoView vipVideoView;
    private VideoPlayView videoPlayView;
    private TokenBean tokenBean;
    /**
     * Index in vipListEntities of the entry whose columnId matches this page. It stays 0 when
     * nothing matches.
     */
    private int select = 0;
    private List<VipListEntity> vipListEntities;
    /**
     * Holds the tab title views in the order getTitleView creates them. setTag looks them up by
     * tab position.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Any message removes the VIP cover view from titleLayout. Because the message is queued, the
     * removal runs after the start callback that sent it has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                titleLayout.removeView(vipVideoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_360;
    }

    @Override
    protected void initView() {
        // Arguments must exist and carry "columnId". Every later request and child page uses this
        // value.
        columnId = getArguments().getString("columnId");
        Log.e("Home360", "initView: 360id" + columnId);
        // vipList runs first, so select and vipListEntities are set before isVip's callback reads
        // them.
        vipList();
        isVip();
    }

    private void vipList() {
        try {
            // A null default means nothing is cached. The method then returns without setting the
            // header name or loading tabs.
            String json = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (json == null) {
                return;
            }
            vipListEntities = DataFactory.jsonToArrayList(json, VipListEntity.class);
            // Each matching entry sets the header and calls getTab, so duplicate matches send
            // duplicate tab requests, and the last match wins select. For example, with entries
            // for columns A, B and C and columnId B, select becomes 1.
            for (int i = 0; i < vipListEntities.size(); i++) {
                if (vipListEntities.get(i).getColumnId().equals(columnId)) {
                    select = i;
                    homeAd.setNTText(vipListEntities.get(select).getName(), null);
                    homeAd.setColumnId(columnId, vipListEntities.get(i).getName());
                    getTab();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是不是vip
     */
    private void isVip() {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A callback type of 2 ends here without touching the UI or the isVip flag.
                if (type == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.getExpire_date() != null) {
                            // Keeps only the text before the first space of the expiry value, so
                            // "d t" shows as "d".
                            homeAd.setNTText(null, "有效期至:" + isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                        } else {
                            homeAd.setNTText(null, vipListEntities.get(select).getSummary());
                        }
                        homeAd.isVip(isVipEntity.isIsVIP());
                    }
                });
                // Assigned before the second runnable is posted. That runnable and adaptWindow
                // both read it to choose between banner and video.
                isVip = isVipEntity.isIsVIP();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (isVip) {
                                // The banner layout is inflated without a parent and added to
                                // titleLayout. myBanner must be set here before getAdData's
                                // callback calls initBanner.
                                View bannerView = View.inflate(activity, R.layout.layout_my_banner, null);
                                myBanner = bannerView.findViewById(R.id.banner);
                                titleLayout.addView(bannerView);
                                getAdData();
                            } else {
                                getToken();
                            }
                            // Runs after the banner or video choice so the frame height matches
                            // the VIP flag.
                            adaptWindow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void failure(int type, String error) {
                try {
                    // An error text containing "User Token" clears the stored user, token and
                    // login flag, then opens the login screen.
                    if (error.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //获取token
    private void getToken() {
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                LogUtil.e("token:" + result);
                // Takes the "token" member of the response object and re-serializes it to JSON so
                // DataFactory can build the TokenBean from it.
                JsonElement jsonElement = new JsonParser().parse(result).getAsJsonObject().get("token");
                String json = jsonElement.toString();
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, json);
                // tokenBean is set before getVideo is called, so the play callback never sees a
                // token from an earlier step.
                getVideo();
            }

            @Override
            public void failure(int type, String error) {

            }
        });
    }

    //获取视频地址
    private void getVideo() {
        // The column id is appended as a path segment, giving home_video + "/" + columnId.
        String url = Connects.home_video + "/" + columnId;
        HttpHelper.getHttpHelper().doGet(url, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                final HomeVideoEntity homeVideoEntity = (HomeVideoEntity) DataFactory.getInstanceByJson(HomeVideoEntity.class, result);
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        videoPlayView = new VideoPlayView(activity);
                        try {
                            // The player container is added first, so vipVideoView, added after
                            // it, is drawn on top as a full-size cover.
                            titleLayout.addView(videoPlayView.getVideoPlayer().getSecondContainer(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            vipVideoView = new VipVideoView(activity, homeVideoEntity.getCoverImage(), 2, new VipVideoView.VideoPlay() {
                                @Override
                                public void start() {
                                    // Playback starts with the saved token and the video id, then
                                    // a queued message removes the cover.
                                    videoPlayView.setPlayer(tokenBean, homeVideoEntity.getVideoId(), null);
                                    handler.sendEmptyMessage(1000);
                                }
                            });
                            titleLayout.addView(vipVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void failure(int type, String error) {

            }
        });
    }

    private void getAdData() {
        Map<String, Object> params = new HashMap<>();
        //360顶部为vip专属广告
        params.put("type", 7);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) {
                    return;
                }
                final List<Ad> ads = DataFactory.jsonToArrayList(result, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> images = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Adds one empty title per image, so the titles list always matches the
                        // images list in length.
                        for (int i = 0; i < ads.size(); i++) {
                            titles.add("");
                            images.add(ads.get(i).getImgUrl());
                        }
                        initBanner(ads, images, titles);
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
            }
        });
    }

    private void initBanner(final List<Ad> ads, List<String> images, List<String> titles) {
        //设置样式，里面有很多种样式可以自己都看看效果
        myBanner.setBannerStyle(1);
        //设置图片加载器
        myBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        myBanner.setImages(images);
        //设置自动轮播
        myBanner.isAutoPlay(true);
        //设置轮播时间
        myBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        myBanner.setIndicatorGravity(6);
        // Rounded clipping with a 4dp radius exists only from API 21. Earlier versions show square
        // corners.
        if (Build.VERSION.SDK_INT >= 21) {
            myBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {

                    outline.setRoundRect(0, 0, view.getWidth(),
                            view.getHeight(), DensityUtil.dip2px(activity, 4));
                }
            });
            //剪切父布局
            myBanner.setClipToOutline(true);
        }
        //banner设置方法全部调用完毕时最后调用
        myBanner.start();
        //设置viewpager监听
        myBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Remembers the selected page for the click handler.
                bannerPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置图片点击事件
        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //未登录时跳转到登录页
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // A null or empty ad list makes a click after login do nothing.
                if (ads != null && ads.size() != 0) {
                    JumpAdUtil.bannerJump(ads, bannerPosition, (BaseActivity) activity, vipListEntities);
                }
            }
        });
    }


    public void adaptWindow() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The cast needs titleLayout's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        titleLayout.measure(w, h);
        if (isVip) {  // 这里通过动态的方式给控件设置高度
            // VIP height is the width left after 30dp of side margins, scaled by 26/69 with
            // integer division. For example, at 1080px wide and density 3, (1080 - 90) * 26 / 69 =
            // 373px, with 15dp left, top and right margins.
            layoutParams.height = (displayMetrics.widthPixels - DensityUtil.dip2px(activity, 30)) * 26 / 69;
            layoutParams.setMargins(DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 15), 0);
        } else {
            // Non-VIP height is a 16:9 frame, so 1080px wide gives 1080 * 9 / 16 = 607px after
            // integer truncation.
            layoutParams.height = displayMetrics.widthPixels * 9 / 16;
        }
        titleLayout.setLayoutParams(layoutParams);
    }

    /**
     * Adds a leading "全部" tab with category id "100" and drops the "关注" and "推荐" tabs. homeTabs is
     * cleared first, so each call replaces the tabs.
     */
    public void getTab() {
        HttpHelper.getHttpHelper().doGet(Connects.tab_list, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The type check sits inside the posted runnable, so a type of 2 leaves
                        // homeTabs and the pager unchanged.
                        if (type == 2) {
                            return;
                        }
                        homeTabs.clear();
                        HomeTab homeTab1 = new HomeTab();
                        homeTab1.setCategoryName("全部");
                        homeTab1.setCategoryId("100");
                        homeTabs.add(homeTab1);
                        // Server tabs follow the local tab in server order, minus the two names
                        // excluded below.
                        ArrayList<HomeTab> homeTabArrayList = DataFactory.jsonToArrayList(result, HomeTab.class);
                        for (int i = 0; i < homeTabArrayList.size(); i++) {
                            if (!homeTabArrayList.get(i).getCategoryName().equals("关注") &&
                                    !homeTabArrayList.get(i).getCategoryName().equals("推荐")) {
                                homeTabs.add(homeTabArrayList.get(i));
                            }
                        }
                        initTab();
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
            }
        });
    }

    /**
     * Rebuilds the three parallel lists from homeTabs, one child page and one title per tab, so
     * their indices line up.
     */
    private void initTab() {
        try {
            mFragments.clear();
            titleLists.clear();
            textViews.clear();
            for (HomeTab tab : homeTabs) {
                FirstHomeFragment firstHomeFragment = new FirstHomeFragment();
                Bundle bundle = new Bundle();
                // Each child page gets its tab's category id and description plus this page's
                // columnId.
                bundle.putString("category_id", tab.getCategoryId());
                bundle.putString("description", tab.getDescription());
                bundle.putString("columnId", columnId);

                firstHomeFragment.setArguments(bundle);
                mFragments.add(firstHomeFragment);
                titleLists.add(tab.getCategoryName());
            }
            // The pager always gets a new adapter backed by the child fragment manager, and the
            // adapter reads the lists live.
            MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            //预加载Fragment
            viewPager.setOffscreenPageLimit(5);
            initIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sizes from mFragments but titles from homeTabs. This is consistent because initTab builds
     * exactly one fragment per tab.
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
            return homeTabs.get(position).getCategoryName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void initIndicator() {
        //指定控件的宽度和高度
        ViewScaleUtils.changeView(DensityUtil.dip2px(activity, 27), magicIndicator, activity);
        //设置控件的间距
        LinearLayout.LayoutParams layoutParamsIndicator = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        // Puts the indicator 10dp from the left and 20dp below the view above it.
        layoutParamsIndicator.setMargins(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 20), 0, 0);
        final MyCommonNavigator commonNavigator = new MyCommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView2 simplePagerTitleView = new CommonSimplePagerTitleView2(activity);
                simplePagerTitleView.setText(titleLists.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that tab's index.
                        viewPager.setCurrentItem(index);
                    }
                });
                // Appends in creation order, so setTag's positional lookup expects titles to be
                // created for index 0 upward.
                textViews.add(simplePagerTitleView);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });

        // Each scroll position and the end of setup call setTag, so the current child page gets
        // its title view. After setup that is tab 0.
        commonNavigator.setScrollListener(new MyCommonNavigator.scrollListener() {
                                              @Override
                                              public void onScrolled(int positionNow) {
                                                  setTag(positionNow);
                                              }

                                              @Override
                                              public void initFinish() {
                                                  setTag(0);
                                              }
                                          }

        );
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events so the two stay in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }


    /**
     * Hands the title view at this position to the child page with the same index. The position
     * must be below both list sizes.
     */
    private void setTag(int tab) {
        ((FirstHomeFragment) mFragments.get(tab)).setPic(textViews.get(tab));
    }

    /**
     * Returns null on the VIP path and until getVideo's UI runnable has run.
     */
    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }
}
