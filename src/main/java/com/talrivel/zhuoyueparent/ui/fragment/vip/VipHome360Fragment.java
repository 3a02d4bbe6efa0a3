/*
 * Shows the screen for one VIP column, whose id arrives in the "id" argument. It matches that id
 * against the column list cached in preferences, writes the column name into the header ad view
 * and loads the category tabs. Each tab becomes a FirstHomeFragment page in a ViewPager, with
 * MagicIndicator titles. The membership check fills titleLayout with a rounded auto-playing ad
 * banner for members, or else with an OSS token fetch, the column video and a cover overlay. Every
 * network callback posts its view work through activity.runOnUiThread, and the fields hold what
 * one callback leaves for the next.
 */
package com.talrivel.zhuoyueparent.ui.fragment.vip;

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
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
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
import com.talrivel.zhuoyueparent.ui.fragment.FirstHomeFragment;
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

public class VipHome360Fragment extends BaseFragment {
    @BindView(R.id.titleLayout)
    public FrameLayout titleLayout;
    @BindView(R.id.homeAd)
    public HomeAdView homeAd;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    private VideoPlayView videoPlayView;
    private VipVideoView vipVideoView;
    private TokenBean tokenBean;
    private String columnId;
    private MyBanner myBanner;
    /**
     * Index of the banner page on screen, kept by the page-change listener; a banner click opens
     * the ad at this index.
     */
    private int currentPosition = 0;
    /**
     * Holds the local "全部" tab first, then the server tabs; its order matches mFragments and
     * titleLists, so one index names the same tab in all three.
     */
    private List<HomeTab> homeTabs = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleLists = new ArrayList<>();
    private boolean isVip = false;
    /**
     * Index in vipListEntities of the entry for columnId; isVip() reads its summary when no expiry
     * date comes back.
     */
    private int select = 0;
    /**
     * Title views in the order the navigator asks for them; setTag reads this list by page
     * position.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<VipListEntity> vipListEntities;

    @Override
    protected int getContentView() {
        return R.layout.fragment_vip_home_360;
    }

    @Override
    protected void initView() {
        getArguments();
        // Expects the arguments built by newInstance; columnId then goes into every request and
        // into each tab page.
        columnId = getArguments().getString("id");
        Log.e("devuser", "initView: 360id" + columnId);
        vipList();
    }

    public static VipHome360Fragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        VipHome360Fragment fragment = new VipHome360Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the "vipList" JSON from preferences and, for any entry whose columnId matches, sets
     * the header and starts getTab. With nothing stored it returns, so the header and the tabs
     * stay empty; any exception in the loop is printed and skipped.
     */
    private void vipList() {
        try {
            String vipListObject = PreferencesUtils.getStringPreference(activity, "vipList", null);
            if (vipListObject == null) {
                return;
            }
            vipListEntities = DataFactory.jsonToArrayList(vipListObject, VipListEntity.class);
            for (int i = 0; i < vipListEntities.size(); i++) {
                if (vipListEntities.get(i).getColumnId().equals(columnId)) {
                    select = i;
                    // The name goes in the first argument with null in the second; isVip() later
                    // fills only the second the same way.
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
     * Asks the server whether the user is a member of this column, then builds the top area to
     * suit the answer.
     */
    private void isVip() {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A callback of type 2 is dropped here, as in getAdData and getTab.
                if (type == 2) return;
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.getExpire_date() != null) {
                            // Keeps only the text before the first space of the expiry value, so
                            // "abc def" shows as "有效期至:abc".
                            homeAd.setNTText(null, "有效期至:" + isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                        } else {
                            // Depends on vipList() having loaded vipListEntities and set select.
                            homeAd.setNTText(null, vipListEntities.get(select).getSummary());
                        }
                        homeAd.isVip(isVipEntity.isIsVIP());
                    }
                });
                // Set on the callback thread before the second runnable is posted; that runnable
                // and adaptWindow both read it.
                isVip = isVipEntity.isIsVIP();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isVip) {
                                // The banner layout must be inflated and myBanner assigned before
                                // getAdData runs, because its callback hands the ads to
                                // initBanner, which uses myBanner.
                                View view = View.inflate(activity, R.layout.layout_my_banner, null);
                                myBanner = view.findViewById(R.id.banner);
                                titleLayout.addView(view);
                                getAdData();
                            } else {
                                getToken();
                            }
                            // Runs at once, so the area gets its size before the banner or video
                            // content arrives.
                            adaptWindow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int type, final String msg) {
                try {
                    // An error naming "User Token" resets the stored user, token and login flag,
                    // then opens the login screen.
                    if (msg.contains("User Token")) {
                        User un = new User();
                        PreferencesUtils.putBean(activity, "user_info", un);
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

    /**
     * Fetches an OSS token, maps it to tokenBean and then calls getVideo, so the play callback
     * sees a token. Failures are ignored.
     */
    private void getToken() {
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                LogUtil.e("token:" + result);
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                com.google.gson.JsonElement t1 = jsonObject.get("token");
                // Takes the "token" member and writes it back to a JSON string so DataFactory can
                // map it to TokenBean.
                String tokenJson = t1.toString();
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, tokenJson);
                getVideo();
            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * Loads the column video from home_video + "/" + columnId.
     */
    private void getVideo() {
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
                            // The player container is added first and fills titleLayout; the cover
                            // view added next sits above it.
                            titleLayout.addView(videoPlayView.getVideoPlayer().getSecondContainer(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            vipVideoView = new VipVideoView(activity, homeVideoEntity.getCoverImage(), 2, new VipVideoView.VideoPlay() {
                                @Override
                                public void start() {
                                    // Starts the video with the token from getToken, then signals
                                    // the handler to remove the cover.
                                    videoPlayView.setPlayer(tokenBean, homeVideoEntity.getVideoId(), null);
                                    handler.sendEmptyMessage(1000);
                                }
                            });
                            titleLayout.addView(vipVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    // Removes the cover overlay once playback has started
    private Handler handler = new Handler() {
        // Any message removes the cover; the 1000 sent by the play callback is never checked.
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

    /**
     * Fetches ads with type 7 and passes their image URLs to initBanner.
     */
    private void getAdData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 7);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {

            @Override
            public void success(int type, String result) {
                if (type == 2) return;
                final List<Ad> ads = DataFactory.jsonToArrayList(result, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> images = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (int i = 0; i < ads.size(); i++) {
                            // Adds one empty title per image, so the two lists keep the same
                            // length as ads.
                            titles.add("");
                            images.add(ads.get(i).getImgUrl());
                        }
                        initBanner(ads, images, titles);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * Sets up the banner with the ad images and a 3000 ms auto-play, and on API 21 and up clips it
     * to corners of 4 dp.
     */
    private void initBanner(final List<Ad> ads, List<String> images, List<String> titles) {
        myBanner.setBannerStyle(1);
        myBanner.setImageLoader(new GlideImageLoader());
        myBanner.setImages(images);
        myBanner.isAutoPlay(true);
        myBanner.setDelayTime(3000);
        myBanner.setIndicatorGravity(6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(activity, 4));
                }
            });
            myBanner.setClipToOutline(true);
        }
        myBanner.start();
        // Only onPageSelected does anything: it records the page on screen for the click handler.
        myBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A user who is not logged in goes to the login screen before the ads are checked.
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Passes currentPosition from the page listener, not the click's position
                // argument.
                JumpAdUtil.bannerJump(ads, currentPosition, (BaseActivity) activity, vipListEntities);
            }
        });
    }

    /**
     * Sets titleLayout's height from the screen width. It assumes LinearLayout params, so the
     * parent must be a LinearLayout.
     */
    public void adaptWindow() {
        WindowManager mWm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        titleLayout.measure(width, hight);
        if (isVip) {
            // Members get the width minus 30 dp (15 dp each side) at a 69:26 ratio: for 1080 px at
            // 3x density, 990 * 26 / 69 = 373 px.
            params.height = (dm.widthPixels - DensityUtil.dip2px(activity, 30)) * 26 / 69;
            params.setMargins(DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 15), 0);
        } else {
            // Others get a 16:9 area: 1080 * 9 / 16 = 607 px.
            params.height = dm.widthPixels * 9 / 16;
        }
        titleLayout.setLayoutParams(params);
    }

    /**
     * Loads the category list and builds the tabs from it on the UI thread.
     */
    public void getTab() {
        HttpHelper.getHttpHelper().doGet(Connects.tab_list, null, new CallBack() {
            @Override
            public void success(int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 2) return;
                        HomeTab tab = new HomeTab();
                        // A local "全部" tab with category id "100" always comes first.
                        tab.setCategoryName("全部");
                        tab.setCategoryId("100");
                        homeTabs.add(tab);
                        ArrayList<HomeTab> list = DataFactory.jsonToArrayList(result, HomeTab.class);
                        for (int i = 0; i < list.size(); i++) {
                            // Server tabs named "关注", "推荐" or "疫情关怀" are left out.
                            if (!list.get(i).getCategoryName().equals("关注") && !list.get(i).getCategoryName().equals("推荐") && !list.get(i).getCategoryName().equals("疫情关怀")) {
                                homeTabs.add(list.get(i));
                            }
                        }
                        initTab();
                    }
                });
            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }

    /**
     * Builds one FirstHomeFragment for each tab, with its category_id, description and columnId,
     * and adds its title at the same index.
     */
    private void initTab() {
        try {
            for (HomeTab homeTab : homeTabs) {
                Fragment fragment = new FirstHomeFragment();
                Bundle args = new Bundle();
                args.putString("category_id", homeTab.getCategoryId());
                args.putString("description", homeTab.getDescription());
                args.putString("columnId", columnId);
                fragment.setArguments(args);
                mFragments.add(fragment);
                titleLists.add(homeTab.getCategoryName());
            }
            viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
            // Keeps up to five pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(5);
            initIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tab title strip with no indicator and binds it to the ViewPager so page and title
     * stay in step.
     */
    private void initIndicator() {
        ViewScaleUtils.changeView(DensityUtil.dip2px(activity, 27), magicIndicator, activity);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        // Margins of 10 dp left and 20 dp top.
        layoutParams1.setMargins(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 20), 0, 0);
        MyCommonNavigator navigator;
        navigator = new MyCommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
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
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                // Each title view made is appended here, which setTag relies on to match
                // positions.
                textViews.add(simplePagerTitleView);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        navigator.setScrollListener(new MyCommonNavigator.scrollListener() {
            @Override
            public void onScrolled(int position) {
                // On each scroll, and once with 0 when setup ends, the page at that position gets
                // its own title view.
                setTag(position);
            }

            @Override
            public void initFinish() {
                setTag(0);
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void setTag(int position) {
        // Casts the page to FirstHomeFragment and hands it the title view at the same index; both
        // lists must cover the position.
        FirstHomeFragment fragment = (FirstHomeFragment) mFragments.get(position);
        fragment.setPic(textViews.get(position));
    }

    public VideoPlayView getVideoPlayView() {
        // Stays null until getVideo succeeds, and that happens only on the non-member path.
        return videoPlayView;
    }

    /**
     * Serves the pages in mFragments and the titles from homeTabs, which are in the same order.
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
}
