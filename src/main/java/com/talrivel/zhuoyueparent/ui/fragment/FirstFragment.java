/*
 * Builds the app's home page. It shows a title bar, a banner sized to the screen width, a
 * horizontal strip of VIP ad images, one featured column row, and a two-tab pager of course
 * fragments under a MagicIndicator. initView runs the setup in order: gesture detection, EventBus
 * registration, banner sizing, tabs, then the ad and column requests through HttpHelper. Each
 * success callback parses JSON with DataFactory and moves to the UI thread before it touches
 * views. A user-info request stores the role name and user id that the customer-service button
 * needs later. EventBus events refresh the VIP badge or re-fetch the activity popup, and
 * pull-to-refresh reloads only the column row.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.Event.HomeVipEvent;
import com.talrivel.zhuoyueparent.Event.PopRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.HomeAdvertisementEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.imgview.VipindexImage;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.DistinguishActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.JhkVipActivity;
import com.talrivel.zhuoyueparent.ui.dialog.ActivityDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.FirstBannerView;
import com.talrivel.zhuoyueparent.view.FirstVipView;
import com.talrivel.zhuoyueparent.view.Main;
import com.talrivel.zhuoyueparent.view.UdeskView;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：标题栏+tab+内容
 */
public class FirstFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Butter Knife fills these view fields from R.layout.fragment_first when binding runs, so they
     * stay null until then and every method that touches them needs binding to be done.
     */
    @BindView(R.id.mainTitle)
    public Main mainTitle;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.firstBanner)
    public FirstBannerView firstBanner;
    @BindView(R.id.vipList)
    public RecyclerView vipList;
    @BindView(R.id.classList)
    public RecyclerView classList;
    @BindView(R.id.iv_kf)
    ImageView ivKf;
    /**
     * True when the stored "version" preference is lower than the current version code; set once
     * in initView.
     */
    private boolean isFirst;
    /**
     * Tab titles, kept index-aligned with mFragments because MyPagerAdapter and the indicator's
     * navigator both look titles up by page position.
     */
    private List<String> titleLists = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Pages of the ViewPager, filled once by initTab in the same order as titleLists.
     */
    private List<Fragment> mFragments = new ArrayList();
    Unbinder unbinder1;
    /**
     * After each successful column request this list holds exactly one entry, because getColumnId
     * clears it before adding; the same list instance is handed to every new VipAdapter.
     */
    private List<HomeAdvertisementEntity> columnIdList = new ArrayList<>();
    @BindView(R.id.fist_icon)
    FirstVipView fistIcon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Role name taken from PersonRole in getUserInfo; together with userId it stays null until
     * that request succeeds, and onViewClicked does nothing while either is null.
     */
    private String name;
    private String userId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_first;
    }

    @Override
    protected void initView() {
        // The detector's listener only acts in onScroll; it receives events that MainActivity
        // forwards through the touch listener registered further down, not touches on this
        // fragment's own views.
        detector = new GestureDetector(activity, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            // Compares the gesture's first down event with the current move event, so the distance
            // grows over the whole drag rather than per step.
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                //获取滑动坐标
                float x1 = motionEvent.getX();
                float y1 = motionEvent.getY();

                float x2 = motionEvent1.getX();
                float y2 = motionEvent1.getY();

                // Vertical travel counts only when it is over 100 px and not smaller than
                // horizontal travel. For example, a drag from y=500 to y=350 gives y=-150, which
                // picks the transparent service icon, and a drag from 350 to 500 gives +150, which
                // restores the normal icon.
                float x = x2 - x1;
                float y = y2 - y1;

                // x轴滑动
                if (Math.abs(x) > Math.abs(y) && Math.abs(x) > 100) {
                    // x大于0，右滑动。x小于0，左滑动
                    int getOrientationX = x < 0 ? -1 : x == 0 ? 0 : 1;
                } else {
                    // y轴滑动
                    if (Math.abs(y) > 100) {
                        // y大于0，下滑动。y小于0，上滑动
                        if (y < 0) {
                            Log.e("FirstPage", "onScroll: 下滑");
                            ivKf.setImageResource(R.mipmap.icon_kf_tran);
                        } else {
                            Log.e("FirstPage", "onScroll: 上滑");
                            ivKf.setImageResource(R.mipmap.icon_kf);
                        }
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }
        });
        // onCreate registers too, and EventBus throws if an object registers twice, so this guard
        // only registers when the subscriber is absent, for example after onDestroyView has
        // unregistered it and the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mainTitle.setPageTitle("家慧库");
        mainTitle.setIconVisible(View.VISIBLE);
        // A missing "version" preference falls back to one below the current code, so a fresh
        // install counts as first run; with a version code of 12 the default 11 makes isFirst
        // true, and the catch branch reproduces the same result.
        try {
            int version = PreferencesUtils.getIntPreference(activity, "version", XjfApplication.mVersionCode - 1);
            isFirst = version < XjfApplication.mVersionCode;
        } catch (Exception e) {
            int version = XjfApplication.mVersionCode - 1;
            isFirst = version < XjfApplication.mVersionCode;
        }
        // Banner height is set before the requests start, and initTab runs before any adapter is
        // attached so the pager and indicator exist when data arrives.
        adaptWindow();
        initTab();
        getColumnId();
        getVipCover();
        getActivityCover();
        // The cast needs this fragment to be hosted by MainActivity, which calls the listener for
        // each touch it receives and passes the event to detector.
        MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent ev) {
                detector.onTouchEvent(ev);
            }
        };
        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
        // Pull-down only; the refresh handler re-requests the column row and leaves the ad strip
        // and popup as they are.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getColumnId();
                // Closes the refresh header after 500 ms whether or not the column request has
                // answered yet.
                refreshlayout.finishRefresh(500);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the page comes back to the foreground, so the title view's unread state
        // is fetched again on every resume.
        mainTitle.getUnread();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops event handlers from touching views after they are released;
        // initView registers again when the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Posted on the main thread because refresh() changes the VIP view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventRefresh(HomeVipEvent event) {  //刷新vip标识
        if (event != null) {
            fistIcon.refresh();
        }
    }

    /**
     * Re-fetches the activity ads, so the title-bar link updates and a category "1" popup can
     * appear again if its id is not the stored one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(PopRefreshEvent event) {  //刷新mainTitle角标
        if (event != null) {
            getActivityCover();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin event) {
        if (event.getType() == 3) {
            switch (event.getErrCode()) {
                case 0:
                    break;
            }
        }
    }


//====================================================================数据接口=================================

    /**
     * 获取活动广告
     */
    private void getActivityCover() {
        // Uses the same ad_home_list endpoint as getVipCover; only the type parameter differs (10
        // here, 16 there).
        Map<String, Object> map = new HashMap<>();
        map.put("type", 10);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A code of 2 ends the callback without parsing or touching any view.
                if (code == 2) return;
                final List<Ad> vipCovers = DataFactory.jsonToArrayList(result, Ad.class);
                Log.e("success", "success: " + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each ad is handled by category: "2" sets the title bar's link and image,
                        // "1" may open a popup dialog, and other categories are ignored.
                        for (int i = 0; i < vipCovers.size(); i++) {
                            if (vipCovers.get(i).getCategoryId().equals("2")) {
                                mainTitle.setUrl(vipCovers.get(i).getObjectUrl(), vipCovers.get(i).getImgUrl());
                            }
                            if (vipCovers.get(i).getCategoryId().equals("1")) {
                                boolean AdPop = false;
                                try {
                                    // If reading the stored id throws, AdPop stays false and the
                                    // popup is shown.
                                    AdPop = PreferencesUtils.getStringPreference(activity, "AdPop", "233").equals(vipCovers.get(i).getId());
                                } catch (Exception e) {
                                }
                                // A dialog needs a live window, so ads arriving after the activity
                                // is destroyed are skipped.
                                if (activity.isDestroyed()) continue;
                                if (AdPop) continue;
                                try {
                                    ActivityDialog activityDialog = new ActivityDialog(activity, vipCovers.get(i).getImgUrl(), vipCovers.get(i).getObjectUrl(), vipCovers, i);
                                    activityDialog.show();
                                    // Without a token, no id is stored, so guests see the
                                    // popup again on every fetch.
                                    if (AppUtils.getUserToken(XjfApplication.context) == null)
                                        continue;
                                    if (AppUtils.getUserToken(XjfApplication.context).equals(""))
                                        continue;
                                    // One preference key holds a single id, so each later category
                                    // "1" ad overwrites the id saved by the one before it.
                                    PreferencesUtils.setStringPreferences(activity, "AdPop", vipCovers.get(i).getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }


    private void getVipCover() {
        // The ads go into a horizontal RecyclerView; each success builds a new layout manager and
        // adapter, replacing whatever the strip showed before.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 16);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                Log.e("FirstPage", "success:vip列表11111 " + result);
                if (code == 2) return;
                LogUtil.e("vip cover----------------" + result);
                final List<Ad> vipCovers = DataFactory.jsonToArrayList(result, Ad.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FirstFragment.this.activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        vipList.setLayoutManager(linearLayoutManager);
                        vipList.setAdapter(new AdAdapter(R.layout.item_first_ad, vipCovers));
                    }
                });
            }

            @Override
            public void failure(int code, String error) {
                // An error text containing "User Token" resets the saved user, token and login
                // flag, then opens LoginActivity; the try block also absorbs a null error string.
                try {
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

    /**
     * 获取首页栏目
     */
    private void getColumnId() {
        // Requests the first page of up to 20 columns with orderType -3 through doGetList.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 20);
        map.put("orderType", -3);
        HttpHelper.getHttpHelper().doGetList(Connects.home_column, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                if (code == 2) return;
                List<HomeAdvertisementEntity> list = DataFactory.jsonToArrayList(result, HomeAdvertisementEntity.class);
                columnIdList.clear();
                // Only element 0 is shown, so the response must hold at least one column; the full
                // raw result still goes to VipAdapter as detail.
                columnIdList.add(list.get(0));//只显示第一条
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        classList.setLayoutManager(new LinearLayoutManager(activity));
                        // Building a new adapter on each success makes a pull-to-refresh redraw
                        // the row from scratch.
                        classList.setAdapter(new VipAdapter(R.layout.item_first_vip, columnIdList, result));
                    }
                });

            }

            @Override
            public void failure(int code, String error) {
                try {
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


    /**
     * 初始化Tab
     */
    private void initTab() {
        // The user-info request starts here, and titleLists and mFragments are appended rather
        // than reset, so this method must run only once per view.
        getUserInfo();
        titleLists.add("精品课");
        titleLists.add("微课");

        CourseFragment fragment1 = new CourseFragment();
        SmallCourseFragment fragment4 = new SmallCourseFragment();
        // Both fragments receive this same Bundle instance, so both read the same courseTab value.
        Bundle bundle = new Bundle();
        //精品课分类id
        bundle.putString("courseTab", "1314");

        fragment1.setArguments(bundle);
        fragment4.setArguments(bundle);

        mFragments.add(fragment1);
        mFragments.add(fragment4);
        // The child fragment manager keeps the tab fragments owned by this fragment; with
        // FragmentPagerAdapter each page fragment is created once from mFragments and then reused.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        initIndicator();
    }


    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // The navigator builds one title per titleLists entry; tapping a title moves the pager to
        // that index.
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView titleView = new CommonSimplePagerTitleView(activity);
                titleView.setText(titleLists.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                // The underline under the selected tab is 20 dp wide and 2 dp high, converted to
                // pixels for the current density.
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes, while the title click listeners drive
        // the pager the other way.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * 适配屏幕宽度
     */
    public void adaptWindow() {
        WindowManager manager = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        ViewGroup.LayoutParams params = firstBanner.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        firstBanner.measure(w, h);
        // Height is (screen width − 30 dp) × 26 / 69, multiplied before dividing to keep integer
        // precision; for a 1080 px screen at density 3 this is (1080 − 90) × 26 / 69 = 25740 / 69
        // = 373 px.
        params.height = (outMetrics.widthPixels - DensityUtil.dip2px(activity, 30)) * 26 / 69;
        firstBanner.setLayoutParams(params);
    }


    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A null parse result leaves name and userId null, which keeps the service button
                // inactive.
                final User user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user == null) {
                    return;
                }
                // The validate status is mapped to a PersonRole, whose name is later split into
                // the two nickname parts in onViewClicked.
                PersonRole validate = PersonRole.getByValue(user.getValidateStatus());
                name = validate.getName();
                userId = user.getId();
            }

            @Override
            public void failure(int code, String error) {
            }
        });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Page count, titles and pages all come from the outer fragment's lists, so those lists
         * must not change size after the adapter is set.
         */
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleLists.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    //vipAdapter
    private class VipAdapter extends BaseQuickAdapter<HomeAdvertisementEntity, BaseViewHolder> {
        /**
         * Raw JSON of the whole column response, passed unchanged to DistinguishActivity.
         */
        String detail;

        VipAdapter(int layoutResId, @Nullable List<HomeAdvertisementEntity> data, String detail) {
            super(layoutResId, data);
            this.detail = detail;
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeAdvertisementEntity item) {
            // The position is captured when the row is bound, so the click handler uses that value
            // and not the row's position at click time.
            int layoutPosition = helper.getAdapterPosition();
            helper.setText(R.id.class_description, item.getSummary());
            helper.setText(R.id.class_name, item.getName());

            ImageView avar = helper.getView(R.id.class_avar);
            // The stored cover path is appended to a fixed host prefix, and the image is loaded
            // with the application context, so the request is not tied to this fragment's
            // lifecycle.
            Glide.with(XjfApplication.context)
                    .load("http://oss.example/" + item.getCoverImage())
                    .apply(GlideUtil.getAvarOptions())
                    .into(avar);

            helper.getView(R.id.vipLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first row opens the detail screen; because columnIdList holds one
                    // item, that is the only row shown.
                    if (layoutPosition == 0) {
                        Intent intent = new Intent(activity, DistinguishActivity.class);
                        intent.putExtra("detail", detail);
                        intent.putExtra("listPosition", layoutPosition);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    //广告Adapter
    private class AdAdapter extends BaseQuickAdapter<Ad, BaseViewHolder> {
        /**
         * The same list given to the base adapter, kept so clicks can look an ad up by its bound
         * position.
         */
        private List<Ad> ads;

        AdAdapter(int layoutResId, @Nullable List<Ad> data) {
            super(layoutResId, data);
            this.ads = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, Ad item) {
            int layoutPosition = helper.getAdapterPosition();
            VipindexImage view = helper.getView(R.id.adImage);
            // Exceptions thrown while starting the image load are caught and printed, and the
            // click listener below is still attached.
            try {
                Glide.with(XjfApplication.context)
                        .load(item.getImgUrl())
                        .into(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, JhkVipActivity.class);
                    // The ad's objectUrl is sent under the "id" extra.
                    intent.putExtra("id", ads.get(layoutPosition).getObjectUrl());
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick(R.id.iv_kf)
    public void onViewClicked() {
        Log.e("FirstPage", "onViewClicked: 客服");
        // Nothing happens until getUserInfo has stored both values.
        if (name == null || userId == null) return;
        String nickName;
        String nickName2;
        // The name is split at its first space; for "A B" nickName is "A" and nickName2 is " B",
        // keeping the leading space. Without a space, a fixed placeholder label becomes nickName
        // and the whole name becomes nickName2.
        if (name.contains(" ")) {
            nickName = name.substring(0, name.indexOf(" "));
            nickName2 = name.substring(name.indexOf(" "));
        } else {
            nickName = "暂无省中心";
            nickName2 = name;
        }
        UdeskView.goUdesk(activity, userId, nickName, nickName2);
    }

    /**
     * Set in initView and read by the touch listener registered with MainActivity.
     */
    GestureDetector detector;
}
