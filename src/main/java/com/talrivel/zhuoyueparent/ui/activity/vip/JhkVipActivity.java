/*
 * Shows one VIP product's detail screen. initView reads the product id from the intent, and
 * getDatas fetches the detail JSON, keeps it in bean and, on status 200, calls isVip and initTab.
 * isVip asks the server whether the user holds this product. Its reply sets the isVip flag, swaps
 * the header content inside titleLayout (an ad banner for members, a cover image loaded after
 * getToken for others) and then sizes that header through adaptWindow. onOffsetChanged reads the
 * same isVip flag, so the collapsed bar follows the latest reply, and onRestart repeats the check.
 * initTab builds one pager page per entry of the detail data's list.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.JhkVipBean;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.imgview.JhkVipImage;
import com.talrivel.zhuoyueparent.imgview.JhkVipSmallImage;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.fragment.vip.VipHome360Fragment;
import com.talrivel.zhuoyueparent.ui.fragment.vip.VipNewHomeFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideImageLoader;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.MyBanner;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.VideoPlayView;
import com.talrivel.zhuoyueparent.view.VipVideoView;
import com.talrivel.zhuoyueparent.widget.TabLayout;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家慧库vip页面
 */

public class JhkVipActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.title_jhk_vip)
    TitleBar titleJhkVip;
    @BindView(R.id.iv_jhk_vip_icon)
    JhkVipImage ivJhkVipIcon;
    @BindView(R.id.tv_jhk_vip_des)
    TextView tvJhkVipDes;
    @BindView(R.id.rl_jhk_vip)
    RelativeLayout rlJhkVip;
    @BindView(R.id.scrollLayout)
    LinearLayout scrollLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.pageView)
    ViewPager pageView;
    @BindView(R.id.iv_jhk_vip_icon2)
    JhkVipSmallImage ivJhkVipIcon2;
    @BindView(R.id.tv_vip_des)
    TextView tvVipDes;
    @BindView(R.id.rl_jhk_vip2)
    RelativeLayout rlJhkVip2;
    @BindView(R.id.tab_ranking)
    TabLayout tabRanking;
    @BindView(R.id.titleLayout)
    FrameLayout titleLayout;
    @BindView(R.id.cl)
    CoordinatorLayout cl;
    /**
     * Parsed in vipList() from the "vipList" preference and handed to JumpAdUtil.bannerJump on
     * banner clicks; it stays null when that preference is absent.
     */
    private List<VipListEntity> vipListEntities;
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();
    /**
     * Last parsed detail response, set in getDatas; the share button ignores clicks until it holds
     * data, and onRestart passes it back into isVip.
     */
    private JhkVipBean bean;
    private Gson mGson;
    /**
     * Product id from the intent extra "id". It is used as the suffix of the detail URL, as
     * productId for the membership query, as the key matched in vipList() and in the share link.
     */
    private String mId;
    /**
     * Written only from the membership reply in isVip. adaptWindow reads it to pick the header
     * size, and onOffsetChanged reads it to show or hide the collapsed bar.
     */
    private boolean isVip = false;
    private MyBanner myBanner;
    /**
     * Index of the banner page now on screen, kept current by onPageSelected so a banner click can
     * pick the matching ad from the list.
     */
    private int p = 0;
    private VipVideoView vipVideoView;
    /**
     * Index in vipListEntities whose columnId equals mId, found in vipList(); it stays 0 when
     * nothing matches.
     */
    private int select = 0;
    /**
     * Released in onDestroy only when it is non-null.
     */
    private VideoPlayView videoPlayView;
    /**
     * Parsed from the "token" member of the get_osstoken reply in getToken.
     */
    private TokenBean tokenBean;
    // Banner or cover view currently shown in the header.
    private View headerView;
    // 收到消息时移除视频控件
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The try/catch keeps a failed removal from escaping handleMessage.
                titleLayout.removeView(vipVideoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_jhk_vip;
    }

    @Override
    public void initView() {
        // Must exist before getDatas returns, because its callback parses the response with mGson.
        mGson = new Gson();
        titleJhkVip.setTitle("家慧库VIP");
        titleJhkVip.setRightImageResource(R.mipmap.share_bg_black);
        // Lets onOffsetChanged follow the header as it collapses and expands.
        appbarLayout.addOnOffsetChangedListener(this);
        mId = getIntent().getStringExtra("id");
        // getDatas only starts an async request, so vipList() runs before any response arrives.
        getDatas(mId);
        vipList();

        titleJhkVip.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share button does nothing until getDatas has stored a detail response with
                // data.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                share(bean.getData().getName(), bean.getData().getDesc());
            }
        });
    }

    /**
     * 分享h5
     *
     * @param title
     * @param desc
     */
    private void share(String title, String desc) {
        // The current user's id fills both userId and joinTraderId; for example, mId "12" and user
        // id "34" give vip_introduce + "?id=12&userId=34&joinTraderId=34".
        String url = ConnectsH5.vip_introduce + "?id=" + mId + "&userId=" + AppUtils.getUserBean(this).getId() + "&joinTraderId=" + AppUtils.getUserBean(this).getId();
        CommentView commentView = new CommentView(this);
        ShareUtils.shareWeb(this, title, "点击查看" + title + "详情", "", url, commentView);
    }

    /**
     * 选中的vip
     */
    private void vipList() {
        try {
            // A null default marks a missing preference, and the early return leaves
            // vipListEntities null.
            String vipListJson = PreferencesUtils.getStringPreference(this, "vipList", null);
            if (vipListJson == null) {
                return;
            }
            vipListEntities = DataFactory.jsonToArrayList(vipListJson, VipListEntity.class);
            // The loop has no break, so when several entries share the columnId, the last matching
            // index wins; any parse failure is caught and leaves select unchanged.
            for (int i = 0; i < vipListEntities.size(); i++) {
                if (vipListEntities.get(i).getColumnId().equals(mId)) {
                    select = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求oss的token
     */
    private void getToken(final JhkVipBean data) {

        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {

            @Override
            public void success(int code, String msg) {
                LogUtil.e("token:" + msg);
                JsonParser parser = new JsonParser();
                // Expects a JSON object with a "token" member; that member's JSON text is then
                // parsed again into TokenBean.
                JsonObject object = parser.parse(msg).getAsJsonObject();
                String json = object.get("token").toString();
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, json);
                // UI changes from this callback are posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ImageView imageView = new ImageView(JhkVipActivity.this);
                            ImageLoadUtils.loadHeadImg(JhkVipActivity.this, CheckImgUtils.checkImg(data.getData().getCoverImage()), imageView);
                            // Removing the previous header first keeps at most one header view
                            // added through headerView inside titleLayout.
                            if (headerView != null) {
                                titleLayout.removeView(headerView);
                            }
                            headerView = imageView;
                            // The cover image fills the whole header frame.
                            titleLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayView != null) {
            videoPlayView.getVideoPlayer().release();
        }
    }

    private void getDatas(final String id) {
        OkGo.get(Connects.GET_VIP_DETAILS + id)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("vip_dev", "onSuccess:vip详情 " + response.body());
                        bean = mGson.fromJson(response.body(), JhkVipBean.class);
                        // Only status 200 leads to the membership check and tab setup; any other
                        // status shows a failure toast and leaves the screen empty.
                        if (bean.getStatus() == 200) {
                            isVip(id, bean);
                            initTab(bean);
                        } else {
                            ToastUtils.showLong(JhkVipActivity.this, "获取数据失败");
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks again on return so the header and the flag reflect a membership that may have
        // changed elsewhere, reusing the cached bean.
        isVip(mId, bean);
    }

    /**
     * 是否是vip，获取到视频宽高后屏幕适配
     *
     * @param id
     * @param bean
     */
    private void isVip(String id, final JhkVipBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", id);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip2, map, new CallBack() {
            @Override
            public void success(int code, String msg) {

                Log.e("vip_dev", "success: 是否是vip" + msg);
                // A code of 2 is ignored, so the header, the text and isVip keep their previous
                // state.
                if (code == 2) {

                } else {
                    final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, msg);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVipEntity.getExpire_date() != null) {
                                // Shows only the part of the expiry string before its first space.
                                tvJhkVipDes.setText("有效期至:" + isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                            } else {
                                tvJhkVipDes.setText("开通家慧库VIP 全年免费看");
                            }
                            // Set before the branches and before adaptWindow so that the layout
                            // size, onOffsetChanged and the click handlers all see the new state.
                            isVip = isVipEntity.isIsVIP();
                            if (isVipEntity.isIsVIP()) {
                                rlJhkVip2.setVisibility(View.GONE);
                                ivJhkVipIcon.setImageResource(R.mipmap.icon_jhk_vip_keep);
                                // Members get a freshly inflated banner in place of the previous
                                // header; myBanner must be assigned here before getAdData's
                                // callback calls initBanner.
                                View view = View.inflate(JhkVipActivity.this, R.layout.layout_my_banner, null);
                                myBanner = (MyBanner) view.findViewById(R.id.banner);
                                if (headerView != null) {
                                    titleLayout.removeView(headerView);
                                }
                                headerView = view;
                                titleLayout.addView(view);
                                getAdData();

                            } else {
                                // Non-members get the cover image, which getToken loads only after
                                // the token request succeeds.
                                getToken(bean);
                                rlJhkVip2.setVisibility(View.VISIBLE);
                                ivJhkVipIcon.setImageResource(R.mipmap.icon_jhk_vip);
                            }
                            // Runs after the header content is chosen, so the height matches the
                            // isVip value just stored.
                            adaptWindow();
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {
                try {
                    // A message containing "User Token" clears the stored user, token and login
                    // flag, then opens LoginActivity; other failures are ignored.
                    if (msg.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(JhkVipActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(JhkVipActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(JhkVipActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 屏幕适配
     */
    public void adaptWindow() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //屏幕信息对象
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //获取屏幕信息
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The cast needs titleLayout's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        titleLayout.measure(specWidth, specHeight);
        if (isVip) {

            // Members get a 26:69 header inside 15dp side margins. For example, at 1080px width
            // and density 3, 30dp is 90px, so (1080 − 90) × 26 / 69 = 373px.
            params.height = (displayMetrics.widthPixels - DensityUtil.dip2px(this, 30)) * 26 / 69;
            params.setMargins(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15), 0);
        } else {
            // Non-members get a full-width 16:9 header; 1080px width gives 1080 × 9 / 16 = 607px
            // after integer division.
            params.height = displayMetrics.widthPixels * 9 / 16;
        }
        titleLayout.setLayoutParams(params);
    }

    /**
     * 获取广告数据
     */
    private void getAdData() {
        Map<String, Object> map = new HashMap<>();
        // Requests the ad list with type 7 and calls initBanner on success; failures leave the
        // banner unfilled.
        map.put("type", 7);

        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {

            @Override
            public void success(int code, String msg) {
                if (code == 2) {

                } else {
                    final List<Ad> list = DataFactory.jsonToArrayList(msg, Ad.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Builds two lists with one slot per ad: the image URLs, and an empty
                            // string for each ad as the third argument of initBanner.
                            List<String> imagePath = new ArrayList<>();
                            List<String> list2 = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                list2.add("");
                                imagePath.add(list.get(i).getImgUrl());
                            }
                            initBanner(list, imagePath, list2);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    /**
     * Configures the banner that isVip inflated and then starts it; it depends on myBanner having
     * been assigned in the member branch.
     */
    private void initBanner(final List<Ad> list, List<String> imagePath, List<String> list2) {
        //设置banner样式
        myBanner.setBannerStyle(1);
        //设置图片加载器
        myBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        myBanner.setImages(imagePath);
        //设置自动轮播
        myBanner.isAutoPlay(true);
        //设置轮播时间
        myBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        myBanner.setIndicatorGravity(6);
        // Rounded 4dp corners are applied through an outline clip only on API 21 and above; older
        // devices show square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            myBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(JhkVipActivity.this, 4));
                }
            });
            myBanner.setClipToOutline(true);
        }
        //banner设置方法全部调用完毕时最后调用
        myBanner.start();
        myBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept so that the click handler can pass the visible page index to bannerJump.
                p = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Users who are not logged in go to LoginActivity instead of the ad's target.
                if (!AppUtils.isLogin(JhkVipActivity.this)) {
                    // 1.用户未登录的情况下
                    startActivity(new Intent(JhkVipActivity.this, LoginActivity.class));
                } else {
                    // 2.判断该轮播图是否允许跳转并防止越界
                    if (list!=null&& list.size()!=0){

                        // p indexes list, the same list whose URLs fill the banner pages.
                        JumpAdUtil.bannerJump(list, p, JhkVipActivity.this, vipListEntities);

                    }
                }
            }
        });
    }



    /**
     * Names containing "新家风" get a VipNewHomeFragment, and every other entry gets a
     * VipHome360Fragment; each entry's id goes to newInstance and its name becomes the tab title.
     */
    private void initTab(JhkVipBean bean) {
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            if (bean.getData().getList().get(i).getName().contains("新家风")) {
                pagerAdapter.addFrag(VipNewHomeFragment.newInstance(bean.getData().getList().get(i).getId()), bean.getData().getList().get(i).getName());
            } else {
                pagerAdapter.addFrag(VipHome360Fragment.newInstance(bean.getData().getList().get(i).getId()), bean.getData().getList().get(i).getName());
            }
        }

        pageView.setAdapter(pagerAdapter);

        tabRanking.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageView.setCurrentItem(tab.getPosition());
                // The selected tab gets the text_select custom view styled with TabLayoutTextSize;
                // onTabUnselected clears it again, so only the selected tab carries the custom
                // look.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.text_select);
                }
                TextView textSelected = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textSelected.setTextAppearance(JhkVipActivity.this, R.style.TabLayoutTextSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabRanking.setIndictorWidth(10);
        // Runs after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        tabRanking.setupWithViewPager(pageView);
    }

    /**
     * Shows the collapsed bar only for a non-member when the header is fully collapsed. With a
     * scroll range of 300, an offset of 0 or −150 hides the bar, and −300 shows it unless isVip is
     * true.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            rlJhkVip2.setVisibility(View.GONE);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            Log.e("vip_dev", "onOffsetChanged: 折叠");
            if (isVip) {
                rlJhkVip2.setVisibility(View.GONE);

            } else {
                rlJhkVip2.setVisibility(View.VISIBLE);
            }
        } else {
            rlJhkVip2.setVisibility(View.GONE);

        }
    }


    @OnClick(R.id.rl_jhk_vip)
    public void onRlJhkVipClicked() {
        if (isVip) {
            startActivity(NumberActivity.class);
        } else {
            startActivity(new Intent(this, NumberActivity.class));

        }

    }

    @OnClick(R.id.rl_jhk_vip2)
    public void onRlJhkVip2Clicked() {
        startActivity(new Intent(this, NumberActivity.class));

    }

    /**
     * Holds two parallel lists, so index i gives both the fragment and its tab title; addFrag
     * calls must happen before the adapter is attached to the pager.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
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
